/*
 * Shows a two-button confirm dialog that back or an outside touch can close. The caller sets the
 * message and button labels after binding. The left button only dismisses. The right button calls
 * the host's tv_right callback, if one is set, and then dismisses. hideTv_left and hideView_line
 * let the caller reduce the dialog to a single button.
 */
package com.landalix.appbasic.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.dialog.IBaseDialog;
import com.landalix.appbasic.utils.CommonUtil;

public class SimpleDialog extends IBaseDialog {

    @BindView(R2.id.tv_hint)
    TextView tv_hint;
    @BindView(R2.id.tv_content)
    TextView tv_content;

    @BindView(R2.id.view_line)
    View view_line;

    @BindView(R2.id.tv_left)
    TextView tv_left;

    @BindView(R2.id.tv_right)
    TextView tv_right;

    /**
     * May stay null: unlike the other dialogs here, a missing callback is tolerated, and the right
     * button then just closes the dialog.
     */
    public DialogInterFace dialogInterFace;

    public SimpleDialog(@NonNull Context context) {
        super(context);
    }

    public SimpleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_simple;
    }

    @Override
    public void initView() {
        Cancelable = true;
        CanceledOutside = true;
    }

    /**
     * Only the content goes through CommonUtil.getStringToNullOrLength0; the two button labels
     * below are set as given.
     */
    public void setTv_content(String str) {
        tv_content.setText(CommonUtil.getStringToNullOrLength0(str));
    }

    public void setTv_leftStr(String str) {
        tv_left.setText(str);
    }

    public void setTv_rightStr(String str) {
        tv_right.setText(str);
    }

    /**
     * GONE removes the button from the layout rather than only hiding it. Pair it with
     * hideView_line to hide view_line as well.
     */
    public void hideTv_left() {
        tv_left.setVisibility(View.GONE);
    }
    public void hideView_line() {
        view_line.setVisibility(View.GONE);
    }

    @OnClick({R2.id.tv_left, R2.id.tv_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_left) {
            dismiss();
        }
        // The right button runs the callback first and then dismisses, so the callback still runs
        // while the dialog is showing.
        if (view.getId() == R.id.tv_right) {
            if (dialogInterFace != null) {
                dialogInterFace.tv_right();
            }
            dismiss();
        }
    }

    public void setDialogInterFace(DialogInterFace dialogInterFace) {
        this.dialogInterFace = dialogInterFace;
    }

    public interface DialogInterFace {
        void tv_right();

        void tv_left();
    }
}
