/*
 * Collects an authorization request for the user's devices and sends it through the presenter.
 * Tapping the device row fires two requests at once. The owner-device list opens a multi-select
 * popup. The general device list fills deviceGoodsIconMap with icons keyed by numeric device id,
 * and the same map object is handed to the popup. The chosen ids live in selectPhone, are replaced
 * when the popup confirms, and are sent with the account, day count and six-digit code on confirm.
 * A finished request resets the selection to empty, and a dropdown anchored to the right icon
 * opens the related record screens.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.bean.ApiIndexOwnerDeviceListBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab3.presenter.AccreditManagePresenter;
import com.landalix.appbasic.ui.tab3.xpopup.XPopupAuthDropdown;
import com.landalix.appbasic.ui.tab3.xpopup.XPopupSelectPhone;
import com.landalix.appbasic.ui.xpopup.XPopupAuthRule;
import com.landalix.appbasic.utils.ActivityUtils;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description 授权设备
 */
public class AccreditManageActivity extends BaseMvpActivity<AccreditManagePresenter> implements IContract.IAccreditManage.View, IContract.IDeviceBatch.View {

    /**
     * Header image whose height is recalculated in initImmersionBar; the cast there requires its
     * parent to be a RelativeLayout.
     */
    @BindView(R2.id.iv_header_bg)
    ImageView ivHeaderBg;

    /**
     * Shows how many devices are selected; updated after a popup confirm and after each
     * authorization response.
     */
    @BindView(R2.id.tvSelectPhoneNum)
    TextView tvSelectPhoneNum;

    @BindView(R2.id.etAccreditAccount)
    EditText etAccreditAccount;

    @BindView(R2.id.etAccreditTime)
    EditText etAccreditTime;

    @BindView(R2.id.etSecureCode)
    EditText etSecureCode;

    @BindView(R2.id.iv_right)
    ImageView ivRight;

    @BindView(R2.id.tvAuthRule)
    TextView tvAuthRule;


    /**
     * Ids of the chosen devices; starts empty, is handed to each select popup, is replaced by the
     * set it confirms, and is reset after each authorization response.
     */
    Set<Long> selectPhone = new HashSet<>();
    /**
     * Created on first use in showDropdownMenu and reused afterwards.
     */
    private XPopupAuthDropdown xPopupAuthDropdown;
    /**
     * Rebuilt on every owner-device response and kept so a later device-list response can refresh
     * it.
     */
    private XPopupSelectPhone xPopupSelectPhone;
    /**
     * Filled only by apiIndexDeviceList, which clears and refills this same object in place, so
     * the map handed to an existing popup stays the one being updated.
     */
    private HashMap<Long, String> deviceGoodsIconMap = new HashMap<>();// 存储device_id -> goods_icon的映射

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();//false表示状态栏使用浅色字体
        
        // 动态设置顶部背景高度：状态栏高度 + 55dp
        if (ivHeaderBg != null) {
            // Example: a 72 px status bar plus 55 dp at density 3 (165 px) gives a 237 px header.
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            int contentHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            int totalHeight = statusBarHeight + contentHeight;
            
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            params.height = totalHeight;
            ivHeaderBg.setLayoutParams(params);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_accredit_manage;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        
        // Looked up by id rather than bound, so a layout without this view just skips the block;
        // the touch listener returning true keeps drags from scrolling the page.
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        if (scrollView != null) {
            scrollView.setNestedScrollingEnabled(false); // 禁用嵌套滚动
            // 禁用滚动（通过触摸监听器拦截触摸事件）
            scrollView.setOnTouchListener((v, event) -> true); // 消费所有触摸事件
        }

    }

    @OnClick({R2.id.iv_back, R2.id.iv_right, R2.id.tvConfirm, R2.id.llSelectPhone, R2.id.tvAuthRule})
    public void onViewClicked(View view) {
        // The branches are separate ifs, and each click id matches only one of them.
        if (view.getId() == R.id.iv_back) { //返回键
            finish();
        }
        if (view.getId() == R.id.iv_right) { //下拉图标
            showDropdownMenu();
        }
        // Both requests go out together and may answer in either order: apiIndexOwnerDeviceList
        // opens the popup, and apiIndexDeviceList supplies icons and refreshes the popup if it
        // already exists.
        if (view.getId() == R.id.llSelectPhone) { //选择设备
            
            // 同时请求两个接口
            mPresenter.apiIndexOwnerDeviceList();
            // The device-list request is sent with an empty parameter map.
            HashMap<String, Object> parameters = new HashMap<>();
            mPresenter.apiIndexDeviceList(parameters);
        }
        if (view.getId() == R.id.tvAuthRule) { //授权说明
            new XPopup.Builder(this).hasShadowBg(true).dismissOnBackPressed(true).dismissOnTouchOutside(true)
                    .asCustom(new XPopupAuthRule(AccreditManageActivity.this)).show();
        }
        if (view.getId() == R.id.tvConfirm) { //授权设备
            // The checks run in order and stop at the first blank field; isTrimEmpty treats
            // whitespace-only input as blank. The device selection itself is not checked, so an
            // empty set can be sent.
            if (StringUtils.isTrimEmpty(etAccreditAccount.getText().toString()) == true) {
                onShowToast("请输入被授权方手机号或用户ID");
            } else if (StringUtils.isTrimEmpty(etAccreditTime.getText().toString()) == true) {
                onShowToast("请输入授权天数");
            } else if (StringUtils.isTrimEmpty(etSecureCode.getText().toString()) == true) {
                onShowToast("请输入6位数字的安全码");
            } else {
                // 验证安全码是否为6位数字
                String secureCode = etSecureCode.getText().toString().trim();
                // After trimming, 123456 passes, while 12345 fails the length check and 12a456
                // fails the digit pattern.
                if (secureCode.length() != 6 || !secureCode.matches("^\\d{6}$")) {
                    onShowToast("安全码必须为6位数字");
                    return;
                }
                
                // All three fields are trimmed before sending, which matches the trimmed code that
                // was validated above.
                mPresenter.apiGoodsDeviceAuth(selectPhone, etAccreditAccount.getText().toString().trim(), etAccreditTime.getText().toString().trim(), etSecureCode.getText().toString().trim());
            }

        }

    }


