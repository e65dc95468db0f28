/*
 * Dagger factory for BatchManagePresenter. get() and provideInstance ask the DataManager provider
 * for a value and build a new presenter on each call, so this factory keeps no instance of its
 * own.
 */
package com.landalix.appbasic.ui.tab1.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchManagePresenter_Factory implements Factory<BatchManagePresenter> {
    /**
     * Only the provider is stored here; a DataManager is fetched from it each time get() runs.
     */
    private final Provider<DataManager> mDataManagerProvider;

    public BatchManagePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public BatchManagePresenter get() {
        return provideInstance(mDataManagerProvider);
    }

    public static BatchManagePresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
        return new BatchManagePresenter(mDataManagerProvider.get());
    }

    public static BatchManagePresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new BatchManagePresenter_Factory(mDataManagerProvider);
    }

    /**
     * Builds the presenter directly from a DataManager the caller already holds, without any
     * provider.
     */
    public static BatchManagePresenter newBatchManagePresenter(DataManager mDataManager) {
        return new BatchManagePresenter(mDataManager);
    }
}
