/*
 * Drives the feedback screen against a KgServer started for each test, with a session that
 * OldSupport.session builds for the seeded account. The test tries three submits in turn: empty
 * content, content under a user id the server does not know, and content under id 201. Only after
 * the last does it check the server's old_feedback table.
 */
package com.jaltaria;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.jaltaria.more.FeedBackActivity;
import com.velneto.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        OldSupport.session("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedbackIsStoredAndAnUnknownAccountIsRefused() {
        Activity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The content field is still empty, so the toast is asserted at once without waiting on
        // the looper.
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals("您什么意见或是建议都不填吗？", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_content)).setText("希望多发些照片");
        // Replaces the cached user id with one that has no account on the server, so this submit
        // gets the account-lookup failure.
        Cache.getInstance().setUserId("999");
        a.findViewById(R.id.btn_ok).performClick();
        OldSupport.await(() -> "获取账户信息失败".equals(ShadowToast.getTextOfLatestToast()));
        Cache.getInstance().setUserId("201");
        a.findViewById(R.id.btn_ok).performClick();
        // The screen finishes only after a successful submit, and the row is then found by the id
        // set just before.
        OldSupport.await(a::isFinishing);
        assertEquals("希望多发些照片", server.store.find("old_feedback", "user_id", "201").get("content").getAsString());
    }
}
