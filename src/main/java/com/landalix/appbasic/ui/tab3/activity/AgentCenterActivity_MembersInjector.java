/*
 * Fills the injected presenter and DataManager of AgentCenterActivity, calling get() on each
 * Provider when injectMembers runs. Both fields belong to BaseMvpActivity, so the writes go
 * through that class's injector. Instances come from create or the constructor, and injection
 * happens when the activity calls inject on its component.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.AgentCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgentCenterActivity_MembersInjector implements MembersInjector<AgentCenterActivity> {
  private final Provider<AgentCenterPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public AgentCenterActivity_MembersInjector(Provider<AgentCenterPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<AgentCenterActivity> create(
      Provider<AgentCenterPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new AgentCenterActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(AgentCenterActivity instance) {
    // The presenter is set first, then the DataManager. Each get() defers to the provider, whose
    // scope decides whether instances are shared.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
