/*
 * Shows a bottom-anchored dialog with one action row and a cancel row, and back or an outside
 * touch can close it. Tapping the action row calls the host's tv_1 callback and then dismisses;
 * cancel only dismisses. The host must set the callback before tv_1 is tapped.
 */
package com.landalix.appbasic.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.dialog.IBaseDialog;
import com.landalix.appbasic.utils.CommonUtil;

public class Simple1Dialog extends IBaseDialog {

    @BindView(R2.id.tv_1)
    TextView tv_1;

    @BindView(R2.id.tv_cancel)
    TextView tv_cancel;


    public DialogInterFace dialogInterFace;

    public Simple1Dialog(@NonNull Context context) {
        super(context);
    }

    public Simple1Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_simple1;
    }

    @Override
    public void initView() {
        // This is the only dialog in this package that sets gravityResid.
        gravityResid = Gravity.BOTTOM;
        Cancelable = true;
        CanceledOutside = true;
    }
    public void setTv_1(String str) {
        // The text passes through CommonUtil.getStringToNullOrLength0 first, as in
        // SimpleDialog.setTv_content. tv_1 is null until binding runs, so call this after binding.
        tv_1.setText(CommonUtil.getStringToNullOrLength0(str));
    }
    @OnClick({R2.id.tv_1,R2.id.tv_cancel})
    public void onViewClicked(View view) {
        // The two ids differ, so at most one branch runs per click. The callback fires before
        // dismiss.
        if (view.getId() == R.id.tv_1) {
            dialogInterFace.tv_1();
            dismiss();
        }
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    public void setDialogInterFace(DialogInterFace dialogInterFace) {
        this.dialogInterFace = dialogInterFace;
    }

    public interface DialogInterFace {
        void tv_1();
        void tv_cancel();
    }
}
