/*
 * Dagger factory for DeviceDetailPresenter. Each get() or provideInstance call takes a DataManager
 * from the provider and builds a new presenter.
 */
package com.landalix.appbasic.ui.tab1.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDetailPresenter_Factory implements Factory<DeviceDetailPresenter> {
    /**
     * Only the provider is stored; it is asked for a DataManager again on every get() call.
     */
    private final Provider<DataManager> mDataManagerProvider;

    public DeviceDetailPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public DeviceDetailPresenter get() {
        return provideInstance(mDataManagerProvider);
    }

    public static DeviceDetailPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
        return new DeviceDetailPresenter(mDataManagerProvider.get());
    }

    public static DeviceDetailPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new DeviceDetailPresenter_Factory(mDataManagerProvider);
    }

    /**
     * Builds the presenter directly from a DataManager the caller already has, without any
     * provider.
     */
    public static DeviceDetailPresenter newDeviceDetailPresenter(DataManager mDataManager) {
        return new DeviceDetailPresenter(mDataManager);
    }
}
