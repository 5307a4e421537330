/*
 * Adds swipe-to-reveal delete buttons to a ListView by handling touches before the list does. A
 * horizontal drag on a row that contains the delete button moves the row's other children left, by
 * at most the button's width. On release the row either snaps fully open and is recorded as
 * openRow, or snaps shut. Only one row is open at a time. A touch-down elsewhere closes the open
 * row and swallows the rest of that gesture through blocked. Offsets live in each child's
 * translationX, and contentOffset reads them back.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import com.velneto.R;

/**
 * 左滑显示删除按钮的ListView
 * <p>
 * 每行是一个ViewGroup，删除按钮 id_delete_btn 靠右放在内容下面（如FrameLayout中 layout_gravity="right"）；
 * 向左滑动一行时，行内其余子View左移，露出按钮。再按别处或调用 {@link #hiddenRightDelete(View)} 时收回。
 */
public class SwipeListView extends ListView {
    /**
     * How far, in pixels, a finger must move before the gesture counts as a swipe or a vertical
     * scroll.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The row's open offset at touch-down, so dragging an already open row continues from where it
     * is.
     */
    private float startOffset;
    private View touchedRow;
    private View openRow;
    /**
     * swiping is set once a gesture is recognised as horizontal. blocked marks a gesture whose
     * down only closed another row, so its moves and up go nowhere.
     */
    private boolean swiping;
    private boolean blocked;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int position = pointToPosition((int) downX, (int) downY);
                // pointToPosition gives an adapter position, and subtracting the first visible
                // position turns it into a child index. For example, position 12 with first
                // visible 10 is child 2.
                touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                if (openRow != null && openRow != touchedRow) {
                    // 有行打开时，按在别处只收回它
                    hiddenRightDelete(openRow);
                    blocked = true;
                    return true;
                }
                // An open row has a negative translationX, so the sign is flipped to get a
                // positive offset.
                startOffset = touchedRow == null ? 0 : -contentOffset(touchedRow);
                break;
            case MotionEvent.ACTION_MOVE:
                if (blocked) {
                    return true;
                }
                // dx is positive when the finger moves left.
                float dx = downX - ev.getX();
                // A swipe starts only on a row that has a delete button, after moving past the
                // slop, and only if the drag is more horizontal than vertical. A cancel is then
                // sent to the list so it drops its own press and scroll handling for this gesture.
                if (!swiping && deleteButton(touchedRow) != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                // A vertical move past the slop closes any open row, so the list scrolls with
                // nothing left open.
                if (!swiping && openRow != null && Math.abs(ev.getY() - downY) > touchSlop) {
                    hiddenRightDelete(openRow);
                }
                if (swiping) {
                    int max = deleteButton(touchedRow).getWidth();
                    // The offset is kept between 0 and the button width. With a 120 px button,
                    // starting at 0 and dragging 150 px gives 120.
                    setOffset(touchedRow, Math.max(0, Math.min(max, startOffset + dx)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (blocked) {
                    blocked = false;
                    return true;
                }
                if (swiping) {
                    swiping = false;
                    int width = deleteButton(touchedRow).getWidth();
                    // Snaps open only past half the button width. With 120 px, an offset of 61
                    // opens and 60 closes.
                    if (-contentOffset(touchedRow) > width / 2f) {
                        setOffset(touchedRow, width);
                        openRow = touchedRow;
                    } else {
                        hiddenRightDelete(touchedRow);
                    }
                    // Returning true keeps this up event from reaching the list, so the swipe
                    // doesn't also click the row.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 收回删除按钮：v 所在的行，v 不在任何行中时收回当前打开的行
     */
    public void hiddenRightDelete(View v) {
        View row = rowOf(v);
        if (row == null) {
            row = openRow;
        }
        if (row != null) {
            setOffset(row, 0);
        }
        // openRow is cleared only when the row just closed is the open one.
        if (row == openRow) {
            openRow = null;
        }
    }

    /**
     * Walks up the parents until it reaches a direct child of this list. Returns null for null or
     * for a view outside the list.
     */
    private View rowOf(View v) {
        View child = v;
        while (child != null) {
            ViewParent parent = child.getParent();
            if (parent == this) {
                return child;
            }
            child = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    private static View deleteButton(View row) {
        return row == null ? null : row.findViewById(R.id.id_delete_btn);
    }

    /**
     * Reads only the first child that is not the button, since setOffset gives all such children
     * the same value. A row that isn't a ViewGroup reads as 0.
     */
    private static float contentOffset(View row) {
        if (row instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getId() != R.id.id_delete_btn) {
                    return group.getChildAt(i).getTranslationX();
                }
            }
        }
        return 0;
    }

    /**
     * The button itself never moves; the other children slide away to uncover it. Rows that aren't
     * ViewGroups are left unchanged.
     */
    private static void setOffset(View row, float offset) {
        if (row instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getId() != R.id.id_delete_btn) {
                    child.setTranslationX(-offset);
                }
            }
        }
    }
}
