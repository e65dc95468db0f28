/*
 * Dagger members injector for RealNameActivity. It keeps a provider for the presenter and one for
 * DataManager, and each injectMembers call pulls one instance from each and passes it to the
 * BaseMvpActivity setters.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.RealNamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealNameActivity_MembersInjector implements MembersInjector<RealNameActivity> {
  private final Provider<RealNamePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public RealNameActivity_MembersInjector(Provider<RealNamePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<RealNameActivity> create(
      Provider<RealNamePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new RealNameActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(RealNameActivity instance) {
    // Both fields are declared on BaseMvpActivity, so its static inject helpers set them, and the
    // providers are resolved on each injection, not at construction.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
