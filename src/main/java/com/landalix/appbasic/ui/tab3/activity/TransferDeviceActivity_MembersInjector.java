/*
 * Fills a TransferDeviceActivity's injected fields. The injector holds one provider for the
 * presenter and one for the data manager, and each injectMembers call asks both providers for an
 * instance and stores it through the base activity's injector helpers.
 */
package com.landalix.appbasic.ui.tab3.activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.tab3.presenter.TransferDevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferDeviceActivity_MembersInjector implements MembersInjector<TransferDeviceActivity> {

    private final Provider<TransferDevicePresenter> mPresenterProvider;
    private final Provider<DataManager> mDataManagerProvider;

    public TransferDeviceActivity_MembersInjector(Provider<TransferDevicePresenter> mPresenterProvider ,
                                                Provider<DataManager> mDataManagerProvider ) {
        this.mPresenterProvider = mPresenterProvider;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    public static MembersInjector<TransferDeviceActivity> create(Provider<TransferDevicePresenter> mPresenterProvider,
                                                                 Provider<DataManager> mDataManagerProvider) {
        return new TransferDeviceActivity_MembersInjector ( mPresenterProvider  , mDataManagerProvider  );
    }


    @Override
    public void injectMembers(TransferDeviceActivity instance) {
        // The presenter is set before the data manager. Each call asks the providers again, so the
        // providers alone decide whether instances are shared between activities.
        BaseMvpActivity_MembersInjector.injectMPresenter ( instance , mPresenterProvider.get () );
        BaseMvpActivity_MembersInjector.injectMDataManager ( instance  , mDataManagerProvider.get () );
    }
}