    /**
     * 授权设备
     */
    @Override
    public void apiGoodsDeviceAuth(CommonResponse<Object> response) {
        // Runs on the presenter's response: the message is shown as given, and the selection is
        // cleared without looking at the response.
        onShowToast(response.getMsg());
        selectPhone = new HashSet<>();
        tvSelectPhoneNum.setText("已选择 " + selectPhone.size() + " 台");
    }

    /**
     * 下拉框
     */
    private void showDropdownMenu() {
        // Built once with its callbacks; later taps reuse it and only create a new builder
        // anchored to ivRight.
        if (xPopupAuthDropdown == null) {
            xPopupAuthDropdown = new XPopupAuthDropdown(this);
            // Each menu entry opens one screen with a fade transition.
            xPopupAuthDropdown.setXPopupInterface(new XPopupAuthDropdown.XPopupInterface() {
                @Override
                public void onAuthDeviceManage() {
                    ActivityUtils.startActivityFade(AccreditManageActivity.this, AuthDeviceManageActivity.class);
                }

                @Override
                public void onAuthRecord() {   //授权记录
                    ActivityUtils.startActivityFade(AccreditManageActivity.this, AuthRecordActivity.class);
                }

                @Override
                public void onAuthRecord1() {  //被授权记录
                    ActivityUtils.startActivityFade(AccreditManageActivity.this, AuthReceivedRecordActivity.class);
                }

            });
        }

        new XPopup.Builder(this)
                .atView(ivRight)
                .asCustom(xPopupAuthDropdown)
                .show();
    }

    /**
     * 选择手机
     */
    @Override
    public void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean> data) {
        // A null or empty list shows a toast and opens no popup, so no devices can be picked.
        if (data != null && !data.isEmpty()) {
            showSelectPhonePopup(data);
        } else {
            onShowToast("暂无设备");  // 无设备提示
        }
    }

    /**
     * 处理apiIndexDeviceList返回的数据，提取goods_icon和device_id的映射关系
     */
    @Override
    public void apiIndexDeviceList(HashMap<String, Object> parameters, List<ApiIndexDeviceListBean> data) {
        // 清空并重新构建映射关系
        deviceGoodsIconMap.clear();
        // Only devices with a goods entry, a non-blank icon and an id that parses as a long are
        // kept. For example, id 17 maps to 17L, while id abc is skipped silently. Null or empty
        // data leaves the map empty.
        if (data != null && !data.isEmpty()) {
            for (ApiIndexDeviceListBean device : data) {
                if (device.getGoods() != null && !StringUtils.isTrimEmpty(device.getGoods().getGoods_icon())) {
                    try {
                        long deviceId = Long.parseLong(device.getId());
                        deviceGoodsIconMap.put(deviceId, device.getGoods().getGoods_icon());
                    } catch (NumberFormatException e) {
                        // 忽略无效的device_id
                    }
                }
            }
        }
    
        // If this response arrives after the owner list, the popup already exists and is
        // refreshed; if it arrives first, the map is already filled when the popup is built.
        if (xPopupSelectPhone != null) {
            xPopupSelectPhone.refreshAdapter();
        }
    }

    /**
     * 显示选择手机弹窗
     */
    private void showSelectPhonePopup(List<ApiIndexOwnerDeviceListBean> data) {
        // A new popup is built on every response, receiving the current selection and the shared
        // icon map.
        xPopupSelectPhone = new XPopupSelectPhone(this, data,selectPhone,deviceGoodsIconMap, new XPopupSelectPhone.XPopupInterface() {
            @Override
            public void onConfirm(Set<Long> selectPhone) {

                //拿到选择的数据
                AccreditManageActivity.this.selectPhone = selectPhone;
                tvSelectPhoneNum.setText("已选择 " + selectPhone.size() + " 台");
  
            }

            @Override
            public void onDismiss() {

            }
        });
        
        new XPopup.Builder(this)
                .hasShadowBg(true).dismissOnBackPressed(true).dismissOnTouchOutside(true)
                .asCustom(xPopupSelectPhone)
                .show();
    }

    /******************** 未使用的接口回调 **********************/
    @Override
    public void apiGroupLists(List<ApiGroupListsBean> data) {

    }
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * This callback, the two below and apiGroupLists above have empty bodies and only fill the
     * overridden declarations.
     */
    @Override
    public void apiGoodsRebootDevice(String message, CommonResponse<List<Object>> response) {

    }

    @Override
    public void apiGoodsResetDevice(HashMap<String, Object> parameters, CommonResponse<Object> response) {

    }

    @Override
    public void apiUploadInstallApk(CommonResponse<Object> response) {

    }

}
