/*
 * Injects a BatchExchangeActivity's presenter and data manager. create wraps the two providers,
 * and injectMembers takes one instance from each and passes it to the BaseMvpActivity field
 * setters.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.BatchExchangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchExchangeActivity_MembersInjector implements MembersInjector<BatchExchangeActivity> {
  private final Provider<BatchExchangePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public BatchExchangeActivity_MembersInjector(
      Provider<BatchExchangePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<BatchExchangeActivity> create(
      Provider<BatchExchangePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new BatchExchangeActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(BatchExchangeActivity instance) {
    // Each injectMembers call invokes get() on both providers, so whether an instance is fresh or
    // shared depends on how the providers are scoped. The presenter is assigned before the data
    // manager.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
