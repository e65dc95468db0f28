/*
 * Shows the agent's card summary (total, available and used) and opens four card screens or an
 * agent popup from five rows. initView sets the title and asks the presenter for card data. The
 * reply arrives in apiMyCards, which counts items with status 1 as used and computes available as
 * the reported count minus used. initImmersionBar also stretches the header background to cover
 * the status bar plus 55dp.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiMyCardsBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.presenter.AgentCenterPresenter;
import com.landalix.appbasic.ui.xpopup.XPopupAgentImage;
import com.landalix.appbasic.utils.ActivityUtils;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class AgentCenterActivity extends BaseMvpActivity<AgentCenterPresenter> implements IContract.IAgentCenter.View {
    @BindView(R2.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tvTotalValue)
    TextView tvTotalValue;
    @BindView(R2.id.tvAvailableValue)
    TextView tvAvailableValue;
    @BindView(R2.id.tvUsedValue)
    TextView tvUsedValue;
    @BindView(R2.id.llAllCards)
    LinearLayout llAllCards;
    @BindView(R2.id.llExtractCard)
    LinearLayout llExtractCard;
    @BindView(R2.id.llExtractRecord)
    LinearLayout llExtractRecord;
    @BindView(R2.id.llQueryCard)
    LinearLayout llQueryCard;
    @BindView(R2.id.llAgentButton)
    LinearLayout llAgentButton;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = mImmersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarDarkFont(false)   //状态栏字体为亮色
                .init();

        // If the header image is not bound, its height is left unchanged.
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            // 将 55dp 转换为像素值
            int dpValue = 55;
            // The (int) cast drops any fraction. Example: at density 3.0, 55dp becomes 165px, and
            // with a 72px status bar the header is 237px tall.
            int pixelValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
            // 设置控件的高度为状态栏高度加上 55dp 的像素值
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = statusBarHeight + pixelValue;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_agent_center;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("代理中心");

        // The counts are filled only when the presenter calls back apiMyCards.
        mPresenter.apiMyCards();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @OnClick(R2.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick({R2.id.llAllCards, R2.id.llExtractCard, R2.id.llExtractRecord, R2.id.llQueryCard, R2.id.llAgentButton})
    public void onViewClicked(View view) {
        // Each id compared here must also appear in the annotation above, or that row never
        // reaches this method. Each of the four screen entries opens with a fade transition.
        if (view.getId() == R.id.llAllCards) {
            ActivityUtils.startActivityFade(this, AllCardsActivity.class);
        } else if (view.getId() == R.id.llExtractCard) {
            ActivityUtils.startActivityFade(this,ExtractCardActivity.class);
        } else if (view.getId() == R.id.llExtractRecord) {
            ActivityUtils.startActivityFade(this,ExtractRecordActivity.class);
        } else if (view.getId() == R.id.llQueryCard) {
            ActivityUtils.startActivityFade(this,QueryCardActivity.class);
        } else if (view.getId() == R.id.llAgentButton) {
            // The agent image popup has a dimmed background and can be closed with the back key or
            // a tap outside it.
            new XPopup.Builder(this)
                    .hasShadowBg(true)// 显示半透明背景
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .asCustom(new XPopupAgentImage(this)).show();
        }
    }

    @Override
    public void apiMyCards(ApiMyCardsBean apiMyCardsBean) {
        // A null result leaves all three counters as they were.
        if (apiMyCardsBean != null) {
            int count = apiMyCardsBean.getCount();
            List<ApiMyCardsBean.CardBean> lists = apiMyCardsBean.getLists();
            int usedCardCount = 0;
            int availableCards = 0;

            // With a null list, used and available both stay 0, while total still shows count.
            if (lists != null) {
                // 遍历 lists 数组，统计已使用的卡密数量
                for (ApiMyCardsBean.CardBean item : apiMyCardsBean.getLists()) {
                    if (item.getStatus() == 1) { // status 为 1 表示卡密已激活过了
                        usedCardCount++;
                    }
                }
                // Example: count 10 with three items of status 1 gives available 7 and used 3.
                // Available is based on count, not on list size, so a count smaller than the used
                // total makes it negative.
                availableCards = count - usedCardCount;
            }

            tvTotalValue.setText(String.valueOf(count));
            tvAvailableValue.setText(String.valueOf(availableCards));
            tvUsedValue.setText(String.valueOf(usedCardCount));
        }
    }

}
