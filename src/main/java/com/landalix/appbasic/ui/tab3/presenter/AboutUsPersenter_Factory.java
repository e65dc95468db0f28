/*
 * Supplies AboutUsPersenter instances to Dagger: the factory holds a DataManager provider, and on
 * every get() it pulls a DataManager from it and builds a brand-new presenter, so nothing is
 * cached or shared here.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AboutUsPersenter_Factory implements Factory<AboutUsPersenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public AboutUsPersenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Delegates to provideInstance, so two calls return two distinct presenters.
   */
  @Override
  public AboutUsPersenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static AboutUsPersenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new AboutUsPersenter(mDataManagerProvider.get());
  }

  public static AboutUsPersenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new AboutUsPersenter_Factory(mDataManagerProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a DataManager.
   */
  public static AboutUsPersenter newAboutUsPersenter(DataManager dataManager) {
    return new AboutUsPersenter(dataManager);
  }
}
