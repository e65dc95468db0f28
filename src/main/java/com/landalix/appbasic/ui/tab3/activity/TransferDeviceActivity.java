/*
 * Lets the user transfer owned devices to another account. Tapping the selection row requests the
 * owned-device list and also the full device list. Goods icons from the full list go into a map
 * keyed by device id. The owned-device response opens a checkable popup, and the icon response
 * refreshes that popup if it already exists. The confirm button checks the receiver phone, a
 * six-digit security code and a non-empty selection, then asks for a second confirmation before
 * passing the data to the presenter, and the result callback empties the selection. The top-right
 * icon opens a reused dropdown that leads to the outgoing and incoming transfer record screens.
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
import com.landalix.appbasic.ui.tab3.presenter.TransferDevicePresenter;
import com.landalix.appbasic.ui.tab3.xpopup.XPopupSelectPhone;
import com.landalix.appbasic.ui.tab3.xpopup.XPopupTransferDropdown;
import com.landalix.appbasic.ui.xpopup.XPopupTransferConfirm;
import com.landalix.appbasic.ui.xpopup.XPopupTransferRule;
import com.landalix.appbasic.utils.ActivityUtils;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 转移设备界面
 */
public class TransferDeviceActivity extends BaseMvpActivity<TransferDevicePresenter> implements IContract.ITransferDevice.View, IContract.IDeviceBatch.View {

    @BindView(R2.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R2.id.iv_right)
    ImageView ivRight;
    @BindView(R2.id.tvSelectPhoneNum)
    TextView tvSelectPhoneNum;
    @BindView(R2.id.etTransferAccount)
    EditText etTransferAccount;
    @BindView(R2.id.etSecureCode)
    EditText etSecureCode;
    @BindView(R2.id.tvTransferRule)
    TextView tvTransferRule;

    /**
     * Ids of the devices picked in the selection popup. The activity replaces this set instead of
     * editing it, both when the popup is confirmed and after a transfer result. Its size drives
     * the 已选择 x 台 label and the empty-selection check on confirm.
     */
    Set<Long> selectPhone = new HashSet<>();
    /**
     * Rebuilt every time the selection popup opens, and kept here so apiIndexDeviceList can
     * refresh the instance that was built last.
     */
    private XPopupSelectPhone xPopupSelectPhone;
    /**
     * Built on first use and reused for every later dropdown.
     */
    private XPopupTransferDropdown xPopupTransferDropdown;

