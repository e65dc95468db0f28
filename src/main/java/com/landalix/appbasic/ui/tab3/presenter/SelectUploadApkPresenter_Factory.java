/*
 * Supplies SelectUploadApkPresenter objects through Dagger's Factory contract. get() routes
 * through the static provideInstance(), which obtains one DataManager from the held Provider per
 * call and constructs a new presenter around it, so no two calls share an instance. create() binds
 * a Provider to a new factory, whereas newSelectUploadApkPresenter() builds straight from a
 * DataManager the caller provides.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectUploadApkPresenter_Factory implements Factory<SelectUploadApkPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SelectUploadApkPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SelectUploadApkPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static SelectUploadApkPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new SelectUploadApkPresenter(mDataManagerProvider.get());
  }

  public static SelectUploadApkPresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new SelectUploadApkPresenter_Factory(mDataManagerProvider);
  }

  public static SelectUploadApkPresenter newSelectUploadApkPresenter(DataManager mDataManager) {
    return new SelectUploadApkPresenter(mDataManager);
  }
}
