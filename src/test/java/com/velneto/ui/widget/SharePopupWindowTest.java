/*
 * Checks that the share popup, given a ShareModel holding only a link, dims its host while shown
 * and closes and restores it after a grid tap. It also checks that each platform receives the link
 * in the field it reads. The stub Platform hands its share parameters back to onComplete, so the
 * result map shows what each tap sent.
 */
package com.velneto.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.Gravity;
import android.widget.GridView;

import com.velneto.R;
import com.velneto.model.common.ShareModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

@RunWith(RobolectricTestRunner.class)
public class SharePopupWindowTest {

    @Test
    public void eachOfTheFiveTargetsSharesTheGivenLink() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> shared = new ArrayList<>();
        SharePopupWindow share = new SharePopupWindow(host);
        share.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                // Records one line per share as name, url and titleUrl; a field that was not set
                // prints as null.
                shared.add(platform + " " + result.get("url") + " " + result.get("titleUrl"));
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        ShareModel model = new ShareModel();
        model.setUrl("http://kg.example/grow/5");
        share.initShareParams(model);

        // Grid position i is the i-th platform of the expected list, so tapping 0 to 4 gives those
        // lines in that order.
        for (int i = 0; i < 5; i++) {
            share.showShareWindow();
            share.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            // The host's alpha is 0.5 while the popup shows and 1 after the tap closes it, so each
            // round checks both the dimming and its undoing.
            assertEquals(0.5f, host.getWindow().getAttributes().alpha, 0);
            GridView grid = (GridView) share.getContentView().findViewById(R.id.share_gridView);
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            assertFalse(share.isShowing());
            assertEquals(1f, host.getWindow().getAttributes().alpha, 0);
        }

        List<String> expected = new ArrayList<>();
        expected.add("Wechat http://kg.example/grow/5 null");
        expected.add("WechatMoments http://kg.example/grow/5 null");
        // QQ gets the link as titleUrl, not url; the short message carries neither.
        expected.add("QQ null http://kg.example/grow/5");
        expected.add("ShortMessage null null");
        expected.add("SinaWeibo http://kg.example/grow/5 null");
        assertEquals(expected, shared);
    }
}
