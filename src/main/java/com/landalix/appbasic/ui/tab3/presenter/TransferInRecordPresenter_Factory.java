/*
 * Dagger Factory that turns a Provider of DataManager into TransferInRecordPresenter objects.
 * get() delegates to provideInstance, which requests a DataManager from the provider on every call
 * and builds a new presenter from it, so no instance is kept. create wraps a provider, and
 * newTransferInRecordPresenter builds from a ready DataManager.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferInRecordPresenter_Factory implements Factory<TransferInRecordPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public TransferInRecordPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public TransferInRecordPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static TransferInRecordPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new TransferInRecordPresenter(mDataManagerProvider.get());
  }

  public static TransferInRecordPresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new TransferInRecordPresenter_Factory(mDataManagerProvider);
  }

  public static TransferInRecordPresenter newTransferInRecordPresenter(DataManager dataManager) {
    return new TransferInRecordPresenter(dataManager);
  }
}
