/*
 * Supplies AuthRecordPresenter instances to Dagger: the factory keeps a DataManager provider, and
 * every get() asks it for a DataManager and builds a new presenter, caching nothing between calls.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AuthRecordPresenter_Factory implements Factory<AuthRecordPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public AuthRecordPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Routes through provideInstance with the captured provider.
   */
  @Override
  public AuthRecordPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static AuthRecordPresenter provideInstance(
      Provider<DataManager> mDataManagerProvider) {
    return new AuthRecordPresenter(mDataManagerProvider.get());
  }

  public static AuthRecordPresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new AuthRecordPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Skips the provider when the caller already has a DataManager.
   */
  public static AuthRecordPresenter newAuthRecordPresenter(DataManager dataManager) {
    return new AuthRecordPresenter(dataManager);
  }
}
