/*
 * Supplies AccreditManagePresenter instances to Dagger by keeping a DataManager provider and, on
 * every get(), asking it for a DataManager and constructing a new presenter; create wraps a
 * provider in a factory, while newAccreditManagePresenter builds directly from a ready
 * DataManager.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AccreditManagePresenter_Factory implements Factory<AccreditManagePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public AccreditManagePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * A new presenter per call, since provideInstance never stores what it builds.
   */
  @Override
  public AccreditManagePresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  /**
   * The provider is queried once per presenter built.
   */
  public static AccreditManagePresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new AccreditManagePresenter(mDataManagerProvider.get());
  }

  public static AccreditManagePresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new AccreditManagePresenter_Factory(mDataManagerProvider);
  }

  public static AccreditManagePresenter newAccreditManagePresenter(DataManager dataManager) {
    return new AccreditManagePresenter(dataManager);
  }
}
