/*
 * Lets the user type card numbers and look them up. Confirm trims the input, rejects a blank value
 * with a toast, and passes the text to the presenter. apiQueryCards shows the result: the list for
 * a non-empty result, or the empty view for a null bean, a null list or an empty list. The header
 * background is sized to the status bar height plus 55dp, the same way as on the notice screen.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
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
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiQueryCardBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.adapter.QueryCardResultAdapter;
import com.landalix.appbasic.ui.tab3.presenter.QueryCardPresenter;

/**
 * 查询卡密页面
 * 输入卡密号，查询卡密信息并展示结果
 */
public class QueryCardActivity extends BaseMvpActivity<QueryCardPresenter> implements IContract.IQueryCard.View {

    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.etCardNos)
    EditText etCardNos;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.rvResults)
    RecyclerView rvResults;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvEmptyText)
    TextView tvEmptyText;

    private QueryCardResultAdapter adapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            int headerHeight = statusBarHeight + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = headerHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_query_card;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title is set in code, not taken from the layout.
        tvTitle.setText("查询卡密");
        adapter = new QueryCardResultAdapter(mContext);
        rvResults.setLayoutManager(new LinearLayoutManager(mContext));
        rvResults.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tvConfirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tvConfirm) {
            handleConfirm();
        }
    }

    private void handleConfirm() {
        // The input goes on as one string, with only outer whitespace removed; it is not split or
        // validated further here.
        String cardNos = etCardNos.getText().toString().trim();
        // After the trim above, a blank or all-space entry shows the toast and sends no query.
        if (StringUtils.isTrimEmpty(cardNos)) {
            onShowToast("请输入卡密号");
            return;
        }
        mPresenter.apiQueryCards(cardNos);
    }

    @Override
    public void apiQueryCards(ApiQueryCardBean apiQueryCardBean) {
        // A null bean, a null list and an empty list all lead to the same empty state.
        if (apiQueryCardBean == null || apiQueryCardBean.getLists() == null || apiQueryCardBean.getLists().isEmpty()) {
            // The two visibility calls keep exactly one of the result list and the empty view
            // visible; each new result replaces the previous one whole.
            adapter.setItems(null);
            rvResults.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            adapter.setItems(apiQueryCardBean.getLists());
            rvResults.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }
}
