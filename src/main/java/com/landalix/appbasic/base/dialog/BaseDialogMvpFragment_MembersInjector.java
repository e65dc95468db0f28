/*
 * Writes the presenter and DataManager fields of a BaseDialogMvpFragment from two Providers, for
 * Dagger member injection. injectMembers draws one fresh value from each provider per call,
 * presenter first. The static setters can reach the protected fields because this class shares
 * their package.
 */
package com.landalix.appbasic.base.dialog;

import com.landalix.appbasic.base.mvp.IPresenter;
import com.landalix.appbasic.dagger.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogMvpFragment_MembersInjector<T extends IPresenter> implements
    MembersInjector<BaseDialogMvpFragment<T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public BaseDialogMvpFragment_MembersInjector(Provider<T> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static <T extends IPresenter> MembersInjector<BaseDialogMvpFragment<T>> create(
      Provider<T> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new BaseDialogMvpFragment_MembersInjector<T>(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(BaseDialogMvpFragment<T> instance) {
    // The provider decides whether each call yields a new or a shared instance.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static <T extends IPresenter> void injectMPresenter(BaseDialogMvpFragment<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static <T extends IPresenter> void injectMDataManager(BaseDialogMvpFragment<T> instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
