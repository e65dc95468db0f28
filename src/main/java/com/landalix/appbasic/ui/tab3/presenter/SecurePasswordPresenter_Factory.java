/*
 * Builds SecurePasswordPresenter objects through Dagger's Factory interface. get() delegates to
 * provideInstance(), which asks the stored Provider for a DataManager each time and constructs a
 * new presenter, so repeated calls give separate objects. create() is how a factory is bound to a
 * Provider, while newSecurePasswordPresenter() builds one from a DataManager the caller already
 * holds.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurePasswordPresenter_Factory implements Factory<SecurePasswordPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SecurePasswordPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SecurePasswordPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static SecurePasswordPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new SecurePasswordPresenter(mDataManagerProvider.get());
  }

  public static SecurePasswordPresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new SecurePasswordPresenter_Factory(mDataManagerProvider);
  }

  public static SecurePasswordPresenter newSecurePasswordPresenter(DataManager mDataManager) {
    return new SecurePasswordPresenter(mDataManager);
  }
}
