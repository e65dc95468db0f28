/*
 * Shows a popup attached to an anchor view that lists device groups and hands back the one tapped.
 * The constructor stores the list and a gravity; onCreate applies the gravity to the content
 * container, builds the adapter and fills it with the list. A tap sends the group at that position
 * to the XPopupInterface and then dismisses the popup, so setXPopupInterface must be called before
 * the user can tap.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;
import java.util.List;

public class XPopupCloudViewGroup extends AttachPopupView{

    private XPopupCloudViewGroupAdapter xPopupCloudViewGroupAdapter;
    XPopupInterface xPopupInterface;
    int gravity;
    /**
     * Replaced by the constructor argument; the adapter receives this list in onCreate.
     */
    List<ApiGroupListsBean> apiGroupListsBeans = new ArrayList<>();

    public XPopupCloudViewGroup(@NonNull Context context, int gravity, List<ApiGroupListsBean> apiGroupListsBeans) {
        super(context);
        this.gravity = gravity;
        this.apiGroupListsBeans = apiGroupListsBeans;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_cloudview_group;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        View ll = findViewById(R.id.ll);
        // The cast requires the container's parent in the layout to be a FrameLayout; gravity
        // takes Gravity flags and places the list within that frame.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll.getLayoutParams();
        layoutParams.gravity = gravity;
        RecyclerView rvGroup = findViewById(R.id.rvGroup);

        xPopupCloudViewGroupAdapter = new XPopupCloudViewGroupAdapter(getContext());
        xPopupCloudViewGroupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Reads the adapter's datas at the clicked index, so it reports the same bean that
                // row displays; the callback runs before dismiss.
                xPopupInterface.tvGroup(xPopupCloudViewGroupAdapter.datas.get(i));
                dismiss();
            }
        });
        rvGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGroup.setAdapter(xPopupCloudViewGroupAdapter);

        xPopupCloudViewGroupAdapter.setItems(apiGroupListsBeans);
    }

    public void setXPopupInterface(XPopupInterface xPopupInterface){
        this.xPopupInterface = xPopupInterface;
    }

    public interface XPopupInterface{
        public void tvGroup(ApiGroupListsBean apiGroupListsBean);
    }
}
