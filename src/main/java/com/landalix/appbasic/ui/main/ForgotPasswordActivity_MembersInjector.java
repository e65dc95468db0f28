/*
 * Supplies a ForgotPasswordActivity with its presenter and data manager. create wraps the two
 * providers, and injectMembers takes one instance from each and passes it to the base activity
 * injector's setters, the presenter first.
 */
package com.landalix.appbasic.ui.main;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.main.presenter.ForgotPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<ForgotPasswordPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<ForgotPasswordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<ForgotPasswordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ForgotPasswordActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // Each injectMembers call asks the providers again, so whether the same presenter comes back
    // depends on the provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
