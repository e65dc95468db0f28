/*
 * Produces NoticeListPresenter instances through Dagger's Factory contract. get() calls
 * provideInstance() with the held Provider, which obtains a DataManager on each call and wraps it
 * in a new presenter, so no instance is shared between calls. create() binds a Provider to a new
 * factory; newNoticeListPresenter() takes an existing DataManager and skips the Provider.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeListPresenter_Factory implements Factory<NoticeListPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public NoticeListPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public NoticeListPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static NoticeListPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new NoticeListPresenter(mDataManagerProvider.get());
  }

  public static NoticeListPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new NoticeListPresenter_Factory(mDataManagerProvider);
  }

  public static NoticeListPresenter newNoticeListPresenter(DataManager mDataManager) {
    return new NoticeListPresenter(mDataManager);
  }
}
