/*
 * Supplies TransferOutRecordPresenter objects to Dagger from one stored Provider of DataManager.
 * Each get() call goes through provideInstance, which obtains a DataManager from the provider and
 * constructs a separate presenter, so this factory does no caching. create builds the factory for
 * a provider, and newTransferOutRecordPresenter creates a presenter directly when a DataManager is
 * already available.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferOutRecordPresenter_Factory implements Factory<TransferOutRecordPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public TransferOutRecordPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public TransferOutRecordPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static TransferOutRecordPresenter provideInstance(
      Provider<DataManager> mDataManagerProvider) {
    return new TransferOutRecordPresenter(mDataManagerProvider.get());
  }

  public static TransferOutRecordPresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new TransferOutRecordPresenter_Factory(mDataManagerProvider);
  }

  public static TransferOutRecordPresenter newTransferOutRecordPresenter(DataManager dataManager) {
    return new TransferOutRecordPresenter(dataManager);
  }
}
