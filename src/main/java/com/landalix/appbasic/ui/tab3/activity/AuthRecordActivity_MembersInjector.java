/*
 * Supplies an AuthRecordActivity with its presenter and DataManager through Dagger's
 * MembersInjector contract. The constructor or create stores the two providers. Each injectMembers
 * call asks each provider for a value and hands it to the base activity's static setters,
 * presenter first.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.AuthRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthRecordActivity_MembersInjector implements MembersInjector<AuthRecordActivity> {
  private final Provider<AuthRecordPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public AuthRecordActivity_MembersInjector(Provider<AuthRecordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<AuthRecordActivity> create(
      Provider<AuthRecordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new AuthRecordActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(AuthRecordActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
