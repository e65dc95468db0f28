/*
 * Sets the two injected fields of BaseMvpFragment, mPresenter and mDataManager, from providers.
 * Each injectMembers call asks each provider once, presenter first, then data manager. The static
 * helpers set a single field directly.
 */
package com.landalix.appbasic.base.mvp;

import com.landalix.appbasic.dagger.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpFragment_MembersInjector<T extends IPresenter> implements MembersInjector<BaseMvpFragment<T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public BaseMvpFragment_MembersInjector(Provider<T> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static <T extends IPresenter> MembersInjector<BaseMvpFragment<T>> create(
      Provider<T> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new BaseMvpFragment_MembersInjector<T>(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<T> instance) {
    // Fresh provider values on each call, so injecting again may replace the earlier objects.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static <T extends IPresenter> void injectMPresenter(BaseMvpFragment<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static <T extends IPresenter> void injectMDataManager(BaseMvpFragment<T> instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
