/*
 * Supplies ChangePhonePresenter instances to Dagger, either from a DataManager provider or from a
 * DataManager supplied directly.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePhonePresenter_Factory implements Factory<ChangePhonePresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public ChangePhonePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public ChangePhonePresenter get() {
        // A new presenter per call, with the DataManager taken from the provider each time.
        return provideInstance(mDataManagerProvider);
    }

    public static ChangePhonePresenter provideInstance(
            Provider<DataManager> mDataManagerProvider) {
        return new ChangePhonePresenter(mDataManagerProvider.get());
    }

    /**
     * Only wraps the provider; no DataManager is fetched until get() runs.
     */
    public static ChangePhonePresenter_Factory create(
            Provider<DataManager> mDataManagerProvider) {
        return new ChangePhonePresenter_Factory(mDataManagerProvider);
    }

    /**
     * Builds the presenter from an already resolved DataManager, skipping the provider.
     */
    public static ChangePhonePresenter newChangePhonePresenter(
            DataManager mDataManager) {
        return new ChangePhonePresenter(mDataManager);
    }
}
