// Stand-in for com.lxj.xpopup's BasePopupView: a popup is this full-screen layer, added over the activity's
// content with a dim background, holding the subclass's layout in a container that the subclass places
// (centre, bottom, or at an anchor). onCreate runs once on the first show, then onShow on every show; dismiss
// removes the layer and calls onDismiss. No animations.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();
    /** 承载子类布局的容器 */
    final FrameLayout popupContentView;
    private View implView;
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
        popupContentView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                ViewGroup.LayoutParams lp = implView == null ? null : implView.getLayoutParams();
                super.onMeasure(limit(widthMeasureSpec, BasePopupView.this.getMaxWidth(),
                                lp != null && lp.width == LayoutParams.MATCH_PARENT),
                        limit(heightMeasureSpec, BasePopupView.this.getMaxHeight(),
                                lp != null && lp.height == LayoutParams.MATCH_PARENT));
            }
        };
        addView(popupContentView, contentLayoutParams());
    }

    /** 子类的布局 */
    protected abstract int getImplLayoutId();

    /** 内容容器在整个弹窗层中的位置 */
    abstract LayoutParams contentLayoutParams();

    protected View createImplView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
    }

    /** 0 表示不限 */
    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** 这里的弹窗没有动画，子类可以覆写，但不起作用 */
    public int getAnimationDuration() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public View getPopupImplView() {
        return implView;
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        ViewGroup host = activityOf(getContext()).findViewById(android.R.id.content);
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        if (!created) {
            created = true;
            implView = createImplView(popupContentView);
            popupContentView.addView(implView);
            onCreate();
        }
        // 取得焦点，返回键才会先交给弹窗
        setFocusableInTouchMode(true);
        requestFocus();
        EditText editText = popupInfo.autoOpenSoftInput ? firstEditText(implView) : null;
        if (editText != null) {
            editText.requestFocus();
            inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        onShow();
        return this;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        parent.removeView(this);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            // 下次显示时重新创建
            popupContentView.removeAllViews();
            implView = null;
            created = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            Rect content = new Rect();
            popupContentView.getHitRect(content);
            if (!content.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        // 弹窗是模态的，下层的界面收不到触摸
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
            dismiss();
        }
        return true;
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** 不超过 max；布局要求 match_parent 时撑满可用的大小 */
    private static int limit(int measureSpec, int max, boolean fill) {
        if (max > 0 && MeasureSpec.getSize(measureSpec) > max) {
            measureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return fill && MeasureSpec.getMode(measureSpec) == MeasureSpec.AT_MOST
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(measureSpec), MeasureSpec.EXACTLY) : measureSpec;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText editText = firstEditText(group.getChildAt(i));
                if (editText != null) {
                    return editText;
                }
            }
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
