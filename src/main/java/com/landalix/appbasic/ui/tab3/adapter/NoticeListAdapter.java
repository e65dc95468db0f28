package com.landalix.appbasic.ui.tab3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.IndexNoticeBean;
import com.landalix.appbasic.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通知列表适配器
 */
public class NoticeListAdapter extends BaseRecyclerAdapter<IndexNoticeBean> {

    public NoticeListAdapter(Context context) {
        super(context);
    }

    /**
     * 获取已读通知ID集合
     */
    private Set<String> getReadNoticeIds() {
        try {
            // Read ids are stored under this key as a JSON array of strings. An absent, blank or
            // unparsable value, or a JSON null, gives an empty set, so every notice with a
            // positive id then shows as unread.
            String json = (String) SPUtils.get("key_read_notice_ids", "");
            if (json == null || json.trim().isEmpty()) {
                return new HashSet<>();
            }
            Gson gson = new Gson();
            Type type = new TypeToken<Set<String>>() {
            }.getType();
            Set<String> result = gson.fromJson(json, type);
            return result != null ? result : new HashSet<>();
        } catch (Exception e) {
            e.printStackTrace();
            return new HashSet<>();
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        // With attachToRoot false the parent only supplies layout params, and the RecyclerView
        // adds the row itself.
        return LayoutInflater.from(context).inflate(R.layout.zhio_item_notice_list, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, final int position, List<IndexNoticeBean> datas) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final IndexNoticeBean bean = datas.get(position);

        // 显示通知图标
        viewHolder.ivIcon.setVisibility(View.VISIBLE);

        // 显示标题
        String title = bean.getTitle();
        // The title row is always visible. A null or blank title falls back to the fixed "系统消息"
        // label.
        if (title != null && !title.trim().isEmpty()) {
            viewHolder.tvTitle.setText(title);
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTitle.setText("系统消息");
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
        }

        // 显示时间
        String createTime = bean.getCreate_time();
        // Time and content are hidden when blank. Every branch sets visibility explicitly because
        // a recycled row keeps the previous item's state.
        if (createTime != null && !createTime.trim().isEmpty()) {
            viewHolder.tvTime.setText(createTime);
            viewHolder.tvTime.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTime.setVisibility(View.GONE);
        }

        // 显示内容
        String content = bean.getContent();
        if (content != null && !content.trim().isEmpty()) {
            viewHolder.tvContent.setText(content);
            viewHolder.tvContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvContent.setVisibility(View.GONE);
        }

        // 判断是否已读，未读时根据通知ID类型显示小红点
        Set<String> readNoticeIds = getReadNoticeIds();
        // Ids are matched as decimal strings, so id 42 counts as read only if "42" is in the
        // stored set.
        int noticeId = bean.getId();
        boolean isRead = noticeId > 0 && readNoticeIds.contains(String.valueOf(noticeId));

        // Ids of zero or below can never be marked read, so their badge always shows.
        if (noticeId > 0) {
            // 有ID的通知，根据是否已读显示或隐藏小红点
            if (isRead) {
                // 已读隐藏小红点
                viewHolder.vNoticeBadge.setVisibility(View.GONE);
            } else {
                // 未读显示小红点
                viewHolder.vNoticeBadge.setVisibility(View.VISIBLE);
            }
        } else {
            // 无有效ID的通知，始终显示小红点
            viewHolder.vNoticeBadge.setVisibility(View.VISIBLE);
        }

        // 点击事件
        if (onNoticeItemClickListener != null) {
            // The listener captures the position and bean from bind time. It is attached only if a
            // listener was registered before this row was bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNoticeItemClickListener.onNoticeItemClick(position, bean);
                }
            });
        }
    }

    /**
     * 通知列表点击接口
     */
    public interface OnNoticeItemClickListener {
        void onNoticeItemClick(int position, IndexNoticeBean bean);
    }

    private OnNoticeItemClickListener onNoticeItemClickListener;

    public void setOnNoticeItemClickListener(OnNoticeItemClickListener onNoticeItemClickListener) {
        this.onNoticeItemClickListener = onNoticeItemClickListener;
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.tvContent)
        TextView tvContent;

        @BindView(R.id.vNoticeBadge)
        View vNoticeBadge;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
