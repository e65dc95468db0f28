/*
 * Fills the injected members of QueryCardActivity. injectMembers takes one QueryCardPresenter and
 * one DataManager from the two providers given at construction, and sets them through the static
 * setters of BaseMvpActivity_MembersInjector. create only calls the constructor.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.QueryCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueryCardActivity_MembersInjector implements MembersInjector<QueryCardActivity> {

    private final Provider<QueryCardPresenter> mPresenterProvider;
    private final Provider<DataManager> mDataManagerProvider;

    public QueryCardActivity_MembersInjector(Provider<QueryCardPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    public static MembersInjector<QueryCardActivity> create(Provider<QueryCardPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
        return new QueryCardActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
    }

    @Override
    public void injectMembers(QueryCardActivity instance) {
        // The presenter is set before the data manager, and both providers are asked again on
        // every injectMembers call.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    }

}
