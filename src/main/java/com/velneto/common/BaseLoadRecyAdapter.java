/*
 * Forwards each RecyclerView.Adapter callback to an abstract content-item counterpart, passing
 * position and view type through unchanged, so subclasses implement only the four content methods.
 */
package com.velneto.common;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView 适配器基类：子类只管内容项
 */
public abstract class BaseLoadRecyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract VH onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    /**
     * The value returned here is the viewType later handed to onCreateContentItemViewHolder.
     */
    public abstract int getContentItemType(int position);

    public abstract int getContentItemCount();

    public abstract void onBindContentItemView(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateContentItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindContentItemView(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getContentItemType(position);
    }

    @Override
    public int getItemCount() {
        return getContentItemCount();
    }
}
