package com.landalix.appbasic.ui.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * @desc   : 设备名称编辑弹窗
 */
public class XPopupDeviceNameEdit extends CenterPopupView {
    private XPopupInterface xPopupInterface;
    private String currentName;

    public interface XPopupInterface {
        void onConfirm(String deviceName);
    }

    public XPopupDeviceNameEdit(Context context, String currentName, XPopupInterface xPopupInterface) {
        super(context);
        this.currentName = currentName;
        this.xPopupInterface = xPopupInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_device_name_edit;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText etDeviceName = findViewById(R.id.etDeviceName);
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvConfirm = findViewById(R.id.tvConfirm);

        // 设置当前名称，光标放在末尾
        if (!TextUtils.isEmpty(currentName)) {
            etDeviceName.setText(currentName);
            etDeviceName.setSelection(currentName.length());
        }

        tvCancel.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                String deviceName = etDeviceName.getText().toString().trim();
                if (deviceName.isEmpty()) {
                    ToastUtils.showShort("请输入设备名称");
                    return;
                }
                if (xPopupInterface != null) {
                    xPopupInterface.onConfirm(deviceName);
                }
                dismiss();
            }
        });
    }
}
