/*
 * Creates RenewPresenter instances for Dagger. get() passes the held Provider to
 * provideInstance(), which reads a DataManager from it and builds a new presenter on each call, so
 * nothing is reused here. create() wraps a Provider in a factory, and newRenewPresenter() builds
 * from a DataManager directly.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenewPresenter_Factory implements Factory<RenewPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public RenewPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public RenewPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static RenewPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new RenewPresenter(mDataManagerProvider.get());
  }

  public static RenewPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new RenewPresenter_Factory(mDataManagerProvider);
  }

  public static RenewPresenter newRenewPresenter(DataManager mDataManager) {
    return new RenewPresenter(mDataManager);
  }
}
