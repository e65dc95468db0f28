/*
 * Fills a DeviceModelSettingsActivity's presenter and DataManager from two providers, handing each
 * value to BaseMvpActivity_MembersInjector's helpers. The create factory and the constructor both
 * just store the providers; nothing is fetched until injectMembers runs.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.DeviceModelSettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceModelSettingsActivity_MembersInjector implements MembersInjector<DeviceModelSettingsActivity> {
  private final Provider<DeviceModelSettingsPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public DeviceModelSettingsActivity_MembersInjector(
      Provider<DeviceModelSettingsPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<DeviceModelSettingsActivity> create(
      Provider<DeviceModelSettingsPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new DeviceModelSettingsActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(DeviceModelSettingsActivity instance) {
    // Each call asks both providers again, and whether that gives a new or a shared object depends
    // on how the providers are scoped.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
