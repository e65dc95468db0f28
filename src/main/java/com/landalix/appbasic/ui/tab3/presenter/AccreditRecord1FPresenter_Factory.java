/*
 * Supplies AccreditRecord1FPresenter instances to Dagger: a stored DataManager provider is read on
 * every get(), and the DataManager it returns goes into a freshly constructed presenter, so
 * instances are not reused by this class.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AccreditRecord1FPresenter_Factory implements Factory<AccreditRecord1FPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public AccreditRecord1FPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Same path as the static provideInstance, using the provider captured at construction.
   */
  @Override
  public AccreditRecord1FPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static AccreditRecord1FPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new AccreditRecord1FPresenter(mDataManagerProvider.get());
  }

  public static AccreditRecord1FPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new AccreditRecord1FPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Direct construction for callers that already have a DataManager and need no provider.
   */
  public static AccreditRecord1FPresenter newAccreditRecord1FPresenter(DataManager dataManager) {
    return new AccreditRecord1FPresenter(dataManager);
  }
}
