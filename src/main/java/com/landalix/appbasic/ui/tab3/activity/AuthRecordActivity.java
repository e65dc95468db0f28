/*
 * Shows authorization log records in a list split into two tabs by expiry time and narrowed by a
 * phone-number search. initView wires the tabs, the search box and the list, then loadData asks
 * the presenter for records. The presenter answers through apiUserAuthLog, which replaces
 * allDataList and re-runs filterData. filterData is the one path that rebuilds the shown list from
 * allDataList, currentTabIndex and the search text, hands it to the adapter and toggles the empty
 * view. The top-right icon opens a dropdown that opens other authorization screens.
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
import com.landalix.appbasic.bean.ApiUserAuthLogBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.adapter.AuthRecordAdapter;
import com.landalix.appbasic.ui.tab3.presenter.AuthRecordPresenter;
import com.landalix.appbasic.ui.tab3.xpopup.XPopupAuthDropdown;
import com.landalix.appbasic.utils.ActivityUtils;
import com.landalix.appbasic.utils.CommonUtil;
import com.lxj.xpopup.XPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * <p>描述：授权记录Activity<p>
 */
public class AuthRecordActivity extends BaseMvpActivity<AuthRecordPresenter> implements IContract.IAuthRecord.View {

    // UI组件
    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tabAuthorizing)
    RelativeLayout tabAuthorizing;
    @BindView(R.id.tabReturned)
    RelativeLayout tabReturned;
    @BindView(R.id.tvAuthorizing)
    TextView tvAuthorizing;
    @BindView(R.id.tvReturned)
    TextView tvReturned;
    @BindView(R.id.viewAuthorizingIndicator)
    View viewAuthorizingIndicator;
    @BindView(R.id.viewReturnedIndicator)
    View viewReturnedIndicator;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvEmptyText)
    TextView tvEmptyText;

    private AuthRecordAdapter adapter;

    // 数据列表
    private List<ApiUserAuthLogBean.ListsBean> allDataList = new ArrayList<>(); // 全部数据
    /**
     * Rebuilt in place by filterData, which clears it and refills it; the same list object is
     * passed to adapter.setItems after every rebuild.
     */
    private List<ApiUserAuthLogBean.ListsBean> filteredDataList = new ArrayList<>(); // 过滤后的数据

    // 筛选条件
    private String[] tabTitles = {"授权中", "已归还"}; // Tab标题
    /**
     * Value 0 keeps records whose over_time is later than now; any other value keeps records at or
     * before now. Only the two tab click listeners change it.
     */
    private int currentTabIndex = 0; // 当前选中的Tab索引
    
    // 时间格式化工具
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    // 下拉菜单
    private XPopupAuthDropdown xPopupAuthDropdown;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        // 背景图高度设为状态栏高度 + 标题栏高度
        if (ivHeaderBg != null) {
            // Worked example: at density 2.0, 55dp is 110px, and with a 48px status bar the header
            // image becomes 158px tall, so it sits behind both bars.
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            int toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            int totalHeight = statusBarHeight + toolbarHeight;
            
            // The cast requires the image's parent to be a RelativeLayout, otherwise a
            // ClassCastException is thrown here.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            params.height = totalHeight;
            ivHeaderBg.setLayoutParams(params);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_auth_record;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 初始化布局管理器 - 使用垂直布局
        adapter = new AuthRecordAdapter(mContext, 0);
        // The tab style is applied before any data arrives, and loadData runs last so the
        // listeners are in place when the response comes back.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvData.setLayoutManager(layoutManager);
        rvData.setAdapter(adapter);
        
        // 初始化Tab状态（默认选中授权中）
        updateTabStyle();

        // 绑定Tab点击事件
        tabAuthorizing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing; a switch re-filters with
                // the current search text so the search survives a tab change.
                if (currentTabIndex != 0) {
                    currentTabIndex = 0;
                    updateTabStyle();
                    filterData(etSearch.getText().toString());
                }
            }
        });

        tabReturned.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTabIndex != 1) {
                    currentTabIndex = 1;
                    updateTabStyle();
                    filterData(etSearch.getText().toString());
                }
            }
        });

        // 搜索监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke against the in-memory allDataList; typing never sends
                // a new request.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 初始加载
        loadData();
    }

    /**
     * 更新Tab样式
     */
    private void updateTabStyle() {
        // Both branches set the same background and text colour, so selection is shown only by
        // bold text and by which indicator is visible.
        if (currentTabIndex == 0) {
            // 授权中选中状态
            tabAuthorizing.setBackgroundResource(android.R.color.transparent);
            tvAuthorizing.setTextColor(0xFF000000);
            tvAuthorizing.getPaint().setFakeBoldText(true);
            viewAuthorizingIndicator.setVisibility(View.VISIBLE);

            // 已归还未选中状态
            tabReturned.setBackgroundResource(android.R.color.transparent);
            tvReturned.setTextColor(0xFF000000);
            tvReturned.getPaint().setFakeBoldText(false);
            viewReturnedIndicator.setVisibility(View.GONE);
        } else {
            // 已归还选中状态
            tabReturned.setBackgroundResource(android.R.color.transparent);
            tvReturned.setTextColor(0xFF000000);
            tvReturned.getPaint().setFakeBoldText(true);
            viewReturnedIndicator.setVisibility(View.VISIBLE);

            // 授权中未选中状态
            tabAuthorizing.setBackgroundResource(android.R.color.transparent);
            tvAuthorizing.setTextColor(0xFF000000);
            tvAuthorizing.getPaint().setFakeBoldText(false);
            viewAuthorizingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * 加载授权记录数据
     */
    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        // Only page 1 with up to 100 entries is requested; this class asks for no further pages.
        params.put("type", 0);
        params.put("page_no", 1); // 页码
        params.put("page_size", 100); // 每页数量
        
        ((AuthRecordPresenter) mPresenter).apiUserAuthLog(params);
    }

    /**
     * 过滤数据（根据当前Tab和搜索文本）
     */
    private void filterData(String searchText) {
        // Cleared first so no entries survive from a previous tab or search.
        filteredDataList.clear();
        
        // 创建用于当前 Tab 的数据列表
        List<ApiUserAuthLogBean.ListsBean> targetList = new ArrayList<>();
        // Now is taken once so every record in this pass is compared with the same instant.
        Date currentTime = new Date();
        
        // 根据 tab 状态过滤数据
        for (ApiUserAuthLogBean.ListsBean bean : allDataList) {
            // 根据 over_time 判断状态
            // 授权中：过期时间大于当前时间
            // 已归还：过期时间小于或等于当前时间
            String overTimeStr = bean.getOver_time();
            
            // A record with a null, empty or blank over_time appears in neither tab.
            if (overTimeStr == null || overTimeStr.trim().isEmpty()) {
                continue; // 跳过无过期时间的数据
            }
            
            try {
                Date overTime = dateFormat.parse(overTimeStr);
                if (overTime == null) {
                    continue; // 跳过解析失败的数据
                }
                
                // 根据 tab 状态过滤
                if (currentTabIndex == 0) {
                    // 授权中：过期时间 > 当前时间
                    if (overTime.after(currentTime)) {
                        targetList.add(bean);
                    }
                } else {
                    // 已归还：过期时间 <= 当前时间
                    if (overTime.before(currentTime) || overTime.equals(currentTime)) {
                        targetList.add(bean);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // 解析失败则跳过该数据
            }
        }
        
        // 搜索过滤（根据手机号）
        if (StringUtils.isTrimEmpty(searchText)) {
            filteredDataList.addAll(targetList);
        } else {
            // 根据手机号搜索
            for (ApiUserAuthLogBean.ListsBean bean : targetList) {
                if (bean.getTo_user_mobile() != null &&
                    bean.getTo_user_mobile().contains(searchText)) {
                    filteredDataList.add(bean);
                }
            }
        }

        adapter.setItems(filteredDataList);
        updateEmptyState();
    }

    /**
     * 更新空状态显示
     */
    private void updateEmptyState() {
        // The message is chosen from the search box itself; every caller passes that box's text to
        // filterData, so the two agree.
        if (filteredDataList.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            rvData.setVisibility(View.GONE);

            // 根据是否有搜索关键词显示不同的空状态文本
            if (!StringUtils.isTrimEmpty(etSearch.getText().toString())) {
                tvEmptyText.setText("未找到相关记录");
            } else {
                tvEmptyText.setText("暂无授权记录");
            }
        } else {
            llEmpty.setVisibility(View.GONE);
            rvData.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void apiUserAuthLog(HashMap<String, Object> params, ApiUserAuthLogBean authLogBean) {
        // Replaces old data rather than appending; a null bean or an empty list leaves allDataList
        // empty, so the empty view is shown.
        allDataList.clear();
        if (authLogBean != null && !CommonUtil.isListEmpty(authLogBean.getLists())) {
            allDataList.addAll(authLogBean.getLists());
        }

        // 过滤并显示数据
        filterData(etSearch.getText().toString());
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_right) {
            // 显示下拉菜单
            showDropdownMenu();
        }
    }

    /**
     * 显示下拉菜单
     */
    private void showDropdownMenu() {
        // 创建XPopupAuthDropdown实例
        if (xPopupAuthDropdown == null) {
            // Built once, on first tap, and reused on later taps, so the listener is set only
            // once.
            xPopupAuthDropdown = new XPopupAuthDropdown(this);
            xPopupAuthDropdown.setXPopupInterface(new XPopupAuthDropdown.XPopupInterface() {
                @Override
                public void onAuthDeviceManage() {
                    // 跳转到授权设备管理页面
                    ActivityUtils.startActivityFade(AuthRecordActivity.this, AuthDeviceManageActivity.class);
                }

                @Override
                public void onAuthRecord() {

                }

                // Finishing after the start means Back from the received-records screen does not
                // return here, unlike the device-manage option, which leaves this screen in place.
                @Override
                public void onAuthRecord1() {
                    // 跳转到授权接收记录页面
                    ActivityUtils.startActivityFade(AuthRecordActivity.this, AuthReceivedRecordActivity.class);
                    finish(); // 关闭当前页面
                }
            });
        }

        // 在右侧按钮处显示下拉菜单
        new XPopup.Builder(this)
                .atView(ivRight)
                .asCustom(xPopupAuthDropdown)
                .show();
    }
}
