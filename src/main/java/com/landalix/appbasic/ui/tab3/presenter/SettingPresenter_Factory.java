/*
 * Factory Dagger calls for SettingPresenter objects. get() hands the stored Provider to
 * provideInstance(), which pulls a DataManager and builds a new presenter each time, so instances
 * are never reused here. create() binds a Provider to the factory; newSettingPresenter() skips the
 * Provider and uses a DataManager given directly.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SettingPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SettingPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static SettingPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new SettingPresenter(mDataManagerProvider.get());
  }

  public static SettingPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new SettingPresenter_Factory(mDataManagerProvider);
  }

  public static SettingPresenter newSettingPresenter(DataManager mDataManager) {
    return new SettingPresenter(mDataManager);
  }
}
