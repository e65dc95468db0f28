/*
 * Injects ToRechargeActivity's dependencies for Dagger. Both providers are stored at construction,
 * and on each injectMembers call a presenter and a DataManager are drawn from them. The values are
 * written through the base MVP activity's injector helpers, because the fields belong to that base
 * class.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.ToRechargePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToRechargeActivity_MembersInjector implements MembersInjector<ToRechargeActivity> {
  /**
   * Each get() may return a new or a shared instance, depending on how the provider is scoped.
   */
  private final Provider<ToRechargePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ToRechargeActivity_MembersInjector(Provider<ToRechargePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ToRechargeActivity> create(
      Provider<ToRechargePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ToRechargeActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(ToRechargeActivity instance) {
    // The presenter is injected before the DataManager, following the order of the calls.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
