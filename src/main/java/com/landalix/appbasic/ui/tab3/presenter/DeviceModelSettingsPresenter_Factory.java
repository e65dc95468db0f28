/*
 * Dagger factory for DeviceModelSettingsPresenter. It holds a Provider of DataManager, and each
 * get() builds a new presenter from whatever DataManager the provider returns at that moment.
 * create wraps a provider in a new factory, while newDeviceModelSettingsPresenter skips the
 * provider and takes a DataManager directly.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceModelSettingsPresenter_Factory implements Factory<DeviceModelSettingsPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public DeviceModelSettingsPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public DeviceModelSettingsPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static DeviceModelSettingsPresenter provideInstance(
      Provider<DataManager> mDataManagerProvider) {
    return new DeviceModelSettingsPresenter(mDataManagerProvider.get());
  }

  public static DeviceModelSettingsPresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new DeviceModelSettingsPresenter_Factory(mDataManagerProvider);
  }

  public static DeviceModelSettingsPresenter newDeviceModelSettingsPresenter(
      DataManager dataManager) {
    return new DeviceModelSettingsPresenter(dataManager);
  }
}
