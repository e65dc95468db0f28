/*
 * Declares the activity-level Dagger injector: it draws objects from two sources, the provision
 * methods of AppComponent (given as a component dependency) and ActivityModule, and each inject
 * overload fills the @Inject members of one concrete activity class. Activities are grouped as the
 * main screens, then the three tabs. Bindings scoped with @ActivityScope live as long as one
 * instance of this component. Anything fetched from AppComponent, such as DataManager, is cached
 * there, so all activities built on the same AppComponent share it.
 */
package com.landalix.appbasic.dagger.di.component;

import android.app.Activity;

import com.landalix.appbasic.dagger.di.module.ActivityModule;
import com.landalix.appbasic.dagger.di.scope.ActivityScope;
import com.landalix.appbasic.ui.main.AgentwebActivity;
import com.landalix.appbasic.ui.main.ForgotPasswordActivity;
import com.landalix.appbasic.ui.main.LoginActivity;
import com.landalix.appbasic.ui.main.MainActivity;
import com.landalix.appbasic.ui.main.RegisterActivity;
import com.landalix.appbasic.ui.main.SplashActivity;
import com.landalix.appbasic.ui.tab1.activity.BatchManageActivity;
import com.landalix.appbasic.ui.tab1.activity.CloudViewActivity;
import com.landalix.appbasic.ui.tab1.activity.DeviceBatchActivity;
import com.landalix.appbasic.ui.tab1.activity.DeviceDetailActivity;
import com.landalix.appbasic.ui.tab1.activity.GroupActivity;
import com.landalix.appbasic.ui.tab1.activity.GroupDeviceListActivity;
import com.landalix.appbasic.ui.tab1.activity.SelectDeviceActivity;
import com.landalix.appbasic.ui.tab2.activity.BuyActivity;
import com.landalix.appbasic.ui.tab3.activity.AboutUsActivity;
import com.landalix.appbasic.ui.tab3.activity.AccreditManageActivity;
import com.landalix.appbasic.ui.tab3.activity.AccreditRecordActivity;
import com.landalix.appbasic.ui.tab3.activity.ActivateCodeActivity;
import com.landalix.appbasic.ui.tab3.activity.AgentCenterActivity;
import com.landalix.appbasic.ui.tab3.activity.AllCardsActivity;
import com.landalix.appbasic.ui.tab3.activity.AuthDeviceManageActivity;
import com.landalix.appbasic.ui.tab3.activity.AuthReceivedRecordActivity;
import com.landalix.appbasic.ui.tab3.activity.AuthRecordActivity;
import com.landalix.appbasic.ui.tab3.activity.BatchChangeDeviceActivity;
import com.landalix.appbasic.ui.tab3.activity.BatchExchangeActivity;
import com.landalix.appbasic.ui.tab3.activity.CardRenewActivity;
import com.landalix.appbasic.ui.tab3.activity.ChangePasswordActivity;
import com.landalix.appbasic.ui.tab3.activity.ChangePhoneActivity;
import com.landalix.appbasic.ui.tab3.activity.CloudDriveActivity;
import com.landalix.appbasic.ui.tab3.activity.DeviceModelSettingsActivity;
import com.landalix.appbasic.ui.tab3.activity.ExtractCardActivity;
import com.landalix.appbasic.ui.tab3.activity.ExtractRecordActivity;
import com.landalix.appbasic.ui.tab3.activity.InviteActivity;
import com.landalix.appbasic.ui.tab3.activity.MyOrderActivity;
import com.landalix.appbasic.ui.tab3.activity.MyWalletActivity;
import com.landalix.appbasic.ui.tab3.activity.NoticeListActivity;
import com.landalix.appbasic.ui.tab3.activity.QueryCardActivity;
import com.landalix.appbasic.ui.tab3.activity.RealNameActivity;
import com.landalix.appbasic.ui.tab3.activity.RenewActivity;
import com.landalix.appbasic.ui.tab3.activity.SecurePasswordActivity;
import com.landalix.appbasic.ui.tab3.activity.SelectPhoneActivity;
import com.landalix.appbasic.ui.tab3.activity.SelectUploadApkActivity;
import com.landalix.appbasic.ui.tab3.activity.SettingActivity;
import com.landalix.appbasic.ui.tab3.activity.Sk5ProxyActivity;
import com.landalix.appbasic.ui.tab3.activity.ToRechargeActivity;
import com.landalix.appbasic.ui.tab3.activity.TransferDeviceActivity;
import com.landalix.appbasic.ui.tab3.activity.TransferDeviceRecordActivity;
import com.landalix.appbasic.ui.tab3.activity.TransferInRecordActivity;
import com.landalix.appbasic.ui.tab3.activity.TransferOutRecordActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * AppComponent exposes no Activity, so the Activity returned here has to be bound by
     * ActivityModule.
     */
    Activity getActivity();

    /*********** 主页面相关 ***********/
    void inject(AgentwebActivity agentwebActivity);
    /**
     * Dagger picks the overload by the argument's declared type and injects the members of that
     * class and its superclasses, never those of a subclass, so callers must pass a reference
     * typed as the concrete activity.
     */
    void inject(ForgotPasswordActivity forgotPasswordActivity);
    void inject(LoginActivity loginActivity);
    void inject(MainActivity mainActivity);
    void inject(RegisterActivity registerActivity);
    void inject(SplashActivity splashActivity);

    /*********** Tab1 ***********/
    void inject(BatchManageActivity batchManageActivity);
    void inject(CloudViewActivity cloudViewActivity);
    void inject(DeviceBatchActivity deviceBatchActivity);
    void inject(DeviceDetailActivity deviceDetailActivity);
    void inject(GroupActivity groupActivity);
    void inject(GroupDeviceListActivity groupDeviceListActivity);
    void inject(SelectDeviceActivity selectDeviceActivity);

    /*********** Tab2 ***********/
    void inject(BuyActivity buyActivity);

    /*********** Tab3 ***********/
    void inject(AboutUsActivity aboutUsActivity);
    /**
     * Each overload is independent: adding or removing one changes no other activity's injection,
     * but removing one whose activity still calls inject breaks that call at compile time.
     */
    void inject(AccreditManageActivity accreditManageActivity);
    void inject(AccreditRecordActivity accreditRecordActivity);
    void inject(ActivateCodeActivity activateCodeActivity);
    void inject(AgentCenterActivity agentCenterActivity);
    void inject(AllCardsActivity allCardsActivity);
    void inject(AuthDeviceManageActivity authDeviceManageActivity);
    void inject(AuthReceivedRecordActivity authReceivedRecordActivity);
    void inject(AuthRecordActivity authRecordActivity);
    void inject(BatchChangeDeviceActivity batchChangeDeviceActivity);
    void inject(BatchExchangeActivity batchExchangeActivity);
    void inject(CardRenewActivity cardRenewActivity);
    void inject(ChangePasswordActivity changePasswordActivity);
    void inject(ChangePhoneActivity changePhoneActivity);
    void inject(CloudDriveActivity cloudDriveActivity);
    void inject(DeviceModelSettingsActivity deviceModelSettingsActivity);
    void inject(ExtractCardActivity extractCardActivity);
    void inject(ExtractRecordActivity extractRecordActivity);
    void inject(InviteActivity inviteActivity);
    void inject(MyOrderActivity myOrderActivity);
    void inject(MyWalletActivity myWalletActivity);
    void inject(NoticeListActivity noticeListActivity);
    void inject(QueryCardActivity queryCardActivity);
    void inject(RealNameActivity realNameActivity);
    void inject(RenewActivity renewActivity);
    void inject(SecurePasswordActivity securePasswordActivity);
    void inject(SelectPhoneActivity selectPhoneActivity);
    void inject(SelectUploadApkActivity selectUploadApkActivity);
    void inject(SettingActivity settingActivity);
    void inject(Sk5ProxyActivity sk5ProxyActivity);
    void inject(ToRechargeActivity toRechargeActivity);
    void inject(TransferDeviceActivity transferDeviceActivity);
    void inject(TransferDeviceRecordActivity transferDeviceRecordActivity);
    void inject(TransferInRecordActivity transferInRecordActivity);
    void inject(TransferOutRecordActivity transferOutRecordActivity);
}
