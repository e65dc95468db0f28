/*
 * Fills a DeviceSettingsFragment's presenter and data manager fields. injectMembers takes one
 * value from each Provider and passes it to the static setters of
 * BaseDialogMvpFragment_MembersInjector.
 */
package com.landalix.appbasic.ui.tab1;

import com.landalix.appbasic.base.dialog.BaseDialogMvpFragment_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab1.presenter.DeviceSettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceSettingsFragment_MembersInjector implements MembersInjector<DeviceSettingsFragment> {
  private final Provider<DeviceSettingsPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public DeviceSettingsFragment_MembersInjector(Provider<DeviceSettingsPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Only wraps the constructor, so the two are interchangeable.
   */
  public static MembersInjector<DeviceSettingsFragment> create(
      Provider<DeviceSettingsPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new DeviceSettingsFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(DeviceSettingsFragment instance) {
    // Providers are read on every injection, so whether instances are shared between fragments
    // depends on how each provider is scoped.
    BaseDialogMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseDialogMvpFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
