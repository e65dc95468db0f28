/*
 * Creates MyWalletFPresenter objects on request from Dagger. Each get() goes through
 * provideInstance(), which fetches a DataManager from the Provider captured at construction and
 * returns a new presenter, so two calls give two distinct objects. create() binds the Provider,
 * and newMyWalletFPresenter() accepts a DataManager directly without any Provider lookup.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyWalletFPresenter_Factory implements Factory<MyWalletFPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public MyWalletFPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MyWalletFPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static MyWalletFPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new MyWalletFPresenter(mDataManagerProvider.get());
  }

  public static MyWalletFPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new MyWalletFPresenter_Factory(mDataManagerProvider);
  }

  public static MyWalletFPresenter newMyWalletFPresenter(DataManager mDataManager) {
    return new MyWalletFPresenter(mDataManager);
  }
}
