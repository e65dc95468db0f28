/*
 * Dagger members injector for MainTab2Fragment. It holds providers for the presenter and the
 * DataManager. On injectMembers it pulls one instance from each and assigns them through the
 * BaseMvpFragment injector helpers, so both inherited fields are set in one call.
 */
package com.landalix.appbasic.ui.tab2;

import com.landalix.appbasic.base.mvp.BaseMvpFragment_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab2.presenter.MainTab2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainTab2Fragment_MembersInjector implements MembersInjector<MainTab2Fragment> {
  private final Provider<MainTab2Presenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public MainTab2Fragment_MembersInjector(Provider<MainTab2Presenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<MainTab2Fragment> create(
      Provider<MainTab2Presenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new MainTab2Fragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(MainTab2Fragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
