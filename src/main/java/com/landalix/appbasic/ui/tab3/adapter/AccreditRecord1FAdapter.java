/*
 * Renders authorization log entries as list rows. The base adapter calls createView to inflate the
 * row layout and createViewHolder to wrap it. It then calls showDatas to fill the holder for a
 * position. The type passed to the constructor is fixed for the adapter's lifetime and decides
 * which mobile number the user column shows.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiUserAuthLogBean;

import java.util.List;

public class AccreditRecord1FAdapter extends BaseRecyclerAdapter<ApiUserAuthLogBean.ListsBean> {
    private int type; //0 显示被授权用户  其他 显示授权来源用户

    public AccreditRecord1FAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return LayoutInflater.from(context).inflate(R.layout.zhio_item_accredit_record_1, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiUserAuthLogBean.ListsBean> data) {
        ViewHolder vh = (ViewHolder) holder;
        vh.tvCloudPhoneId.setText("云手机ID："+data.get(position).getPod_id());
        vh.tvStartTime.setText(data.get(position).getCreate_time());
        vh.tvEndTime.setText(data.get(position).getOver_time());
        // Worked cases: type 0 shows to_user_mobile, while type 1 or -1 both fall into the else
        // branch and show from_user_mobile.
        if(type == 0){
            vh.tvUser.setText(data.get(position).getTo_user_mobile());
        }else {
            vh.tvUser.setText(data.get(position).getFrom_user_mobile());
        }
    }

    /**
     * Its fields are assigned by AccreditRecord1FAdapter$ViewHolder_ViewBinding using the ids
     * named in the annotations.
     */
    class ViewHolder extends BaseRecyclerViewHolder{

        @BindView(R.id.tvCloudPhoneId)
        TextView tvCloudPhoneId;//云手机ID
        @BindView(R.id.tvStartTime)
        TextView tvStartTime;//开始时间
        @BindView(R.id.tvEndTime)
        TextView tvEndTime;//结束时间
        @BindView(R.id.tvUser)
        TextView tvUser; //用户手机号

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
