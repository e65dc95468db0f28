/*
 * Dagger Factory for TransferDevicePresenter holding a single Provider of DataManager. get() calls
 * provideInstance, which pulls a DataManager from that provider each time and wraps it in a new
 * presenter, so this class never reuses an instance. create builds the factory around a provider;
 * newTransferDevicePresenter constructs a presenter straight from a DataManager without any
 * provider.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferDevicePresenter_Factory implements Factory<TransferDevicePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public TransferDevicePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public TransferDevicePresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static TransferDevicePresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new TransferDevicePresenter(mDataManagerProvider.get());
  }

  public static TransferDevicePresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new TransferDevicePresenter_Factory(mDataManagerProvider);
  }

  public static TransferDevicePresenter newTransferDevicePresenter(DataManager dataManager) {
    return new TransferDevicePresenter(dataManager);
  }
}
