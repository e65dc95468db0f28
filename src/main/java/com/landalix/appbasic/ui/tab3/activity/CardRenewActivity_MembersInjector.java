/*
 * Supplies a CardRenewActivity with its presenter and data manager. create wraps the two
 * providers, and injectMembers takes one instance from each and passes it to the BaseMvpActivity
 * field setters.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.CardRenewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardRenewActivity_MembersInjector implements MembersInjector<CardRenewActivity> {
  private final Provider<CardRenewPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public CardRenewActivity_MembersInjector(Provider<CardRenewPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<CardRenewActivity> create(
      Provider<CardRenewPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new CardRenewActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(CardRenewActivity instance) {
    // Calls get() on each provider once per injection. The presenter is assigned before the data
    // manager, and the scope of each provider decides whether instances are shared.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
