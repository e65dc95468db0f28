package com.landalix.appbasic.ui.main.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MainPresent. get delegates to provideInstance, which asks the stored provider
 * for a DataManager and builds a new presenter each time. newMainPresent takes a DataManager
 * directly.
 */
public final class MainPresent_Factory implements Factory<MainPresent> {
  private final Provider<DataManager> mDataManagerProvider;

  public MainPresent_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MainPresent get() {
    return provideInstance(mDataManagerProvider);
  }

  public static MainPresent provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new MainPresent(mDataManagerProvider.get());
  }

  public static MainPresent_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new MainPresent_Factory(mDataManagerProvider);
  }

  public static MainPresent newMainPresent(DataManager mDataManager) {
    return new MainPresent(mDataManager);
  }
}
