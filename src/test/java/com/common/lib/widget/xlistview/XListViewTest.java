/*
 * Drives an XListView with simulated drags under Robolectric and counts the refresh and load-more
 * callbacks. Pulling down far enough refreshes only once until stopRefresh. Pulling up loads more
 * only while load-more is enabled, and only once until stopLoadMore.
 */
package com.common.lib.widget.xlistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {
    private XListView list;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        list = new XListView(activity);
        activity.setContentView(list);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        // Runs the pending layout so the header and rows have sizes before the first drag.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sends a down, ten evenly spaced moves and an up at x 50. A drag from 10 to 400 moves 39 px
     * per step. The looper is then idled so any scrolling that was posted can finish.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pullingDownPastTheHeaderRefreshesOnceUntilStopped() {
        // Child 0 is the header, so a height of zero means it is collapsed.
        assertEquals("the header takes no room at rest", 0, list.getChildAt(0).getHeight());
        drag(10, 60);
        assertEquals("a short pull only shows the header", 0, refreshes);
        drag(10, 400);
        // A second long pull while the first refresh is still running must not fire again.
        drag(10, 400);
        assertEquals(1, refreshes);
        assertTrue("the header stays open while refreshing", list.getChildAt(0).getHeight() > 0);
        list.stopRefresh();
        drag(10, 400);
        assertEquals(2, refreshes);
        assertEquals(0, loads);
    }

    @Test
    public void pullingUpAtTheEndLoadsMoreOnlyWhileEnabled() {
        drag(400, 10);
        assertEquals("load more starts disabled", 0, loads);
        list.setPullLoadEnable(true);
        drag(400, 10);
        assertEquals(1, loads);
        list.stopLoadMore();
        drag(400, 10);
        assertEquals(2, loads);
        list.setPullLoadEnable(false);
        drag(400, 10);
        assertEquals(2, loads);
        assertEquals(0, refreshes);
    }
}
