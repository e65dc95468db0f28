/*
 * Dagger members injector for RenewActivity, shaped like the real-name one: providers for
 * RenewPresenter and DataManager are captured at construction and resolved on each injectMembers
 * call.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.RenewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenewActivity_MembersInjector implements MembersInjector<RenewActivity> {
  private final Provider<RenewPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public RenewActivity_MembersInjector(Provider<RenewPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<RenewActivity> create(Provider<RenewPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new RenewActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(RenewActivity instance) {
    // The presenter is set before DataManager, and both go through BaseMvpActivity's static
    // helpers because the fields live on that base class.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
