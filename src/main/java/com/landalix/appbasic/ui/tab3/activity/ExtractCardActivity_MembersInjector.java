/*
 * Fills an ExtractCardActivity's presenter and DataManager from two providers, passing each value
 * to BaseMvpActivity_MembersInjector's helpers. The providers are stored at construction, and
 * values are fetched only in injectMembers.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.ExtractCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExtractCardActivity_MembersInjector implements MembersInjector<ExtractCardActivity> {
  private final Provider<ExtractCardPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ExtractCardActivity_MembersInjector(Provider<ExtractCardPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ExtractCardActivity> create(
      Provider<ExtractCardPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ExtractCardActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(ExtractCardActivity instance) {
    // Both fields are set before inject returns, so ExtractCardActivity.initInject can build its
    // second presenter from mDataManager right afterwards.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
