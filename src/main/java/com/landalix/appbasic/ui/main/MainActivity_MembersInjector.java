/*
 * Dagger members injector for MainActivity. It holds one provider for the presenter and one for
 * the data manager. injectMembers takes a value from each provider and stores it through the base
 * activity's static injectors, presenter first. create is a static factory that builds the
 * injector the same way the constructor does.
 */
package com.landalix.appbasic.ui.main;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.ui.main.presenter.MainPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<MainPresent> mPresenterProvider;
    private final Provider<DataManager> mDataManagerProvider;

    public MainActivity_MembersInjector(Provider<MainPresent> mPresenterProvider,
                                        Provider<DataManager> mDataManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<MainPresent> mPresenterProvider,
                                                       Provider<DataManager> mDataManagerProvider) {
        return new MainActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
    }

    /**
     * Calls get on both providers at every injection; whether that gives a new or a shared
     * instance depends on how they are bound.
     */
    @Override
    public void injectMembers(MainActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseMvpActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    }
}
