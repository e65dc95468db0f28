/*
 * Lists AppInfoInPhoneBean entries for selection on top of BaseRecyclerAdapter. createView
 * inflates the item layout, createViewHolder wraps it in ViewHolder, and showDatas fills that
 * holder for one position. Each row shows a name, an icon, a version label and a readable size,
 * plus a tinted mark that is shown only for selected entries.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.AppInfoInPhoneBean;

import java.util.List;

public class SelectUploadApkAdapter extends BaseRecyclerAdapter<AppInfoInPhoneBean> {

	public SelectUploadApkAdapter(Context context) {
		super(context);
	}

	@Override
	protected View createView(Context context, ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.zhio_activity_select_upload_apk_item, parent, false);
		return view;
	}

	@Override
	protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
		return new ViewHolder(view);
	}

	class ViewHolder extends BaseRecyclerViewHolder {
		@BindView(R.id.appIcon)
		ImageView appIcon;

		@BindView(R.id.appName)
		TextView appName;

		@BindView(R.id.selectBox)
        ImageView selectBox;

		@BindView(R.id.tvVersion)
		TextView tvVersion;

		@BindView(R.id.tvFileSize)
		TextView tvFileSize;

		public ViewHolder(View view) {
			super(view);
		}
	}

	@Override
	protected void showDatas(BaseRecyclerViewHolder aholder, int position, List<AppInfoInPhoneBean> listDatas) {
		// The cast holds because createViewHolder returns this ViewHolder for every view type.
		ViewHolder holder = (ViewHolder) aholder;
		AppInfoInPhoneBean bean = listDatas.get(position);
		holder.appName.setText(bean.getName());
		holder.appIcon.setImageDrawable(bean.getIcon());

		// 显示版本信息，无版本名时显示V1.0
		String versionName = bean.getVersionName();
		// A null or empty version name falls back to "V1.0"; otherwise "2.3" becomes "V2.3".
		if (versionName != null && !versionName.isEmpty()) {
			holder.tvVersion.setText("V" + versionName);
		} else {
			holder.tvVersion.setText("V1.0");
		}

		// 显示文件大小 - 依次按MB、KB、B显示
		long fileSize = bean.getFileSize();
		String sizeText;
		// The thresholds are strict, so exactly 1024 bytes prints "1024B" and exactly 1048576
		// prints "1024.00KB", while 1536 gives 1536/1024.0, which prints as "1.50KB".
		if (fileSize > 1024 * 1024) {
			sizeText = String.format("%.2fMB", fileSize / (1024.0 * 1024));
		} else if (fileSize > 1024) {
			sizeText = String.format("%.2fKB", fileSize / 1024.0);
		} else {
			sizeText = fileSize + "B";
		}
		holder.tvFileSize.setText(sizeText);

		// Both branches reset the image, the tint and the visibility, so a recycled holder never
		// keeps the mark from the entry it showed before.
		if(bean.isSelected()){
		    holder.selectBox.setImageResource(R.drawable.zhio_app_icon_select_true);
		    // SRC_IN keeps the drawable's shape and paints its pixels with the fixed tint.
		    holder.selectBox.setColorFilter(0xFFFFC107, PorterDuff.Mode.SRC_IN);
		    holder.selectBox.setVisibility(View.VISIBLE);
        } else {
		    holder.selectBox.setImageResource(R.drawable.zhio_app_icon_select_false);
		    holder.selectBox.clearColorFilter();
            holder.selectBox.setVisibility(View.GONE);
        }
	}

}
