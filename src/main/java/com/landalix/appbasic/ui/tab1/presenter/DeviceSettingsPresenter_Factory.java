/*
 * Dagger factory for DeviceSettingsPresenter. Each get() or provideInstance call takes a
 * DataManager from the provider and builds a new presenter.
 */
package com.landalix.appbasic.ui.tab1.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceSettingsPresenter_Factory implements Factory<DeviceSettingsPresenter> {
    /**
     * Only the provider is stored; it is asked for a DataManager again on every single get() call.
     */
    private final Provider<DataManager> mDataManagerProvider;

    public DeviceSettingsPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public DeviceSettingsPresenter get() {
        return provideInstance(mDataManagerProvider);
    }

    public static DeviceSettingsPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
        return new DeviceSettingsPresenter(mDataManagerProvider.get());
    }

    public static DeviceSettingsPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new DeviceSettingsPresenter_Factory(mDataManagerProvider);
    }

    /**
     * Builds the presenter directly from a DataManager the caller already has, without going
     * through any provider.
     */
    public static DeviceSettingsPresenter newDeviceSettingsPresenter(DataManager mDataManager) {
        return new DeviceSettingsPresenter(mDataManager);
    }
}
