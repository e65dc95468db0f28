/*
 * Builds MyOrderPresenter objects for Dagger. get() delegates to the static provideInstance(),
 * which asks the stored Provider for a DataManager on each call and constructs a new presenter, so
 * instances are never reused here. create() is the entry point that binds a Provider;
 * newMyOrderPresenter() builds one from a DataManager the caller already holds.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyOrderPresenter_Factory implements Factory<MyOrderPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public MyOrderPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MyOrderPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static MyOrderPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new MyOrderPresenter(mDataManagerProvider.get());
  }

  public static MyOrderPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new MyOrderPresenter_Factory(mDataManagerProvider);
  }

  public static MyOrderPresenter newMyOrderPresenter(DataManager mDataManager) {
    return new MyOrderPresenter(mDataManager);
  }
}
