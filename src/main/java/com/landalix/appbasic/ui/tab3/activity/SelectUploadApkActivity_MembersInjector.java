/*
 * Fills an upload-APK activity's presenter and data-manager fields from two providers, delegating
 * each assignment to the base MVP activity's static injectors.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.SelectUploadApkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectUploadApkActivity_MembersInjector implements MembersInjector<SelectUploadApkActivity> {
  private final Provider<SelectUploadApkPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public SelectUploadApkActivity_MembersInjector(
      Provider<SelectUploadApkPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SelectUploadApkActivity> create(
      Provider<SelectUploadApkPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    // This factory does the same as the constructor and only stores the two providers.
    return new SelectUploadApkActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(SelectUploadApkActivity instance) {
    // Each injectMembers call invokes get() again, so whether instances are shared depends on how
    // the providers are scoped.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
