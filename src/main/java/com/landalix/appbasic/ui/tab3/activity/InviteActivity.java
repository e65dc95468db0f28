/*
 * Shows the user's invite page: the nickname, the invite link with a copy button, invite day and
 * person counts, and a list of invite records, along with a rules popup and an exchange hint.
 * initView sets up the list and the banner, then sends four presenter requests: user center,
 * invite info, invite link and the first page of invite records. Each request answers through its
 * own callback, which writes only to its own views, so the answers can arrive in any order. The
 * link callback stores the link in a field that the copy button reads.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiIndexConfigBean;
import com.landalix.appbasic.bean.ApiIndexPolicyBean;
import com.landalix.appbasic.bean.ApiInviteInfoBean;
import com.landalix.appbasic.bean.ApiInviteLinkBean;
import com.landalix.appbasic.bean.ApiInviteListBean;
import com.landalix.appbasic.bean.ApiUserCenterBean;
import com.landalix.appbasic.bean.IndexNoticeBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.adapter.InviteRecordAdapter;
import com.landalix.appbasic.ui.tab3.presenter.InvitePresenter;
import com.landalix.appbasic.ui.xpopup.XPopupInviteRules;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：展示推广相关信息、邀请链接、邀请记录等
 */
public class InviteActivity extends BaseMvpActivity<InvitePresenter> implements
        IContract.IInvite.View, IContract.IMainMineF.View {

    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.llRulesBtn)
    LinearLayout llRulesBtn;

    @BindView(R.id.ivTopBanner)
    ImageView ivTopBanner;

    @BindView(R.id.tvNickname)
    TextView tvNickname;

    @BindView(R.id.tvInviteLink)
    TextView tvInviteLink;

    @BindView(R.id.tvCopy)
    TextView tvCopy;

    @BindView(R.id.tvExchange)
    TextView tvExchange;

    @BindView(R.id.tvTotalDays)
    TextView tvTotalDays;

    @BindView(R.id.tvRemainingDays)
    TextView tvRemainingDays;

    @BindView(R.id.tvSuccessCount)
    TextView tvSuccessCount;

    @BindView(R.id.tvPendingCount)
    TextView tvPendingCount;

    @BindView(R.id.rvInviteRecords)
    RecyclerView rvInviteRecords;

    @BindView(R.id.tvEmptyState)
    TextView tvEmptyState;

    /**
     * Created in initView. apiInviteList writes to it, so initView must run first.
     */
    private InviteRecordAdapter adapter;
    /**
     * Holds the last invite info response, or null. It is read only inside apiInviteInfo.
     */
    private ApiInviteInfoBean inviteInfo;
    /**
     * Starts empty, so copying is refused until apiInviteLink supplies a non-blank link. A later
     * blank response leaves the earlier link in place.
     */
    private String inviteLink = "";
    /**
     * Set only from a non-null user center response.
     */
    private ApiUserCenterBean userInfo;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        if (ivHeaderBg != null) {
            // Same header sizing as the records screen: status bar height plus 55dp in pixels,
            // e.g. 72 + 165 = 237px at density 3.0. The parent must be a RelativeLayout for the
            // cast to succeed.
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            int toolbarHeight = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            int totalHeight = statusBarHeight + toolbarHeight;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            params.height = totalHeight;
            ivHeaderBg.setLayoutParams(params);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_invite;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adapter = new InviteRecordAdapter(mContext);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        rvInviteRecords.setLayoutManager(new LinearLayoutManager(mContext));
        rvInviteRecords.setAdapter(adapter);

        // Any exception from the banner setup is printed and swallowed, so the data requests below
        // still run.
        try {
            String packageName = getPackageName();
            // The drawable is looked up by name at runtime. A result of 0 means no drawable with
            // that name exists, and the banner then gets a transparent background instead.
            int resId = getResources().getIdentifier("yaoqing", "drawable", packageName);
            if (resId != 0) {
                ivTopBanner.setImageResource(resId);
            } else {
                ivTopBanner.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All requests are sent back to back without waiting for one another.
        loadUserInfo();
        loadData();
    }


    private void loadUserInfo() {
        mPresenter.apiUserCenter();
    }

    private void loadData() {
        mPresenter.apiInviteInfo();
        mPresenter.apiInviteLink();
        // Asks for page 1 with a limit of 100. No later page is requested from this screen.
        HashMap<String, Object> paramsMap = new HashMap<String, Object>() {{
            put("page", 1);
            put("limit", 100);
        }};
        mPresenter.apiInviteList(paramsMap);
    }

    @OnClick({R.id.iv_back, R.id.llRulesBtn, R.id.tvCopy, R.id.tvExchange})
    public void onViewClicked(View view) {
        // One handler serves all four bound views and tells them apart by id. The exchange button
        // only shows a toast asking the user to contact online support.
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.llRulesBtn) {
            showRulesDialog();
        } else if (view.getId() == R.id.tvCopy) {
            copyInviteLink();
        } else if (view.getId() == R.id.tvExchange) {
            onShowToast("烦请联系在线客服，为您兑换开通设备。");
        }
    }

    private void showRulesDialog() {
        // A new rules popup, with a shadow and a corner radius of 20, is built on every click.
        XPopup.Builder builder = new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .borderRadius(20);
        BasePopupView popupView = builder.asCustom(new XPopupInviteRules(mContext));
        popupView.show();
    }

    private void copyInviteLink() {
        // isTrimEmpty also treats a whitespace-only link as empty, so that case gets the "loading"
        // toast too.
        if (StringUtils.isTrimEmpty(inviteLink)) {
            onShowToast("链接加载中，请稍候");
            return;
        }
        // Puts the link on the system clipboard as plain text, replacing the previous clip.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("推广链接", inviteLink);
        clipboardManager.setPrimaryClip(clipData);
        onShowToast("复制成功");
    }

    @Override
    public void apiInviteInfo(ApiInviteInfoBean resultData) {
        this.inviteInfo = resultData;
        // A null bean sets all four counts to zero. Otherwise each value gets a day or person
        // unit, e.g. a total_days of 30 shows as "30天".
        if (inviteInfo != null) {
            tvTotalDays.setText(inviteInfo.getTotal_days() + "天");
            tvRemainingDays.setText(inviteInfo.getRemaining_days() + "天");
            tvSuccessCount.setText(inviteInfo.getSuccess_count() + "人");
            tvPendingCount.setText(inviteInfo.getPending_count() + "人");
        } else {
            tvTotalDays.setText("0天");
            tvRemainingDays.setText("0天");
            tvSuccessCount.setText("0人");
            tvPendingCount.setText("0人");
        }
    }

    @Override
    public void apiInviteLink(ApiInviteLinkBean resultData) {
        // Only a non-blank link replaces the stored one. Otherwise the text shows a loading label
        // while inviteLink keeps its earlier value.
        if (resultData != null && !StringUtils.isTrimEmpty(resultData.getLink())) {
            inviteLink = resultData.getLink();
            tvInviteLink.setText(inviteLink);
        } else {
            tvInviteLink.setText("加载中...");
        }
    }

    @Override
    public void apiInviteList(List<ApiInviteListBean.ListsBean> resultData) {
        // Logs the list size, counting a null list as 0.
        Logger.t("Http_Log").d("apiInviteList 回调 - resultData size: " + (resultData != null ? resultData.size() : 0));
        // A null list and an empty list both clear the adapter and show the empty-state text in
        // place of the list.
        if (resultData != null && !resultData.isEmpty()) {
            adapter.setItems(resultData);
            rvInviteRecords.setVisibility(View.VISIBLE);
            tvEmptyState.setVisibility(View.GONE);
        } else {
            adapter.setItems(null);
            rvInviteRecords.setVisibility(View.GONE);
            tvEmptyState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
    @Override
    public void apiUserCenter(ApiUserCenterBean resultData) {
        // A null bean and a blank or whitespace-only nickname both show the "nickname not set"
        // text.
        if (resultData != null) {
            userInfo = resultData;
            String nickname = userInfo.getNickname();
            if (StringUtils.isTrimEmpty(nickname)) {
                tvNickname.setText("未设置昵称");
            } else {
                tvNickname.setText(nickname);
            }
        } else {
            tvNickname.setText("未设置昵称");
        }
    }

    @Override
    public void onShowError(int errorCode, String message) {
        // Logs the code and message under the Http_Log tag, then lets the base class handle the
        // error.
        Logger.t("Http_Log").e("InviteActivity 错误 - code: " + errorCode + ", message: " + message);
        super.onShowError(errorCode, message);
    }

    // IMainMineF.View 接口实现
    @Override
    public void apiIndexConfig(ApiIndexConfigBean resultData) {
    }

    @Override
    public void apiIndexNotice(List<IndexNoticeBean> resultData) {
    }

    @Override
    public void apiIndexPolicy(HashMap<String, Object> paramsMap, ApiIndexPolicyBean resultData) {
    }
}
