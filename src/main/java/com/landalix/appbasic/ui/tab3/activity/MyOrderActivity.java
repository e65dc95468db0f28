package com.landalix.appbasic.ui.tab3.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiUserOrderLogBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.adapter.MyOrderAdapter;
import com.landalix.appbasic.ui.tab3.presenter.MyOrderPresenter;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.widget.recyclerview.RecycleViewDivider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseMvpActivity<MyOrderPresenter> implements IContract.IMyOrder.View {

    private SmartRefreshLayout smartRefreshLayout;
    private MyOrderAdapter adapter;
    private int pageNo = 1;
    private ApiUserOrderLogBean mPageListBean = new ApiUserOrderLogBean();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_my_order;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        RecyclerView rvData = findViewById(R.id.rvData);
        adapter = new MyOrderAdapter(mContext);
        rvData.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, Color.parseColor("#F6F6F6")));
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 已显示的条数少于总数时才请求下一页
                if (mPageListBean != null && adapter.datas.size() < mPageListBean.getCount()) {
                    pageNo++;
                    getData();
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getData();
                refreshLayout.finishRefresh();
            }
        });
        getData();
    }

    private void getData() {
        mPresenter.apiUserOrderLog(new HashMap<String, Object>() {{
            put("page_no", pageNo);
            put("page_size", 10);
        }});
    }

    @Override
    public void apiUserOrderLog(ApiUserOrderLogBean data) {
        mPageListBean = data;
        // 第一页替换整个列表，之后的页追加
        if (pageNo == 1) {
            if (data != null && !CommonUtil.isListEmpty(data.getLists())) {
                adapter.setItems(data.getLists());
                onShowMain();
            } else {
                adapter.removeAllItems();
                onShowEmpty();
            }
        } else if (data != null && !CommonUtil.isListEmpty(data.getLists())) {
            adapter.addItems(data.getLists());
        } else {
            pageNo--;
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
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
