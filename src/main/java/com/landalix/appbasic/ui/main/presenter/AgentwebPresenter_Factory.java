package com.landalix.appbasic.ui.main.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AgentwebPresenter. create wraps a DataManager provider, and each get call
 * builds a new presenter through provideInstance, fetching a DataManager from that provider at
 * that moment. newAgentwebPresenter builds one directly from a DataManager already in hand.
 */
public final class AgentwebPresenter_Factory implements Factory<AgentwebPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public AgentwebPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public AgentwebPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static AgentwebPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new AgentwebPresenter(mDataManagerProvider.get());
  }

  public static AgentwebPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new AgentwebPresenter_Factory(mDataManagerProvider);
  }

  public static AgentwebPresenter newAgentwebPresenter(DataManager mDataManager) {
    return new AgentwebPresenter(mDataManager);
  }
}
