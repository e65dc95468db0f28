/*
 * Fills a ChangePasswordActivity's presenter and data manager through the shared base-activity
 * setters, taking each value from its provider at injection time. create is a static factory with
 * the same effect as the constructor. injectMembers must run before the activity uses mPresenter,
 * which its click handler does.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.ChangePasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ChangePasswordActivity_MembersInjector(Provider<ChangePasswordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<ChangePasswordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ChangePasswordActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // Each call asks its provider anew, so whether an instance is shared depends on how that
    // provider is scoped.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
