/*
 * Fills an AuthDeviceManageActivity's presenter and data manager through the BaseMvpActivity field
 * setters, taking one value from each provider per injectMembers call.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.AuthDeviceManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthDeviceManageActivity_MembersInjector implements MembersInjector<AuthDeviceManageActivity> {
  /**
   * Both providers come from create or the constructor and are never replaced.
   */
  private final Provider<AuthDeviceManagePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public AuthDeviceManageActivity_MembersInjector(
      Provider<AuthDeviceManagePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<AuthDeviceManageActivity> create(
      Provider<AuthDeviceManagePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new AuthDeviceManageActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(AuthDeviceManageActivity instance) {
    // The presenter is set before the data manager; each get() call may yield a fresh or a shared
    // instance, depending on how the provider is scoped.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
