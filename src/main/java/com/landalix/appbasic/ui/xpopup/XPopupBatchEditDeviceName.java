package com.landalix.appbasic.ui.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * @desc   : 批量修改设备名称弹窗，输入的是基础名称，序号由调用方追加
 */
public class XPopupBatchEditDeviceName extends CenterPopupView {
    private XPopupInterface xPopupInterface;

    public interface XPopupInterface {
        void onConfirm(String newName);
    }

    public XPopupBatchEditDeviceName(Context context, XPopupInterface xPopupInterface) {
        super(context);
        this.xPopupInterface = xPopupInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_batch_edit_device_name;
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

        tvCancel.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                String newName = etDeviceName.getText().toString().trim();
                if (newName.isEmpty()) {
                    ToastUtils.showShort("请输入设备名称");
                    return;
                }
                if (xPopupInterface != null) {
                    xPopupInterface.onConfirm(newName);
                }
                dismiss();
            }
        });
    }
}
