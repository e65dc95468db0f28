/*
 * Supplies AgentCenterPresenter instances to Dagger by holding a DataManager provider; every get()
 * reads a DataManager from it and constructs a new presenter, so separate injections receive
 * separate presenters, each with its own subscriptions.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AgentCenterPresenter_Factory implements Factory<AgentCenterPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public AgentCenterPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Goes through provideInstance; nothing is cached.
   */
  @Override
  public AgentCenterPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static AgentCenterPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new AgentCenterPresenter(mDataManagerProvider.get());
  }

  public static AgentCenterPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new AgentCenterPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Builds the presenter straight from an existing DataManager, bypassing the provider.
   */
  public static AgentCenterPresenter newAgentCenterPresenter(DataManager dataManager) {
    return new AgentCenterPresenter(dataManager);
  }
}
