/*
 * Declares a fragment-scoped Dagger component that builds on AppComponent's bindings plus
 * FragmentModule. It exposes the current Activity and has one inject method per listed fragment or
 * dialog base class. Calling inject on a built component fills that object's @Inject fields. Each
 * type needs its own overload because Dagger picks members injection by the declared parameter
 * type, not the runtime subclass.
 */
package com.landalix.appbasic.dagger.di.component;

import android.app.Activity;

import com.landalix.appbasic.base.dialog.IBaseDialogFragment;
import com.landalix.appbasic.dagger.di.module.FragmentModule;
import com.landalix.appbasic.dagger.di.scope.FragmentScope;
import com.landalix.appbasic.ui.tab1.DeviceSettingsFragment;
import com.landalix.appbasic.ui.tab1.HomeFragment;
import com.landalix.appbasic.ui.tab2.MainTab2Fragment;
import com.landalix.appbasic.ui.tab3.MineFragment;
import com.landalix.appbasic.ui.tab3.fragment.AccreditRecord1Fragment;
import com.landalix.appbasic.ui.tab3.fragment.ActivateCode1Fragment;
import com.landalix.appbasic.ui.tab3.fragment.ActivateCode2Fragment;
import com.landalix.appbasic.ui.tab3.fragment.MyWalletFragment;
import com.landalix.appbasic.ui.tab3.fragment.TransferDeviceRecordFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Lets code holding this component read the Activity binding that the component resolves for
     * the fragment scope.
     */
    Activity getActivity();

    void inject(IBaseDialogFragment iBaseDialogFragment);

    void inject(HomeFragment homeFragment);

    void inject(MainTab2Fragment mainTab2Fragment);

    void inject(MineFragment mineFragment);

    void inject(ActivateCode1Fragment activateCode1Fragment);

    void inject(ActivateCode2Fragment activateCode2Fragment);

    void inject(MyWalletFragment myWalletFragment);

    void inject(TransferDeviceRecordFragment transferDeviceRecordFragment);

    void inject(AccreditRecord1Fragment accreditRecord1Fragment);

    void inject(DeviceSettingsFragment deviceSettingsFragment);
}
