/*
 * Fills the injectable members of BatchChangeDeviceActivity for Dagger. It keeps one provider for
 * the presenter and one for the DataManager. On each injectMembers call it takes a fresh value
 * from each provider and hands it to the base activity's static injectors.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.BatchChangeDevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchChangeDeviceActivity_MembersInjector
    implements MembersInjector<BatchChangeDeviceActivity> {
  private final Provider<BatchChangeDevicePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public BatchChangeDeviceActivity_MembersInjector(
      Provider<BatchChangeDevicePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<BatchChangeDeviceActivity> create(
      Provider<BatchChangeDevicePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new BatchChangeDeviceActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(BatchChangeDeviceActivity instance) {
    // Sets the presenter first and then the DataManager, both via BaseMvpActivity's injector
    // helpers.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
