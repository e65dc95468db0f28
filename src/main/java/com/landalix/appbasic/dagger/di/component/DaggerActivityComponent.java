/*
 * Builds the objects each screen needs and writes them into the screen's activity. A Builder
 * collects an ActivityModule and the parent AppComponent, and build() checks that both are set
 * before constructing the component. The constructor stores the AppComponent and wraps the
 * module's Activity factory in a memoizing provider. Each public inject overload passes the
 * activity to a private helper. The helper creates a new presenter around the AppComponent's data
 * manager, then writes the presenter and the data manager into the activity's base-class fields.
 * The module is reached only through getActivity; every presenter and data-manager lookup goes
 * through the AppComponent.
 */
package com.landalix.appbasic.dagger.di.component;

import android.app.Activity;

import com.landalix.appbasic.base.mvp.BaseMvpActivity_MembersInjector;
import com.landalix.appbasic.dagger.di.module.ActivityModule;
import com.landalix.appbasic.dagger.di.module.ActivityModule_ProvideActivityFactory;
import com.landalix.appbasic.ui.main.AgentwebActivity;
import com.landalix.appbasic.ui.main.ForgotPasswordActivity;
import com.landalix.appbasic.ui.main.LoginActivity;
import com.landalix.appbasic.ui.main.MainActivity;
import com.landalix.appbasic.ui.main.RegisterActivity;
import com.landalix.appbasic.ui.main.SplashActivity;
import com.landalix.appbasic.ui.main.presenter.AgentwebPresenter;
import com.landalix.appbasic.ui.main.presenter.ForgotPasswordPresenter;
import com.landalix.appbasic.ui.main.presenter.LoginPresent;
import com.landalix.appbasic.ui.main.presenter.MainPresent;
import com.landalix.appbasic.ui.main.presenter.RegisterPresent;
import com.landalix.appbasic.ui.main.presenter.SplashPresent;
import com.landalix.appbasic.ui.tab1.activity.BatchManageActivity;
import com.landalix.appbasic.ui.tab1.activity.CloudViewActivity;
import com.landalix.appbasic.ui.tab1.activity.DeviceBatchActivity;
import com.landalix.appbasic.ui.tab1.activity.DeviceDetailActivity;
import com.landalix.appbasic.ui.tab1.activity.GroupActivity;
import com.landalix.appbasic.ui.tab1.activity.GroupDeviceListActivity;
import com.landalix.appbasic.ui.tab1.activity.SelectDeviceActivity;
import com.landalix.appbasic.ui.tab1.presenter.BatchManagePresenter;
import com.landalix.appbasic.ui.tab1.presenter.CloudViewPresenter;
import com.landalix.appbasic.ui.tab1.presenter.DeviceBatchPresenter;
import com.landalix.appbasic.ui.tab1.presenter.DeviceDetailPresenter;
import com.landalix.appbasic.ui.tab1.presenter.GroupPresenter;
import com.landalix.appbasic.ui.tab2.activity.BuyActivity;
import com.landalix.appbasic.ui.tab2.presenter.MainTab2Presenter;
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
import com.landalix.appbasic.ui.tab3.presenter.AboutUsPersenter;
import com.landalix.appbasic.ui.tab3.presenter.AccreditManagePresenter;
import com.landalix.appbasic.ui.tab3.presenter.AccreditRecordPresenter;
import com.landalix.appbasic.ui.tab3.presenter.ActivatioCodePresenter;
import com.landalix.appbasic.ui.tab3.presenter.AgentCenterPresenter;
import com.landalix.appbasic.ui.tab3.presenter.AuthDeviceManagePresenter;
import com.landalix.appbasic.ui.tab3.presenter.AuthReceivedRecordPresenter;
import com.landalix.appbasic.ui.tab3.presenter.AuthRecordPresenter;
import com.landalix.appbasic.ui.tab3.presenter.BatchChangeDevicePresenter;
import com.landalix.appbasic.ui.tab3.presenter.BatchExchangePresenter;
import com.landalix.appbasic.ui.tab3.presenter.CardRenewPresenter;
import com.landalix.appbasic.ui.tab3.presenter.ChangePasswordPresenter;
import com.landalix.appbasic.ui.tab3.presenter.ChangePhonePresenter;
import com.landalix.appbasic.ui.tab3.presenter.CloudDrivePresenter;
import com.landalix.appbasic.ui.tab3.presenter.DeviceModelSettingsPresenter;
import com.landalix.appbasic.ui.tab3.presenter.ExtractCardPresenter;
import com.landalix.appbasic.ui.tab3.presenter.ExtractRecordPresenter;
import com.landalix.appbasic.ui.tab3.presenter.InvitePresenter;
import com.landalix.appbasic.ui.tab3.presenter.MyOrderPresenter;
import com.landalix.appbasic.ui.tab3.presenter.MyWalletPresenter;
import com.landalix.appbasic.ui.tab3.presenter.NoticeListPresenter;
import com.landalix.appbasic.ui.tab3.presenter.QueryCardPresenter;
import com.landalix.appbasic.ui.tab3.presenter.RealNamePresenter;
import com.landalix.appbasic.ui.tab3.presenter.RenewPresenter;
import com.landalix.appbasic.ui.tab3.presenter.SecurePasswordPresenter;
import com.landalix.appbasic.ui.tab3.presenter.SelectPhonePresenter;
import com.landalix.appbasic.ui.tab3.presenter.SelectUploadApkPresenter;
import com.landalix.appbasic.ui.tab3.presenter.SettingPresenter;
import com.landalix.appbasic.ui.tab3.presenter.Sk5ProxyPresenter;
import com.landalix.appbasic.ui.tab3.presenter.ToRechargePresenter;
import com.landalix.appbasic.ui.tab3.presenter.TransferDevicePresenter;
import com.landalix.appbasic.ui.tab3.presenter.TransferDeviceRecordPresenter;
import com.landalix.appbasic.ui.tab3.presenter.TransferInRecordPresenter;
import com.landalix.appbasic.ui.tab3.presenter.TransferOutRecordPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves every dependency with direct constructor and method calls, so the object graph can be
 * read straight from the code. Each inject overload maps to exactly one private helper, and each
 * helper maps to one presenter factory.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Memoizing provider for the Activity that ActivityModule supplies. It is assigned once in
   * initialize and read only by getActivity. Because DoubleCheck wraps it, the module's provide
   * method runs at most once per component, on the first get, and later calls return that same
   * Activity object.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Parent component from which every presenter's constructor argument and every injected data
   * manager is fetched. This class keeps no data manager of its own, so how long that object
   * lives, and whether it is shared, is decided by the AppComponent. Nothing here reassigns the
   * field after construction.
   */
  private AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, which has already verified that both
   * inputs are non-null.
   */
  private DaggerActivityComponent(Builder builder) {
    // Assigned before initialize runs. Initialize currently reads only the module from the
    // builder, but any provider built there from appComponent would need this field set first.
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  /**
   * Returns an empty Builder. Both activityModule(...) and appComponent(...) must be called on it
   * before build(), or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory below builds a new presenter on every call, passing in the data manager fetched
   * from appComponent. Nothing caches the result, so two activities injected one after the other
   * get two distinct presenters, even when they share a presenter type. If getDataManager returns
   * null, checkNotNull throws NullPointerException with the quoted message before the presenter
   * constructor runs. This one serves only injectAgentwebActivity.
   */
  private AgentwebPresenter getAgentwebPresenter() {
    return new AgentwebPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called only from injectSplashActivity, so every SplashActivity that is injected gets its own
   * presenter.
   */
  private SplashPresent getSplashPresent() {
    return new SplashPresent(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves LoginActivity. The class name LoginPresent is used exactly as declared.
   */
  private LoginPresent getLoginPresent() {
    return new LoginPresent(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves RegisterActivity through injectRegisterActivity.
   */
  private RegisterPresent getRegisterPresent() {
    return new RegisterPresent(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves ForgotPasswordActivity, built the same way from the single data-manager argument.
   */
  private ForgotPasswordPresenter getForgotPasswordPresenter() {
    return new ForgotPasswordPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves MainActivity. A new MainPresent is created on each injection, so state kept in a
   * presenter does not carry over when a MainActivity is recreated and injected again.
   */
  private MainPresent getMainPresent() {
    return new MainPresent(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * AboutUsPersenter is spelled as declared and is used only by injectAboutUsActivity.
   */
  private AboutUsPersenter getAboutUsPersenter() {
    return new AboutUsPersenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves SettingActivity.
   */
  private SettingPresenter getSettingPresenter() {
    return new SettingPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves ChangePasswordActivity.
   */
  private ChangePasswordPresenter getChangePasswordPresenter() {
    return new ChangePasswordPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves SecurePasswordActivity.
   */
  private SecurePasswordPresenter getSecurePasswordPresenter() {
    return new SecurePasswordPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * BuyActivity receives this presenter, because this component has no presenter type of its own
   * for that screen. A change to MainTab2Presenter's behavior therefore reaches BuyActivity.
   */
  private MainTab2Presenter getMainTab2Presenter() {
    return new MainTab2Presenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ActivatioCodePresenter is spelled as declared and is the presenter injected into
   * ActivateCodeActivity.
   */
  private ActivatioCodePresenter getActivatioCodePresenter() {
    return new ActivatioCodePresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves BatchExchangeActivity.
   */
  private BatchExchangePresenter getBatchExchangePresenter() {
    return new BatchExchangePresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves RenewActivity. CardRenewActivity uses a separate type from the next factory.
   */
  private RenewPresenter getRenewPresenter() {
    return new RenewPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves CardRenewActivity only.
   */
  private CardRenewPresenter getCardRenewPresenter() {
    return new CardRenewPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves CloudDriveActivity.
   */
  private CloudDrivePresenter getCloudDrivePresenter() {
    return new CloudDrivePresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves AccreditManageActivity.
   */
  private AccreditManagePresenter getAccreditManagePresenter() {
    return new AccreditManagePresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves AccreditRecordActivity.
   */
  private AccreditRecordPresenter getAccreditRecordPresenter() {
    return new AccreditRecordPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves CloudViewActivity.
   */
  private CloudViewPresenter getCloudViewPresenter() {
    return new CloudViewPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves BatchManageActivity.
   */
  private BatchManagePresenter getBatchManagePresenter() {
    return new BatchManagePresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves BatchChangeDeviceActivity.
   */
  private BatchChangeDevicePresenter getBatchChangeDevicePresenter() {
    return new BatchChangeDevicePresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves DeviceModelSettingsActivity.
   */
  private DeviceModelSettingsPresenter getDeviceModelSettingsPresenter() {
    return new DeviceModelSettingsPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves Sk5ProxyActivity.
   */
  private Sk5ProxyPresenter getSk5ProxyPresenter() {
    return new Sk5ProxyPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves MyOrderActivity.
   */
  private MyOrderPresenter getMyOrderPresenter() {
    return new MyOrderPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves NoticeListActivity.
   */
  private NoticeListPresenter getNoticeListPresenter() {
    return new NoticeListPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves MyWalletActivity.
   */
  private MyWalletPresenter getMyWalletPresenter() {
    return new MyWalletPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called by three helpers: GroupActivity, GroupDeviceListActivity and SelectDeviceActivity. Each
   * call builds a separate instance, so those screens never share one GroupPresenter object
   * through this component. Anything they must share has to travel through the data manager or
   * through intents.
   */
  private GroupPresenter getGroupPresenter() {
    return new GroupPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves ChangePhoneActivity.
   */
  private ChangePhonePresenter getChangePhonePresenter() {
    return new ChangePhonePresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves SelectPhoneActivity.
   */
  private SelectPhonePresenter getSelectPhonePresenter() {
    return new SelectPhonePresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves ToRechargeActivity.
   */
  private ToRechargePresenter getToRechargePresenter() {
    return new ToRechargePresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves TransferDeviceActivity. The record screens below each have their own presenter type.
   */
  private TransferDevicePresenter getTransferDevicePresenter() {
    return new TransferDevicePresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves TransferDeviceRecordActivity.
   */
  private TransferDeviceRecordPresenter getTransferDeviceRecordPresenter() {
    return new TransferDeviceRecordPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves TransferOutRecordActivity.
   */
  private TransferOutRecordPresenter getTransferOutRecordPresenter() {
    return new TransferOutRecordPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves TransferInRecordActivity.
   */
  private TransferInRecordPresenter getTransferInRecordPresenter() {
    return new TransferInRecordPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves AuthRecordActivity.
   */
  private AuthRecordPresenter getAuthRecordPresenter() {
    return new AuthRecordPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves AuthReceivedRecordActivity.
   */
  private AuthReceivedRecordPresenter getAuthReceivedRecordPresenter() {
    return new AuthReceivedRecordPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves AuthDeviceManageActivity.
   */
  private AuthDeviceManagePresenter getAuthDeviceManagePresenter() {
    return new AuthDeviceManagePresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves DeviceBatchActivity.
   */
  private DeviceBatchPresenter getDeviceBatchPresenter() {
    return new DeviceBatchPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves DeviceDetailActivity.
   */
  private DeviceDetailPresenter getDeviceDetailPresenter() {
    return new DeviceDetailPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves SelectUploadApkActivity.
   */
  private SelectUploadApkPresenter getSelectUploadApkPresenter() {
    return new SelectUploadApkPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves RealNameActivity.
   */
  private RealNamePresenter getRealNamePresenter() {
    return new RealNamePresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves InviteActivity.
   */
  private InvitePresenter getInvitePresenter() {
    return new InvitePresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called by both injectAgentCenterActivity and injectAllCardsActivity. AllCardsActivity
   * therefore runs against an AgentCenterPresenter, as a fresh instance rather than one shared
   * with an open AgentCenterActivity.
   */
  private AgentCenterPresenter getAgentCenterPresenter() {
    return new AgentCenterPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves ExtractCardActivity.
   */
  private ExtractCardPresenter getExtractCardPresenter() {
    return new ExtractCardPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves ExtractRecordActivity.
   */
  private ExtractRecordPresenter getExtractRecordPresenter() {
    return new ExtractRecordPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves QueryCardActivity, the last screen in this component.
   */
  private QueryCardPresenter getQueryCardPresenter() {
    return new QueryCardPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Runs once from the constructor. The factory captures builder.activityModule, which build() has
   * already checked for null. The module's provide method is not called here; it runs only on the
   * first get().
   */
  private void initialize(final Builder builder) {
    // Wrapping the factory in DoubleCheck gives the Activity binding a single instance per
    // component. DoubleCheck synchronizes the first computation, so concurrent first calls still
    // see one Activity.
    this.provideActivityProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideActivityFactory.create(builder.activityModule));
  }

  @Override
  public Activity getActivity() {
    // The first call invokes the module's provide method, and every later call on this component
    // returns the cached result. A second component built from another Builder has its own cache.
    return provideActivityProvider.get();
  }

  /**
   * Java picks among these inject overloads by the argument's declared type at compile time. The
   * activity must be typed as AgentwebActivity at the call site for this overload, and so this
   * helper, to run.
   */
  @Override
  public void inject(AgentwebActivity activity) {
    // The helper's return value is discarded; injection works only through the fields it sets on
    // the passed object.
    injectAgentwebActivity(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    // Each call re-runs injection, so calling inject twice on one SplashActivity replaces its
    // presenter with a second new one.
    injectSplashActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  @Override
  public void inject(ForgotPasswordActivity activity) {
    injectForgotPasswordActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    // Routes MainActivity to the helper that supplies a MainPresent.
    injectMainActivity(activity);
  }

  @Override
  public void inject(AboutUsActivity activity) {
    injectAboutUsActivity(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(ChangePasswordActivity activity) {
    injectChangePasswordActivity(activity);
  }

  @Override
  public void inject(SecurePasswordActivity activity) {
    injectSecurePasswordActivity(activity);
  }

  /**
   * The overload for BuyActivity, which leads to MainTab2Presenter rather than a presenter named
   * after the screen.
   */
  @Override
  public void inject(BuyActivity activity) {
    injectBuyActivity(activity);
  }

  @Override
  public void inject(ActivateCodeActivity activity) {
    injectActivateCodeActivity(activity);
  }

  @Override
  public void inject(BatchExchangeActivity activity) {
    injectBatchExchangeActivity(activity);
  }

  @Override
  public void inject(RenewActivity activity) {
    injectRenewActivity(activity);
  }

  @Override
  public void inject(CardRenewActivity activity) {
    injectCardRenewActivity(activity);
  }

  @Override
  public void inject(CloudDriveActivity activity) {
    injectCloudDriveActivity(activity);
  }

  @Override
  public void inject(AccreditManageActivity activity) {
    injectAccreditManageActivity(activity);
  }

  @Override
  public void inject(AccreditRecordActivity activity) {
    injectAccreditRecordActivity(activity);
  }

  @Override
  public void inject(CloudViewActivity activity) {
    injectCloudViewActivity(activity);
  }

  @Override
  public void inject(BatchManageActivity activity) {
    injectBatchManageActivity(activity);
  }

  @Override
  public void inject(BatchChangeDeviceActivity activity) {
    injectBatchChangeDeviceActivity(activity);
  }

  @Override
  public void inject(DeviceModelSettingsActivity activity) {
    injectDeviceModelSettingsActivity(activity);
  }

  @Override
  public void inject(Sk5ProxyActivity activity) {
    injectSk5ProxyActivity(activity);
  }

  @Override
  public void inject(MyOrderActivity activity) {
    injectMyOrderActivity(activity);
  }

  @Override
  public void inject(NoticeListActivity activity) {
    injectNoticeListActivity(activity);
  }

  @Override
  public void inject(MyWalletActivity activity) {
    injectMyWalletActivity(activity);
  }

  /**
   * GroupActivity is the first of three screens resolved to GroupPresenter.
   */
  @Override
  public void inject(GroupActivity activity) {
    injectGroupActivity(activity);
  }

  /**
   * GroupDeviceListActivity, the second screen that receives a GroupPresenter.
   */
  @Override
  public void inject(GroupDeviceListActivity activity) {
    injectGroupDeviceListActivity(activity);
  }

  /**
   * SelectDeviceActivity, the third screen that receives a GroupPresenter.
   */
  @Override
  public void inject(SelectDeviceActivity activity) {
    injectSelectDeviceActivity(activity);
  }

  @Override
  public void inject(ChangePhoneActivity activity) {
    injectChangePhoneActivity(activity);
  }

  @Override
  public void inject(SelectPhoneActivity activity) {
    injectSelectPhoneActivity(activity);
  }

  @Override
  public void inject(ToRechargeActivity activity) {
    injectToRechargeActivity(activity);
  }

  @Override
  public void inject(TransferDeviceActivity activity) {
    injectTransferDeviceActivity(activity);
  }

  @Override
  public void inject(TransferDeviceRecordActivity activity) {
    injectTransferDeviceRecordActivity(activity);
  }

  @Override
  public void inject(TransferOutRecordActivity activity) {
    injectTransferOutRecordActivity(activity);
  }

  @Override
  public void inject(TransferInRecordActivity activity) {
    injectTransferInRecordActivity(activity);
  }

  @Override
  public void inject(AuthRecordActivity activity) {
    injectAuthRecordActivity(activity);
  }

  @Override
  public void inject(AuthReceivedRecordActivity activity) {
    injectAuthReceivedRecordActivity(activity);
  }

  @Override
  public void inject(AuthDeviceManageActivity activity) {
    injectAuthDeviceManageActivity(activity);
  }

  @Override
  public void inject(DeviceBatchActivity activity) {
    injectDeviceBatchActivity(activity);
  }

  @Override
  public void inject(DeviceDetailActivity activity) {
    injectDeviceDetailActivity(activity);
  }

  @Override
  public void inject(SelectUploadApkActivity activity) {
    injectSelectUploadApkActivity(activity);
  }

  @Override
  public void inject(RealNameActivity activity) {
    injectRealNameActivity(activity);
  }

  @Override
  public void inject(InviteActivity activity) {
    injectInviteActivity(activity);
  }

  /**
   * AgentCenterActivity gets the presenter of the same name.
   */
  @Override
  public void inject(AgentCenterActivity activity) {
    injectAgentCenterActivity(activity);
  }

  /**
   * AllCardsActivity is routed to a helper that supplies an AgentCenterPresenter.
   */
  @Override
  public void inject(AllCardsActivity activity) {
    injectAllCardsActivity(activity);
  }

  @Override
  public void inject(ExtractCardActivity activity) {
    injectExtractCardActivity(activity);
  }

  @Override
  public void inject(ExtractRecordActivity activity) {
    injectExtractRecordActivity(activity);
  }

  @Override
  public void inject(QueryCardActivity activity) {
    // Final overload; it leads to QueryCardPresenter.
    injectQueryCardActivity(activity);
  }

  /**
   * Every helper below follows the same two steps: set the presenter field, then the data-manager
   * field, both declared on the MVP base activity. The data manager is requested twice, once
   * inside the presenter factory and once for the field. Whether the two are the same object
   * depends on what AppComponent returns.
   */
  private AgentwebActivity injectAgentwebActivity(AgentwebActivity instance) {
    // The presenter argument is evaluated first, and its factory's null check means a null data
    // manager aborts before either field is written.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAgentwebPresenter());
    // A second lookup. If only this one returned null, the presenter field would already be set
    // when the NullPointerException propagates.
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Returned for chaining, though every inject overload here ignores it.
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // A SplashPresent is stored in the presenter field.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSplashPresent());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // Login screen: a new LoginPresent, then the data manager.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getLoginPresent());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    // Register screen: a new RegisterPresent.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getRegisterPresent());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    // Forgot-password screen: a new ForgotPasswordPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getForgotPasswordPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // MainActivity gets MainPresent together with the same data-manager field every screen
    // receives.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMainPresent());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
    // About screen: AboutUsPersenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAboutUsPersenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    // Settings screen: SettingPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSettingPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    // ChangePasswordPresenter goes in before the data manager, the same order as every other
    // helper.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getChangePasswordPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SecurePasswordActivity injectSecurePasswordActivity(SecurePasswordActivity instance) {
    // SecurePasswordPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSecurePasswordPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private BuyActivity injectBuyActivity(BuyActivity instance) {
    // The place where BuyActivity is bound to MainTab2Presenter. Changing BuyActivity's presenter
    // type means editing this argument and the factory above.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMainTab2Presenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ActivateCodeActivity injectActivateCodeActivity(ActivateCodeActivity instance) {
    // ActivateCodeActivity receives ActivatioCodePresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getActivatioCodePresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private BatchExchangeActivity injectBatchExchangeActivity(BatchExchangeActivity instance) {
    // BatchExchangePresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBatchExchangePresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RenewActivity injectRenewActivity(RenewActivity instance) {
    // RenewPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getRenewPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CardRenewActivity injectCardRenewActivity(CardRenewActivity instance) {
    // CardRenewPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCardRenewPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CloudDriveActivity injectCloudDriveActivity(CloudDriveActivity instance) {
    // CloudDrivePresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCloudDrivePresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AccreditManageActivity injectAccreditManageActivity(AccreditManageActivity instance) {
    // AccreditManagePresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAccreditManagePresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AccreditRecordActivity injectAccreditRecordActivity(AccreditRecordActivity instance) {
    // AccreditRecordPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAccreditRecordPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CloudViewActivity injectCloudViewActivity(CloudViewActivity instance) {
    // CloudViewPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCloudViewPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private BatchManageActivity injectBatchManageActivity(BatchManageActivity instance) {
    // BatchManagePresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBatchManagePresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private BatchChangeDeviceActivity injectBatchChangeDeviceActivity(
      BatchChangeDeviceActivity instance) {
    // BatchChangeDevicePresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBatchChangeDevicePresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DeviceModelSettingsActivity injectDeviceModelSettingsActivity(
      DeviceModelSettingsActivity instance) {
    // DeviceModelSettingsPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDeviceModelSettingsPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private Sk5ProxyActivity injectSk5ProxyActivity(Sk5ProxyActivity instance) {
    // Sk5ProxyPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSk5ProxyPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MyOrderActivity injectMyOrderActivity(MyOrderActivity instance) {
    // MyOrderPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMyOrderPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private NoticeListActivity injectNoticeListActivity(NoticeListActivity instance) {
    // NoticeListPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getNoticeListPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MyWalletActivity injectMyWalletActivity(MyWalletActivity instance) {
    // MyWalletPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMyWalletPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GroupActivity injectGroupActivity(GroupActivity instance) {
    // GroupActivity takes a new GroupPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGroupPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GroupDeviceListActivity injectGroupDeviceListActivity(GroupDeviceListActivity instance) {
    // GroupDeviceListActivity also takes a GroupPresenter, built by a separate call, so it is a
    // different object from GroupActivity's.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGroupPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SelectDeviceActivity injectSelectDeviceActivity(SelectDeviceActivity instance) {
    // SelectDeviceActivity is the third GroupPresenter consumer; again a distinct instance.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGroupPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ChangePhoneActivity injectChangePhoneActivity(ChangePhoneActivity instance) {
    // ChangePhonePresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getChangePhonePresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SelectPhoneActivity injectSelectPhoneActivity(SelectPhoneActivity instance) {
    // SelectPhonePresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSelectPhonePresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ToRechargeActivity injectToRechargeActivity(ToRechargeActivity instance) {
    // ToRechargePresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getToRechargePresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TransferDeviceActivity injectTransferDeviceActivity(TransferDeviceActivity instance) {
    // TransferDevicePresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getTransferDevicePresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TransferDeviceRecordActivity injectTransferDeviceRecordActivity(
      TransferDeviceRecordActivity instance) {
    // TransferDeviceRecordPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getTransferDeviceRecordPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TransferOutRecordActivity injectTransferOutRecordActivity(
      TransferOutRecordActivity instance) {
    // TransferOutRecordPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getTransferOutRecordPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TransferInRecordActivity injectTransferInRecordActivity(
      TransferInRecordActivity instance) {
    // TransferInRecordPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getTransferInRecordPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AuthRecordActivity injectAuthRecordActivity(AuthRecordActivity instance) {
    // AuthRecordPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAuthRecordPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AuthReceivedRecordActivity injectAuthReceivedRecordActivity(
      AuthReceivedRecordActivity instance) {
    // AuthReceivedRecordPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAuthReceivedRecordPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AuthDeviceManageActivity injectAuthDeviceManageActivity(
      AuthDeviceManageActivity instance) {
    // AuthDeviceManagePresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAuthDeviceManagePresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DeviceBatchActivity injectDeviceBatchActivity(DeviceBatchActivity instance) {
    // DeviceBatchPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDeviceBatchPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DeviceDetailActivity injectDeviceDetailActivity(DeviceDetailActivity instance) {
    // DeviceDetailPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDeviceDetailPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SelectUploadApkActivity injectSelectUploadApkActivity(SelectUploadApkActivity instance) {
    // SelectUploadApkPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSelectUploadApkPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RealNameActivity injectRealNameActivity(RealNameActivity instance) {
    // RealNamePresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getRealNamePresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InviteActivity injectInviteActivity(InviteActivity instance) {
    // InvitePresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getInvitePresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AgentCenterActivity injectAgentCenterActivity(AgentCenterActivity instance) {
    // AgentCenterActivity gets an AgentCenterPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAgentCenterPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AllCardsActivity injectAllCardsActivity(AllCardsActivity instance) {
    // AllCardsActivity also gets an AgentCenterPresenter, a new one, not the instance held by any
    // AgentCenterActivity.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAgentCenterPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ExtractCardActivity injectExtractCardActivity(ExtractCardActivity instance) {
    // ExtractCardPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getExtractCardPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ExtractRecordActivity injectExtractRecordActivity(ExtractRecordActivity instance) {
    // ExtractRecordPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getExtractRecordPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private QueryCardActivity injectQueryCardActivity(QueryCardActivity instance) {
    // QueryCardPresenter, then the data manager, like every other helper.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getQueryCardPresenter());
    BaseMvpActivity_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once and returns this for
   * chaining. Setters may be called in any order or more than once, and the last value wins.
   */
  public static final class Builder {
    /**
     * Module whose factory supplies the Activity returned by getActivity. It stays null until
     * activityModule(...) is called.
     */
    private ActivityModule activityModule;

    /**
     * Parent component handed to the new DaggerActivityComponent. It stays null until
     * appComponent(...) is called.
     */
    private AppComponent appComponent;

    /**
     * Private, so a Builder is obtained only through DaggerActivityComponent.builder().
     */
    private Builder() {}

    /**
     * Returns a new, independent component on every call. Two builds from one Builder share the
     * module and AppComponent but each gets its own memoized Activity provider.
     */
    public ActivityComponent build() {
      // Throws IllegalStateException naming ActivityModule if the setter was never called.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Checked after the module, so when both are missing, the exception names ActivityModule
      // first.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Passes this builder to the private constructor, which reads both fields from it.
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null module is rejected here with NullPointerException, not later at build time.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      // Returning this allows builder().activityModule(m).appComponent(c).build() in one
      // expression.
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent is rejected here with NullPointerException, so build never sees a null
      // value that was set explicitly.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
