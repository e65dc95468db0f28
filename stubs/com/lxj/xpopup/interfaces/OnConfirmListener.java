// Stand-in for com.lxj.xpopup's OnConfirmListener: called when the confirm popup's "确定" is tapped.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
