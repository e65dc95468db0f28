/*
 * Creates CardRenewPresenter instances for Dagger from a DataManager provider, or directly from a
 * DataManager it is given.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardRenewPresenter_Factory implements Factory<CardRenewPresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public CardRenewPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public CardRenewPresenter get() {
        // Every call yields a new presenter and pulls a DataManager from the provider at that
        // moment.
        return provideInstance(mDataManagerProvider);
    }

    public static CardRenewPresenter provideInstance(
            Provider<DataManager> mDataManagerProvider) {
        return new CardRenewPresenter(mDataManagerProvider.get());
    }

    /**
     * Stores the provider unresolved; nothing is fetched until get() is called.
     */
    public static CardRenewPresenter_Factory create(
            Provider<DataManager> mDataManagerProvider) {
        return new CardRenewPresenter_Factory(mDataManagerProvider);
    }

    /**
     * Direct construction from a DataManager that is already resolved.
     */
    public static CardRenewPresenter newCardRenewPresenter(
            DataManager mDataManager) {
        return new CardRenewPresenter(mDataManager);
    }
}
