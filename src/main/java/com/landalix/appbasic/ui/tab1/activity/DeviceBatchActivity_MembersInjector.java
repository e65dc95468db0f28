/*
 * Gives a DeviceBatchActivity its presenter and data manager. Each injectMembers call takes one
 * instance from each provider and stores it through the base-activity injector helpers, which
 * assign the inherited fields.
 */
package com.landalix.appbasic.ui.tab1.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab1.presenter.DeviceBatchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceBatchActivity_MembersInjector implements MembersInjector<DeviceBatchActivity> {
  private final Provider<DeviceBatchPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public DeviceBatchActivity_MembersInjector(Provider<DeviceBatchPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<DeviceBatchActivity> create(
      Provider<DeviceBatchPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new DeviceBatchActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(DeviceBatchActivity instance) {
    // Each call asks the providers anew, so whether two injections share a presenter depends on
    // how that provider is scoped.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
