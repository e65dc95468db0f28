/*
 * Injects a CloudViewActivity with a CloudViewPresenter and a DataManager taken from two
 * Providers. Each assignment is delegated to the helpers of BaseMvpActivity_MembersInjector.
 */
package com.landalix.appbasic.ui.tab1.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab1.presenter.CloudViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudViewActivity_MembersInjector implements MembersInjector<CloudViewActivity> {
  private final Provider<CloudViewPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public CloudViewActivity_MembersInjector(Provider<CloudViewPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Static factory used in place of the constructor; it does nothing beyond wrapping both
   * providers.
   */
  public static MembersInjector<CloudViewActivity> create(
      Provider<CloudViewPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new CloudViewActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(CloudViewActivity instance) {
    // Provider.get() runs on every injection, presenter before DataManager, so a provider that
    // throws stops injection before the second field is set.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
