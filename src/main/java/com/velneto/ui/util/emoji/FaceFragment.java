/*
 * Builds an emoji picker grid of seven columns of 40dp cells: one cell per emoji from EmojiUtil,
 * followed by a delete cell. Taps go to the host Activity when it implements OnEmojiClickListener,
 * which is captured in onAttach; otherwise taps do nothing.
 */
package com.velneto.ui.util.emoji;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velneto.R;

import java.util.List;

/**
 * 表情面板：点表情或删除键时回调宿主Activity实现的 {@link OnEmojiClickListener}
 */
public class FaceFragment extends Fragment {
    private OnEmojiClickListener listener;

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, and the click handler
        // below then returns early.
        if (context instanceof OnEmojiClickListener) {
            listener = (OnEmojiClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<Emoji> emojis = EmojiUtil.getEmojiList();
        // 40dp in pixels. At density 3, for example, each cell is 120px and the emoji image gets
        // 20px of padding on each side.
        final int cell = (int) (40 * getResources().getDisplayMetrics().density);
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size() + 1; // 最后一格是删除键
            }

            @Override
            public Object getItem(int position) {
                // The delete cell has no Emoji, so its item is null.
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Builds a new view on each call. Position emojis.size() is the delete label, and
                // every other position is an emoji image.
                if (position == emojis.size()) {
                    TextView delete = new TextView(parent.getContext());
                    delete.setText(R.string.emoji_delete);
                    delete.setGravity(Gravity.CENTER);
                    delete.setLayoutParams(new GridView.LayoutParams(cell, cell));
                    return delete;
                }
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new GridView.LayoutParams(cell, cell));
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                image.setPadding(cell / 6, cell / 6, cell / 6, cell / 6);
                image.setImageResource(emojis.get(position).getRes());
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                // Uses the same position test as getView, so the delete cell maps to onEmojiDelete
                // and every other cell to the emoji at that index.
                if (position == emojis.size()) {
                    listener.onEmojiDelete();
                } else {
                    listener.onEmojiClick(emojis.get(position));
                }
            }
        });
        return grid;
    }

    /**
     * Implemented by the host Activity. onEmojiDelete fires for the delete cell and onEmojiClick
     * for an emoji cell.
     */
    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);
    }
}
