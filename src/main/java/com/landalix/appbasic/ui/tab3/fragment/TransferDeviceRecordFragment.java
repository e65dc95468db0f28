/*
 * Shows a paged list of transfer log entries filtered by an integer type, which is passed as an
 * argument, with pull-to-refresh and load-more. initView reads the type, gives it to the adapter,
 * wires the refresh listener and makes the first request. getData sends type, pageNo and a page
 * size of 10 to the presenter, which answers through apiUserTransferLog. pageNo and mPageListBean
 * are shared by the listener, getData and the callback. Page 1 replaces the list, later pages
 * append, and the count in the last response limits further loads.
 */
package com.landalix.appbasic.ui.tab3.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.mvp.BaseMvpFragment;
import com.landalix.appbasic.bean.ApiUserTransferLogBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.adapter.TransferDeviceRecordFAdapter;
import com.landalix.appbasic.ui.tab3.presenter.TransferDeviceRecordPresenter;
import com.landalix.appbasic.utils.CommonUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;

public class TransferDeviceRecordFragment extends BaseMvpFragment<TransferDeviceRecordPresenter> implements IContract.TransferDeviceRecordF.View {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rvData)
    RecyclerView rvData;

    private TransferDeviceRecordFAdapter adapter;
    /**
     * Filter sent as the "type" request value and given to the adapter. It is read from the
     * arguments, and Bundle.getInt yields 0 when the key is absent.
     */
    private int type = 0;
    private int pageNo = 1;
    /**
     * Replaced by every response. onLoadMore reads its count to decide whether more pages exist.
     */
    ApiUserTransferLogBean mPageListBean = new ApiUserTransferLogBean();

    public static TransferDeviceRecordFragment newInstance(int type) {
        TransferDeviceRecordFragment fragment = new TransferDeviceRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_frgment_transfer_device_record;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        // type must be read before this line, because the adapter constructor takes it.
        adapter = new TransferDeviceRecordFAdapter(mContext, type);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });

        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(adapter);
        smartRefreshLayout.setEnableRefresh(true);//设置是否启用下拉刷新功能
        // Load more is on, so onLoadMore below fetches later pages; pull-to-refresh reloads from
        // page 1.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with a count of 12 and 10 rows per page, page 2 is sent once the
                // adapter holds 10 rows. After it holds 12 rows, no more requests go out. The
                // spinner closes immediately, before any reply.
                if (mPageListBean != null && adapter.datas.size() < mPageListBean.getCount()) {
                    pageNo++;
                    getData();
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After a 2000 ms delay, restarts from page 1. The refresh spinner closes as soon
                // as the request is sent.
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
        // The first page is requested only here, once the list and listener are set up. Later
        // loads come from the refresh listener.
        getData();
    }

    private void getData() {
        mPresenter.apiUserTransferLog(new HashMap<String, Object>() {{
            put("type", type);
            put("page_no", pageNo);
            put("page_size", 10);
        }});
    }

    @Override
    public void apiUserTransferLog(HashMap<String, Object> params,ApiUserTransferLogBean data) {
        mPageListBean = data;
        // A page-1 reply sets the adapter's items, or shows the empty view when it has no rows.
        // Later pages append.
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
                // An empty later page rolls pageNo back (for example 2 to 1), so a retry asks for
                // the same page again. It also stops load-more with no more data.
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

}
