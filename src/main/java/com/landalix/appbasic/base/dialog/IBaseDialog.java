/*
 * Base for plain Dialog subclasses. onCreate sets the subclass layout from IDialog, binds
 * ButterKnife views and calls initView. It then applies the cancel flags, gravity, optional
 * animation, decor padding, full-width wrap-height size and a half dim, all read from protected
 * fields. A subclass must set those fields before onCreate runs, because they are read only there.
 */
package com.landalix.appbasic.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.landalix.appbasic.R;
import com.zallazo.webrtc.log.LogUtils;

public abstract class IBaseDialog extends Dialog implements IDialog {
    protected Context context;
    private final String TAG = IBaseDialog.class.getSimpleName();
    protected Unbinder mUnbinder;
    /**
     * The window is centered by default; a subclass can change this, for example to bottom-anchor
     * a sheet.
     */
    protected int gravityResid = Gravity.CENTER;

    //特写一些参数
    protected boolean animationsResidABoolean = false;
    /**
     * Used only when animationsResidABoolean is true.
     */
    protected int animationsResid = R.style.Custom_Dialog_Animation;

    /**
     * Both flags default to false, so the dialog ignores Back and outside taps unless a subclass
     * enables them.
     */
    protected boolean Cancelable = false;

    protected boolean CanceledOutside = false;

    protected int paddLeft = 0;
    protected int paddTop = 0;
    protected int paddRight = 0;
    protected int paddBottom = 0;

    public IBaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public IBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(getLayoutResId());

        // Binding comes after setContentView so the bound views exist, and before initView so
        // initView can use them.
        mUnbinder = ButterKnife.bind(this);
        //初始化view
        initView();

        setCancelable(Cancelable);
        setCanceledOnTouchOutside(CanceledOutside);
        Window win = getWindow();
        win.setGravity(gravityResid);
        //设置动画
        if (animationsResidABoolean) {
            win.setWindowAnimations(animationsResid);
        }

        // With the default zero padding, the content reaches the window edges.
        win.getDecorView().setPadding(paddLeft, paddTop, paddRight, paddBottom);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Dims whatever lies behind the dialog to half strength.
        lp.dimAmount = 0.5f;
        win.setAttributes(lp);

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils.d(TAG+"——dismiss()");
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        LogUtils.d(TAG+"——dismiss()");
    }



}
