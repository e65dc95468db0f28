/*
 * Supplies MinePresenter instances through Dagger's Factory interface. get() and provideInstance()
 * each pull a DataManager from the held Provider and pass it to the constructor, so every get()
 * call builds a new presenter. create() wraps a Provider in this factory, while newMinePresenter()
 * skips the Provider and takes a ready DataManager.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public MinePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MinePresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static MinePresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new MinePresenter(mDataManagerProvider.get());
  }

  public static MinePresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new MinePresenter_Factory(mDataManagerProvider);
  }

  public static MinePresenter newMinePresenter(DataManager mDataManager) {
    return new MinePresenter(mDataManager);
  }
}
