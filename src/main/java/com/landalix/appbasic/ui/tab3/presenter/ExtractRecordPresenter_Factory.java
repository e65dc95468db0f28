/*
 * Dagger factory that creates a new ExtractRecordPresenter on each get(), asking its DataManager
 * provider at that time. create wraps a provider in a factory, and newExtractRecordPresenter
 * builds a presenter straight from a DataManager without a provider.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtractRecordPresenter_Factory implements Factory<ExtractRecordPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ExtractRecordPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ExtractRecordPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static ExtractRecordPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new ExtractRecordPresenter(mDataManagerProvider.get());
  }

  public static ExtractRecordPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new ExtractRecordPresenter_Factory(mDataManagerProvider);
  }

  public static ExtractRecordPresenter newExtractRecordPresenter(DataManager dataManager) {
    return new ExtractRecordPresenter(dataManager);
  }
}
