/*
 * Shows the settings dialog for one device bean. initView fills the header from the bean, and most
 * actions send a presenter request keyed by the bean's id once the user confirms in a popup. The
 * presenter replies through the View callbacks below: the rename callback updates tvName in place,
 * while the group, restart, reset and phone-change callbacks show the response message and dismiss
 * the dialog. Changing group takes two steps: apiGroupLists fetches the groups and builds
 * apiGroupListsBeans and groupList in matching order, then showXPopupGroup maps the picked index
 * back to a group id.
 */
package com.landalix.appbasic.ui.tab1;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.dialog.BaseDialogMvpFragment;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab1.presenter.DeviceSettingsPresenter;
import com.landalix.appbasic.ui.xpopup.XPopupTip;
import com.landalix.appbasic.utils.CommonUtil;
import com.zallazo.webrtc.log.LogUtils;
import com.landalix.appbasic.utils.glide.GlideUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DeviceSettingsFragment extends BaseDialogMvpFragment<DeviceSettingsPresenter> implements IContract.IDeviceSettingsF.View {
    @BindView(R.id.ivGoods)
    ImageView ivGoods;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvID)
    TextView tvID;
    XPopupInterface xPopupInterface;
    private ApiIndexDeviceListBean bean;
    /**
     * Picker labels that match apiGroupListsBeans index for index; this stays null until the first
     * apiGroupLists callback fills it.
     */
    private String[] groupList;
    private List<ApiGroupListsBean> apiGroupListsBeans = new ArrayList<>();
    /**
     * Set by the creator and read only when the rename event is posted, which carries it back
     * unchanged.
     */
    private int position;

    public DeviceSettingsFragment(int position, ApiIndexDeviceListBean bean, XPopupInterface xPopupInterface) {
        this.position = position;
        this.xPopupInterface = xPopupInterface;
        this.bean = bean;
    }

    /**
     * The system makes the dialog again this way after a rotation or a restore. The device and the listener are not
     * kept, so initView closes it.
     */
    public DeviceSettingsFragment() {
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    public void setUi() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_xpopup_device_setting;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (bean == null) {
            dismiss();
            return;
        }
        // The icon loads only when goods exists and its icon string is not blank after trimming;
        // otherwise ivGoods is left as the layout set it.
        if (bean.getGoods() != null && !StringUtils.isTrimEmpty(bean.getGoods().getGoods_icon())) {
            GlideUtils.getInstance().load(mContext, ivGoods, bean.getGoods().getGoods_icon(), GlideUtils.RequestOptionsCode.CenterCrop.name());
        }
        tvName.setText(bean.getDevice_name());
        // Both labels put a fixed Chinese prefix (remaining time, device ID) before the bean's own
        // values.
        tvTime.setText("剩余时间：" + bean.getOver_time_str());
        tvID.setText("设备ID:" + bean.getPod_id());
    }

    @OnClick({R.id.tvEditName, R.id.tvEditGroup, R.id.tvCopy, R.id.tvEditRestart, R.id.tvEditRecover, R.id.tvEditChangePhone})
    public void onViewClicked(View view) {
        // Rename opens an input popup, and the confirmed text is sent together with the device id.
        // tvName changes only later, when the presenter calls apiIndexEditDeviceName back.
        if (view.getId() == R.id.tvEditName) {
            new XPopup.Builder(getContext())
                    .hasShadowBg(true)
                    .isDestroyOnDismiss(true)
                    .autoOpenSoftInput(true)
                    .asInputConfirm("修改名称", null,
                            null, "请输入名称",
                            new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String text) {
                                    // Double-brace initialization builds an anonymous HashMap
                                    // subclass. No check is made here on the text, so empty input
                                    // is sent as typed.
                                    mPresenter.apiIndexEditDeviceName(new HashMap<String, Object>() {{
                                        put("id", bean.getId());
                                        put("device_name", text);
                                    }});
                                }
                            })
                    .show();

        }
        // Group change starts by fetching the group list; the picker opens from the apiGroupLists
        // callback, not from here.
        if (view.getId() == R.id.tvEditGroup) {
            mPresenter.apiGroupLists();
        }
        if (view.getId() == R.id.tvCopy) {
            // Copies the pod id, the value shown in tvID, rather than bean.getId(), as plain text.
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("label", bean.getPod_id());
            clipboardManager.setPrimaryClip(clipData);
            onShowToast("已复制链接");
        }
        // Restart, reset and phone change share one pattern. Confirm sends the request, and cancel
        // does nothing, which leaves the settings dialog open.
        if (view.getId() == R.id.tvEditRestart) {
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)
                    .asCustom(new XPopupTip(mContext, "确定重启吗？预计耗时1分钟", "取消", "确定", new XPopupTip.XPopupInterface() {
                        @Override
                        public void tvConfirm() {
                            mPresenter.apiGoodsRebootDevice(bean.getId());
                        }

                        @Override
                        public void tvCancel() {

                        }
                    }))
                    .show();
        }
        if (view.getId() == R.id.tvEditRecover) {
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)
                    .asCustom(new XPopupTip(mContext, "确定恢复出厂吗？预计耗时1分钟", "取消", "确定", new XPopupTip.XPopupInterface() {
                        @Override
                        public void tvConfirm() {
                            // Reset sends the single id under the key "ids", while the other
                            // requests use "id".
                            mPresenter.apiGoodsResetDevice(new HashMap<String, Object>() {{
                                put("ids", bean.getId());
                            }});
                        }

                        @Override
                        public void tvCancel() {

                        }
                    }))
                    .show();
        }
        if (view.getId() == R.id.tvEditChangePhone) {
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)
                    .asCustom(new XPopupTip(mContext, "确定换机吗？预计耗时1分钟", "取消", "确定", new XPopupTip.XPopupInterface() {
                        @Override
                        public void tvConfirm() {
                            mPresenter.apiGoodsOneChange(new HashMap<String, Object>() {{
                                put("id", bean.getId());
                            }});

                        }

                        @Override
                        public void tvCancel() {

                        }
                    }))
                    .show();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG + "——onCreateDialog()————");
        // Builds a titleless dialog from the same layout resource. -1 is MATCH_PARENT and -2 is
        // WRAP_CONTENT, so the window spans the screen width and is as tall as its content.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zhio_xpopup_device_setting, null);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(-1, -2);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 底部分组列表弹窗
     */
    private void showXPopupGroup() {
        // customHostLifecycle ties the popup to this fragment's lifecycle, and
        // isDestroyOnDismiss(false) keeps the popup instance after it closes.
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .customHostLifecycle(getLifecycle())
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(false)
                .borderRadius(XPopupUtils.dp2px(getContext(), 15f))
                .asBottomList("请选择一项", groupList, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Picking the group the device is already in sends nothing. For example,
                        // with group_id 3, a picked entry with id "3" does nothing, while index 0
                        // sends group_id "0". The id is parsed for the comparison but sent as a
                        // String.
                        if (bean.getGroup_id() != Integer.parseInt(apiGroupListsBeans.get(position).getId())) {
                            mPresenter.apiGoodsEditGroup(new HashMap<String, Object>() {{
                                put("id", bean.getId());
                                put("group_id", apiGroupListsBeans.get(position).getId());
                            }});
                        }
                    }
                })
                .show();
    }

    @Override
    public void apiIndexEditDeviceName(HashMap<String, Object> requestParams, CommonResponse<Object> responseEntity) {
        // The name comes from the request map, not the response, so the header shows exactly what
        // was sent.
        tvName.setText((String) requestParams.get("device_name"));
        // Posts the name and position under the "DeviceSettingsFragment" tag for subscribers of
        // that tag.
        EventBus.getDefault().post(new HashMap<String, Object>() {{
            put("device_name", (String) requestParams.get("device_name"));
            put("position", position);
        }}, "DeviceSettingsFragment");
    }

    @Override
    public void apiGroupLists(List<ApiGroupListsBean> apiGroupListsBeans) {
        // A list that isListEmpty rejects is replaced by a new one. A non-empty list is kept and
        // modified in place by the insert below.
        this.apiGroupListsBeans = CommonUtil.isListEmpty(apiGroupListsBeans) ? new ArrayList<>() : apiGroupListsBeans;
        ApiGroupListsBean bean = new ApiGroupListsBean();
        bean.setId("0");
        bean.setGroup_name("默认分组");
        // Index 0 is always the default group with id "0". With server groups A and B, the picker
        // shows [default, A, B], and index 1 maps to A.
        this.apiGroupListsBeans.add(0, bean);
        groupList = new String[this.apiGroupListsBeans.size()];
        // Fills labels in the same order as the beans, so a picker index can be used directly on
        // apiGroupListsBeans in onSelect.
        for (int i = 0; i < this.apiGroupListsBeans.size(); i++) {
            groupList[i] = this.apiGroupListsBeans.get(i).getGroup_name();
        }
        showXPopupGroup();
    }

    @Override
    public void apiGoodsEditGroup(HashMap<String, Object> requestParams, CommonResponse<Object> responseEntity) {
        // The group change posts an empty string under "HomeFragment" before dismissing; phone
        // change does the same after dismissing.
        onShowToast(responseEntity.getMsg());
        EventBus.getDefault().post("", "HomeFragment");
        dismiss();
    }

    @Override
    public void apiGoodsRebootDevice(String id, CommonResponse<List<Object>> responseEntity) {
        // Reboot and reset only show the message and dismiss; they post no event.
        onShowToast(responseEntity.getMsg());
        dismiss();
    }

    @Override
    public void apiGoodsResetDevice(HashMap<String, Object> requestParams, CommonResponse<Object> responseEntity) {
        onShowToast(responseEntity.getMsg());
        dismiss();
    }

    @Override
    public void apiGoodsOneChange(HashMap<String, Object> requestParams, CommonResponse<Object> responseEntity) {
        onShowToast(responseEntity.getMsg());
        dismiss();
        EventBus.getDefault().post("", "HomeFragment");
    }

    public void setXPopupInterface(XPopupInterface xPopupInterface) {
        this.xPopupInterface = xPopupInterface;
    }

    public interface XPopupInterface {
        void tvConfirm(String deviceId, String deviceName);
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }
}
