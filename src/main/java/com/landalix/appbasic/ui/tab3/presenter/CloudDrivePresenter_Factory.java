/*
 * Creates CloudDrivePresenter instances for Dagger, from a DataManager provider or directly from a
 * DataManager it is given.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudDrivePresenter_Factory implements Factory<CloudDrivePresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public CloudDrivePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public CloudDrivePresenter get() {
        // Each call builds a new presenter and resolves the DataManager from the provider at that
        // moment.
        return provideInstance(mDataManagerProvider);
    }

    public static CloudDrivePresenter provideInstance(
            Provider<DataManager> mDataManagerProvider) {
        return new CloudDrivePresenter(mDataManagerProvider.get());
    }

    /**
     * Stores the provider unresolved until get() is called.
     */
    public static CloudDrivePresenter_Factory create(
            Provider<DataManager> mDataManagerProvider) {
        return new CloudDrivePresenter_Factory(mDataManagerProvider);
    }

    /**
     * Constructs the presenter directly from a DataManager the caller already has.
     */
    public static CloudDrivePresenter newCloudDrivePresenter(
            DataManager mDataManager) {
        return new CloudDrivePresenter(mDataManager);
    }
}
