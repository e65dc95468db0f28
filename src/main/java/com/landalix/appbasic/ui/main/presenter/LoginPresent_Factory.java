package com.landalix.appbasic.ui.main.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LoginPresent. Each get call builds a new presenter through provideInstance
 * with a DataManager pulled from the stored provider. create wraps a provider, and newLoginPresent
 * uses a DataManager directly.
 */
public final class LoginPresent_Factory implements Factory<LoginPresent> {
  private final Provider<DataManager> mDataManagerProvider;

  public LoginPresent_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public LoginPresent get() {
    return provideInstance(mDataManagerProvider);
  }

  public static LoginPresent provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new LoginPresent(mDataManagerProvider.get());
  }

  public static LoginPresent_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new LoginPresent_Factory(mDataManagerProvider);
  }

  public static LoginPresent newLoginPresent(DataManager mDataManager) {
    return new LoginPresent(mDataManager);
  }
}
