/*
 * Factory that Dagger calls to obtain MyWalletPresenter objects. get() hands the stored Provider
 * to provideInstance(), which reads one DataManager from it and constructs a new presenter every
 * time, with no caching. create() wraps a Provider in a factory; newMyWalletPresenter() builds a
 * presenter straight from a DataManager the caller supplies.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyWalletPresenter_Factory implements Factory<MyWalletPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public MyWalletPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MyWalletPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static MyWalletPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new MyWalletPresenter(mDataManagerProvider.get());
  }

  public static MyWalletPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new MyWalletPresenter_Factory(mDataManagerProvider);
  }

  public static MyWalletPresenter newMyWalletPresenter(DataManager mDataManager) {
    return new MyWalletPresenter(mDataManager);
  }
}
