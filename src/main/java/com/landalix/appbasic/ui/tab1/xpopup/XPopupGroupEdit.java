/*
 * Centered dialog used both to edit and to add a group, taking a name and a sort value. The
 * constructor stores a mode flag and the initial values. onCreate wires the buttons and then calls
 * upDataUi, which sets the title and, in edit mode, fills in both fields. Confirm reads the two
 * fields at tap time and passes them to the callback set with setXPopupInterface.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

public class XPopupGroupEdit extends CenterPopupView {

    /**
     * 1 means edit. Any other value, including the default 0 from the one-argument constructor,
     * means add.
     */
    private int type;
    private String groupName;
    private String sort;

    XPopupInterface xPopupInterface;

    public XPopupGroupEdit(@NonNull Context context) {
        super(context);
    }

    public XPopupGroupEdit(@NonNull Context context, int type, String groupName, String sort) {
        super(context);
        this.type = type;
        this.groupName = groupName;
        this.sort = sort;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_group_edit;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.tvCancel).setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.tvConfirm).setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                // These locals hold the edited text exactly as typed, with no trimming. The fields
                // of the same names keep the initial values.
                String groupName = ((EditText) findViewById(R.id.etGroupName)).getText().toString();
                String sort = ((EditText) findViewById(R.id.etSort)).getText().toString();
                xPopupInterface.tvConfirm(groupName, sort);
                dismiss();
            }
        });

        // Runs after the layout is inflated, so the findViewById calls in upDataUi can find the
        // views.
        upDataUi(type, groupName, sort);

    }

    /**
     * In add mode the inputs keep whatever the layout defines; only the title changes.
     */
    public void upDataUi(int type, String groupName, String sort) {
        if (type == 1) {// 编辑
            ((TextView) findViewById(R.id.tvHint)).setText("编辑");
            ((EditText) findViewById(R.id.etGroupName)).setText(groupName);
            ((EditText) findViewById(R.id.etSort)).setText(sort);
        } else {// 添加
            ((TextView) findViewById(R.id.tvHint)).setText("添加");
        }
    }


    public void setXPopupInterface(XPopupInterface xPopupInterface) {
        this.xPopupInterface = xPopupInterface;
    }
    public interface XPopupInterface {
        void tvConfirm(String groupName, String sort);
    }
}
