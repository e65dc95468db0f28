/*
 * Shows a paged list of authorization log records for one record type, ten entries per page, in a
 * RecyclerView inside a SmartRefreshLayout. initView reads the type argument, wires the adapter
 * and the refresh listeners, and requests page 1 through getData. getData sends type, pageNo and a
 * page size of 10 to the injected presenter, which answers through apiUserAuthLog. The pageNo
 * field is shared between the request side and that callback: the callback replaces the list when
 * pageNo is 1 and appends otherwise, so pageNo must already hold the requested page when the reply
 * arrives.
 */
package com.landalix.appbasic.ui.tab3.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.mvp.BaseMvpFragment;
import com.landalix.appbasic.bean.ApiUserAuthLogBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.adapter.AccreditRecord1FAdapter;
import com.landalix.appbasic.ui.tab3.presenter.AccreditRecord1FPresenter;
import com.landalix.appbasic.utils.CommonUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;

public class AccreditRecord1Fragment extends BaseMvpFragment<AccreditRecord1FPresenter> implements IContract.IAccreditRecord1F.View {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    private AccreditRecord1FAdapter adapter;
    /**
     * Record type read from the "type" argument in initView; it is passed to the adapter and sent
     * with every request.
     */
    private int type = 0;
    /**
     * 1-based number of the last requested page; reset to 1 on refresh and stepped back by one
     * when a later page comes back empty.
     */
    private int pageNo = 1;
    /**
     * Latest page response, starting as an empty bean rather than null and replaced by each reply
     * in apiUserAuthLog; its getCount is the total that load-more compares against.
     */
    ApiUserAuthLogBean mPageListBean = new ApiUserAuthLogBean();

    /**
     * Stores type in the argument bundle; initView reads it back with getArguments().getInt, so a
     * fragment built without this factory has no arguments there.
     */
    public static AccreditRecord1Fragment newInstance(int type) {
        AccreditRecord1Fragment fragment = new AccreditRecord1Fragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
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
        return R.layout.zhio_frgment_accredit_record_1;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        adapter = new AccreditRecord1FAdapter(mContext, type);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(adapter);

        smartRefreshLayout.setEnableRefresh(true);
        // Load-more is on, so onLoadMore below fetches later pages; pull-to-refresh reloads page 1.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for another page only while the adapter holds fewer items than the total
                // from the last reply; with a count of 25, 20 loaded items fetch page 3, while 25
                // loaded items request nothing. finishLoadMore runs in both cases, right after the
                // request is sent.
                if (mPageListBean != null && adapter.datas.size() < mPageListBean.getCount()) {
                    pageNo = pageNo + 1;
                    getData();
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits 2000 ms, then resets to page 1 and fetches; finishRefresh runs right after
                // the request is sent, not when the reply arrives.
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
        mPresenter.apiUserAuthLog(new HashMap<String, Object>() {
            {
                put("type", type);
                put("page_no", pageNo);
                put("page_size", 10);
            }
        });
    }


    @Override
    public void apiUserAuthLog(HashMap<String, Object> map, ApiUserAuthLogBean mPageListBean) {
        this.mPageListBean = mPageListBean;
        // On page 1 the adapter contents are replaced, or the empty view is shown when the list is
        // null or empty.
        if (pageNo == 1) {
            if (mPageListBean.getLists() == null || CommonUtil.isListEmpty(this.mPageListBean.getLists())) {
                onShowEmpty();
            } else {
                adapter.setItems(this.mPageListBean.getLists());
                onShowMain();
            }
        } else {
            // An empty later page steps pageNo back so it again names the last page that returned
            // items, and the footer is marked as having no more data.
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
