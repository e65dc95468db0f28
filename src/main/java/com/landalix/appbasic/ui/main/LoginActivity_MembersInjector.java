/*
 * Dagger members injector for LoginActivity. It holds providers for the presenter and the
 * DataManager, and injectMembers asks each for an instance and passes it to the base activity's
 * static injection helpers, presenter first.
 */
package com.landalix.appbasic.ui.main;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.main.presenter.LoginPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresent> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresent> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresent> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each call takes a fresh get() from the provider; whether that returns a new or a shared
    // object depends on the provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
