/*
 * Gives a SelectPhoneActivity its presenter and data manager. The two providers are kept from
 * create or the constructor. injectMembers takes one instance from each provider and passes them
 * to the BaseMvpActivity injector helpers, which fill the activity's fields before it uses them.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.SelectPhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPhoneActivity_MembersInjector implements MembersInjector<SelectPhoneActivity> {
  private final Provider<SelectPhonePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public SelectPhoneActivity_MembersInjector(Provider<SelectPhonePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SelectPhoneActivity> create(
      Provider<SelectPhonePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new SelectPhoneActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(SelectPhoneActivity instance) {
    // The presenter is set first, then the data manager, and each provider is queried once per
    // call.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
