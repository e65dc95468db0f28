/*
 * Factory that Dagger uses to build QueryCardPresenter. get() routes through provideInstance(),
 * which pulls a DataManager from the stored Provider and constructs a new presenter on every call,
 * so nothing is cached. create() binds a Provider to a factory, and newQueryCardPresenter() builds
 * a presenter from a DataManager the caller already has.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryCardPresenter_Factory implements Factory<QueryCardPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public QueryCardPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public QueryCardPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static QueryCardPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new QueryCardPresenter(mDataManagerProvider.get());
  }

  public static QueryCardPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new QueryCardPresenter_Factory(mDataManagerProvider);
  }

  public static QueryCardPresenter newQueryCardPresenter(DataManager mDataManager) {
    return new QueryCardPresenter(mDataManager);
  }
}
