/*
 * Creates TransferDeviceRecordPresenter objects for Dagger from a stored Provider of DataManager.
 * get() routes through the static provideInstance, which calls the provider once per request and
 * returns a newly built presenter, so callers never share an instance through this factory. create
 * produces a factory for a given provider, and newTransferDeviceRecordPresenter is the
 * provider-free path taking a DataManager directly.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferDeviceRecordPresenter_Factory implements Factory<TransferDeviceRecordPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public TransferDeviceRecordPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public TransferDeviceRecordPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static TransferDeviceRecordPresenter provideInstance(
      Provider<DataManager> mDataManagerProvider) {
    return new TransferDeviceRecordPresenter(mDataManagerProvider.get());
  }

  public static TransferDeviceRecordPresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new TransferDeviceRecordPresenter_Factory(mDataManagerProvider);
  }

  public static TransferDeviceRecordPresenter newTransferDeviceRecordPresenter(
      DataManager dataManager) {
    return new TransferDeviceRecordPresenter(dataManager);
  }
}
