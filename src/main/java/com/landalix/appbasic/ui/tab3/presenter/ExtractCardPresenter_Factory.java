/*
 * Dagger factory that creates a new ExtractCardPresenter on each get(), taking the DataManager
 * from its provider at that time. create builds the factory from a provider, and
 * newExtractCardPresenter constructs a presenter from a DataManager directly.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtractCardPresenter_Factory implements Factory<ExtractCardPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ExtractCardPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ExtractCardPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static ExtractCardPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new ExtractCardPresenter(mDataManagerProvider.get());
  }

  public static ExtractCardPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new ExtractCardPresenter_Factory(mDataManagerProvider);
  }

  public static ExtractCardPresenter newExtractCardPresenter(DataManager dataManager) {
    return new ExtractCardPresenter(dataManager);
  }
}
