/*
 * Fills an InviteActivity's inherited presenter and DataManager fields from two providers. create
 * builds the injector, and injectMembers does the work when the activity requests injection from
 * its component in initInject. initView calls the presenter several times at once, so injection
 * must be done before it runs.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.InvitePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InviteActivity_MembersInjector implements MembersInjector<InviteActivity> {
  private final Provider<InvitePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public InviteActivity_MembersInjector(Provider<InvitePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<InviteActivity> create(
      Provider<InvitePresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new InviteActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(InviteActivity instance) {
    // The fields live in BaseMvpActivity, so its static injectors set them. The presenter is set
    // first, then the DataManager, each fetched from its provider at injection time.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
