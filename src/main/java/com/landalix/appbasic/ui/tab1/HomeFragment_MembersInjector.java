/*
 * Fills a HomeFragment's presenter and data manager fields. injectMembers takes one value from
 * each Provider and passes it to the static setters in BaseMvpFragment_MembersInjector, not the
 * dialog base used by DeviceSettingsFragment_MembersInjector.
 */
package com.landalix.appbasic.ui.tab1;

import com.landalix.appbasic.base.mvp.BaseMvpFragment_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab1.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Only wraps the constructor, so the two are interchangeable.
   */
  public static MembersInjector<HomeFragment> create(Provider<HomePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The presenter is set before the data manager, and both are read from the providers on every
    // call.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
