/*
 * Bottom sheet that lets the user pick one of four display modes and reports the choice as an
 * integer code. onCreate looks up the option rows and wires each one to send its code to the
 * callback and then close the sheet; the codes are 1 single card, 3 large, 2 medium and 4 small.
 * It then styles the rows, and onShow styles them again so that a mode stored with
 * setCurrentDesignType after creation is shown. currentDesignType is the only state the click
 * wiring and the styling share, and tapping a row never changes it.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landalix.appbasic.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 显示模式选择弹窗
 *
 * 包含：单卡模式、大图标模式、中图标模式、小图标模式
 */
public class XPopupDisplayMode extends BottomPopupView {
    private LinearLayout llSingleCard;
    private LinearLayout llLargeIcon;
    private LinearLayout llMediumIcon;
    private LinearLayout llSmallIcon;

    private ImageView ivLargeIconCheck;
    private ImageView ivMediumIconCheck;
    private ImageView ivSmallIconCheck;

    private TextView tvLargeIcon;
    private TextView tvMediumIcon;
    private TextView tvSmallIcon;

    /**
     * Code of the mode drawn as selected. It defaults to 2 (medium icons) unless it is given
     * through the two-argument constructor or setCurrentDesignType.
     */
    private int currentDesignType = 2;

    XPopupInterface xPopupInterface;

    public XPopupDisplayMode(@NonNull Context context) {
        super(context);
    }

    public XPopupDisplayMode(@NonNull Context context, int designType) {
        super(context);
        this.currentDesignType = designType;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_display_mode;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The single-card row has no check or label lookups, so updateAllSelections can only swap
        // its background.
        llSingleCard = findViewById(R.id.llSingleCard);
        llSingleCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xPopupInterface != null) {
                    xPopupInterface.onSelectMode(1);
                }
                dismiss();
            }
        });
        llLargeIcon = findViewById(R.id.llLargeIcon);
        ivLargeIconCheck = findViewById(R.id.ivLargeIconCheck);
        tvLargeIcon = findViewById(R.id.tvLargeIcon);
        llLargeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xPopupInterface != null) {
                    // Large icons send 3 and medium icons send 2, so the codes do not follow the
                    // order of the rows.
                    xPopupInterface.onSelectMode(3);
                }
                dismiss();
            }
        });

        llMediumIcon = findViewById(R.id.llMediumIcon);
        ivMediumIconCheck = findViewById(R.id.ivMediumIconCheck);
        tvMediumIcon = findViewById(R.id.tvMediumIcon);
        llMediumIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xPopupInterface != null) {
                    xPopupInterface.onSelectMode(2);
                }
                dismiss();
            }
        });


        llSmallIcon = findViewById(R.id.llSmallIcon);
        ivSmallIconCheck = findViewById(R.id.ivSmallIconCheck);
        tvSmallIcon = findViewById(R.id.tvSmallIcon);
        llSmallIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xPopupInterface != null) {
                    xPopupInterface.onSelectMode(4);
                }
                dismiss();
            }
        });

        // Rows are styled only once the views exist. Before this point the fields are null, which
        // is why updateAllSelections guards each one.
        updateAllSelections();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // This runs on every show, so a value set with setCurrentDesignType between shows takes
        // effect here.
        updateAllSelections();
    }

    /**
     * Gives the row whose code equals currentDesignType the orange shape and resets the others to
     * the light shape. For example, with currentDesignType 3 the large row turns orange with white
     * text. Single card, medium and small get the light background, and medium and small also get
     * dark text.
     */
    private void updateAllSelections() {
        if (llSingleCard != null) {
            if (currentDesignType == 1) {
                llSingleCard.setBackgroundResource(R.drawable.zhio_bg_shape_ffa500_999);
            } else {
                llSingleCard.setBackgroundResource(R.drawable.zhio_bg_shape_f9fafb_12);
            }
        }

        if (llLargeIcon != null && ivLargeIconCheck != null && tvLargeIcon != null) {
            updateSelection(llLargeIcon, ivLargeIconCheck, tvLargeIcon, 3);
        }

        if (llMediumIcon != null && ivMediumIconCheck != null && tvMediumIcon != null) {
            updateSelection(llMediumIcon, ivMediumIconCheck, tvMediumIcon, 2);
        }

        if (llSmallIcon != null && ivSmallIconCheck != null && tvSmallIcon != null) {
            updateSelection(llSmallIcon, ivSmallIconCheck, tvSmallIcon, 4);
        }
    }

    /**
     * Shared styling for the three icon rows, where designType is the code the row sends when
     * tapped. The check icon is set to GONE in both branches, so selection shows only through the
     * background and the text color.
     */
    private void updateSelection(LinearLayout layout, ImageView check, TextView text, int designType) {
        if (currentDesignType == designType) {
            layout.setBackgroundResource(R.drawable.zhio_bg_shape_ffa500_999);
            check.setVisibility(View.GONE);
            text.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            layout.setBackgroundResource(R.drawable.zhio_bg_shape_f9fafb_12);
            check.setVisibility(View.GONE);
            text.setTextColor(Color.parseColor("#1F2937"));
        }
    }

    /**
     * 设置当前选中的显示模式
     */
    public void setCurrentDesignType(int designType) {
        // Only stores the value. No view is restyled until the next onCreate or onShow.
        this.currentDesignType = designType;
    }

    /**
     * 设置弹窗交互回调
     */
    public void setXPopupInterface(XPopupInterface xPopupInterface) {
        this.xPopupInterface = xPopupInterface;
    }

    /**
     * 显示模式选择弹窗交互接口
     */
    public interface XPopupInterface {
        /**
         * 选择显示模式
         * @param designType 显示模式类型（1单卡、2中图标、3大图标、4小图标）
         */
        void onSelectMode(int designType);
    }
}
