/*
 * Shows a permission notice that the user must accept before reaching login. Agreeing stores a
 * flag with SPUtils, opens LoginActivity and closes this page; disagreeing exits the app, and the
 * back key is ignored. The two agreement phrases in the tip and description texts become orange
 * tappable spans. A tap asks an AboutUsPersenter, built here and attached to the inner
 * PolicyViewImpl, for the policy of type service or privacy. The reply opens AgentwebActivity, and
 * the presenter is detached in onDestroy.
 */
package com.landalix.appbasic.ui.main;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.IBaseActivity;
import com.landalix.appbasic.bean.ApiIndexPolicyBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.landalix.appbasic.ui.tab3.presenter.AboutUsPersenter;
import com.landalix.appbasic.utils.ActivityUtils;
import com.zallazo.webrtc.log.LogUtils;
import com.landalix.appbasic.utils.SPUtils;
import com.landalix.appbasic.utils.Utils;

import java.util.HashMap;

/**
 * 权限说明页面
 * 用户同意后保存标记并跳转到登录页面
 */
public class PermissionIntroActivity extends IBaseActivity {

    /**
     * 同意按钮
     */
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    
    /**
     * 不同意按钮
     */
    @BindView(R.id.tvDisagree)
    TextView tvDisagree;

    /**
     * 协议提示文本
     */
    @BindView(R.id.tvTip)
    TextView tvTip;

    /**
     * 权限说明描述文本
     */
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    /**
     * 政策获取Presenter
     */
    private AboutUsPersenter policyPresenter;

