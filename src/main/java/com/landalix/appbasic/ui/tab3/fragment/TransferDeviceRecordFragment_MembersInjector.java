/*
 * Supplies a TransferDeviceRecordFragment with its presenter and DataManager. The constructor
 * keeps one provider for each. injectMembers asks each provider for a value and passes it to the
 * static setters of BaseMvpFragment_MembersInjector, which fill the fields the base fragment
 * declares.
 */
package com.landalix.appbasic.ui.tab3.fragment;

import com.landalix.appbasic.base.mvp.BaseMvpFragment_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.TransferDeviceRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferDeviceRecordFragment_MembersInjector implements MembersInjector<TransferDeviceRecordFragment> {
  private final Provider<TransferDeviceRecordPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public TransferDeviceRecordFragment_MembersInjector(
      Provider<TransferDeviceRecordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Static factory that only wraps the constructor, returning a new injector around the same two
   * providers.
   */
  public static MembersInjector<TransferDeviceRecordFragment> create(
      Provider<TransferDeviceRecordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new TransferDeviceRecordFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(TransferDeviceRecordFragment instance) {
    // The providers are asked on every call, so each fragment injected gets the values they return
    // at that moment.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
