/*
 * RecyclerView adapter base that holds a single list of items. Subclasses supply the row view, the
 * holder and the way data is shown. This class wires each row's clicks to one shared listener and
 * reports the list size as the item count. Its mutators change the list and then refresh the whole
 * set with notifyDataSetChanged rather than notifying item ranges.
 */
package com.landalix.appbasic.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landalix.appbasic.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单布局RecyclerView
 * <p>实现类只需关注如何创建并返回自定义布局的view，如何显示集合中的数据</p>
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    public Context context;
    public List<T> datas;
    public int itemCount = -1;
    private OnItemClickListener mOnItemClickListener;

    /**
     * 创建布局view
     *
     */
    protected abstract View createView(Context context, ViewGroup parent, int viewType);

    /**
     * 创建ViewHolder
     *
     */
    protected abstract BaseRecyclerViewHolder createViewHolder(View view, int viewType);

    /**
     * 显示(绑定)数据
     * @param holder ViewHolder
     * @param position 位置
     * @param items 数据结合
     */
    protected abstract void showDatas(BaseRecyclerViewHolder holder, int position, List<T> items);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public BaseRecyclerAdapter() {
        datas = new ArrayList<>();
    }

    public BaseRecyclerAdapter(Context context) {datas = new ArrayList<>();this.context = context;}

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the stored context, which is null when the no-argument constructor was used, so
        // createView implementations must not assume it is set.
        return createViewHolder(createView(context, parent, viewType), viewType);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        //设置item点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mOnItemClickListener != null) {
                   // The listener is read at click time, so one set after binding still receives
                   // clicks; the position reported is the one captured when this row was last
                   // bound.
                   mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
        showDatas(holder, position,datas);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setItemCount(int count) {
        itemCount = count;
    }

    public void setItems(List<T> items) {
        // Returns before clearing when the list is judged empty, so setItems cannot empty the
        // adapter; removeAllItems does that.
        if (CommonUtil.isListEmpty(items)) return;
        datas.clear();
        addItems(items);
    }

    public void addItems(List<T> items) {
        if (CommonUtil.isListEmpty(items)) return;
        datas.addAll(items);
        this.notifyDataSetChanged();
    }

    public void addItem(T item) {
        datas.add(item);
        this.notifyDataSetChanged();
    }

    public void addItems(List<T> items, int index) {
        if (CommonUtil.isListEmpty(items)) return;
        // index must lie in 0..datas.size(), as List.addAll(int, Collection) requires; 0 prepends
        // and datas.size() appends.
        datas.addAll(index, items);
        this.notifyDataSetChanged();
    }

    public void removeAllItems() {
        datas.clear();
        this.notifyDataSetChanged();
    }

    public void removeItem(int index) {
        // Removes by position, not by value, and throws for an index outside 0..size()-1.
        datas.remove(index);
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