    /**
     * The status bar is transparent with dark icons, and the content is not fitted inside the
     * system bars; super runs first, then these settings are applied.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_permission_intro;
    }

    /**
     * The presenter is created and attached before any listener is set, because the link spans
     * call it when tapped.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        LogUtils.d("PermissionIntroActivity——initView——权限说明页面已显示");

        // 初始化Presenter
        policyPresenter = new AboutUsPersenter(Utils.getAppComponent().getDataManager());
        // Replies and errors come back to PolicyViewImpl, not to the activity itself.
        policyPresenter.attachView(new PolicyViewImpl());

        // 验证视图是否已初始化
        if (tvAgree == null || tvDisagree == null) {
            // If either button is null, nothing after this point is set up, including the text
            // links.
            LogUtils.e("PermissionIntroActivity——按钮为空，请检查布局文件");
            return;
        }

        // 设置同意按钮点击事件
        tvAgree.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                handleAgree();
            }
        });

        // 设置不同意按钮点击事件
        tvDisagree.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                handleDisagree();
            }
        });
        
        // 设置提示文本中的协议链接点击事件
        if (tvTip != null) {
            // Links are added only to text views that exist; each view gets its own spans, built
            // from its current text.
            setupAgreementLinks();
        }
        
        // 设置权限说明描述文本中的协议链接点击事件
        if (tvDescription != null) {
            setupDescriptionAgreementLinks();
        }
    }

    /**
     * 设置提示文本中的协议链接，点击后跳转对应页面
     */
    private void setupAgreementLinks() {
        // Works on whatever text the layout put in tvTip; a phrase that is not found simply gets
        // no link.
        String text = tvTip.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        
        // 查找"用户协议"的位置并设置点击事件
        int userAgreementStart = text.indexOf("用户协议");
        // Both phrases are four characters long, so one starting at index 10 gets a span from 10
        // to 14. When indexOf returns -1 the end is 3, but the check below then skips the span.
        int userAgreementEnd = userAgreementStart + 4;
        
        // 查找"隐私协议"的位置并设置点击事件
        int privacyStart = text.indexOf("隐私协议");
        int privacyEnd = privacyStart + 4;
        
        // 设置用户协议点击事件
        if (userAgreementStart >= 0) {
            // The ClickableSpan handles the tap; a separate ForegroundColorSpan below also paints
            // the same range orange.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 调用接口获取用户协议
                    HashMap<String, Object> params = new HashMap<String, Object>() {{
                        // type selects which policy the presenter requests: service here, privacy
                        // for the other phrase.
                        put("type", "service");
                    }};
                    // This only starts the request; the page opens later, in
                    // PolicyViewImpl.apiIndexPolicy.
                    policyPresenter.apiIndexPolicy(params);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Opaque orange with no underline replaces the default link style.
                    ds.setColor(0xFFFFA500); // 橙色
                    ds.setUnderlineText(false);
                }
            }, userAgreementStart, userAgreementEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            // 设置橙色
            spannableString.setSpan(new ForegroundColorSpan(0xFFFFA500), 
                    userAgreementStart, userAgreementEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        // 设置隐私协议点击事件
        if (privacyStart >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 调用接口获取隐私协议
                    HashMap<String, Object> params = new HashMap<String, Object>() {{
                        put("type", "privacy");
                    }};
                    // Same flow as the user agreement span, but with type privacy.
                    policyPresenter.apiIndexPolicy(params);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xFFFFA500); // 橙色
                    ds.setUnderlineText(false);
                }
            }, privacyStart, privacyEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            // 设置橙色
            spannableString.setSpan(new ForegroundColorSpan(0xFFFFA500), 
                    privacyStart, privacyEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        // 设置文本
        tvTip.setText(spannableString);
        // LinkMovementMethod lets the spans receive touches; without it they are drawn but taps do
        // nothing.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    /**
     * 设置权限说明描述文本中的协议链接，点击后跳转对应页面
     */
    private void setupDescriptionAgreementLinks() {
        // Same link setup as setupAgreementLinks, applied to the text of tvDescription with its
        // own indexes.
        String text = tvDescription.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        
        // 查找"用户协议"的位置并设置点击事件
        int userAgreementStart = text.indexOf("用户协议");
        // Only the first occurrence of each phrase is linked, because indexOf returns the earliest
        // match.
        int userAgreementEnd = userAgreementStart + 4;
        
        // 查找"隐私协议"的位置并设置点击事件
        int privacyStart = text.indexOf("隐私协议");
        int privacyEnd = privacyStart + 4;
        
        // 设置用户协议点击事件
        if (userAgreementStart >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 调用接口获取用户协议
                    HashMap<String, Object> params = new HashMap<String, Object>() {{
                        put("type", "service");
                    }};
                    policyPresenter.apiIndexPolicy(params);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xFFFFA500); // 橙色
                    ds.setUnderlineText(false);
                }
            }, userAgreementStart, userAgreementEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            // 设置橙色
            spannableString.setSpan(new ForegroundColorSpan(0xFFFFA500), 
                    userAgreementStart, userAgreementEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        // 设置隐私协议点击事件
        if (privacyStart >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 调用接口获取隐私协议
                    HashMap<String, Object> params = new HashMap<String, Object>() {{
                        put("type", "privacy");
                    }};
                    policyPresenter.apiIndexPolicy(params);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xFFFFA500); // 橙色
                    ds.setUnderlineText(false);
                }
            }, privacyStart, privacyEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            // 设置橙色
            spannableString.setSpan(new ForegroundColorSpan(0xFFFFA500), 
                    privacyStart, privacyEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        // 设置文本
        tvDescription.setText(spannableString);
        // Needed here as well, or the description links ignore taps.
        tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 处理用户点击同意按钮
     */
    private void handleAgree() {
        // key_permission_intro_shown is stored as true before LoginActivity starts.
        LogUtils.d("PermissionIntroActivity——用户点击同意按钮");

        // 保存权限说明已显示的标记
        SPUtils.save("key_permission_intro_shown", true);
        LogUtils.d("PermissionIntroActivity——已保存权限说明标记，跳转到登录页");

        // 跳转到登录页面
        ActivityUtils.startActivityFade(PermissionIntroActivity.this, LoginActivity.class);
        // finish removes this page, so going back from login does not return to it.
        finish();
    }

    /**
     * 处理用户点击不同意按钮，退出应用
     */
    private void handleDisagree() {
        // 退出应用
        AppUtils.exitApp();
    }

    /**
     * 政策获取View回调
     */
    private class PolicyViewImpl implements IContract.IAboutUs.View {

        /**
         * Handles a policy reply: the policy content is passed as the web URL and its title as the
         * page title.
         */
        @Override
        public void apiIndexPolicy(HashMap<String, Object> params, ApiIndexPolicyBean apiIndexPolicyBean) {
            // A reply that arrives after the page is finishing or destroyed is dropped, so no
            // activity is started from a closed page.
            if (PermissionIntroActivity.this.isFinishing() || PermissionIntroActivity.this.isDestroyed()) {
                return;
            }
            // 跳转到WebView页面显示协议内容
            Bundle bundle = new Bundle();
            bundle.putString("title", apiIndexPolicyBean.getTitle());
            bundle.putString("webUrl", apiIndexPolicyBean.getContent());
            ActivityUtils.startActivityFadeWithBundle(PermissionIntroActivity.this, AgentwebActivity.class, bundle);
        }

        @Override
        public void onShowError(int errorType, String errorMsg) {
            // Every other error variant forwards to this method, so each error ends as a short
            // toast of its message.
            onShowToast(errorMsg);
        }

        /**
         * Extra arguments such as actionType or params are ignored.
         */
        @Override
        public void onShowError(int errorType, String errorMsg, int actionType) {
            onShowError(errorType, errorMsg);
        }

        @Override
        public void onShowError(int errorType, String errorMsg, HashMap<String, Object> params) {
            onShowError(errorType, errorMsg);
        }

        @Override
        public void onShowError(int errorType, String errorMsg, int actionType, HashMap<String, Object> params) {
            onShowError(errorType, errorMsg);
        }

        @Override
        public void onShowErrorPage(int errorType, String errorMsg, int actionType) {
            // Requests for an error page or an empty view also only produce a toast.
            onShowError(errorType, errorMsg);
        }

        @Override
        public void onShowError(int errorType, String errorMsg, int actionType, String params) {
            onShowError(errorType, errorMsg);
        }

        @Override
        public void onShowErrorEmptyView(int errorType, String errorMsg) {
            onShowError(errorType, errorMsg);
        }

        @Override
        public void onShowToast(String msg) {
            // Same finishing-or-destroyed guard as the policy reply, so no toast appears for a
            // closed page.
            if (PermissionIntroActivity.this.isFinishing() || PermissionIntroActivity.this.isDestroyed()) {
                return;
            }
            Toast.makeText(PermissionIntroActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

        /**
         * The loading and page-state callbacks are left empty here.
         */
        @Override
        public void onShowLoading() {
        }

        @Override
        public boolean onEmptyViewIsShowLoading() {
            return false;
        }

        @Override
        public void onShowMain() {
        }

        @Override
        public void onHideLoadingContent() {
        }

        @Override
        public void onShowLoadingContent() {
        }

        @Override
        public void onShowEmpty() {
        }

        @Override
        public void onShowNoNetwork() {
        }
    }

    @Override
    public boolean isEventBusEnable() {
        // EventBus stays off for this page; it declares no subscribers.
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 禁用返回键，防止用户直接关闭
     */
    @Override
    public void onBackPressed() {
        // 不调用super.onBackPressed()
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑Presenter
        if (policyPresenter != null) {
            // The view is detached when the activity is destroyed; the null check covers a destroy
            // that happens before initView ran.
            policyPresenter.detachView();
        }
    }
}
