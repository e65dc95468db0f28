/*
 * Injects BuyActivity's dependencies: it holds providers for the presenter and the DataManager
 * and, when injectMembers runs, takes a value from each and assigns it through
 * BaseMvpActivity_MembersInjector. BuyActivity.initInject triggers this through its activity
 * component.
 */
package com.landalix.appbasic.ui.tab2.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab2.presenter.MainTab2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyActivity_MembersInjector implements MembersInjector<BuyActivity> {
  private final Provider<MainTab2Presenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public BuyActivity_MembersInjector(Provider<MainTab2Presenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<BuyActivity> create(
      Provider<MainTab2Presenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new BuyActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(BuyActivity instance) {
    // The presenter is assigned before the DataManager; each call to get() follows the scope of
    // that provider's binding.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
