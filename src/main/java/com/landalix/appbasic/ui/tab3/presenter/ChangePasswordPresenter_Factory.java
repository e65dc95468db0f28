/*
 * Produces ChangePasswordPresenter instances for Dagger, resolving a DataManager provider on
 * demand or using a DataManager passed in.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public ChangePasswordPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public ChangePasswordPresenter get() {
        // Returns a new presenter each time, asking the provider for a DataManager on every call.
        return provideInstance(mDataManagerProvider);
    }

    public static ChangePasswordPresenter provideInstance(
            Provider<DataManager> mDataManagerProvider) {
        return new ChangePasswordPresenter(mDataManagerProvider.get());
    }

    /**
     * Keeps the provider as given; resolution happens later, inside get().
     */
    public static ChangePasswordPresenter_Factory create(
            Provider<DataManager> mDataManagerProvider) {
        return new ChangePasswordPresenter_Factory(mDataManagerProvider);
    }

    /**
     * Builds the presenter from a DataManager the caller already holds, with no provider involved.
     */
    public static ChangePasswordPresenter newChangePasswordPresenter(
            DataManager mDataManager) {
        return new ChangePasswordPresenter(mDataManager);
    }
}
