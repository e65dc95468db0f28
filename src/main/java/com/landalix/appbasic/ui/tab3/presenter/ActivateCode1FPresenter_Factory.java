/*
 * Supplies ActivateCode1FPresenter instances to Dagger: the captured DataManager provider is read
 * on every get(), and the DataManager it returns is passed into a newly constructed presenter, so
 * callers never share one through this factory.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ActivateCode1FPresenter_Factory implements Factory<ActivateCode1FPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ActivateCode1FPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Fresh presenter per call through provideInstance.
   */
  @Override
  public ActivateCode1FPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static ActivateCode1FPresenter provideInstance(
      Provider<DataManager> mDataManagerProvider) {
    return new ActivateCode1FPresenter(mDataManagerProvider.get());
  }

  public static ActivateCode1FPresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new ActivateCode1FPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Builds the presenter from a DataManager already in hand, skipping the provider.
   */
  public static ActivateCode1FPresenter newActivateCode1FPresenter(DataManager dataManager) {
    return new ActivateCode1FPresenter(dataManager);
  }
}
