/*
 * Loads one page of up to 100 auth-log records of type 1 and filters them locally by the from-user
 * mobile typed in the search box. allDataList holds the last response, and filteredDataList holds
 * what the adapter shows. Every keystroke and every response rebuilds the filtered list through
 * filterData, which also picks the empty-state text. The top-right icon opens a dropdown leading
 * to device management or the other record page.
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
import com.landalix.appbasic.ui.tab3.presenter.AuthReceivedRecordPresenter;
import com.landalix.appbasic.ui.tab3.xpopup.XPopupAuthDropdown;
import com.landalix.appbasic.utils.ActivityUtils;
import com.landalix.appbasic.utils.CommonUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 被授权记录页面
 * 功能：
 * 1. 显示被授权记录列表
 * 2. 支持搜索功能（通过手机号搜索）
 */
public class AuthReceivedRecordActivity extends BaseMvpActivity<AuthReceivedRecordPresenter> implements IContract.IAuthReceivedRecord.View {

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

    private XPopupAuthDropdown xPopupAuthDropdown;
    private AuthRecordAdapter adapter;
    /**
     * The last server response, never shown directly; filterData copies from it.
     */
    private List<ApiUserAuthLogBean.ListsBean> allDataList = new ArrayList<>(); // 所有数据
    /**
     * Rows handed to the adapter, rebuilt on each filterData call.
     */
    private List<ApiUserAuthLogBean.ListsBean> filteredDataList = new ArrayList<>(); // 过滤后的数据

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();

        // 动态设置背景图高度为状态栏高度 + 55dp
        if (ivHeaderBg != null) {
            // Header height is the status bar plus 55dp; for example, 24px plus 110px at density
            // 2.0 gives 134px. The cast requires a RelativeLayout parent.
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            // 将 55dp 转换为像素
            int dp55InPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55,
                    getResources().getDisplayMetrics());
            int totalHeight = statusBarHeight + dp55InPx;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            params.height = totalHeight;
            ivHeaderBg.setLayoutParams(params);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_auth_received_record;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 初始化适配器
        adapter = new AuthRecordAdapter(mContext, 1);
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(adapter);

        // 设置搜索功能
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要实现
            }

            // Filtering runs on every text change against the data already loaded; no new request
            // is sent.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 实时过滤数据
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 不需要实现
            }
        });

        // 加载数据
        loadData();
    }

    /**
     * 加载被授权记录数据
     */
    private void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        // A single page of at most 100 records; since search is local, records beyond this page
        // are never searched.
        map.put("type", 1);
        map.put("page_no", 1);
        map.put("page_size", 100); // 加载更多数据用于本地搜索
        mPresenter.apiUserAuthLog(map);
    }

    /**
     * 根据搜索关键词过滤数据
     * @param keyword 搜索关键词（支持手机号搜索）
     */
    private void filterData(String keyword) {
        filteredDataList.clear();

        // Blank or whitespace-only input shows everything. Otherwise the keyword, untrimmed, must
        // occur as a substring of the mobile, so "138" matches any mobile containing those three
        // digits anywhere.
        if (StringUtils.isTrimEmpty(keyword)) {
            // 如果搜索框为空，显示所有数据
            filteredDataList.addAll(allDataList);
        } else {
            // 过滤数据：搜索手机号
            for (ApiUserAuthLogBean.ListsBean item : allDataList) {
                // Records whose mobile is null never match a non-blank keyword.
                if (item.getFrom_user_mobile() != null && item.getFrom_user_mobile().contains(keyword)) {
                    filteredDataList.add(item);
                }
            }
        }

        // 更新列表显示
        adapter.setItems(filteredDataList);
        // The empty-state text depends on the search box: non-blank input means nothing matched,
        // and blank input means there are no records.
        updateEmptyState();
    }

    /**
     * 更新空状态显示
     */
    private void updateEmptyState() {
        if (filteredDataList.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            rvData.setVisibility(View.GONE);

            // 根据是否有搜索关键词来显示不同的空状态提示
            String keyword = etSearch.getText().toString();
            if (!StringUtils.isTrimEmpty(keyword)) {
                tvEmptyText.setText("未找到相关记录");
            } else {
                tvEmptyText.setText("暂无被授权记录");
            }
        } else {
            llEmpty.setVisibility(View.GONE);
            rvData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void apiUserAuthLog(HashMap<String, Object> apiMap, ApiUserAuthLogBean bean) {
        // The full set is replaced, not appended to; a null bean or empty list leaves it empty.
        allDataList.clear();

        if (bean != null && !CommonUtil.isListEmpty(bean.getLists())) {
            allDataList.addAll(bean.getLists());
        }

        // 重新应用当前的搜索过滤
        String keyword = etSearch.getText().toString();
        // Re-applies any text already typed, so a search entered before the response arrives still
        // holds afterwards.
        filterData(keyword);
    }

    /**
     * Dispatches by view id for the back and right icons.
     */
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
        // 首次使用时创建，之后复用
        if (xPopupAuthDropdown == null) {
            // The dropdown is built and given its listener only on first use; later presses reuse
            // it.
            xPopupAuthDropdown = new XPopupAuthDropdown(this);
            xPopupAuthDropdown.setXPopupInterface(new XPopupAuthDropdown.XPopupInterface() {
                // Opens device management and keeps this page in the back stack.
                @Override
                public void onAuthDeviceManage() {
                    // 授权设备管理
                    ActivityUtils.startActivityFade(AuthReceivedRecordActivity.this, AuthDeviceManageActivity.class);
                }

                // Opens AuthRecordActivity and finishes this page, so back does not return here.
                @Override
                public void onAuthRecord() {
                    // 已授权记录 - 跳转到授权记录页面
                    ActivityUtils.startActivityFade(AuthReceivedRecordActivity.this, AuthRecordActivity.class);
                    finish(); // 关闭当前页面
                }

                // The entry for this page does nothing.
                @Override
                public void onAuthRecord1() {
                    // 被授权记录
                    // 已经在被授权记录页面了
                }
            });
        }

        // 显示 popup
        new XPopup.Builder(this)
                .atView(ivRight)
                .asCustom(xPopupAuthDropdown)
                .show();
    }
}
