/*
 * Supplies a SelectDeviceActivity with its GroupPresenter and DataManager through Dagger's
 * MembersInjector contract. Both providers are held from construction. Each injectMembers call
 * gets one instance from each provider and stores it through the BaseMvpActivity setters, the
 * presenter first.
 */
package com.landalix.appbasic.ui.tab1.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab1.presenter.GroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectDeviceActivity_MembersInjector implements MembersInjector<SelectDeviceActivity> {
  private final Provider<GroupPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public SelectDeviceActivity_MembersInjector(Provider<GroupPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SelectDeviceActivity> create(
      Provider<GroupPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    // Static factory that does the same as the constructor.
    return new SelectDeviceActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(SelectDeviceActivity instance) {
    // Provider.get runs on every injection, so whether the activity gets a shared or a fresh
    // presenter depends on the provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
