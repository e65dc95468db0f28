/*
 * Supplies an AccreditManageActivity with its presenter and data manager through the shared
 * base-activity injection helpers. create only wraps the two providers. Each injectMembers call
 * asks both providers for a value, setting the presenter first and then the data manager.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.AccreditManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccreditManageActivity_MembersInjector implements MembersInjector<AccreditManageActivity> {
  private final Provider<AccreditManagePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public AccreditManageActivity_MembersInjector(
      Provider<AccreditManagePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<AccreditManageActivity> create(
      Provider<AccreditManagePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new AccreditManageActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  /**
   * Each call fetches values from the providers again; whether they are new instances depends on
   * how those providers are scoped.
   */
  @Override
  public void injectMembers(AccreditManageActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
