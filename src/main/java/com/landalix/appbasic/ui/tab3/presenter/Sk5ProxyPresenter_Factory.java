/*
 * Builds Sk5ProxyPresenter objects for a Dagger graph from a Provider of DataManager. get()
 * delegates to provideInstance, which asks the provider for a DataManager on each call and returns
 * a new presenter, so nothing is cached here. create wraps a provider in a factory, and
 * newSk5ProxyPresenter skips the provider when a DataManager is already at hand.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Sk5ProxyPresenter_Factory implements Factory<Sk5ProxyPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public Sk5ProxyPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public Sk5ProxyPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static Sk5ProxyPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new Sk5ProxyPresenter(mDataManagerProvider.get());
  }

  public static Sk5ProxyPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new Sk5ProxyPresenter_Factory(mDataManagerProvider);
  }

  public static Sk5ProxyPresenter newSk5ProxyPresenter(DataManager dataManager) {
    return new Sk5ProxyPresenter(dataManager);
  }
}
