/*
 * Implements FragmentComponent: each inject call builds a new presenter around the DataManager
 * that AppComponent returns. It writes that presenter, plus the same DataManager, into the
 * fragment through its base class's members-injector helpers. The Activity from FragmentModule is
 * the one binding cached here, through DoubleCheck; presenters are created afresh on every call.
 * DataManager is fetched from appComponent each time it is needed, so whether fragments share it
 * depends on AppComponent, which in DaggerAppComponent caches a single instance. Instances come
 * only from Builder, which requires both a FragmentModule and an AppComponent.
 */
package com.landalix.appbasic.dagger.di.component;

import android.app.Activity;

import com.landalix.appbasic.base.dialog.BaseDialogMvpFragment_MembersInjector;
import com.landalix.appbasic.base.dialog.IBaseDialogFragment;
import com.landalix.appbasic.base.mvp.BaseMvpFragment_MembersInjector;
import com.landalix.appbasic.dagger.di.module.FragmentModule;
import com.landalix.appbasic.dagger.di.module.FragmentModule_ProvideActivityFactory;
import com.landalix.appbasic.ui.tab1.DeviceSettingsFragment;
import com.landalix.appbasic.ui.tab1.HomeFragment;
import com.landalix.appbasic.ui.tab1.presenter.DeviceSettingsPresenter;
import com.landalix.appbasic.ui.tab1.presenter.HomePresenter;
import com.landalix.appbasic.ui.tab2.MainTab2Fragment;
import com.landalix.appbasic.ui.tab2.presenter.MainTab2Presenter;
import com.landalix.appbasic.ui.tab3.MineFragment;
import com.landalix.appbasic.ui.tab3.fragment.AccreditRecord1Fragment;
import com.landalix.appbasic.ui.tab3.fragment.ActivateCode1Fragment;
import com.landalix.appbasic.ui.tab3.fragment.ActivateCode2Fragment;
import com.landalix.appbasic.ui.tab3.fragment.MyWalletFragment;
import com.landalix.appbasic.ui.tab3.fragment.TransferDeviceRecordFragment;
import com.landalix.appbasic.ui.tab3.presenter.AccreditRecord1FPresenter;
import com.landalix.appbasic.ui.tab3.presenter.ActivateCode1FPresenter;
import com.landalix.appbasic.ui.tab3.presenter.ActivateCode2FPresenter;
import com.landalix.appbasic.ui.tab3.presenter.MinePresenter;
import com.landalix.appbasic.ui.tab3.presenter.MyWalletFPresenter;
import com.landalix.appbasic.ui.tab3.presenter.TransferDeviceRecordPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * Parent graph; every DataManager lookup goes through it at injection time rather than once at
     * construction.
     */
    private AppComponent appComponent;

    private Provider<Activity> provideActivityProvider;

    public static Builder builder() {
        return new Builder();
    }

    private HomePresenter getHomePresenter() {
        return new HomePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private MainTab2Presenter getMainTab2Presenter() {
        return new MainTab2Presenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private MinePresenter getMinePresenter() {
        return new MinePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private ActivateCode1FPresenter getActivateCode1FPresenter() {
        return new ActivateCode1FPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Like the other presenter getters, this takes only a DataManager, so nothing
     * fragment-specific or Activity-specific reaches the presenter through injection.
     */
    private ActivateCode2FPresenter getActivateCode2FPresenter() {
        return new ActivateCode2FPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private AccreditRecord1FPresenter getAccreditRecord1FPresenter() {
        return new AccreditRecord1FPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private MyWalletFPresenter getMyWalletFPresenter() {
        return new MyWalletFPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private TransferDeviceRecordPresenter getTransferDeviceRecordPresenter() {
        return new TransferDeviceRecordPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private DeviceSettingsPresenter getDeviceSettingsPresenter() {
        return new DeviceSettingsPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Only the Activity goes through a provider; DoubleCheck makes the first getActivity call
     * create it and later calls return that same object.
     */
    private void initialize(Builder builder) {
        provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    }

    @Override
    public Activity getActivity() {
        return provideActivityProvider.get();
    }

    /*********** Fragment注入 ***********/
    @Override
    public void inject(HomeFragment homeFragment) {
        // Delegates to the private helper; its returned fragment is the same object passed in and
        // is not used here.
        injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(MainTab2Fragment mainTab2Fragment) {
        injectMainTab2Fragment(mainTab2Fragment);
    }

    @Override
    public void inject(MineFragment mineFragment) {
        injectMineFragment(mineFragment);
    }

    @Override
    public void inject(IBaseDialogFragment iBaseDialogFragment) {
    }

    /**
     * The tab3 fragments below follow the same pattern: one new presenter of their own type per
     * call, plus the DataManager.
     */
    @Override
    public void inject(ActivateCode1Fragment activateCode1Fragment) {
        injectActivateCode1Fragment(activateCode1Fragment);
    }

    @Override
    public void inject(ActivateCode2Fragment activateCode2Fragment) {
        injectActivateCode2Fragment(activateCode2Fragment);
    }

    @Override
    public void inject(AccreditRecord1Fragment accreditRecord1Fragment) {
        injectAccreditRecord1Fragment(accreditRecord1Fragment);
    }

    @Override
    public void inject(MyWalletFragment myWalletFragment) {
        injectMyWalletFragment(myWalletFragment);
    }

    @Override
    public void inject(TransferDeviceRecordFragment transferDeviceRecordFragment) {
        injectTransferDeviceRecordFragment(transferDeviceRecordFragment);
    }

    @Override
    public void inject(DeviceSettingsFragment deviceSettingsFragment) {
        injectDeviceSettingsFragment(deviceSettingsFragment);
    }

    /**
     * The presenter is set first, then the DataManager; both go through BaseMvpFragment's
     * injector, so they land in members declared on that base class. getDataManager is called
     * twice per inject, once for the presenter and once here. With DaggerAppComponent both calls
     * yield the same cached object, so presenter and fragment share one DataManager.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHomePresenter());
        BaseMvpFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private MainTab2Fragment injectMainTab2Fragment(MainTab2Fragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMainTab2Presenter());
        BaseMvpFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private MineFragment injectMineFragment(MineFragment instance) {
        // Calling inject twice on one fragment builds a second MinePresenter and overwrites the
        // first in the fragment.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMinePresenter());
        BaseMvpFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private ActivateCode1Fragment injectActivateCode1Fragment(ActivateCode1Fragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, getActivateCode1FPresenter());
        BaseMvpFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private ActivateCode2Fragment injectActivateCode2Fragment(ActivateCode2Fragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, getActivateCode2FPresenter());
        BaseMvpFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private AccreditRecord1Fragment injectAccreditRecord1Fragment(AccreditRecord1Fragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, getAccreditRecord1FPresenter());
        BaseMvpFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private MyWalletFragment injectMyWalletFragment(MyWalletFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMyWalletFPresenter());
        BaseMvpFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private TransferDeviceRecordFragment injectTransferDeviceRecordFragment(TransferDeviceRecordFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, getTransferDeviceRecordPresenter());
        BaseMvpFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * DeviceSettingsFragment goes through BaseDialogMvpFragment's injector instead, since its
     * presenter and DataManager members belong to the dialog base class rather than
     * BaseMvpFragment.
     */
    private DeviceSettingsFragment injectDeviceSettingsFragment(DeviceSettingsFragment instance) {
        BaseDialogMvpFragment_MembersInjector.injectMPresenter(instance, getDeviceSettingsPresenter());
        BaseDialogMvpFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private DaggerFragmentComponent(Builder builder) {
        // Stores the parent before initialize; initialize itself reads only fragmentModule, so the
        // order of these two lines does not matter to it.
        appComponent = builder.appComponent;
        initialize(builder);
    }

    public static final class Builder {
        private FragmentModule fragmentModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both requirements throw IllegalStateException if unset. Unlike DaggerAppComponent's
         * HttpModule there is no default, so callers must supply FragmentModule and AppComponent.
         */
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerFragmentComponent(this);
        }

        public Builder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected at once with NullPointerException, so a null parent fails here
            // while an unset one fails in build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
