/*
 * A plain Dialog that inflates the layout passed to its constructor and cannot be closed by back
 * or an outside touch, so dismissal is left to the caller.
 */
package com.landalix.appbasic.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class VersionUpgradeDialog extends Dialog {
    private int res;

    public VersionUpgradeDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
        res = layoutResId;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


}
