/*
 * Handles touches on comment text that contains clickable name spans. On ACTION_DOWN it remembers
 * the span under the finger and tints it; if no span is hit, it tints the whole TextView and sets
 * passToTv so callers can handle the tap themselves. ACTION_UP clicks the remembered span only if
 * the finger is still on it. UP and CANCEL clear the tint through closeMovementM, which long-click
 * handlers can also call to cancel a press.
 */
package com.velneto.ui.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 评论文字的点击：按在可点击的名字上时高亮名字并由它处理点击；按在别处时高亮整行，点击交给TextView自己
 * （{@link #isPassToTv()} 为 true）
 */
public class CircleMovementMethod extends BaseMovementMethod {
    private final int clickableSpanBgColorRes;
    private final int textViewBgColorRes;
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan highlight;
    private TextView pressedTv;
    /**
     * Set on each ACTION_DOWN and not reset by closeMovementM, so after ACTION_UP it still
     * describes the last press.
     */
    private boolean passToTv = true;

    /**
     * @param clickableSpanBgColorRes 按下名字时名字的背景色
     * @param textViewBgColorRes      按下其余文字时整行的背景色
     */
    public CircleMovementMethod(int clickableSpanBgColorRes, int textViewBgColorRes) {
        this.clickableSpanBgColorRes = clickableSpanBgColorRes;
        this.textViewBgColorRes = textViewBgColorRes;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Clears any tint left by an earlier press that never received UP or CANCEL, possibly
            // on another TextView.
            closeMovementM();
            pressedSpan = spanAt(widget, buffer, event);
            pressedTv = widget;
            if (pressedSpan != null) {
                passToTv = false;
                highlight = new BackgroundColorSpan(pressed(widget, clickableSpanBgColorRes));
                buffer.setSpan(highlight, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                passToTv = true;
                widget.setBackgroundColor(pressed(widget, textViewBgColorRes));
            }
            // Consumes DOWN so that the later events of this gesture reach this method.
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            // Saved here because closeMovementM clears pressedSpan.
            ClickableSpan span = pressedSpan;
            closeMovementM();
            // Releasing the finger on a different span, or off any span, clicks nothing.
            if (span != null && span == spanAt(widget, buffer, event)) {
                span.onClick(widget);
            }
            Selection.removeSelection(buffer);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            closeMovementM();
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * 按下时是否落在名字以外（点击交给TextView）
     */
    public boolean isPassToTv() {
        return passToTv;
    }

    /**
     * 取消按下的高亮（长按后调用，之后的抬起不再点击名字）
     */
    public void closeMovementM() {
        if (pressedTv != null) {
            CharSequence text = pressedTv.getText();
            if (highlight != null && text instanceof Spannable) {
                ((Spannable) text).removeSpan(highlight);
            }
            pressedTv.setBackgroundColor(0);
        }
        highlight = null;
        pressedSpan = null;
        pressedTv = null;
    }

    /**
     * 按下的颜色，半透明以免盖住同色的文字
     */
    private static int pressed(TextView widget, int colorRes) {
        // Keeps the RGB part and sets the alpha to 0x40, a quarter opacity. For example,
        // 0xff3366cc becomes 0x403366cc.
        return (widget.getResources().getColor(colorRes) & 0x00ffffff) | 0x40000000;
    }

    private static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Converts the touch point to layout coordinates by removing the padding and adding the
        // scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // A touch beyond either end of a line's text returns no span. Without this, tapping blank
        // space after a name would hit the name through the nearest offset.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        // When spans overlap, the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
