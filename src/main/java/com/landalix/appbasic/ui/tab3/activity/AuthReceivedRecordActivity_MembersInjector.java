/*
 * Fills an AuthReceivedRecordActivity's presenter and data manager through the BaseMvpActivity
 * field setters. It takes one value from each provider per injectMembers call, presenter first.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.AuthReceivedRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthReceivedRecordActivity_MembersInjector implements MembersInjector<AuthReceivedRecordActivity> {
  /**
   * Both providers come from create or the constructor and stay fixed for the injector's life.
   */
  private final Provider<AuthReceivedRecordPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public AuthReceivedRecordActivity_MembersInjector(
      Provider<AuthReceivedRecordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<AuthReceivedRecordActivity> create(
      Provider<AuthReceivedRecordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new AuthReceivedRecordActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(AuthReceivedRecordActivity instance) {
    // Each get() call may hand back a new or shared object, depending on how the provider is
    // scoped.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
