/*
 * Lists all of the agent's cards in a vertical RecyclerView, or shows an empty-state layout
 * instead. It reuses AgentCenterPresenter and the IAgentCenter view contract. initView sets up the
 * adapter and layout manager and then requests data, and apiMyCards either fills the adapter or
 * swaps the list for the empty layout. The header background is sized to the status bar plus 55dp.
 */
package com.landalix.appbasic.ui.tab3.activity;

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

import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiMyCardsBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.adapter.AllCardAdapter;
import com.landalix.appbasic.ui.tab3.presenter.AgentCenterPresenter;

public class AllCardsActivity extends BaseMvpActivity<AgentCenterPresenter> implements IContract.IAgentCenter.View {
    @BindView(R2.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.rvCards)
    RecyclerView rvCards;
    @BindView(R2.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R2.id.tvEmptyText)
    TextView tvEmptyText;

    private AllCardAdapter adapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = mImmersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarDarkFont(false)   //状态栏字体为亮色
                .init();

        // If the header image is not bound, it keeps its layout height. Example: at density 2.0,
        // 55dp is 110px, and with a 48px status bar the header is 158px tall.
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            // 将 55dp 转换为像素值
            int dpValue = 55;
            int pixelValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
            // 设置控件的高度为状态栏高度加上 55dp 的像素值
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = statusBarHeight + pixelValue;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_all_cards;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("全部卡密");

        adapter = new AllCardAdapter(mContext);
        // The handler body is empty, so tapping a card row has no effect.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

        });

        // The layout manager and adapter are set before the request, so apiMyCards always has an
        // adapter to fill.
        rvCards.setLayoutManager(new LinearLayoutManager(mContext));
        rvCards.setAdapter(adapter);
        // The list and empty views keep their layout visibility until this request answers through
        // apiMyCards.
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

    @Override
    public void apiMyCards(ApiMyCardsBean apiMyCardsBean) {
        // Three cases lead to the empty state: a null result, a null list, or an empty list. Only
        // a list with at least one item is handed to the adapter.
        if (apiMyCardsBean != null && apiMyCardsBean.getLists() != null && !apiMyCardsBean.getLists().isEmpty()) {
            adapter.setItems(apiMyCardsBean.getLists());
            rvCards.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            // The empty branch hides the list without clearing the adapter, so items from an
            // earlier reply stay in it out of sight.
            rvCards.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }
}
