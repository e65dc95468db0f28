/*
 * Shows a fixed list of ten batch device actions, each a label with an icon. The constructor fills
 * the adapter's data with the action names. showDatas then picks the text and the icon for a row
 * from two parallel arrays by row position, so the arrays must keep the same order and length.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;

import java.util.List;

public class BatchManageActionAdapter extends BaseRecyclerAdapter<String> {

    // 静态数据：动作名称和图标
    private static final String[] ACTION_NAMES = {
            "重启", "重置", "复制ID", "复制名称", "修改名称", "一键Home", "一键清理", "启动应用", "停止应用", "卸载应用"
    };

    /**
     * Icons are matched to ACTION_NAMES by index: entry i here is the icon for action i, so
     * reordering one array without the other mismatches every row after the change.
     */
    private static final int[] ACTION_ICONS = {
            R.drawable.chongqi,    // 重启
            R.drawable.chongzhi,   // 重置
            R.drawable.fz,         // 复制ID
            R.drawable.fz1,        // 复制名称
            R.drawable.xg,         // 修改名称
            R.drawable.z4,         // 一键Home
            R.drawable.z5,         // 一键清理
            R.drawable.z1,         // 启动应用
            R.drawable.z2,         // 停止应用
            R.drawable.z3          // 卸载应用
    };

    public BatchManageActionAdapter(Context context) {
        super(context);
        // 初始化静态数据
        datas.clear();
        for (String actionName : ACTION_NAMES) {
            datas.add(actionName);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ActionHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_batch_manage_action, viewGroup, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<String> list) {
        ActionHolder actionHolder = (ActionHolder) holder;

        // 设置文字和图标
        if (position < ACTION_NAMES.length && position < ACTION_ICONS.length) {
            actionHolder.tv_action_text.setText(ACTION_NAMES[position]);
            actionHolder.iv_action_icon.setImageResource(ACTION_ICONS[position]);
        }
    }

    static class ActionHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_action_icon)
        ImageView iv_action_icon;
        @BindView(R.id.tv_action_text)
        TextView tv_action_text;
        @BindView(R.id.ll_action_item)
        LinearLayout ll_action_item;

        ActionHolder(View itemView) {
            super(itemView);
        }
    }
}
