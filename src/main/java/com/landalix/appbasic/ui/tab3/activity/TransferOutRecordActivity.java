/*
 * Shows a searchable list of outgoing transfer records. initView wires the adapter and search box,
 * then loadData asks the presenter for one page of type 0 records. The presenter answers through
 * apiUserTransferLog, which replaces allDataList and re-runs filterData with the current search
 * text. filterData rebuilds filteredDataList, hands it to the adapter and switches between the
 * list and the empty view. The dropdown's transfer-in choice opens the incoming record screen and
 * closes this one.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.landalix.appbasic.bean.ApiUserTransferLogBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.adapter.TransferRecordAdapter;
import com.landalix.appbasic.ui.tab3.presenter.TransferOutRecordPresenter;
import com.landalix.appbasic.ui.tab3.xpopup.XPopupTransferDropdown;
import com.landalix.appbasic.utils.ActivityUtils;
import com.landalix.appbasic.utils.CommonUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 转出记录
 */
public class TransferOutRecordActivity extends BaseMvpActivity<TransferOutRecordPresenter> implements IContract.ITransferOutRecord.View {

    /**
     * The bound view fields are assigned by TransferOutRecordActivity_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvEmptyText)
    TextView tvEmptyText;

    /**
     * Created in initView with mode 0. filterData calls it, so it must exist before any search
     * text change or presenter callback.
     */
    private TransferRecordAdapter adapter;
    /**
     * Built on the first tap of the right icon and reused afterwards, so its listener is attached
     * only once.
     */
    private XPopupTransferDropdown xPopupTransferDropdown;

    // 原始数据列表，用于搜索过滤
    private List<ApiUserTransferLogBean.ListsBean> allDataList = new ArrayList<>();
    // 过滤后的数据列表，用于展示
    private List<ApiUserTransferLogBean.ListsBean> filteredDataList = new ArrayList<>();

    /**
     * The header image height is the status bar height plus 55dp converted to pixels, truncated by
     * the int cast. For example, a 72px status bar at density 3.0 gives 72 + 165 = 237px. The null
     * check skips resizing when the header view is not bound.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        
        // 动态设置背景图片高度 = 状态栏高度 + 55dp
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            int headerHeight = statusBarHeight + (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            
            // The cast requires the header image's parent to be a RelativeLayout; any other parent
            // layout throws ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = headerHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_transfer_out_record;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * The order matters: the adapter is set before the watcher and before loadData, because both
     * paths end in adapter.setItems.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // 初始化适配器
        adapter = new TransferRecordAdapter(mContext, 0);
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(adapter);

        // 设置搜索监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Fires on every edit, including text set from code, and filters the records held now.
            // Before the first response it shows the empty view.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 实时过滤数据
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 加载数据
        loadData();
    }

    /**
     * Sends a single request for page 1 with up to 100 records. No further pages are fetched, so
     * search only covers these records.
     */
    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
//      May value "0(转出) | 1 转入"
        params.put("type", 0);
        params.put("page_no", 1);
        params.put("page_size", 100);
        // mPresenter must already be injected here, which requires initInject to have run before
        // initView.
        mPresenter.apiUserTransferLog(params);
    }

    /**
     * 根据搜索关键词过滤数据
     */
    private void filterData(String searchText) {
        // The list is cleared and refilled in place, so the adapter always receives the same list
        // instance.
        filteredDataList.clear();

        // Text of only whitespace counts as empty and shows every record. Non-blank text is
        // matched untrimmed, so surrounding spaces must also appear in the mobile for a match.
        if (StringUtils.isTrimEmpty(searchText)) {
            // 搜索框为空，显示全部数据
            filteredDataList.addAll(allDataList);
        } else {
            // 根据搜索关键词过滤转入账户
            for (ApiUserTransferLogBean.ListsBean bean : allDataList) {
                // The recipient mobile is matched as a plain substring. For example, "5678" keeps
                // "13912345678" but drops "13800001111". Records with a null mobile never match a
                // non-blank search.
                String toUserMobile = bean.getTo_user_mobile();
                if (toUserMobile != null && toUserMobile.contains(searchText)) {
                    filteredDataList.add(bean);
                }
            }
        }

        // 更新适配器
        adapter.setItems(filteredDataList);
        updateEmptyState();
    }

    /**
     * 更新空状态显示
     */
    private void updateEmptyState() {
        // Exactly one of the list and the empty view is visible after each call.
        if (filteredDataList.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            rvData.setVisibility(View.GONE);
            
            // 根据是否有搜索关键词显示不同的提示文本
            String searchText = etSearch.getText().toString();
            // The message depends on the search box text, not on the text filterData received; on
            // this screen the two are the same.
            if (!StringUtils.isTrimEmpty(searchText)) {
                tvEmptyText.setText("未找到相关记录");
            } else {
                tvEmptyText.setText("暂无转出记录");
            }
        } else {
            llEmpty.setVisibility(View.GONE);
            rvData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null response or an empty record list leaves allDataList empty, so the empty view appears.
     * The request map is not used.
     */
    @Override
    public void apiUserTransferLog(HashMap<String, Object> request, ApiUserTransferLogBean data) {
        // 保存原始数据
        allDataList.clear();
        if (data != null && !CommonUtil.isListEmpty(data.getLists())) {
            allDataList.addAll(data.getLists());
        }
        
        // 应用当前搜索框的过滤条件
        String searchText = etSearch.getText().toString();
        // Re-applying the current box text keeps the shown rows consistent with whatever the user
        // typed while the request was in flight.
        filterData(searchText);
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        // The back icon closes the screen. The right icon opens the dropdown.
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_right) {
            showDropdownMenu();
        }
    }

    /**
     * A new XPopup builder is made on each tap, anchored at ivRight, but it always shows the same
     * dropdown instance.
     */
    private void showDropdownMenu() {
        if (xPopupTransferDropdown == null) {
            xPopupTransferDropdown = new XPopupTransferDropdown(this);
            xPopupTransferDropdown.setXPopupInterface(new XPopupTransferDropdown.XPopupInterface() {
                // Left empty because this is already the outgoing record screen.
                @Override
                public void onTransferOut() {
                }

                @Override
                public void onTransferIn() {
                    // Finishing after starting the incoming screen keeps the two record screens
                    // from piling up on the back stack.
                    ActivityUtils.startActivityFade(TransferOutRecordActivity.this, TransferInRecordActivity.class);
                    finish();
                }
            });
        }

        new XPopup.Builder(this)
                .atView(ivRight)
                .asCustom(xPopupTransferDropdown)
                .show();
    }

    /**
     * Returns false to tell the base activity that this screen does not use the event bus.
     */
    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    /**
     * Returning true lets the base activity run initImmersionBar above.
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
