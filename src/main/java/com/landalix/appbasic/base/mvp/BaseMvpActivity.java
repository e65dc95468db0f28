/*
 * Base activity for screens that pair with a presenter: it holds the injected presenter and data
 * manager, shows loading, empty, error and toast states, keeps a login snapshot and runs the
 * in-app version upgrade. beforeInitView drives setup in a fixed order: the subclass's initInject
 * fills the injected fields, the status views are looked up, the presenter is attached and the
 * login snapshot is built. onDestroy detaches the presenter again. Every status callback checks
 * its view for null, so layouts without an empty view or loading containers still work and those
 * callbacks simply do nothing. VersionUpgrade reads indexApkBean, so that field must be set before
 * it is called.
 */
package com.landalix.appbasic.base.mvp;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.allenliu.versionchecklibrary.callback.CommitClickListener;
import com.allenliu.versionchecklibrary.callback.OnCancelListener;
import com.allenliu.versionchecklibrary.v2.AllenVersionChecker;
import com.allenliu.versionchecklibrary.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklibrary.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklibrary.v2.builder.UIData;
import com.allenliu.versionchecklibrary.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklibrary.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklibrary.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklibrary.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklibrary.v2.ui.UIActivity;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseActivity;
import com.landalix.appbasic.bean.IndexApkBean;
import com.landalix.appbasic.bean.LoginBean;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.dagger.di.component.ActivityComponent;
import com.landalix.appbasic.dagger.di.component.DaggerActivityComponent;
import com.landalix.appbasic.dagger.di.module.ActivityModule;
import com.landalix.appbasic.ui.dialog.VersionUpgradeDialog;
import com.landalix.appbasic.ui.main.LoginActivity;
import com.landalix.appbasic.utils.AccountManger;
import com.landalix.appbasic.utils.ActivityUtils;
import com.landalix.appbasic.utils.CommonUtil;
import com.zallazo.webrtc.log.LogUtils;
import com.landalix.appbasic.utils.Utils;
import com.landalix.appbasic.utils.constant.ResultConstants;
import com.landalix.appbasic.utils.xxpermissions.PermissionDescription;
import com.landalix.appbasic.widget.HWLayout;
import com.landalix.appbasic.widget.emptyview.EmptyView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public abstract class BaseMvpActivity<T extends IPresenter> extends BaseActivity implements IBaseView {

    @Inject
    protected T mPresenter;
    @Inject
    protected DataManager mDataManager;

    /**
     * Builds a new component from the app-wide component and this activity's module on every call;
     * nothing here caches it.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(Utils.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * Overridable, so a subclass can hand the component a different module.
     */
    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * Stays null when the layout has no R.id.empty_view; every handler that uses it checks for
     * that first.
     */
    protected EmptyView emptyView;

    /**
     * Snapshot of the login state, rebuilt only in beforeInitView and when the "updata_loginbean"
     * event arrives; a token change without that event is not seen here.
     */
    protected LoginBean loginBean;
    /**
     * Must be assigned before VersionUpgrade runs; it is read there for the title, content and
     * URL, and again by the version dialog and the force-update check.
     */
    protected IndexApkBean indexApkBean;
    protected LinearLayout gifImageViewLl;
    protected LinearLayout loadingViewImagLl;
    /**
     * Holds the download mission built by the latest VersionUpgrade call.
     */
    protected DownloadBuilder builder;

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        // Must come before the presenter null check below; if a subclass injects nothing,
        // mPresenter stays null and attachView is skipped.
        initInject();
        emptyView = findViewById(R.id.empty_view);

        gifImageViewLl = findViewById(R.id.gifImageView_ll);
        loadingViewImagLl = findViewById(R.id.loading_view_imag_ll);


        // Paired with detachView in onDestroy, so the presenter holds this view only between these
        // two points.
        if (mPresenter != null)
            mPresenter.attachView(this);

        getLoginBean();
    }

    protected abstract void initInject();

    /**
     * Derives the flag from the stored token: a null or empty token gives isLogin false, anything
     * else gives true, and the token is kept as it came; for example, "" yields login false with
     * token "".
     */
    private void getLoginBean(){
        loginBean = new LoginBean();
        String token_id = AccountManger.getInstance().getUser_token();
        if(StringUtils.isEmpty(token_id)){
            loginBean.setLogin(false);
        }else{
            loginBean.setLogin(true);
        }
        loginBean.setToken(token_id);
    }

    /**
     * The String payload is not read; any post with this tag on the main thread just rebuilds
     * loginBean from AccountManger.
     */
    @Subscriber(
            mode = ThreadMode.MAIN,
            tag = "updata_loginbean")
    public void updataLoginBean(String isLogin) {
        LogUtils.d(TAG + "——更新——");
        getLoginBean();
    }

    /**
     * 判断登录
     */
    public boolean setLogin() {
        //是否登陆
        if (StringUtils.isEmpty(loginBean.getToken())) {
            // An empty token sends the user to LoginActivity and returns false without checking
            // the flag.
            ActivityUtils.startActivityFade(BaseMvpActivity.this, LoginActivity.class);
            return false;
        } else {
            // loginBean is protected, so the flag can differ from what getLoginBean derived; a
            // false flag with a token also opens LoginActivity and returns false.
            if (loginBean.isLogin()) {
                return true;
            } else {
                ActivityUtils.startActivityFade(BaseMvpActivity.this, LoginActivity.class);
                return false;
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so the presenter drops this view first; clearing toast
        // means the next onShowToast builds a new one.
        if (mPresenter != null)
            mPresenter.detachView();

        super.onDestroy();
        if (toast != null) {
            toast = null;
        }
    }

    /**
     * Toast 弹窗
     */
    protected Toast toast;

    @Override
    public void onShowError(int code, String msg) {
        // The mapping from code to user-facing action lives in ResultConstants.
        ResultConstants.getInstance().disposeResult(this, code, msg);
    }

    @Override
    public void onShowErrorPage(int code, String msg, int pageType) {
        // pageType is ignored; this behaves exactly like onShowError(code, msg).
        onShowError(code, msg);
    }

    @Override
    public void onShowErrorEmptyView(int code, String msg) {
        if (emptyView != null) {
            // Without an empty view the error is not passed to ResultConstants at all.
            ResultConstants.getInstance().disposeResultAndView(this, code, msg, emptyView);
        }
    }

    @Override
    public void onShowLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    @Override
    public void onShowLoadingContent() {
        // Each container is shown on its own, so a layout with only one of them still works.
        if (gifImageViewLl != null) {
            gifImageViewLl.setVisibility(View.VISIBLE);
        }
        if (loadingViewImagLl != null) {
            loadingViewImagLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHideLoadingContent() {
        if (gifImageViewLl != null) {
            gifImageViewLl.setVisibility(View.GONE);
        }
        if (loadingViewImagLl != null) {
            loadingViewImagLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowEmpty() {
        if (emptyView != null) {
            emptyView.showEmpty();
        }
    }

    @Override
    public void onShowNoNetwork() {
        if (emptyView != null) {
            emptyView.showNetwork();
        }
    }

    @Override
    public void onShowMain() {
        if (emptyView != null) {
            emptyView.showContent();
        }
    }

    @Override
    public boolean onEmptyViewIsShowLoading() {
        // Always true.
        return true;
    }

    @Override
    public void onShowToast(String msg) {
        // Created once and reused; later calls only swap the text, so repeated messages replace
        // each other instead of each getting a new toast.
        if (null == toast) {
            toast = new Toast(mContext);
            View toastView = LayoutInflater.from(mContext).inflate(R.layout.zhio_custom_toast, null);
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_SHORT);
            //设置Toast在中间显示
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        //设置msg
        View view = toast.getView();
        if (null != view) {
            // If the inflated toast view lacks tvToastMessage, the toast is shown with whatever
            // text its layout holds.
            TextView msgTextView = view.findViewById(R.id.tvToastMessage);
            if (null != msgTextView) {
                msgTextView.setText(msg);
            }
        }
        toast.show();
    }


    /**
     * Builds a download-only mission whose title is the product name plus " V" and the version
     * code, with content and APK URL taken from indexApkBean.
     */
    protected void VersionUpgrade() {
        //下载
        builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create()
                                .setTitle(getString(R.string.app_product_name) + " V" + indexApkBean.getVersion_code())
                                .setContent(CommonUtil.getStringToNullOrLength0(indexApkBean.getContent()))
                                .setDownloadUrl(indexApkBean.getApk_url())
                );

        builder.setCustomVersionDialogListener(createCustomDialogTwo());
        builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());
        builder.setCustomDownloadFailedListener(createCustomDownloadFailedDialog());
        builder.setForceRedownload(true); // 是否强制重新下载应用并安装,如果为true,则将重新下载并安装

        // 设置是否展示通知栏进度条，默认为true。如果为false，则不展示。
        builder.setShowNotification(true);
        //设置是否显示自带下载框
        builder.setShowDownloadingDialog(false);
        //显示下载失败的对话框
        builder.setShowDownloadFailDialog(true);
        // The download runs in a foreground service and shows the notification built by
        // createCustomNotification.
        builder.setRunOnForegroundService(true);
        builder.setNotificationBuilder(createCustomNotification());
        /**
         *  通知栏权限
         */
        builder.setReadyDownloadCommitClickListener(new CommitClickListener() {
            @Override
            public void onCommitClick() {
                // Asks for the post-notifications permission when the user confirms; the callback
                // only logs on full grant and returns quietly on any denial, and nothing here
                // changes the builder in either case.
                XXPermissions
                        .with(mContext)
                        .permission(PermissionLists.getPostNotificationsPermission())
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                                if (!deniedList.isEmpty()) {
                                    return;
                                }
                                Logger.d("权限获取成功");
                            }
                        });
            }
        });

        // Only is_force == 1 registers the force-update listener; any other value leaves the
        // mission without one.
        if (indexApkBean.getIs_force() == 1) {
            builder.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {
                    forceUpdate();
                }
            });
        }

        // Cancelling only logs.
        builder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                LogUtils.d(TAG + "——取消版本更新——");
            }
        });

        // Runs after every setter, so the mission starts with the full configuration built above.
        builder.executeMission(this);
    }


    /**
     * Supplies the upgrade prompt; outline clipping is turned off on the top image and the
     * HWLayout so their content is not cut to their outline.
     */
    private CustomVersionDialogListener createCustomDialogTwo() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                VersionUpgradeDialog baseDialog = new VersionUpgradeDialog(context, R.style.Custom_Dialog, R.layout.dialog_version_check);

                ImageView imgTopTemp = baseDialog.findViewById(R.id.iv_version_top);
                if (imgTopTemp != null) {
                    imgTopTemp.setClipToOutline(false);
                    imgTopTemp.setOutlineProvider(null);
                }

                HWLayout hwTemp = baseDialog.findViewById(R.id.hw_layout_version);
                if (hwTemp != null) {
                    hwTemp.setClipToOutline(false);
                    hwTemp.setOutlineProvider(null);
                }


                TextView contentView = baseDialog.findViewById(R.id.tv_msg);
                //获取内容，设置内容
                String content = versionBundle.getContent();
                // Null or empty content falls back to a fixed default message; the title below
                // follows the same rule.
                if (content != null && !content.isEmpty()) {
                    contentView.setText(content);
                } else {
                    contentView.setText("发现新版本，建议立即更新");
                }
                contentView.setVisibility(View.VISIBLE);
                contentView.setMinHeight(0); // 取消最小高度限制

                TextView titleView = baseDialog.findViewById(R.id.tv_title);
                String title = versionBundle.getTitle();
                if (title != null && !title.isEmpty()) {
                    titleView.setText(title);
                } else {
                    titleView.setText("版本更新");
                }
                titleView.setVisibility(View.VISIBLE);
                titleView.setMinHeight(0); // 取消最小高度限制

                // The confirm button is optional in the layout and gets a fixed label when
                // present.
                Button btnOK = baseDialog.findViewById(R.id.versionchecklib_version_dialog_commit);
                if (btnOK != null){
                    btnOK.setVisibility(View.VISIBLE);
                    btnOK.setMinHeight(0); // 取消最小高度限制
                    btnOK.setText("立即升级");
                }
                ImageView ivClose = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
                // With is_force == 1 the close icon is hidden and neither an outside touch nor
                // back dismisses the dialog; otherwise both are allowed.
                if (indexApkBean.getIs_force() == 1) {
                    //是否点击 框 外退出 ，false不能退出 ，true可以退出
                    ivClose.setVisibility(View.GONE);
                    baseDialog.setCanceledOnTouchOutside(false);
                    baseDialog.setCancelable(false);
                } else {
                    //是否点击 框 外退出 ，false不能退出 ，true可以退出
                    ivClose.setVisibility(View.VISIBLE);
                    baseDialog.setCanceledOnTouchOutside(true);
                    baseDialog.setCancelable(true);
                }
                // 给 Dialog 添加显示完成监听器
                baseDialog.setOnShowListener(dialog -> {
                    // 确保布局完成测量
                    baseDialog.getWindow().getDecorView().post(() -> {
                        // 手动让 TextView 重新布局
                        contentView.requestLayout();
                        // Runs in a post on the decor view, so it comes after the first layout
                        // pass and re-measures views whose minimum height was cleared above.
                        titleView.requestLayout();
                        if (btnOK != null ){
                            btnOK.requestLayout();
                        }
                    });
                });
                return baseDialog;
            }
        };
    }


    /**
     * The downloading dialog can be dismissed by an outside touch or back.
     */
    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                VersionUpgradeDialog baseDialog = new VersionUpgradeDialog(context, R.style.Custom_Dialog,
                        R.layout.dialog_version_download);
                //是否点击 框 外退出 ，false不能退出 ，true可以退出
                baseDialog.setCanceledOnTouchOutside(true);
                baseDialog.setCancelable(true);
                return baseDialog;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView tvProgress = dialog.findViewById(R.id.tv_progress);
                ProgressBar pb = dialog.findViewById(R.id.pb);
                // The progress value goes straight to the ProgressBar and into the formatted
                // progress string.
                pb.setProgress(progress);
                tvProgress.setText(getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

    /**
     * The failure dialog cannot be dismissed by touch or back.
     */
    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        return new CustomDownloadFailedListener() {
            @Override
            public Dialog getCustomDownloadFailed(Context context, UIData versionBundle) {
                VersionUpgradeDialog baseDialog = new VersionUpgradeDialog(context, R.style.Custom_Dialog, R.layout.dialog_version_download_failed);
                //是否点击 框 外退出 ，false不能退出 ，true可以退出
                baseDialog.setCanceledOnTouchOutside(false);
                baseDialog.setCancelable(false);
                return baseDialog;
            }
        };
    }

    /**
     * Closes the library's UIActivity, then exits the app; subclasses can override this to change
     * what a forced update does.
     */
    protected void forceUpdate() {
        Utils.finishActivity(UIActivity.class);
        Utils.exit();
    }

    /**
     * Download notification with ringtone, app icon, ticker text and the product name as its
     * title.
     */
    private NotificationBuilder createCustomNotification() {
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.drawable.zhio_icon_48)
                .setTicker("正在下载中...")
                .setContentTitle(getString(R.string.app_product_name))
                .setContentText(getString(R.string.custom_content_text));
    }

    /**
     * This overload and the three below do nothing here; subclasses override the ones they need.
     */
    @Override
    public void onShowError(int code, String msg, int pageType) {
    }

    @Override
    public void onShowError(int code, String msg, int pageType, String top) {
    }

    @Override
    public void onShowError(int code, String msg, int pageType, HashMap<String, Object> extra) {
    }

    @Override
    public void onShowError(int code, String msg, HashMap<String, Object> extra) {
    }

}
