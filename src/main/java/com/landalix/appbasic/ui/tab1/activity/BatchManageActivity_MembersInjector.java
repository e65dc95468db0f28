/*
 * Fills the two dependencies that a BatchManageActivity receives through its MVP base class. A
 * presenter and a DataManager are each pulled from their own Provider when injection runs. The
 * activity instance is passed in ready-made and is not created here.
 */
package com.landalix.appbasic.ui.tab1.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab1.presenter.BatchManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchManageActivity_MembersInjector implements MembersInjector<BatchManageActivity> {
  private final Provider<BatchManagePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public BatchManageActivity_MembersInjector(Provider<BatchManagePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the result as the
   * MembersInjector interface type.
   */
  public static MembersInjector<BatchManageActivity> create(
      Provider<BatchManagePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new BatchManageActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(BatchManageActivity instance) {
    // Each call asks both providers for a value anew, presenter first, and the base-class helpers
    // do the actual assignment.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
