/*
 * Fills a ChangePhoneActivity's presenter and data manager through the base-activity setters,
 * taking each value from its provider when injectMembers runs. The presenter must be in place
 * before initView, which calls it immediately to load the current number. create is a static
 * factory with the same effect as the constructor.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.ChangePhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhoneActivity_MembersInjector implements MembersInjector<ChangePhoneActivity> {
  private final Provider<ChangePhonePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ChangePhoneActivity_MembersInjector(Provider<ChangePhonePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ChangePhoneActivity> create(
      Provider<ChangePhonePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ChangePhoneActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(ChangePhoneActivity instance) {
    // The presenter is set before the data manager, and each value is fetched from its provider at
    // this moment.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
