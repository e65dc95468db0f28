/*
 * Supplies AuthDeviceManagePresenter instances to Dagger: the stored DataManager provider is
 * queried on every get(), and the DataManager it returns is handed to a newly constructed
 * presenter, so this factory keeps no instance between calls.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AuthDeviceManagePresenter_Factory implements Factory<AuthDeviceManagePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public AuthDeviceManagePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Uses the provider captured at construction; one new presenter per call.
   */
  @Override
  public AuthDeviceManagePresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static AuthDeviceManagePresenter provideInstance(
      Provider<DataManager> mDataManagerProvider) {
    return new AuthDeviceManagePresenter(mDataManagerProvider.get());
  }

  public static AuthDeviceManagePresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new AuthDeviceManagePresenter_Factory(mDataManagerProvider);
  }

  /**
   * For callers that already hold a DataManager and need no provider.
   */
  public static AuthDeviceManagePresenter newAuthDeviceManagePresenter(DataManager dataManager) {
    return new AuthDeviceManagePresenter(dataManager);
  }
}