    // 存储设备id和商品图标的映射：设备ID -> 商品图标URL
    private HashMap<Long, String> deviceGoodsIconMap = new HashMap<>();

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        if (ivHeaderBg != null) {
            // The header image is sized to cover the status bar plus a 55dp toolbar, for example a
            // 72px status bar at density 3 gives 72 + 165 = 237px. The cast needs the image's
            // parent to be a RelativeLayout.
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            int toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            int targetHeight = statusBarHeight + toolbarHeight;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            params.height = targetHeight;
            ivHeaderBg.setLayoutParams(params);
        }
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_transfer_device;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (ivRight != null) ivRight.setAlpha(1f);
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        if (scrollView != null) {
            // Returning true from the touch listener consumes the scroll view's own touch events,
            // so dragging never scrolls the page, and nested scrolling is switched off as well.
            scrollView.setNestedScrollingEnabled(false);
            scrollView.setOnTouchListener((v, event) -> {
                //消费所有触摸事件，禁止页面滚动
                return true;
            });
        }
    }

    @OnClick({R2.id.iv_back, R2.id.iv_right, R2.id.tvTransferRule, R2.id.llSelectPhone, R2.id.tvConfirm})
    public void onViewClicked(View view) {
        // Each id matches at most one branch, so these separate if blocks act like a switch; only
        // the confirm branch returns early.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        if (view.getId() == R.id.iv_right) {
            showDropdownMenu();
        }
        // The two requests answer through separate callbacks and either may come back first;
        // apiIndexDeviceList handles icons that arrive after the popup is open.
        if (view.getId() == R.id.llSelectPhone) {
            //1.先调用设备列表并打开选择框
            mPresenter.apiIndexOwnerDeviceList();
            //2.调用设备列表获取商品图标
            HashMap<String, Object> map = new HashMap<>();
            mPresenter.apiIndexDeviceList(map);

        }
        if (view.getId() == R.id.tvTransferRule) {
            new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .dismissOnBackPressed(true) //返回键关闭
                    .dismissOnTouchOutside(true)//点击外层也关闭
                    .asCustom(new XPopupTransferRule(this))
                    .show();
        }
        //确认转移
        if (view.getId() == R.id.tvConfirm) {
            //校验输入框
            if (StringUtils.isTrimEmpty(etTransferAccount.getText().toString())) {
                onShowToast("请输入接收转移方手机号");
                return;
            }
            if (StringUtils.isTrimEmpty(etSecureCode.getText().toString())) {
                onShowToast("请输入6位数字的安全码");
                return;
            }
            // 校验安全码必须为6位数字
            String secureCode = etSecureCode.getText().toString().trim();
            // The trimmed input must be exactly six digits: "123456" and " 123456 " pass, while
            // "12345", "1234567" and "12a456" fail.
            if (secureCode.length() != 6 || !secureCode.matches("^\\d{6}$")) {
                onShowToast("安全码必须为6位数字");
                return;
            }
            // An empty set, including the one left after a finished transfer, stops here with a
            // prompt.
            if (selectPhone == null || selectPhone.isEmpty()) {
                onShowToast("请选择转移设备");
                return;
            }
            String receiverAccount = etTransferAccount.getText().toString().trim();
            // The dialog below shows the selection size at this moment, for example 3 for three
            // checked devices. Back key and outside taps can't close it, so it ends only through
            // its confirm or cancel callbacks.
            int phoneNum = selectPhone.size();
            //跳出二次确认弹窗
            new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .dismissOnBackPressed(false) //返回键不关闭
                    .dismissOnTouchOutside(false)//点击外层不关闭
                    .asCustom(new XPopupTransferConfirm(this, receiverAccount, phoneNum, new XPopupTransferConfirm.XPopupInterface() {
                        // The security code is read from the field again at confirm time and sent
                        // with the selected ids, the trimmed receiver phone and a fixed 0.
                        @Override
                        public void onConfirm() {
                            //调用转移接口
                            mPresenter.apiGoodsDeviceTransfer(selectPhone, receiverAccount, etSecureCode.getText().toString().trim(), 0);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }))
                    .show();
        }
    }

    //转移设备结果：清空已选设备并提示
    @Override
    public void apiGoodsDeviceTransfer(CommonResponse<Object> response) {
        // A new empty set is assigned rather than calling clear(), so the set object handed to an
        // earlier popup is not modified. The label then reads 已选择 0 台 and the next popup opens
        // with nothing checked, and the toast shows whatever message the response carries.
        selectPhone = new HashSet<>();
        tvSelectPhoneNum.setText("已选择 " + selectPhone.size() + " 台");
        onShowToast(response.getMsg());
    }

    //右上角下拉菜单：转出记录、转入记录
    private void showDropdownMenu() {
        if (xPopupTransferDropdown == null) {
            xPopupTransferDropdown = new XPopupTransferDropdown(this);
            xPopupTransferDropdown.setXPopupInterface(new XPopupTransferDropdown.XPopupInterface() {

                @Override
                public void onTransferOut() {
                    //跳转转移出记录
                    ActivityUtils.startActivityFade(TransferDeviceActivity.this, TransferOutRecordActivity.class);
                }

                @Override
                public void onTransferIn() {
                    //跳转转移入记录
                    ActivityUtils.startActivityFade(TransferDeviceActivity.this, TransferInRecordActivity.class);
                }
            });
        }

        // Positioned against the top-right icon that opened it.
        new XPopup.Builder(this).atView(ivRight).asCustom(xPopupTransferDropdown).show();
    }


    private void showSelectPhonePopup(List<ApiIndexOwnerDeviceListBean> deviceList) {
        // Gets the current selection and the shared icon map. apiIndexDeviceList refills that same
        // map object in place rather than replacing it, so the popup keeps holding the current
        // map.
        xPopupSelectPhone = new XPopupSelectPhone(this, deviceList, selectPhone, deviceGoodsIconMap, new XPopupSelectPhone.XPopupInterface() {
            @Override
            public void onConfirm(Set<Long> selectedDevices) {
                // 勾选设备逻辑：更新勾选信息，并更新页面勾选数量显示 已选择 x 台
                selectPhone = selectedDevices;
                tvSelectPhoneNum.setText("已选择 " + selectedDevices.size() + " 台");
            }

            @Override
            public void onDismiss() {

            }
        });

        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnBackPressed(true) //返回键关闭
                .dismissOnTouchOutside(true)//点击外层也关闭
                .asCustom(xPopupSelectPhone)
                .show();
    }

    @Override
    public void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean> list) {
        // A null or empty list shows a toast instead of an empty popup.
        if (list != null && !list.isEmpty()) {
            //展示设备选择弹窗
            showSelectPhonePopup(list);
        } else {
            onShowToast("暂无设备");
        }
    }

    @Override
    public void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> list) {
        // 清空之前的映射
        deviceGoodsIconMap.clear();
        
        if (list != null && !list.isEmpty()) {
            for (ApiIndexDeviceListBean device : list) {
                // Ids arrive as strings and are parsed to long to use the same Long keys as the
                // selection set, for example id "15" with an icon maps 15L to it. A device with no
                // goods, a blank icon or a non-numeric id gets no entry.
                if (device.getGoods() != null && !StringUtils.isTrimEmpty(device.getGoods().getGoods_icon())) {
                    try {
                        long deviceId = Long.parseLong(device.getId());
                        deviceGoodsIconMap.put(deviceId, device.getGoods().getGoods_icon());
                    } catch (NumberFormatException e) {
                        // 如果 id 不是数字格式，跳过
                    }
                }
            }
        }
        
        // 如果弹窗已经创建，需要更新弹窗中的数据
        if (xPopupSelectPhone != null) {
            // Only a popup built from an earlier owned-device response needs this refresh. If this
            // response comes first, the map is already filled when it is handed to the popup.
            xPopupSelectPhone.refreshAdapter();
        }
    }

    @Override
    public void apiGoodsRebootDevice(String goodsName, CommonResponse<List<Object>> response) {

    }

    @Override
    public void apiGoodsResetDevice(HashMap<String, Object> params, CommonResponse<Object> response) {

    }

    @Override
    public void apiUploadInstallApk(CommonResponse<Object> response) {

    }

    @Override
    public void apiGroupLists(List<ApiGroupListsBean> list) {

    }
}
