/*
 * Gives a SecurePasswordActivity its presenter and data manager. The two providers are stored at
 * construction, through create or the constructor. Each injectMembers call takes one instance from
 * each provider and passes it to the shared BaseMvpActivity injector helpers, which set the
 * activity's fields.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.SecurePasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurePasswordActivity_MembersInjector implements MembersInjector<SecurePasswordActivity> {
  /**
   * This provider is asked again on every injectMembers call, so how many presenters exist depends
   * on the provider it was given.
   */
  private final Provider<SecurePasswordPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public SecurePasswordActivity_MembersInjector(
      Provider<SecurePasswordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SecurePasswordActivity> create(
      Provider<SecurePasswordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new SecurePasswordActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(SecurePasswordActivity instance) {
    // The presenter is set before the data manager, and each provider's get runs once per
    // injection.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
