/*
 * Fills an ExtractRecordActivity's inherited presenter and DataManager fields from two providers.
 * create builds the injector, and injectMembers does the work when the activity asks its component
 * for injection in initInject. The presenter must be in place before initView, because that method
 * calls it straight away.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.ExtractRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExtractRecordActivity_MembersInjector implements MembersInjector<ExtractRecordActivity> {
  private final Provider<ExtractRecordPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ExtractRecordActivity_MembersInjector(
      Provider<ExtractRecordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ExtractRecordActivity> create(
      Provider<ExtractRecordPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ExtractRecordActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(ExtractRecordActivity instance) {
    // Both values go through BaseMvpActivity's static injectors because the fields are declared in
    // that base class. The presenter is set first, then the DataManager.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
