/*
 * Builds BatchChangeDevicePresenter instances for Dagger, either from a stored DataManager
 * provider or directly from a DataManager it is given.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchChangeDevicePresenter_Factory implements Factory<BatchChangeDevicePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public BatchChangeDevicePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public BatchChangeDevicePresenter get() {
    // Each call creates a new presenter and resolves the DataManager from the provider at that
    // moment, not when the factory was built.
    return provideInstance(mDataManagerProvider);
  }

  public static BatchChangeDevicePresenter provideInstance(
      Provider<DataManager> mDataManagerProvider) {
    return new BatchChangeDevicePresenter(mDataManagerProvider.get());
  }

  public static BatchChangeDevicePresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new BatchChangeDevicePresenter_Factory(mDataManagerProvider);
  }

  /**
   * Bypasses the provider and wraps a DataManager the caller has already resolved.
   */
  public static BatchChangeDevicePresenter newBatchChangeDevicePresenter(
      DataManager mDataManager) {
    return new BatchChangeDevicePresenter(mDataManager);
  }
}
