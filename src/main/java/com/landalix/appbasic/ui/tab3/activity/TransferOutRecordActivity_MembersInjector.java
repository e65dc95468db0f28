/*
 * Dagger members injector that sets the presenter and DataManager fields of a
 * TransferOutRecordActivity from two providers. It goes through BaseMvpActivity's injector,
 * because those fields belong to the base class.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.TransferOutRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferOutRecordActivity_MembersInjector implements MembersInjector<TransferOutRecordActivity> {
  /**
   * Supplies the value for mPresenter; the activity's loadData calls it, so it must be injected
   * before initView.
   */
  private final Provider<TransferOutRecordPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public TransferOutRecordActivity_MembersInjector(Provider<TransferOutRecordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Static factory that returns the same result as the constructor, given the same pair of
   * providers.
   */
  public static MembersInjector<TransferOutRecordActivity> create(
      Provider<TransferOutRecordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new TransferOutRecordActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  /**
   * Calls get on each provider on every injection, so provider scoping decides whether instances
   * are shared between activities.
   */
  @Override
  public void injectMembers(TransferOutRecordActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
