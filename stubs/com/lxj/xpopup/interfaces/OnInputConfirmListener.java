// Stand-in for com.lxj.xpopup's OnInputConfirmListener: receives the text typed into the input-confirm popup.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
