/*
 * Fills a GroupDeviceListActivity's presenter and data manager from two providers. It passes the
 * writes to the base activity's injector helpers, so the fields themselves live in the base class.
 */
package com.landalix.appbasic.ui.tab1.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab1.presenter.GroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupDeviceListActivity_MembersInjector implements MembersInjector<GroupDeviceListActivity> {
  private final Provider<GroupPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public GroupDeviceListActivity_MembersInjector(Provider<GroupPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<GroupDeviceListActivity> create(
      Provider<GroupPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new GroupDeviceListActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(GroupDeviceListActivity instance) {
    // Calls get() on each provider once per injection; the presenter is set before the data
    // manager.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
