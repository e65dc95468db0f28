/*
 * Fills a TransferDeviceRecordActivity's injected fields. The injector keeps a presenter provider
 * and a data manager provider, and each injectMembers call takes a value from both and assigns it
 * through the base activity's injector helpers.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.TransferDeviceRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferDeviceRecordActivity_MembersInjector implements MembersInjector<TransferDeviceRecordActivity> {

    private final Provider<TransferDeviceRecordPresenter> mPresenterProvider;
    private final Provider<DataManager> mDataManagerProvider;

    public TransferDeviceRecordActivity_MembersInjector(Provider<TransferDeviceRecordPresenter> mPresenterProvider ,
                                                        Provider<DataManager> mDataManagerProvider ) {
        this.mPresenterProvider = mPresenterProvider;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    public static MembersInjector<TransferDeviceRecordActivity> create(Provider<TransferDeviceRecordPresenter> mPresenterProvider,
                                                                       Provider<DataManager> mDataManagerProvider) {
        return new TransferDeviceRecordActivity_MembersInjector ( mPresenterProvider  , mDataManagerProvider  );
    }


    @Override
    public void injectMembers(TransferDeviceRecordActivity instance) {
        // The presenter is assigned first, then the data manager. Every call asks the providers
        // again, so the providers alone decide whether instances are shared between activities.
        BaseMvpActivity_MembersInjector.injectMPresenter ( instance , mPresenterProvider.get () );
        BaseMvpActivity_MembersInjector.injectMDataManager ( instance  , mDataManagerProvider.get () );
    }
}
