/*
 * Shows a paged list of card exchange orders, ten per page, in a RecyclerView with row dividers
 * inside a SmartRefreshLayout. initView wires the adapter and the refresh listeners and requests
 * page 1 through getData, which shows the loading view and asks the injected presenter for pageNo.
 * The presenter answers through apiUserCardOrderList, which replaces the list when pageNo is 1 and
 * appends otherwise. Pull-to-refresh resets pageNo to 1 and load-more advances it, so pageNo must
 * hold the requested page when the reply arrives.
 */
package com.landalix.appbasic.ui.tab3.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.mvp.BaseMvpFragment;
import com.landalix.appbasic.bean.ApiUserCardOrderListBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.adapter.ExchangeRecordsAdapter;
import com.landalix.appbasic.ui.tab3.presenter.ActivateCode2FPresenter;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.widget.recyclerview.RecycleViewDivider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;

public class ActivateCode2Fragment extends BaseMvpFragment<ActivateCode2FPresenter> implements IContract.IActivateCode2F.View {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    private ExchangeRecordsAdapter adapter;
    /**
     * 1-based number of the last requested page; stepped back by one when a later page returns
     * nothing.
     */
    private int pageNo = 1;
    /**
     * Latest page response, starting as an empty bean rather than null; its getCount is the total
     * that load-more compares against.
     */
    private ApiUserCardOrderListBean mPageListBean = new ApiUserCardOrderListBean();

    public static ActivateCode2Fragment newInstance() {
        ActivateCode2Fragment fragment = new ActivateCode2Fragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_fragment_activate_2;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adapter = new ExchangeRecordsAdapter(mContext);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        rvData.addItemDecoration(new RecycleViewDivider(getContext(), 0, 2, Color.parseColor("#F6F6F6")));
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(adapter);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches another page only while fewer items are loaded than the reported total;
                // a count of 12 with 10 loaded requests page 2, and with 12 loaded nothing is
                // requested. The footer closes right after, whether or not a request was made.
                if (mPageListBean != null && adapter.datas.size() < mPageListBean.getCount()) {
                    pageNo = pageNo + 1;
                    getData();
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After a 2000 ms delay, refresh restarts at page 1; finishRefresh runs as soon as
                // the request is sent.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        getData();
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        getData();
    }

    private void getData() {
        // Every request, including refresh and load-more, first switches to the loading view; the
        // callback then shows the main or the empty view.
        onShowLoadingContent();
        mPresenter.apiUserCardOrderList(new HashMap<String, Object>() {
            {
                put("page_no", pageNo);
                put("page_size", 10);
            }
        });
    }

    @Override
    public void apiUserCardOrderList(HashMap<String, Object> map, ApiUserCardOrderListBean mPageListBean) {
        this.mPageListBean = mPageListBean;
        // Page 1 replaces the adapter contents, or shows the empty view when the list is null or
        // empty.
        if (pageNo == 1) {
            if (mPageListBean.getLists() == null || CommonUtil.isListEmpty(this.mPageListBean.getLists())) {
                onShowEmpty();
            } else {
                adapter.setItems(this.mPageListBean.getLists());
                onShowMain();
            }
        } else {
            // An empty later page steps pageNo back and marks the footer as having no more data;
            // the main view is shown either way so the loading view from getData goes away.
            if (mPageListBean == null || CommonUtil.isListEmpty(mPageListBean.getLists())) {
                pageNo = pageNo - 1;
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addItems(this.mPageListBean.getLists());
            }
            onShowMain();
        }
    }
}
