/*
 * Supplies a Sk5ProxyActivity with its presenter and DataManager. Each injectMembers call takes
 * one instance from each provider and passes it to the base-activity injector, which sets the
 * matching fields.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.Sk5ProxyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Sk5ProxyActivity_MembersInjector implements MembersInjector<Sk5ProxyActivity> {
  private final Provider<Sk5ProxyPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public Sk5ProxyActivity_MembersInjector(Provider<Sk5ProxyPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<Sk5ProxyActivity> create(
      Provider<Sk5ProxyPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new Sk5ProxyActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(Sk5ProxyActivity instance) {
    // The presenter is injected before the data manager. The providers are asked again on every
    // call, so whether instances are shared depends on each provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
