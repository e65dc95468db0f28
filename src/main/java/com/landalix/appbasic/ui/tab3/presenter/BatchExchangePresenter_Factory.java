/*
 * Supplies BatchExchangePresenter instances to Dagger, either by resolving a DataManager provider
 * on demand or by using a DataManager passed in directly.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchExchangePresenter_Factory implements Factory<BatchExchangePresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public BatchExchangePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public BatchExchangePresenter get() {
        // A fresh presenter on every call; the provider is asked for its DataManager each time.
        return provideInstance(mDataManagerProvider);
    }

    public static BatchExchangePresenter provideInstance(
            Provider<DataManager> mDataManagerProvider) {
        return new BatchExchangePresenter(mDataManagerProvider.get());
    }

    /**
     * Wraps the provider without resolving it, so no DataManager is fetched until get() runs.
     */
    public static BatchExchangePresenter_Factory create(
            Provider<DataManager> mDataManagerProvider) {
        return new BatchExchangePresenter_Factory(mDataManagerProvider);
    }

    /**
     * Builds a presenter straight from an existing DataManager, with no provider.
     */
    public static BatchExchangePresenter newBatchExchangePresenter(
            DataManager mDataManager) {
        return new BatchExchangePresenter(mDataManager);
    }
}
