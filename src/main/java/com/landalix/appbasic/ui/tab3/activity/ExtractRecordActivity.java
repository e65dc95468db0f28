/*
 * Shows the list of extraction records and, on request, a detail popup for one record, working
 * through an injected presenter. initView builds the adapter and asks the presenter for the
 * records. The apiExtractRecords callback then either fills the list or shows the empty layout.
 * Tapping the card count in a row passes that row's outId to the presenter. The
 * apiExtractRecordDetail callback then opens a popup with the returned entries, or shows a toast
 * when there are none. initImmersionBar resizes the header image so that it covers the status bar
 * plus the toolbar.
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
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiExtractRecordBean;
import com.landalix.appbasic.bean.ApiExtractRecordDetailBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.adapter.ExtractRecordAdapter;
import com.landalix.appbasic.ui.tab3.presenter.ExtractRecordPresenter;
import com.landalix.appbasic.ui.xpopup.XPopupExtractRecordDetail;
import com.lxj.xpopup.XPopup;

public class ExtractRecordActivity extends BaseMvpActivity<ExtractRecordPresenter> implements IContract.IExtractRecord.View {

    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rvRecords)
    RecyclerView rvRecords;

    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    @BindView(R.id.tvEmptyText)
    TextView tvEmptyText;

    /**
     * Created in initView. The record callback writes to it, so initView must run before
     * apiExtractRecords.
     */
    private ExtractRecordAdapter adapter;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        // 动态设置背景图高度：状态栏高度 + 55dp
        if (ivHeaderBg != null) {
            // The header height is the status bar height plus 55dp in pixels, with the dp value
            // truncated to int. For example, a 72px status bar on a density-3.0 screen gives 72 +
            // 165 = 237px. The cast below needs the image's parent to be a RelativeLayout.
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
        return R.layout.zhio_activity_extract_record;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("提取记录");

        adapter = new ExtractRecordAdapter(mContext);
        // Each tap requests the detail for that row's outId. The popup only appears once the
        // detail callback receives a non-empty list.
        adapter.setOnItemClickListener(new ExtractRecordAdapter.OnCardCountClickListener() {
            @Override
            public void onCardCountClick(int outId) {
                mPresenter.apiExtractRecordDetail(outId);
            }
        });
        rvRecords.setLayoutManager(new LinearLayoutManager(mContext));
        rvRecords.setAdapter(adapter);

        // 加载数据
        mPresenter.apiExtractRecords();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void apiExtractRecords(ApiExtractRecordBean resultData) {
        // A null bean, a null list and an empty list all lead to the empty layout. In that case
        // the adapter keeps whatever items it held before.
        if (resultData != null && resultData.getLists() != null && !resultData.getLists().isEmpty()) {
            adapter.setItems(resultData.getLists());
            rvRecords.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            rvRecords.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void apiExtractRecordDetail(ApiExtractRecordDetailBean resultData) {
        if (resultData != null && resultData.getLists() != null && !resultData.getLists().isEmpty()) {
            // A new popup is built for every non-empty detail response and is given the returned
            // entry list.
            XPopupExtractRecordDetail popup =  new XPopupExtractRecordDetail(mContext, resultData.getLists());
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)
                    .dismissOnBackPressed(false) // 按返回键是否关闭弹窗
                    .dismissOnTouchOutside(false) // 点击外部是否关闭弹窗
                    .asCustom(popup)
                    .show();
        } else {
            // A missing or empty detail list shows a toast instead of an empty popup.
            onShowToast("暂无卡密详情");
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
}
