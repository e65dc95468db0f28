/*
 * Supplies ActivateCode2Fragment with its presenter and DataManager through Dagger's
 * MembersInjector interface. It stores the two providers given to the constructor or create, and
 * injectMembers takes one value from each and passes it to the base fragment's static injection
 * helpers. Whether the fragment receives shared or fresh instances depends on the providers'
 * scopes.
 */
package com.landalix.appbasic.ui.tab3.fragment;

import com.landalix.appbasic.base.mvp.BaseMvpFragment_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.ActivateCode2FPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivateCode2Fragment_MembersInjector implements MembersInjector<ActivateCode2Fragment> {
  private final Provider<ActivateCode2FPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ActivateCode2Fragment_MembersInjector(
      Provider<ActivateCode2FPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ActivateCode2Fragment> create(
      Provider<ActivateCode2FPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ActivateCode2Fragment_MembersInjector(mPresenterProvider, mDataManagerProvider);

  }

  @Override
  public void injectMembers(ActivateCode2Fragment instance) {
    // The presenter is set before the DataManager.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());

  }
}
