/*
 * Supplies ToRechargePresenter objects through Dagger's Factory interface. Every get() goes
 * through provideInstance, which fetches a DataManager from the stored provider and constructs a
 * fresh presenter, so two calls give two distinct instances. create is the static entry that
 * stores a provider, while newToRechargePresenter builds one directly from an existing
 * DataManager.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToRechargePresenter_Factory implements Factory<ToRechargePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ToRechargePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ToRechargePresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static ToRechargePresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new ToRechargePresenter(mDataManagerProvider.get());
  }

  public static ToRechargePresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new ToRechargePresenter_Factory(mDataManagerProvider);
  }

  public static ToRechargePresenter newToRechargePresenter(DataManager dataManager) {
    return new ToRechargePresenter(dataManager);
  }
}
