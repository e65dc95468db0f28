/*
 * Dagger member injector for SettingActivity that holds providers for the presenter and the
 * DataManager. injectMembers calls get() on each provider and passes the values to
 * BaseMvpActivity's static setters for mPresenter and mDataManager. SettingActivity.initInject
 * reaches this through the activity component.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public SettingActivity_MembersInjector(Provider<SettingPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new SettingActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // Whether get() returns a shared or a new instance depends on how each provider is bound; the
    // injector only forwards the value.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
