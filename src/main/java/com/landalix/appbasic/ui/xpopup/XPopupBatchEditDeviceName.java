package com.landalix.appbasic.ui.xpopup;

import android.content.Context;

import com.landalix.appbasic.R;

/**
 * @desc   : 批量修改设备名称弹窗，输入的是基础名称，序号由调用方追加；输入框初始为空
 */
public class XPopupBatchEditDeviceName extends XPopupDeviceNameEdit {

    public interface XPopupInterface extends XPopupDeviceNameEdit.XPopupInterface {
    }

    public XPopupBatchEditDeviceName(Context context, XPopupInterface xPopupInterface) {
        super(context, null, xPopupInterface);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_batch_edit_device_name;
    }
}
