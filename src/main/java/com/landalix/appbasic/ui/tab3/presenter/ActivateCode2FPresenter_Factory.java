/*
 * Supplies ActivateCode2FPresenter instances to Dagger: a stored DataManager provider is consulted
 * on every get(), and its result is used to construct a new presenter, so no instance is kept
 * between calls.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ActivateCode2FPresenter_Factory implements Factory<ActivateCode2FPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ActivateCode2FPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Routes through provideInstance, giving one new presenter per call.
   */
  @Override
  public ActivateCode2FPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static ActivateCode2FPresenter provideInstance(
      Provider<DataManager> mDataManagerProvider) {
    return new ActivateCode2FPresenter(mDataManagerProvider.get());
  }

  public static ActivateCode2FPresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new ActivateCode2FPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Skips the provider when a DataManager is already available.
   */
  public static ActivateCode2FPresenter newActivateCode2FPresenter(DataManager dataManager) {
    return new ActivateCode2FPresenter(dataManager);
  }
}
