/*
 * Fills the injected members of NoticeListActivity. injectMembers takes one NoticeListPresenter
 * and one DataManager from the two providers given at construction, and sets them through the
 * static setters of BaseMvpActivity_MembersInjector. create only calls the constructor.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.NoticeListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeListActivity_MembersInjector implements MembersInjector<NoticeListActivity> {

    private final Provider<NoticeListPresenter> mPresenterProvider;
    private final Provider<DataManager> mDataManagerProvider;

    public NoticeListActivity_MembersInjector(Provider<NoticeListPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    public static MembersInjector<NoticeListActivity> create(Provider<NoticeListPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
        return new NoticeListActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
    }

    @Override
    public void injectMembers(NoticeListActivity instance) {
        // The presenter is set before the data manager, and both providers are asked again on
        // every injectMembers call.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    }

}
