/*
 * Base ListView adapter that keeps its items in a list alongside a separate item count. Each row
 * is inflated from the subclass layout, and the subclass view holder is cached in the row's tag,
 * so recycled rows skip inflation and holder creation. getCount reports the stored count rather
 * than the list size, so the count has to track the list; addItems resyncs it after every append.
 */
package com.landalix.appbasic.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public List<T> datas;
    protected int ItemCount;

    protected abstract int getLayoutId();
    protected abstract BaseListViewHolder getViewHolder(View itemView);

    public BaseListAdapter() {
        datas = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later outside changes show in the rows
     * but not in ItemCount until addItems runs.
     */
    public BaseListAdapter(List<T> items) {
        datas = items;
        ItemCount = datas.size();
    }

    @Override
    public int getCount() {
        return ItemCount;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), null);
            viewHolder = getViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BaseListViewHolder) convertView.getTag();
        }
        viewHolder.bind(datas.get(position), position);
        return convertView;
    }

    /**
     * The count must not exceed datas.size(), because getView and getItem index datas with every
     * position below it.
     */
    public void setItemCount(int count) {
        ItemCount = count;
    }

    public void setItems(List list) {
        datas.clear();
        addItems(list);
    }

    public void addItems(List list) {
        datas.addAll(list);
        ItemCount = datas.size();
        notifyDataSetChanged();
    }

}
