/*
 * Supplies RealNamePresenter objects to Dagger. Every get() call goes through provideInstance(),
 * which requests a DataManager from the Provider kept at construction and returns a new presenter,
 * so callers never receive a shared instance from here. create() makes the factory around a
 * Provider; newRealNamePresenter() needs only a ready DataManager.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealNamePresenter_Factory implements Factory<RealNamePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public RealNamePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public RealNamePresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static RealNamePresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new RealNamePresenter(mDataManagerProvider.get());
  }

  public static RealNamePresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new RealNamePresenter_Factory(mDataManagerProvider);
  }

  public static RealNamePresenter newRealNamePresenter(DataManager mDataManager) {
    return new RealNamePresenter(mDataManager);
  }
}
