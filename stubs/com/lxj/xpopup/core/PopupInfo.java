// Stand-in for com.lxj.xpopup's PopupInfo: the options XPopup.Builder sets on a popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean isDestroyOnDismiss;
    public boolean autoOpenSoftInput;
    public float borderRadius;
    /** AttachPopupView 依附的控件 */
    public View atView;
}
