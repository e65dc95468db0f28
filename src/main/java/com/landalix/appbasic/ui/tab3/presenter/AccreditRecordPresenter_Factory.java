/*
 * Supplies AccreditRecordPresenter instances to Dagger: the factory keeps a DataManager provider,
 * and every get() asks it for a DataManager and builds a new presenter around it, with no caching
 * between calls.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AccreditRecordPresenter_Factory implements Factory<AccreditRecordPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public AccreditRecordPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Each call goes through provideInstance and yields a distinct instance.
   */
  @Override
  public AccreditRecordPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static AccreditRecordPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new AccreditRecordPresenter(mDataManagerProvider.get());
  }

  public static AccreditRecordPresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new AccreditRecordPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Lets a caller build the presenter from a DataManager it already holds.
   */
  public static AccreditRecordPresenter newAccreditRecordPresenter(DataManager dataManager) {
    return new AccreditRecordPresenter(dataManager);
  }
}
