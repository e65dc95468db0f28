/*
 * Shows uploaded APK entries as rows with an icon, name, package, size, version and one action
 * button. showDatas fills each row from the entry at a position, turns the icon value into a URL
 * for Glide, and wires the delete and install buttons to the AdapterInterface callback with that
 * position. setShowDeleteMode chooses which button rows show, and it takes effect as rows are
 * bound again. The icon handling writes a series of Logger messages for every row bound.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiUploadApkListBean;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.utils.glide.GlideUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class CloudDriveAdapter extends BaseRecyclerAdapter<ApiUploadApkListBean> {


    /**
     * Receives button taps. The click handlers call it directly, so it must be set through
     * setAdapterInterface before the user can tap a delete or install button.
     */
    private AdapterInterface adapterInterface;
    /**
     * False shows the install button and true the delete button. The flag is read only in
     * showDatas, so rows already on screen change only after they are bound again.
     */
    private boolean showDeleteMode = false; // 默认显示安装按钮

    public CloudDriveAdapter(Context context) {
        super(context);
    }

    public void setShowDeleteMode(boolean showDeleteMode) {
        this.showDeleteMode = showDeleteMode;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new CloudDriveAdapter.ViewHolder(itemView);
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context)
                .inflate(R.layout.zhio_activity_cloud_drive_item, viewGroup, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, final int position, List<ApiUploadApkListBean> datas) {
        final CloudDriveAdapter.ViewHolder viewHolder = (CloudDriveAdapter.ViewHolder) holder;
        ApiUploadApkListBean bean = datas.get(position);

        // 显示应用名称
        viewHolder.tvPackageName.setText(CommonUtil.getStringToNullOrLength0(bean.getName()));

        // 显示包名（如果没有，使用默认值）
        String packageName = "com.app";
        // Only null falls back to the default package text; an empty string is shown as is.
        if (bean.getPackage_name() != null) {
            packageName = bean.getPackage_name();
        }
        viewHolder.tvPackageInfo.setText(packageName);

        // 显示文件大小和版本
        String sizeStr = ConvertUtils.byte2FitMemorySize(bean.getFile_size(), 2);
        // Size comes from ConvertUtils.byte2FitMemorySize with 2 decimal places. The version falls
        // back when null or empty, so the line reads as the size followed by " | V1.0" in that
        // case.
        String versionStr = "1.0";
        if (bean.getVersion_name() != null && !bean.getVersion_name().isEmpty()) {
            versionStr = bean.getVersion_name();
        }
        viewHolder.tvFileSize.setText(sizeStr + " | V" + versionStr);

        // 加载应用图标
        String iconUrl = bean.getIcon_url();
        
        // 调试日志 - 输出每个应用的图标URL信息
        Logger.e("========== 加载应用图标 ==========");
        Logger.e("位置: position=" + position);
        Logger.e("应用名称: " + bean.getName());
        Logger.e("应用ID: " + bean.getId());
        Logger.e("图标URL原始值: [" + iconUrl + "]");
        
        boolean isValidUrl = false;
        String invalidReason = "";
        // The chain classifies the icon value. Null, blank, or the literal text null in any letter
        // case leave isValidUrl false and record why; any other value counts as valid.
        if (iconUrl == null) {
            invalidReason = "iconUrl为null";
        } else if (iconUrl.trim().isEmpty()) {
            invalidReason = "iconUrl为空字符串";
        } else if (iconUrl.equals("null") || iconUrl.equalsIgnoreCase("null")) {
            invalidReason = "iconUrl是字符串'null'";
        } else {
            String trimmedUrl = iconUrl.trim();
            // 支持相对路径（如：ico/xxxxx.png）和完整URL（http://或https://开头）
            if (trimmedUrl.startsWith("http://") || trimmedUrl.startsWith("https://")) {
                // Absolute http or https URLs are used after trimming.
                isValidUrl = true;
                iconUrl = trimmedUrl;
                Logger.e("图标URL是完整URL: " + iconUrl);
            } else if (trimmedUrl.startsWith("ico/")) {
                // 相对路径，需要拼接基础URL
                iconUrl = "https://cloud.example//" + trimmedUrl;
                // Paths starting with ico/ are prefixed with the fixed base URL. The else branch
                // below does the same for every other non-blank value, so "img/a.png" also becomes
                // the base plus that path.
                isValidUrl = true;
                Logger.e("图标URL是相对路径，拼接后: " + iconUrl);
            } else {
                // 其他格式，尝试作为相对路径处理
                iconUrl = "https://cloud.example//" + trimmedUrl;
                isValidUrl = true;
                Logger.e("图标URL其他格式，拼接后: " + iconUrl);
            }
        }
        
        Logger.e("图标URL是否有效: " + isValidUrl);
        if (!isValidUrl) {
            Logger.e("无效原因: " + invalidReason);
        }
        
        if (isValidUrl && iconUrl != null) {
            Logger.e("✓ 尝试使用Glide加载图标URL: " + iconUrl);
            // Glide gets the same drawable as placeholder and error image, with center-crop. The
            // catch only covers exceptions thrown while issuing the request, and then sets the
            // default icon directly.
            try {
                GlideUtils.getInstance().load(context, viewHolder.ivAppIcon, iconUrl,
                        R.drawable.zhio_icon_48, R.drawable.zhio_icon_48, GlideUtils.RequestOptionsCode.CenterCrop.name());
                Logger.e("✓ Glide加载请求已发送");
            } catch (Exception e) {
                Logger.e("✗ Glide加载图标异常: " + e.getMessage());
                e.printStackTrace();
                // 加载失败时显示默认图标
                viewHolder.ivAppIcon.setImageResource(R.drawable.zhio_icon_48);
            }
        } else {
            Logger.e("✗ 使用默认图标 - " + invalidReason);
            viewHolder.ivAppIcon.setImageResource(R.drawable.zhio_icon_48);
        }
        Logger.e("=====================================");

        // 根据模式控制按钮显示
        if (showDeleteMode) {
            // 删除模式：只显示删除按钮
            viewHolder.tvInstall.setVisibility(View.GONE);
            viewHolder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            // 安装模式：只显示安装按钮
            viewHolder.tvInstall.setVisibility(View.VISIBLE);
            viewHolder.tvDelete.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, replacing the one from the row's previous entry, and
        // it captures this bind's position. Delete goes through OnThrottleClickListener's
        // onThrottleClick hook, while install uses a plain OnClickListener.
        viewHolder.tvDelete.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                adapterInterface.tvDelete(position);
            }
        });

        viewHolder.tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterInterface.tvInstall(position);
            }
        });
    }

    /**
     * Inner holder whose view fields CloudDriveAdapter$ViewHolder_ViewBinding fills by the
     * matching R ids.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R2.id.ivAppIcon)
        ImageView ivAppIcon;
        @BindView(R2.id.tvPackageName)
        TextView tvPackageName;
        @BindView(R2.id.tvPackageInfo)
        TextView tvPackageInfo;
        @BindView(R2.id.tvFileSize)
        TextView tvFileSize;
        @BindView(R2.id.tvDelete)
        TextView tvDelete;
        @BindView(R2.id.tvInstall)
        TextView tvInstall;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setAdapterInterface(AdapterInterface adapterInterface){
        this.adapterInterface = adapterInterface;
    }

    /**
     * Both callbacks receive the position captured when the row was last bound.
     */
    public interface AdapterInterface{
        void tvDelete(int position);
        void tvInstall(int position);
    }

}
