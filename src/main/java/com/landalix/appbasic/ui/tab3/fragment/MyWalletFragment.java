/*
 * Shows a paged list of account log entries for one action, which is passed in as the "type"
 * argument, with pull-to-refresh and load-more. getData sends the current pageNo and a page size
 * of 10 to the presenter. The presenter answers through apiAccountLogLists, which replaces the
 * list on page 1 and appends on later pages. pageNo and mPageListBean are state shared by the
 * refresh listener, getData and the callback. The count in mPageListBean decides whether load-more
 * asks for another page. The first load happens in onResume rather than initView, so the list
 * reloads from page 1 each time the fragment resumes.
 */
package com.landalix.appbasic.ui.tab3.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.mvp.BaseMvpFragment;
import com.landalix.appbasic.bean.ApiAccountLogListsBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.adapter.MyWalletAdapter;
import com.landalix.appbasic.ui.tab3.presenter.MyWalletFPresenter;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.widget.recyclerview.RecycleViewDivider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;

/**
 * 钱包明细
 */

public class MyWalletFragment extends BaseMvpFragment<MyWalletFPresenter> implements IContract.IMyWalletF.View {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rvData)
    RecyclerView rvData;

    private MyWalletAdapter adapter;
    /**
     * Page being requested. It starts at 1, is reset to 1 by refresh and resume, and is stepped
     * back by the callback when a later page comes back empty.
     */
    private int pageNo = 1;
    /**
     * Last response received. onLoadMore compares its count with the adapter size to decide
     * whether to fetch again.
     */
    private ApiAccountLogListsBean mPageListBean = new ApiAccountLogListsBean();
    private String type;

    /**
     * Stores the action string under the "type" key, which initView reads back with an
     * empty-string default.
     */
    public static MyWalletFragment newInstance(String type) {
        MyWalletFragment fragment = new MyWalletFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_fragment_my_wallet;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle bundle) {
        type = getArguments().getString("type", "");
        adapter = new MyWalletAdapter(mContext);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
        rvData.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 2, Color.parseColor("#F6F6F6")));
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(adapter);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With a count of 25 and 10 rows per page, the adapter holds 20 rows after pages 1
                // and 2, and 20 < 25, so page 3 is requested. Once it holds 25 rows the check
                // fails and no request is sent. The load-more spinner closes right away in both
                // cases, not when the reply arrives.
                if (mPageListBean != null && adapter.datas.size() < mPageListBean.getCount()) {
                    pageNo++;
                    getData();
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Waits 2000 ms, then restarts at page 1. finishRefresh runs as soon as the
                // request is sent, not when its reply comes back.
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
    }

    private void getData() {
        onShowLoadingContent();
        // The double-brace map is an anonymous HashMap subclass. Its initializer reads type and
        // pageNo when getData runs, so each request carries the values current at that moment.
        mPresenter.apiAccountLogLists(new HashMap<String, Object>() {{
            put("action", type);
            put("type", "um");//um
            put("page_no", pageNo);
            put("page_size", 10);
        }});
    }


    @Override
    public void apiAccountLogLists(HashMap<String, Object> params,ApiAccountLogListsBean data) {
        mPageListBean = data;
        // A page-1 reply replaces the adapter contents, or shows the empty view when it has no
        // rows. Any later page appends instead.
        if (pageNo == 1) {
            if (mPageListBean.getLists() != null && !CommonUtil.isListEmpty(mPageListBean.getLists())) {
                adapter.setItems(mPageListBean.getLists());
                onShowMain();
            } else {
                onShowEmpty();
            }
        } else {
            if (data != null && !CommonUtil.isListEmpty(data.getLists())) {
                adapter.addItems(mPageListBean.getLists());
            } else {
                // An empty later page undoes the increment made in onLoadMore (for example 3 back
                // to 2), so the next load-more asks for page 3 again. It also marks load-more as
                // having no more data.
                pageNo--;
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            onShowMain();
        }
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
    public void onResume() {
        super.onResume();
        // Resetting to page 1 here is what triggers the first load, because initView never calls
        // getData.
        pageNo = 1;
        getData();
    }
}
