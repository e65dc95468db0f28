/*
 * Binds annotated view fields from a row view on construction; subclasses fill them per item in
 * bind.
 */
package com.landalix.appbasic.base;

import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseListViewHolder<T> {

    public BaseListViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    abstract public void bind(T item, int position);

    private BaseListViewHolder() {
    }
}
