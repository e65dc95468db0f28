/*
 * RecyclerView adapter for the start-app popup. It inflates one row layout per item and shows each
 * app's name and package, using placeholder text when either is missing. It marks the row whose
 * index equals selectedPosition. The owning popup sets selectedPosition and triggers the refresh;
 * this class only reads it during binding.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiUploadApkListBean;
import com.landalix.appbasic.utils.CommonUtil;

import java.util.List;

public class XPopupStartAppAdapter extends BaseRecyclerAdapter<ApiUploadApkListBean> {

    /**
     * -1 matches no row index, so no row shows as selected.
     */
    private int selectedPosition = -1;

    public XPopupStartAppAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.zhio_xpopup_start_app_item, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiUploadApkListBean> datas) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // position indexes the list held by the base adapter, which the popup fills through
        // setItems.
        ApiUploadApkListBean apk = datas.get(position);

        // 设置应用名称
        String appName = CommonUtil.getStringToNullOrLength0(apk.getName());
        // The helper's result is checked for both null and empty, so either case shows the
        // placeholder.
        if (appName == null || appName.isEmpty()) {
            appName = "未命名应用";
        }
        viewHolder.tvAppName.setText(appName);

        // 设置包名
        String packageName = CommonUtil.getStringToNullOrLength0(apk.getPackage_name());
        if (packageName == null || packageName.isEmpty()) {
            packageName = "无包名";
        }
        viewHolder.tvPackageName.setText(packageName);

        // 设置选择状态
        if (position == selectedPosition) {
            viewHolder.ivChoose.setImageResource(R.drawable.zhio_app_icon_select_true);
        } else {
            viewHolder.ivChoose.setImageResource(R.drawable.zhio_app_icon_select_false);
        }
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.ivAppIcon)
        ImageView ivAppIcon;
        @BindView(R.id.tvAppName)
        TextView tvAppName;
        @BindView(R.id.tvPackageName)
        TextView tvPackageName;
        @BindView(R.id.ivChoose)
        ImageView ivChoose;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
