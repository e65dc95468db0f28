/*
 * Fills the two injected fields of ActivateCodeActivity, the presenter and the DataManager,
 * calling get() on each Provider at the moment injectMembers runs. The writes go through the base
 * activity's injector because both fields are declared on BaseMvpActivity. Injection happens when
 * the activity calls inject on its component.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.ActivatioCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivateCodeActivity_MembersInjector implements MembersInjector<ActivateCodeActivity> {
  private final Provider<ActivatioCodePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ActivateCodeActivity_MembersInjector(Provider<ActivatioCodePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ActivateCodeActivity> create(
      Provider<ActivatioCodePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ActivateCodeActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(ActivateCodeActivity instance) {
    // The presenter is set before the DataManager. Whether two activities share an instance
    // depends on the provider's scope, not on this class.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
