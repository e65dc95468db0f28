/*
 * Sets the two injected fields of BaseMvpActivity, mPresenter and mDataManager, from providers.
 * Each injectMembers call asks each provider once, presenter first, then data manager. The static
 * helpers set a single field directly, without the providers.
 */
package com.landalix.appbasic.base.mvp;

import com.landalix.appbasic.dagger.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpActivity_MembersInjector<T extends IPresenter> implements MembersInjector<BaseMvpActivity<T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public BaseMvpActivity_MembersInjector(Provider<T> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static <T extends IPresenter> MembersInjector<BaseMvpActivity<T>> create(
      Provider<T> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new BaseMvpActivity_MembersInjector<T>(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity<T> instance) {
    // Each call takes fresh values from the providers, so repeated injection may replace the
    // earlier objects.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static <T extends IPresenter> void injectMPresenter(BaseMvpActivity<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static <T extends IPresenter> void injectMDataManager(BaseMvpActivity<T> instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
