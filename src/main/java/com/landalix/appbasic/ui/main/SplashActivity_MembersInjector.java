/*
 * Supplies SplashActivity's injected members. It holds providers for the presenter and the data
 * manager, and on injectMembers it fetches one value from each. It sets both through the base
 * activity's injector, so SplashActivity uses the fields declared in BaseMvpActivity.
 */
package com.landalix.appbasic.ui.main;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.main.presenter.SplashPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresent> mPresenterProvider;
  
  private final Provider<DataManager> mDataManagerProvider;
  
  public SplashActivity_MembersInjector(Provider<SplashPresent> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }
  
  public static MembersInjector<SplashActivity> create(Provider<SplashPresent> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new SplashActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }
  
  @Override
  public void injectMembers(SplashActivity activity) {
    // The presenter is set before the data manager, and each provider's get() is called once per
    // injectMembers call.
    BaseMvpActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(activity, this.mDataManagerProvider.get());
  }
}
