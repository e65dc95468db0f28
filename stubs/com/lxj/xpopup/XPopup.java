// Stand-in for com.lxj.xpopup's XPopup: XPopup.Builder collects the options the app sets and hands them to a
// popup (asCustom), or builds the confirm, input-confirm and bottom-list popups in code.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

public class XPopup {

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();
        private Lifecycle hostLifecycle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /** 不做模糊背景 */
        public Builder hasBlurBg(boolean hasBlurBg) {
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            popupInfo.isDestroyOnDismiss = destroy;
            return this;
        }

        public Builder autoOpenSoftInput(boolean open) {
            popupInfo.autoOpenSoftInput = open;
            return this;
        }

        /** 弹窗就在界面之内，键盘弹出时随界面调整，不另外上移 */
        public Builder moveUpToKeyboard(boolean moveUp) {
            return this;
        }

        /** 弹窗总是界面里的一个 View */
        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        /** 宿主销毁时关闭弹窗 */
        public Builder customHostLifecycle(Lifecycle lifecycle) {
            hostLifecycle = lifecycle;
            return this;
        }

        /** 内置弹窗的圆角 */
        public Builder borderRadius(float radius) {
            popupInfo.borderRadius = radius;
            return this;
        }

        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            if (hostLifecycle != null) {
                hostLifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        popupView.dismiss();
                    }
                });
            }
            return popupView;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener) {
            return asCustom(new ConfirmPopupView(context, title, content, null, null, listener, null));
        }

        public BasePopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                            CharSequence hint, OnInputConfirmListener listener) {
            return asCustom(new ConfirmPopupView(context, title, content, inputContent, hint, null, listener));
        }

        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener listener) {
            return asCustom(new BottomListPopupView(context, title, data, listener));
        }
    }

    private static TextView text(Context context, CharSequence text, float sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(0xFF333333);
        return view;
    }

    private static GradientDrawable background(float radius, boolean bottomToo) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        float b = bottomToo ? radius : 0;
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, b, b, b, b});
        return drawable;
    }

    /** 确认弹窗；给了 OnInputConfirmListener 时带输入框 */
    private static class ConfirmPopupView extends CenterPopupView {
        private final CharSequence title, content, inputContent, hint;
        private final OnConfirmListener confirmListener;
        private final OnInputConfirmListener inputListener;

        ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence inputContent,
                         CharSequence hint, OnConfirmListener confirmListener, OnInputConfirmListener inputListener) {
            super(context);
            this.title = title;
            this.content = content;
            this.inputContent = inputContent;
            this.hint = hint;
            this.confirmListener = confirmListener;
            this.inputListener = inputListener;
        }

        @Override
        protected int getImplLayoutId() {
            return 0;
        }

        @Override
        protected View createImplView(ViewGroup parent) {
            Context context = getContext();
            int pad = XPopupUtils.dp2px(context, 20);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(pad, pad, pad, pad / 2);
            box.setBackground(background(popupInfo.borderRadius, true));
            box.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            TextView tvTitle = text(context, title, 18);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setGravity(Gravity.CENTER);
            box.addView(tvTitle);
            if (!TextUtils.isEmpty(content)) {
                TextView tvContent = text(context, content, 15);
                tvContent.setPadding(0, pad / 2, 0, 0);
                box.addView(tvContent);
            }
            EditText etInput = new EditText(context);
            if (inputListener != null) {
                etInput.setText(inputContent);
                etInput.setHint(hint);
                etInput.setSingleLine(true);
                box.addView(etInput);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            buttons.setPadding(0, pad / 2, 0, 0);
            TextView tvCancel = text(context, "取消", 16);
            TextView tvConfirm = text(context, "确定", 16);
            tvConfirm.setTextColor(0xFFFFA500);
            tvCancel.setPadding(pad, pad / 2, pad, pad / 2);
            tvConfirm.setPadding(pad, pad / 2, 0, pad / 2);
            buttons.addView(tvCancel);
            buttons.addView(tvConfirm);
            box.addView(buttons);
            tvCancel.setOnClickListener(v -> dismiss());
            tvConfirm.setOnClickListener(v -> {
                if (inputListener != null) {
                    inputListener.onConfirm(etInput.getText().toString());
                } else if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            });
            return box;
        }
    }

    /** 底部列表弹窗，点一行即选中并关闭 */
    private static class BottomListPopupView extends BottomPopupView {
        private final CharSequence title;
        private final String[] data;
        private final OnSelectListener listener;

        BottomListPopupView(Context context, CharSequence title, String[] data, OnSelectListener listener) {
            super(context);
            this.title = title;
            this.data = data;
            this.listener = listener;
        }

        @Override
        protected int getImplLayoutId() {
            return 0;
        }

        @Override
        protected int getMaxHeight() {
            return getResources().getDisplayMetrics().heightPixels * 7 / 10;
        }

        @Override
        protected View createImplView(ViewGroup parent) {
            Context context = getContext();
            int pad = XPopupUtils.dp2px(context, 15);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackground(background(popupInfo.borderRadius, false));
            box.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = text(context, title, 17);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setGravity(Gravity.CENTER);
                tvTitle.setPadding(pad, pad, pad, pad);
                box.addView(tvTitle);
            }
            ScrollView scroll = new ScrollView(context);
            LinearLayout rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                TextView row = text(context, data[i], 16);
                row.setGravity(Gravity.CENTER);
                row.setPadding(pad, pad, pad, pad);
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onSelect(position, data[position]);
                    }
                    dismiss();
                });
                rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            scroll.addView(rows);
            box.addView(scroll);
            return box;
        }
    }
}
