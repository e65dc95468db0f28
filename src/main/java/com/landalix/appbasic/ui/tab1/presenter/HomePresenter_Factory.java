/*
 * Builds HomePresenter instances for Dagger from a DataManager provider. Each get fetches a
 * DataManager from the provider and returns a new presenter, while the static create and
 * newHomePresenter methods build the factory or a presenter directly.
 */
package com.landalix.appbasic.ui.tab1.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public HomePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public HomePresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static HomePresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new HomePresenter(mDataManagerProvider.get());
  }

  public static HomePresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new HomePresenter_Factory(mDataManagerProvider);
  }

  public static HomePresenter newHomePresenter(DataManager mDataManager) {
    return new HomePresenter(mDataManager);
  }
}
