/*
 * Dagger factory for DeviceBatchPresenter. Each get() or provideInstance call takes a DataManager
 * from the provider and builds a new presenter.
 */
package com.landalix.appbasic.ui.tab1.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceBatchPresenter_Factory implements Factory<DeviceBatchPresenter> {
    /**
     * Only the provider is stored; it is asked for a DataManager again on every get().
     */
    private final Provider<DataManager> mDataManagerProvider;

    public DeviceBatchPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public DeviceBatchPresenter get() {
        return provideInstance(mDataManagerProvider);
    }

    public static DeviceBatchPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
        return new DeviceBatchPresenter(mDataManagerProvider.get());
    }

    public static DeviceBatchPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new DeviceBatchPresenter_Factory(mDataManagerProvider);
    }

    /**
     * Builds the presenter directly from a DataManager the caller already has, without any
     * provider.
     */
    public static DeviceBatchPresenter newDeviceBatchPresenter(DataManager mDataManager) {
        return new DeviceBatchPresenter(mDataManager);
    }
}
