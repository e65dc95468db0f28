/*
 * Fills a CloudDriveActivity's presenter and data manager from two Dagger providers. injectMembers
 * takes one value from each provider per call and hands the writes to the base activity's
 * injector, because both fields belong to BaseMvpActivity. create is the static factory that
 * builds an injector from the two providers.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.CloudDrivePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudDriveActivity_MembersInjector implements MembersInjector<CloudDriveActivity> {
    private final Provider<CloudDrivePresenter> mPresenterProvider;
    private final Provider<DataManager> mDataManagerProvider;

    public CloudDriveActivity_MembersInjector(Provider<CloudDrivePresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public void injectMembers(CloudDriveActivity instance) {
        // Each get() may return a new or a shared instance, depending on how the provider is
        // scoped.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    }

    public static MembersInjector<CloudDriveActivity> create(Provider<CloudDrivePresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
        return new CloudDriveActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
    }
}
