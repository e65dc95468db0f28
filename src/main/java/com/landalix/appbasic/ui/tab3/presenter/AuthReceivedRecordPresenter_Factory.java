/*
 * Supplies AuthReceivedRecordPresenter instances to Dagger: every get() pulls a DataManager from
 * the stored provider and constructs a fresh presenter with it, and create and the static builder
 * offer the same construction without an existing factory instance.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AuthReceivedRecordPresenter_Factory implements Factory<AuthReceivedRecordPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public AuthReceivedRecordPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Delegates to provideInstance, so two calls yield two separate presenters.
   */
  @Override
  public AuthReceivedRecordPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static AuthReceivedRecordPresenter provideInstance(
      Provider<DataManager> mDataManagerProvider) {
    return new AuthReceivedRecordPresenter(mDataManagerProvider.get());
  }

  public static AuthReceivedRecordPresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new AuthReceivedRecordPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Builds directly from a DataManager already available, without touching any provider.
   */
  public static AuthReceivedRecordPresenter newAuthReceivedRecordPresenter(DataManager dataManager) {
    return new AuthReceivedRecordPresenter(dataManager);
  }
}
