/*
 * Reads two boolean XML attributes that switch on a per-item layout animation and a drawable row
 * divider. init then applies them, sets a vertical linear layout and attaches the adapter. Only
 * the two-argument constructor used for XML inflation stores the context and reads the attributes,
 * so with the one-argument constructor both flags stay false. Call init once after inflation,
 * because each call adds another divider decoration.
 */
package com.common.lib.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.common.lib.widget.recyclerview.recyclerDivider.DividerItemDecoration;
import com.okd100.library.R;

public class XXRecyclerView extends RecyclerView {

    private Context context;
    private boolean mItemWithAnim;
    private boolean mItemDivider;
    XXRecyclerViewAdapter mAdapter;

    public XXRecyclerView(Context context) {
        super(context);
    }

    public XXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        appAttrs(context, attrs);
    }

    private void appAttrs(Context context, AttributeSet attrs) {
        // Both attributes default to false when absent from the layout.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XXRecyclerView);
        mItemWithAnim = array.getBoolean(R.styleable.XXRecyclerView_itemWithAnim, false);
        mItemDivider = array.getBoolean(R.styleable.XXRecyclerView_itemDivider, false);
        // Return the typed array to its pool once both values are read.
        array.recycle();
    }

    public void init(RecyclerView.Adapter adapter) {
        //带动画
        if (mItemWithAnim) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.item_anim);
            // 0.5f starts each child half the animation's duration after the previous one, giving
            // a staggered entrance.
            LayoutAnimationController lac = new LayoutAnimationController(animation, 0.5f);
            this.setLayoutAnimation(lac);
        }
        //带分割线
        if (mItemDivider) {
            DividerItemDecoration divider = new DividerItemDecoration(context, 1);
            // The divider drawable replaces the decoration's own default.
            divider.setmDivider(getResources().getDrawable(R.drawable.item_divider));
            this.addItemDecoration(divider);
        }
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        this.setAdapter(adapter);
    }
}
