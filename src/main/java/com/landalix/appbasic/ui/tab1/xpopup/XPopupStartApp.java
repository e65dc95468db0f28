/*
 * A bottom sheet that lists uploaded apps, lets the user pick one, and on confirm passes the
 * chosen ApiUploadApkListBean to XPopupInterface.onConfirm before closing. The popup and
 * XPopupStartAppAdapter each keep a selectedPosition. The popup's copy drives the confirm check
 * and the adapter's copy drives the check-mark icons. Both are updated together when a row is
 * tapped and reset to -1 each time the sheet is shown. The confirm button text is read once in
 * onCreate, so setConfirmButtonText must be called before the view is created.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.bean.ApiUploadApkListBean;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class XPopupStartApp extends BottomPopupView {

    XPopupInterface xPopupInterface;
    private List<ApiUploadApkListBean> appList;
    private XPopupStartAppAdapter adapter;
    /**
     * -1 means nothing is selected; the confirm check treats it as out of range.
     */
    private int selectedPosition = -1;
    private String confirmButtonText = "启动";

    public XPopupStartApp(@NonNull Context context) {
        super(context);
    }

    public XPopupStartApp(@NonNull Context context, List<ApiUploadApkListBean> appList) {
        super(context);
        // Copying the list means later changes to the caller's list cannot shift positions; a null
        // list becomes an empty one.
        this.appList = appList != null ? new ArrayList<>(appList) : new ArrayList<>();
    }

    public void setConfirmButtonText(String text) {
        this.confirmButtonText = text != null ? text : "启动";
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_start_app;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rvAppList = findViewById(R.id.rvAppList);
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvConfirm = findViewById(R.id.tvConfirm);

        // 设置确定按钮的文字
        tvConfirm.setText(confirmButtonText);

        // 关闭按钮
        tvCancel.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                dismiss();
            }
        });

        // 确定按钮
        tvConfirm.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                // The range check rejects -1 and any index past the end. For example, right after
                // onShow resets the selection to -1, confirm shows the "please select" toast until
                // a row is tapped.
                if (selectedPosition >= 0 && selectedPosition < appList.size()) {
                    ApiUploadApkListBean selectedApp = appList.get(selectedPosition);
                    if (xPopupInterface != null) {
                        xPopupInterface.onConfirm(selectedApp);
                    }
                    // The sheet dismisses even when no listener is registered.
                    dismiss();
                } else {
                    ToastUtils.showShort("请选择应用");
                }
            }
        });

        // 初始化适配器
        adapter = new XPopupStartAppAdapter(getContext());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition = position;
                adapter.setSelectedPosition(position);
                // A full rebind clears the check mark on the previously selected row as well as
                // setting it on the new one.
                adapter.notifyDataSetChanged();
            }
        });
        rvAppList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAppList.setAdapter(adapter);

        // 设置数据
        adapter.setItems(appList);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // 弹窗每次展示时重置选中状态
        selectedPosition = -1;
        // This guards against the adapter not yet having been built in onCreate.
        if (adapter != null) {
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();
        }
    }

    //接口定义
    public interface XPopupInterface {
        void onConfirm(ApiUploadApkListBean apk);
    }

    public void setXPopupInterface(XPopupInterface xPopupInterface) {
        this.xPopupInterface = xPopupInterface;
    }
}
