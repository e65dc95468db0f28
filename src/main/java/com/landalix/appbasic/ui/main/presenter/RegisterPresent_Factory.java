package com.landalix.appbasic.ui.main.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for RegisterPresent. create keeps a DataManager provider, and each get call
 * builds a new presenter via provideInstance from a DataManager fetched at that moment.
 * newRegisterPresent builds one from a given DataManager instead.
 */
public final class RegisterPresent_Factory implements Factory<RegisterPresent> {
  private final Provider<DataManager> mDataManagerProvider;

  public RegisterPresent_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public RegisterPresent get() {
    return provideInstance(mDataManagerProvider);
  }

  public static RegisterPresent provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new RegisterPresent(mDataManagerProvider.get());
  }

  public static RegisterPresent_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new RegisterPresent_Factory(mDataManagerProvider);
  }

  public static RegisterPresent newRegisterPresent(DataManager mDataManager) {
    return new RegisterPresent(mDataManager);
  }
}
