/*
 * Fills a RegisterActivity's presenter and data-manager fields from two providers, handing the
 * field writes to BaseMvpActivity_MembersInjector. The constructor and create only store the
 * providers. Each injectMembers call asks both providers for an instance, so the providers'
 * bindings decide whether those instances are fresh or shared.
 */
package com.landalix.appbasic.ui.main;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.main.presenter.RegisterPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresent> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresent> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresent> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new RegisterActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  /**
   * Injects the presenter first, then the data manager, into the same instance.
   */
  @Override
  public void injectMembers(RegisterActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
