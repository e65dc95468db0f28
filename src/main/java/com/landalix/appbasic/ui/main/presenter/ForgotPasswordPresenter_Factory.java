package com.landalix.appbasic.ui.main.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ForgotPasswordPresenter. create stores a DataManager provider, and each get
 * call passes through provideInstance to build a new presenter with whatever DataManager the
 * provider returns then.
 */
public final class ForgotPasswordPresenter_Factory implements Factory<ForgotPasswordPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ForgotPasswordPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static ForgotPasswordPresenter provideInstance(
      Provider<DataManager> mDataManagerProvider) {
    return new ForgotPasswordPresenter(mDataManagerProvider.get());
  }

  public static ForgotPasswordPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new ForgotPasswordPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Skips the provider entirely and builds the presenter around the given DataManager.
   */
  public static ForgotPasswordPresenter newForgotPasswordPresenter(DataManager mDataManager) {
    return new ForgotPasswordPresenter(mDataManager);
  }
}
