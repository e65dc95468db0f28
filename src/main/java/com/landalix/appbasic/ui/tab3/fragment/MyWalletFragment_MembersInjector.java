/*
 * Supplies a MyWalletFragment with its presenter and DataManager. The constructor keeps one
 * provider for each. injectMembers asks each provider for a value and hands it to the static
 * setters of BaseMvpFragment_MembersInjector.
 */
package com.landalix.appbasic.ui.tab3.fragment;

import com.landalix.appbasic.base.mvp.BaseMvpFragment_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.MyWalletFPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWalletFragment_MembersInjector implements MembersInjector<MyWalletFragment> {
  private final Provider<MyWalletFPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public MyWalletFragment_MembersInjector(Provider<MyWalletFPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Static factory that only wraps the constructor, putting the same two providers inside a new
   * injector.
   */
  public static MembersInjector<MyWalletFragment> create(Provider<MyWalletFPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new MyWalletFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(MyWalletFragment instance) {
    // Each call asks the providers again, so injecting a second fragment gets whatever the
    // providers return at that time.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
