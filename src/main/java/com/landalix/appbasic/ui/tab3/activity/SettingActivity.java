/*
 * Shows the signed-in user's profile on a settings screen and sends each settings row to its next
 * step. Every onResume asks the presenter for user-center data, and apiUserCenter writes it into
 * the header and rows, with fallback text for blank values. An avatar change runs from a bottom
 * list, through a permission request and the picture selector, then through onSelectFinish or
 * onActivityResult into analyticalSelectResults, then an upload, apiUploadImage, a set-info call
 * and apiUserSetInfo, which fetches the user center again. Nickname edits go straight to set-info
 * and end in the same refetch, while log-out and account deletion clear the stored user JSON and
 * open the login screen.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiUploadImageBean;
import com.landalix.appbasic.bean.ApiUserCenterBean;
import com.landalix.appbasic.bean.ApiUserInfoBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.main.LoginActivity;
import com.landalix.appbasic.ui.pictrueselector.utils.PictureSelectUtils;
import com.landalix.appbasic.ui.tab3.presenter.SettingPresenter;
import com.landalix.appbasic.ui.xpopup.XPopupDeleteAccount;
import com.landalix.appbasic.ui.xpopup.XPopupNicknameEdit;
import com.landalix.appbasic.ui.xpopup.XPopupTip;
import com.landalix.appbasic.utils.AccountManger;
import com.landalix.appbasic.utils.ActivityUtils;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.utils.Utils;
import com.landalix.appbasic.utils.glide.GlideUtils;
import com.landalix.appbasic.utils.xxpermissions.PermissionDescription;
import com.landalix.appbasic.utils.xxpermissions.PermissionInterceptor;
import com.landalix.appbasic.widget.imageview.RoundImageView;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view for the settings contract and as the picture selector's bridge, so
 * selector results can arrive through onSelectFinish as well as onActivityResult.
 */
