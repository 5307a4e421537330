/*
 * Checks the two-button JaltariaDialog and the one-button NewDialog. Each dialog is shown and then
 * filled in, and each button runs only its own listener.
 */
package com.velneto.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmDialogsShowTheirTextsAndRunTheChosenButton() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> pressed = new ArrayList<>();
        final JaltariaDialog confirm = new JaltariaDialog(host);
        // Shown first, and the init calls then fill the views of the shown dialog.
        confirm.show();
        confirm.initTitle("温馨提示");
        confirm.initTipView("确定删除这条消息吗？");
        // This listener is never clicked, so "no" must not appear in the list.
        confirm.initLeftButton("取消", v -> pressed.add("no"));
        confirm.initRightButton("确定", v -> {
            pressed.add("yes");
            // The right button closes the dialog itself, as the isShowing check below requires.
            confirm.dismiss();
        });
        assertEquals("温馨提示 确定删除这条消息吗？ 取消 确定", text(confirm, R.id.id_title_tv) + " " + text(confirm, R.id.cart_dialog_text)
                + " " + text(confirm, R.id.cart_dialog_left) + " " + text(confirm, R.id.cart_dialog_right));
        confirm.findViewById(R.id.cart_dialog_right).performClick();
        assertFalse(confirm.isShowing());

        NewDialog notice = new NewDialog(host);
        notice.show();
        notice.initTipView("请打开通知");
        notice.initOnlyOneBtn("知道了", v -> pressed.add("ok"));
        // With one button, the right one is hidden and the left one takes weight 1 to fill the
        // row.
        assertEquals(View.GONE, notice.findViewById(R.id.cart_dialog_right).getVisibility());
        assertEquals(1f, ((LinearLayout.LayoutParams) notice.findViewById(R.id.cart_dialog_left).getLayoutParams()).weight, 0);
        notice.findViewById(R.id.cart_dialog_left).performClick();

        // Only the two clicked listeners ran, in click order.
        assertEquals("[yes, ok]", pressed.toString());
    }
}
