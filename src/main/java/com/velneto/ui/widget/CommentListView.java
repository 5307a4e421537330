/*
 * Vertical container for comment rows. Each setAdapter overload hands this view to the adapter's
 * bindListView. The click and long-click listeners are only stored here and exposed through
 * getters.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velneto.ui.home.CommentAdapter;
import com.velneto.ui.home.HomeMailCommentAdapter;
import com.velneto.ui.home.HomeWorkCommentAdapter;

/**
 * 评论列表：竖直排列的评论行，由绑定的评论适配器（notifyDataSetChanged 时）填充
 */
public class CommentListView extends LinearLayout {
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The adapter does the binding; this view keeps no reference to it.
     */
    public void setAdapter(CommentAdapter adapter) {
        adapter.bindListView(this);
    }

    public void setAdapter(HomeWorkCommentAdapter adapter) {
        adapter.bindListView(this);
    }

    public void setAdapter(HomeMailCommentAdapter adapter) {
        adapter.bindListView(this);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClick(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClick(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Called with the position of the row that was clicked.
         */
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
