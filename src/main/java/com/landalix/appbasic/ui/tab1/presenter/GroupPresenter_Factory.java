/*
 * Builds GroupPresenter instances for Dagger from a DataManager provider. Each get asks the
 * provider for a DataManager and constructs a new presenter, so every call returns a fresh
 * instance.
 */
package com.landalix.appbasic.ui.tab1.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupPresenter_Factory implements Factory<GroupPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public GroupPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public GroupPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static GroupPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new GroupPresenter(mDataManagerProvider.get());
  }

  public static GroupPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new GroupPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Skips the provider and builds a presenter directly from a DataManager the caller already
   * holds.
   */
  public static GroupPresenter newGroupPresenter(DataManager mDataManager) {
    return new GroupPresenter(mDataManager);
  }
}
