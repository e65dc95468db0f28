/*
 * Produces SelectPhonePresenter instances for Dagger. get() runs provideInstance() on the Provider
 * stored at construction, which fetches a DataManager and returns a new presenter on every call,
 * with no caching. create() wraps a Provider in this factory, and newSelectPhonePresenter() takes
 * an existing DataManager with no Provider lookup.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectPhonePresenter_Factory implements Factory<SelectPhonePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SelectPhonePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SelectPhonePresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static SelectPhonePresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new SelectPhonePresenter(mDataManagerProvider.get());
  }

  public static SelectPhonePresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new SelectPhonePresenter_Factory(mDataManagerProvider);
  }

  public static SelectPhonePresenter newSelectPhonePresenter(DataManager mDataManager) {
    return new SelectPhonePresenter(mDataManager);
  }
}
