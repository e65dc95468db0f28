/*
 * Supplies AccreditRecord1Fragment with its presenter and DataManager through Dagger's
 * MembersInjector interface. The two providers are kept from construction or create, and
 * injectMembers pulls one value from each and hands it to the base fragment's static injection
 * helpers. Whether instances are shared between fragments depends on the providers' scopes, since
 * each call asks both providers again.
 */
package com.landalix.appbasic.ui.tab3.fragment;

import com.landalix.appbasic.base.mvp.BaseMvpFragment_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.AccreditRecord1FPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccreditRecord1Fragment_MembersInjector implements MembersInjector<AccreditRecord1Fragment> {
  private final Provider<AccreditRecord1FPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public AccreditRecord1Fragment_MembersInjector(
      Provider<AccreditRecord1FPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<AccreditRecord1Fragment> create(
      Provider<AccreditRecord1FPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new AccreditRecord1Fragment_MembersInjector(mPresenterProvider, mDataManagerProvider);

  }

  @Override
  public void injectMembers(AccreditRecord1Fragment instance) {
    // The presenter is set before the DataManager.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());

  }
}
