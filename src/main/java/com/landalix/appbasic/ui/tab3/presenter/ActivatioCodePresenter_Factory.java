/*
 * Supplies ActivatioCodePresenter instances to Dagger: every get() pulls a DataManager from the
 * stored provider and wraps it in a newly constructed presenter, and no presenter is cached by
 * this class.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ActivatioCodePresenter_Factory implements Factory<ActivatioCodePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ActivatioCodePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Delegates to provideInstance, so repeated calls produce distinct presenters.
   */
  @Override
  public ActivatioCodePresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static ActivatioCodePresenter provideInstance(
      Provider<DataManager> mDataManagerProvider) {
    return new ActivatioCodePresenter(mDataManagerProvider.get());
  }

  public static ActivatioCodePresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new ActivatioCodePresenter_Factory(mDataManagerProvider);
  }

  /**
   * Direct construction from a DataManager the caller already holds.
   */
  public static ActivatioCodePresenter newActivatioCodePresenter(DataManager dataManager) {
    return new ActivatioCodePresenter(dataManager);
  }
}
