/*
 * Dagger factory that returns a new InvitePresenter from each get(), built with the DataManager
 * its provider gives at that time. create wraps a provider, and newInvitePresenter builds a
 * presenter from a DataManager directly.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitePresenter_Factory implements Factory<InvitePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public InvitePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public InvitePresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static InvitePresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new InvitePresenter(mDataManagerProvider.get());
  }

  public static InvitePresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new InvitePresenter_Factory(mDataManagerProvider);
  }

  public static InvitePresenter newInvitePresenter(DataManager dataManager) {
    return new InvitePresenter(dataManager);
  }
}
