/*
 * Binds a string array to text rows and tracks one selected position, which is highlighted with a
 * background color and the selected state. Clicking a different row moves the selection, redraws
 * all rows and reports the new index to the listener. Clicking the row already selected does
 * nothing. Selection starts at 0, so the first row is highlighted before any click.
 */
package com.common.lib.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.okd100.library.R;

public class XXRecyclerViewAdapter extends RecyclerView.Adapter<XXRecyclerViewAdapter.ViewHolder> {
    private String[] array;
    private XXItemSelectedListener listener;
    /**
     * Index of the highlighted row; 0 until a click or updateSelectPosition changes it.
     */
    private int mSelectionPosition = 0;

    public XXRecyclerViewAdapter(String[] array, XXItemSelectedListener listener) {
        this.array = array;
        this.listener = listener;
    }

    /**
     * 更新选择索引
     */
    public void updateSelectPosition(int position) {
        this.mSelectionPosition = position;
        // Rebinds every row so both the old and new selection redraw.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xxspinner_item_layout,
                viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final String data = array[position];
        viewHolder.item.setText(data);
        viewHolder.item.setOnClickListener(v -> {
            // Repeat clicks on the selected row are ignored, so the listener only hears real
            // changes.
            if (position == mSelectionPosition) return;
            updateSelectPosition(position);
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });

        // Both branches set state because holders are recycled; without the else a reused view
        // would keep an old highlight.
        if (position == mSelectionPosition) {
            viewHolder.item.setSelected(true);
            viewHolder.item.setBackgroundResource(R.color.item_bg);
        } else {
            viewHolder.item.setSelected(false);
            viewHolder.item.setBackgroundResource(android.R.color.transparent);
        }

    }

    @Override
    public int getItemCount() {
        // A null array yields an empty list instead of failing.
        return array == null ? 0 : array.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item;

        ViewHolder(View view) {
            super(view);
            item = (TextView) view.findViewById(R.id.item_tv);
        }
    }

}
