/*
 * Fills the injected presenter and DataManager of AllCardsActivity, using the same presenter type
 * as the agent center screen. The writes go through BaseMvpActivity's injector because both fields
 * are declared there, and get() is called on each Provider when injectMembers runs. Injection
 * happens when the activity calls inject on its component.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.AgentCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllCardsActivity_MembersInjector implements MembersInjector<AllCardsActivity> {
  private final Provider<AgentCenterPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public AllCardsActivity_MembersInjector(Provider<AgentCenterPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<AllCardsActivity> create(
      Provider<AgentCenterPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new AllCardsActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(AllCardsActivity instance) {
    // The presenter is set before the DataManager. Sharing between screens depends on the
    // provider's scope, not on this class.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
