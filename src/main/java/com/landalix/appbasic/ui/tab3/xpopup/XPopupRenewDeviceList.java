/*
 * Bottom sheet that lists the devices passed to the constructor and lets the user choose one to
 * renew. The choice is kept in each bean's choose flag, which is read through adapter.datas. An
 * item tap unmarks the first chosen entry it finds and marks the tapped one. The renew button
 * scans for the chosen entry and sends its id to the listener, or -1 when none is chosen. The
 * sheet closes only when a real id was sent.
 */
package com.landalix.appbasic.ui.tab3.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.bean.ApiGoodsIsActiveCardBean;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.landalix.appbasic.widget.recyclerview.RecycleViewDivider;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * 功能模块: 我的 - 续费 选择设备
 */
public class XPopupRenewDeviceList extends BottomPopupView {

    /**
     * Package-private listener for the renew action. It must be set before the renew button is
     * tapped, because that handler calls it without a null check.
     */
    XPopupInterface xPopupInterface;
    private XPopupRenewDeviceListAdapter adapter;

    /**
     * This constructor leaves beanList null, and onCreate passes that value to setItems as it is.
     */
    public XPopupRenewDeviceList(@NonNull Context context) {
        super(context);
    }

    public XPopupRenewDeviceList(@NonNull Context context, List<ApiGoodsIsActiveCardBean.DeviceList> beanList) {
        super(context);
        this.beanList = beanList;
    }

    private List<ApiGoodsIsActiveCardBean.DeviceList> beanList;

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_renew_device_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rvDeviceList = findViewById(R.id.rvDeviceList);
        TextView tvRenew = findViewById(R.id.tvRenew);

        adapter = new XPopupRenewDeviceListAdapter(getContext());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the first chosen entry is cleared, which keeps a single choice as long as
                // the list started with at most one. For example, with A chosen and B not, tapping
                // B clears A and then marks B. Tapping A clears A and then marks it again, so it
                // stays chosen.
                for (int i = 0; i < adapter.datas.size(); i++) {
                    if (adapter.datas.get(i).isChoose()) {
                        adapter.datas.get(i).setChoose(false);
                        break;
                    }
                }
                adapter.datas.get(position).setChoose(true);
                // A full refresh is used because two rows can change, the old choice and the new
                // one.
                adapter.notifyDataSetChanged();
            }
        });
        rvDeviceList.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 2, Color.parseColor("#FAFAFA")));
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDeviceList.setAdapter(adapter);
        // Items are set after the adapter is attached, so the rows first draw with whatever choose
        // flags the supplied beans already carry.
        adapter.setItems(beanList);

        tvRenew.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                // -1 means nothing is chosen. The listener still receives it, but the dismiss
                // check below keeps the sheet open so the user can pick a device.
                long id = -1;
                for (int i = 0; i < adapter.datas.size(); i++) {
                    if (adapter.datas.get(i).isChoose()) {
                        id = adapter.datas.get(i).getId();
                        break;
                    }
                }
                xPopupInterface.tvRenew(id);
                if (id != -1) {
                    dismiss();
                }
            }
        });
    }

    public interface XPopupInterface {
        void tvRenew(long id);
    }

    public void setXPopupInterface(XPopupInterface xPopupInterface) {
        this.xPopupInterface = xPopupInterface;
    }
}