public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements IContract.ISetting.View, IBridgePictureBehavior {

    @BindView(R.id.ivAvatar)
    RoundImageView ivAvatar; // 头像

    @BindView(R.id.tvNickname)
    TextView tvNickname; // 昵称

    @BindView(R.id.tvRegisterTime)
    TextView tvRegisterTime; // 注册时间

    @BindView(R.id.tvAccount)
    TextView tvAccount; // 账号

    @BindView(R.id.tvNicknameValue)
    TextView tvNicknameValue; // 昵称值

    @BindView(R.id.tvTel)
    TextView tvTel; // 手机号

    @BindView(R.id.tvAuthStatus)
    TextView tvAuthStatus; // 认证状态

    @BindView(R.id.ivHeaderBg)
    ImageView ivHeaderBg;

    /**
     * Latest user-center response, replaced on each apiUserCenter call.
     */
    private ApiUserCenterBean resultData;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar lets ImmersionBar pad the toolbar below the status bar, and
        // statusBarDarkFont(false) keeps the status bar icons light over the header image.
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            // Converts the 55dp toolbar height to pixels: at density 3.0 that is 165px, and with a
            // 72px status bar the header background becomes 237px tall, so it covers both bars.
            int toolbarHeight = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 55f, getResources().getDisplayMetrics());
            int totalHeight = statusBarHeight + toolbarHeight;
            // The cast assumes ivHeaderBg sits directly in a RelativeLayout; any other parent
            // would throw ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = totalHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_setting;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not only in initView, makes changes made in the child screens
        // opened below show up when the user comes back.
        mPresenter.apiUserCenter();
    }

    @OnClick({R.id.iv_back, R.id.ivEditAvatar,
            R.id.llNickname, R.id.llAccount, R.id.llTel, R.id.llChangePhone, R.id.llDeleteAccount,
            R.id.llChangePassword, R.id.llSecurePassword, R.id.llAuthentication, R.id.llAboutUs, R.id.llLogOut})
    public void onViewClicked(View view) {
        // Each id is tested with its own if and no else; the ids differ, so at most one branch
        // runs per click.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        // 修改头像
        if (view.getId() == R.id.ivEditAvatar) {
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)
                    .customHostLifecycle(getLifecycle())
                    .moveUpToKeyboard(false)
                    .isDestroyOnDismiss(false)
                    .borderRadius(XPopupUtils.dp2px(mContext, 15))
                    .asBottomList("请选择",
                            new String[]{"拍照", "相册"},
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // Position is the index in the options array, so 0 is the
                                    // camera entry and any other index is the album.
                                    if (position == 0) {
                                        XXPermissions.with(mContext)
                                                .permission(PermissionLists.getCameraPermission())
                                                .interceptor(new PermissionInterceptor())
                                                .description(new PermissionDescription())
                                                .request(new OnPermissionCallback() {

                                                    @Override
                                                    public void onResult(List<IPermission> granted, List<IPermission> denied) {
                                                        // If any requested permission is denied, the flow
                                                        // ends here and the picker never opens.
                                                        if (!denied.isEmpty()) {
                                                            XXPermissions.isDoNotAskAgainPermissions(SettingActivity.this, denied);
                                                            return;
                                                        }
                                                        // 拍照
                                                        PictureSelectUtils.getInstance(mContext)
                                                                .openCamera(null, 1, false, -1, -1, true, SelectMimeType.ofAll());
                                                    }
                                                });
                                    } else {
                                        XXPermissions.with(mContext)
                                                .permission(PermissionLists.getReadMediaImagesPermission())
                                                .interceptor(new PermissionInterceptor())
                                                .description(new PermissionDescription())
                                                .request(new OnPermissionCallback() {
                                                    @Override
                                                    public void onResult(List<IPermission> granted, List<IPermission> denied) {
                                                        if (!denied.isEmpty()) {
                                                            XXPermissions.isDoNotAskAgainPermissions(SettingActivity.this, denied);
                                                            return;
                                                        }
                                                        // The album is limited to images; even if several
                                                        // are picked, analyticalSelectResults uploads only
                                                        // the first.
                                                        PictureSelectUtils.getInstance(mContext)
                                                                .openPicture(null, 9, SelectMimeType.ofImage(), false, false, -1, -1, false, false);
                                                    }
                                                });
                                    }
                                }
                            }
                    )
                    .show();
        }
        // 账号点击暂无操作
        if (view.getId() == R.id.llAccount) {
        }
        // 昵称修改
        if (view.getId() == R.id.llNickname) {
            // The row text is used to prefill the dialog, and "未设置" is the placeholder
            // apiUserCenter writes for a blank nickname, so it is turned into an empty string and
            // not offered as a real nickname.
            String showNickname = tvNicknameValue.getText().toString();
            if ("未设置".equals(showNickname)) {
                showNickname = "";
            }
            // A final copy is needed because showNickname is reassigned, and the anonymous dialog
            // class can only capture effectively final locals.
            String finalShowNickname = showNickname;
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)
                    .autoOpenSoftInput(true)
                    .asCustom(new XPopupNicknameEdit(mContext, finalShowNickname, new XPopupNicknameEdit.XPopupInterface() {
                        @Override
                        public void onConfirm(String nickname) {
                            // 调用修改昵称接口
                            onShowLoadingContent();
                            // The double-brace map is an anonymous HashMap subclass;
                            // apiUserSetInfo later branches on the "field" entry of the map it
                            // receives to choose the toast.
                            mPresenter.apiUserSetInfo(new HashMap<String, Object>() {{
                                put("field", "nickname");
                                put("value", nickname);
                            }});
                        }
                    }))
                    .show();
        }
        // 修改手机号码
        if (view.getId() == R.id.llTel) {
            // This row and llChangePhone both open the same ChangePhoneActivity.
            ActivityUtils.startActivityFade(SettingActivity.this, ChangePhoneActivity.class);
        }
        // 修改绑定手机号
        if (view.getId() == R.id.llChangePhone) {
            ActivityUtils.startActivityFade(SettingActivity.this, ChangePhoneActivity.class);
        }
        // 注销账号
        if (view.getId() == R.id.llDeleteAccount) {
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)
                    .asCustom(new XPopupDeleteAccount(mContext, "确认注销账号吗？注销后将无法恢复", new XPopupDeleteAccount.XPopupInterface() {
                        @Override
                        public void tvConfirm() {
                            // The stored user JSON is cleared before the login screen starts;
                            // Utils.finishActivityLeaveClass is then called with LoginActivity, in
                            // the same order as the log-out branch below.
                            AccountManger.getInstance().clearUserInfoJson();
                            ActivityUtils.startActivityFade(SettingActivity.this, LoginActivity.class);
                            Utils.finishActivityLeaveClass(LoginActivity.class);
                        }

                        @Override
                        public void tvCancel() {

                        }
                    }))
                    .show();
        }
        // 修改登录密码
        if (view.getId() == R.id.llChangePassword) {
            ActivityUtils.startActivityFade(SettingActivity.this, ChangePasswordActivity.class);
        }
        // 修改保密密码
        if (view.getId() == R.id.llSecurePassword) {
            ActivityUtils.startActivityFade(SettingActivity.this, SecurePasswordActivity.class);
        }
        // 实名认证
        if (view.getId() == R.id.llAuthentication) {
            ActivityUtils.startActivityFade(SettingActivity.this, RealNameActivity.class);
        }
        // 关于我们
        if (view.getId() == R.id.llAboutUs) {
            ActivityUtils.startActivityFade(SettingActivity.this, AboutUsActivity.class);
        }
        // 退出登录
        if (view.getId() == R.id.llLogOut) {
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)
                    .asCustom(new XPopupTip(mContext, "是否清除当前登录信息，退出登录", "取消", "确定", new XPopupTip.XPopupInterface() {
                        @Override
                        public void tvConfirm() {
                            // Same three steps as account deletion: clear the stored user info,
                            // start LoginActivity, then call finishActivityLeaveClass with
                            // LoginActivity.
                            AccountManger.getInstance().clearUserInfoJson();
                            ActivityUtils.startActivityFade(SettingActivity.this, LoginActivity.class);
                            Utils.finishActivityLeaveClass(LoginActivity.class);
                        }

                        @Override
                        public void tvCancel() {
                        }
                    }))
                    .show();
        }
    }

    @Override
    public void apiUserCenter(ApiUserCenterBean resultData) {
        this.resultData = resultData;
        // A blank or whitespace-only avatar is sent to the loader as an empty string; both
        // branches pass the default avatar drawable in the two drawable slots and use center-crop.
        String avatar = resultData.getAvatar(); // 用户头像
        if (avatar == null || avatar.trim().isEmpty())
            GlideUtils.getInstance().load(mContext, ivAvatar, "", R.drawable.icon_default_avatar, R.drawable.icon_default_avatar, GlideUtils.RequestOptionsCode.CenterCrop.name());
        else
            GlideUtils.getInstance().load(mContext, ivAvatar, avatar, R.drawable.icon_default_avatar, R.drawable.icon_default_avatar, GlideUtils.RequestOptionsCode.CenterCrop.name());
        // The nickname fills two views: the header, whose blank fallback is "未设置昵称", and the row
        // below, whose fallback "未设置" is what the nickname click handler checks for.
        String nickname = resultData.getNickname(); // 用户昵称
        if (nickname == null || nickname.trim().isEmpty())
            tvNickname.setText("未设置昵称");
        else
            tvNickname.setText(nickname);
        String create_time = resultData.getCreate_time(); // 注册时间
        if (create_time == null || create_time.trim().isEmpty()) {
            tvRegisterTime.setText("注册时间：未知时间");
        } else {
            try {
                // Only the text before the first space is used, and it is split on '-'; with month
                // "07" and day "05", parseInt drops the leading zeros and the label shows the year
                // text followed by 年7月5日. The year is kept as text, not parsed.
                String[] parts = create_time.split(" ");
                String datePart = parts[0];
                String[] dateParts = datePart.split("-");
                // A date part that does not split into exactly three pieces shows the unknown-time
                // text, and so does a non-numeric month or day, which makes parseInt throw into
                // the catch below.
                if (dateParts.length == 3) {
                    String year = dateParts[0];
                    int month = Integer.parseInt(dateParts[1]);
                    int day = Integer.parseInt(dateParts[2]);
                    String formattedDate = year + "年" + month + "月" + day + "日";
                    tvRegisterTime.setText("注册时间：" + formattedDate);
                } else {
                    tvRegisterTime.setText("注册时间：未知时间");
                }
            } catch (Exception e) {
                tvRegisterTime.setText("注册时间：未知时间");
            }
        }
        String account = resultData.getAccount(); // 用户账号
        if (account == null || account.trim().isEmpty())
            tvAccount.setText("未绑定");
        else
            tvAccount.setText(CommonUtil.hideMiddleFourDigits(account));

        if (nickname == null || nickname.trim().isEmpty())
            tvNicknameValue.setText("未设置");
        else
            tvNicknameValue.setText(nickname);

        String mobile = resultData.getMobile(); // 用户手机号
        if (mobile == null || mobile.trim().isEmpty())
            tvTel.setText("未绑定");
        else
            tvTel.setText(CommonUtil.hideMiddleFourDigits(mobile));

        String real_name = resultData.getReal_name(); // 用户实名信息
        // Verification status depends only on whether real_name is non-blank; both colours are
        // fully opaque ARGB ints, grey for unverified and orange for verified.
        if (real_name == null || real_name.trim().isEmpty()) {
            tvAuthStatus.setText("未认证");
            tvAuthStatus.setTextColor(0xFF6B7280);
        } else {
            tvAuthStatus.setText("已认证");
            tvAuthStatus.setTextColor(0xFFFFA500);
        }

    }

    @Override
    public void apiUserInfo(ApiUserInfoBean resultData) {

    }

    @Override
    public void apiUserSetInfo(HashMap<String, Object> resultData) {
        // Only "nickname" and "avatar" fields give a toast and a refetch, so the header and rows
        // show the server's saved value; any other field value is ignored.
        String field = (String) resultData.get("field");
        if ("nickname".equals(field)) {
            onShowToast("昵称修改成功");
            mPresenter.apiUserCenter();
        } else if ("avatar".equals(field)) {
            onShowToast("头像修改成功");
            mPresenter.apiUserCenter();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void apiUploadImage(File file, ApiUploadImageBean resultData) {
        // 渲染用户头像，更新用户头像
        String uri = resultData.getUri();
        if (uri == null || uri.trim().isEmpty())
            GlideUtils.getInstance().load(mContext, ivAvatar, "", R.drawable.icon_default_avatar, R.drawable.icon_default_avatar, GlideUtils.RequestOptionsCode.CenterCrop.name());
        else
            GlideUtils.getInstance().load(mContext, ivAvatar, uri, R.drawable.icon_default_avatar, R.drawable.icon_default_avatar, GlideUtils.RequestOptionsCode.CenterCrop.name());

        mPresenter.apiUserSetInfo(new HashMap<String, Object>() {{
            put("field", "avatar");
            put("value", resultData.getUrl());
        }});
    }

    /**
     * Fills in missing media sizes, logs each selected item, and then uploads only the first item
     * on the UI thread, using its compressed file when there is one.
     */
    private void analyticalSelectResults(final ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            // A width or height of 0 means the size is unknown, so it is read from the file
            // itself; items that are neither image nor video keep 0.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(mContext, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(mContext, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }

            // Logging only; nothing read here changes what gets uploaded.
            Logger.i(TAG + "\n---文件名: " + media.getFileName() +
                    "\n---是否压缩:" + media.isCompressed() +
                    "\n---压缩:" + media.getCompressPath() +
                    "\n---初始路径:" + media.getPath() +
                    "\n---绝对路径:" + media.getRealPath() +
                    "\n---是否裁剪:" + media.isCut() +
                    "\n---裁剪路径:" + media.getCutPath() +
                    "\n---是否开启原图:" + media.isOriginal() +
                    "\n---原图路径:" + media.getOriginalPath() +
                    "\n---沙盒路径:" + media.getSandboxPath() +
                    "\n---水印路径:" + media.getWatermarkPath() +
                    "\n---视频缩略图:" + media.getVideoThumbnailPath() +
                    "\n---原始宽高: " + media.getWidth() + "x" + media.getHeight() +
                    "\n---裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight() +
                    "\n---文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()) +
                    "\n---文件时长: " + media.getDuration());
        }
        // runOnUiThread runs at once when already on the main thread and otherwise posts the
        // block, so the loading view is always shown from the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For an empty list, no loading view is shown and nothing is uploaded.
                if (!CommonUtil.isListEmpty(result)) {
                    onShowLoadingContent();
                    // StringUtils.isTrimEmpty treats a null or whitespace-only path as empty, so
                    // the real path is used only when no compressed file was produced.
                    if (StringUtils.isTrimEmpty(result.get(0).getCompressPath())) {
                        mPresenter.apiUploadImage(new File(result.get(0).getRealPath()));
                    } else {
                        mPresenter.apiUploadImage(new File(result.get(0).getCompressPath()));
                    }
                }
            }
        });
    }

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        // A null result is ignored; a cancel is only logged, and any other result code is dropped
        // without action.
        if (result == null) {
            return;
        }
        if (result.mResultCode == RESULT_OK) {
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.mResultData);
            Logger.e("----返回图片信息----2");
            // The "2" log tag marks results that arrived through the bridge callback, and the "1"
            // tag in onActivityResult marks results that came through the activity result; both
            // feed the same parser.
            analyticalSelectResults(selectList);
        } else if (result.mResultCode == RESULT_CANCELED) {
            Log.i(TAG, "onSelectFinish PictureSelector Cancel");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the selector's choose and camera request codes are handled here; other results
            // pass only through super.onActivityResult.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                Logger.e("----返回图片信息----1");
                ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                analyticalSelectResults(selectList);
            }
        } else if (resultCode == RESULT_CANCELED) {
            Log.i(TAG, "onActivityResult PictureSelector Cancel");
        }
    }
}
