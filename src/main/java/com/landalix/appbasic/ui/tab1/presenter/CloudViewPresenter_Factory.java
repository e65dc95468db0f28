/*
 * Dagger factory for CloudViewPresenter. Each get() or provideInstance call takes a DataManager
 * from the provider and builds a new presenter.
 */
package com.landalix.appbasic.ui.tab1.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudViewPresenter_Factory implements Factory<CloudViewPresenter> {
    /**
     * Only the provider is stored; it is asked for a DataManager again on every get().
     */
    private final Provider<DataManager> mDataManagerProvider;

    public CloudViewPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public CloudViewPresenter get() {
        return provideInstance(mDataManagerProvider);
    }

    public static CloudViewPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
        return new CloudViewPresenter(mDataManagerProvider.get());
    }

    public static CloudViewPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new CloudViewPresenter_Factory(mDataManagerProvider);
    }

    /**
     * Builds the presenter directly from a DataManager the caller supplies, without any provider.
     */
    public static CloudViewPresenter newCloudViewPresenter(DataManager mDataManager) {
        return new CloudViewPresenter(mDataManager);
    }
}
