/*
 * Exercises the main frame's tabs against a fresh KgServer for each test: the camera list and its
 * paid-account gate, the diary feed, the refused service order, the More tab's notice, nickname
 * and logout entries, and the back-button exit. Most tests log in through OldSupport.session and
 * build MainFrameworkActivity. Because data arrives asynchronously, they wait with
 * OldSupport.await. Rows in server.store are edited in place to change an account's state between
 * frame builds.
 */
package com.jaltaria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltaria.lebaoshi.YSPlayerActivity;
import com.jaltaria.main.MainFrameworkActivity;
import com.jaltaria.more.ModifyInfoActivity;
import com.jaltaria.more.NoticeActivity;
import com.jaltaria.more.SettingActivity;
import com.velneto.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.KgServer;

/** The four tabs: cameras (only a paid account watches), the diary feed, the more tab's entries, exit. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the session first, so the cached account and kid are already in place when the frame is
     * set up.
     */
    private Activity frame(String tel, String pwd) {
        OldSupport.session(tel, pwd);
        return Robolectric.buildActivity(MainFrameworkActivity.class).setup().get();
    }

    private String playFirstCamera(Activity frame) {
        final ListView cameras = (ListView) frame.findViewById(R.id.camera_list);
        // Waits for more than one child because the checks read the row at index 1; index 0 is
        // never inspected.
        OldSupport.await(() -> cameras.getChildCount() > 1);
        View row = cameras.getChildAt(1);
        assertEquals("大一班教室", ((TextView) row.findViewById(R.id.tv_camera)).getText().toString());
        assertEquals("08:30~11:30 | 14:30~16:30 | ", ((TextView) row.findViewById(R.id.tv_camera_times)).getText().toString());
        row.findViewById(R.id.iv_bofang_btn).performClick();
        final TextView state = (TextView) row.findViewById(R.id.tv_state);
        // Polls until the state no longer ends with the loading text, then returns whatever
        // message the play attempt settled on.
        OldSupport.await(() -> !state.getText().toString().endsWith("正在加载..."));
        return state.getText().toString();
    }

    @Test
    public void camerasAreListedAndOnlyAPaidAccountMayWatch() {
        // Account 201 is unpaid as seeded, so playing is refused. After isPay is set to "1", a new
        // frame gets past that gate and reports the device offline instead.
        assertEquals("当前视频不可观看", playFirstCamera(frame("13800000001", "123456")));
        // The change is made on the server row, so a new session and frame are built to pick it
        // up.
        server.store.find("accounts", "id", "201").addProperty("isPay", "1");
        Activity frame = frame("13800000001", "123456");
        assertEquals("当前设备不在线", playFirstCamera(frame));
        ((ListView) frame.findViewById(R.id.camera_list)).getChildAt(1).findViewById(R.id.iv_fulls_btn).performClick();
        // OldSupport.next waits for and consumes the started intent, here the full-screen player
        // for camera C10001.
        Intent full = OldSupport.next(frame);
        assertEquals("C10001", full.getStringExtra("camera_id"));
        // The player is built by hand from the intercepted intent and must reach the same offline
        // state as the list row.
        Activity player = Robolectric.buildActivity(YSPlayerActivity.class, full).setup().get();
        OldSupport.await(() -> "当前设备不在线".equals(((TextView) player.findViewById(R.id.tv_player_state)).getText().toString()));
    }

    @Test
    public void theFindTabShowsTheKidsDiaries() {
        Activity frame = frame("13800000001", "123456");
        // findText matches only shown, non-editable TextViews, so this waits until the diary text
        // is actually displayed in the feed.
        OldSupport.await(() -> OldSupport.findText(frame.findViewById(R.id.lv_dyna), "小明今天第一次自己穿好了衣服。") != null);
    }

    @Test
    public void orderingTheServiceIsRefused() {
        Activity frame = frame("13800000001", "123456");
        frame.findViewById(R.id.ll_jifei).performClick();
        // Confirming the order dialog sends the request; the test then waits for a later dialog
        // whose message starts with the refusal text.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        OldSupport.await(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("对不起，发起订购申请失败"));
    }

    @Test
    public void theMoreTabsEntriesOpenTheirScreensAndANewNicknameShows() {
        Activity frame = frame("13800000001", "123456");
        frame.findViewById(R.id.ll_lbsgg).performClick();
        // Robolectric records started activities without launching them, so each screen is built
        // from the intent the frame started.
        Activity notice = Robolectric.buildActivity(NoticeActivity.class, shadowOf(frame).getNextStartedActivity()).setup().get();
        OldSupport.await(() -> "元旦放假通知".equals(((TextView) notice.findViewById(R.id.tv_title)).getText().toString()));

        rename(frame, "小明的妈妈");
        assertEquals("小明的妈妈", ((TextView) frame.findViewById(R.id.tv_name)).getText().toString());

        frame.findViewById(R.id.ll_setting).performClick();
        Activity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(frame).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming logout in the settings dialog must start LoginActivity.
        assertEquals(LoginActivity.class.getName(), OldSupport.next(settings).getComponent().getClassName());
    }

    /** Changes the nickname from the More tab's 修改资料 and hands the result back to the frame. */
    private static void rename(Activity frame, String nickname) {
        frame.findViewById(R.id.ll_modifyInfo).performClick();
        // The intent is kept so the result below is delivered against the same request.
        Intent edit = shadowOf(frame).getNextStartedActivity();
        Activity info = Robolectric.buildActivity(ModifyInfoActivity.class, edit).setup().get();
        ((TextView) info.findViewById(R.id.et_nickname)).setText(nickname);
        info.findViewById(R.id.btn_ok).performClick();
        OldSupport.await(info::isFinishing);
        // Result code 4 is handed to the frame by hand, since the edit screen's finish is not
        // routed back. The frame is expected to refresh tv_name when it receives it.
        shadowOf(frame).receiveResult(edit, 4, null);
    }

    @Test
    public void aNewNicknameShowsAfterTheFrameIsRecreated() {
        OldSupport.session("13800000001", "123456");
        // recreate() destroys and rebuilds the frame before the rename, so the result must reach
        // the rebuilt instance.
        Activity frame = Robolectric.buildActivity(MainFrameworkActivity.class).setup().recreate().get();
        rename(frame, "小明的妈妈");
        assertEquals("小明的妈妈", ((TextView) frame.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void backAsksThenShowsTheExit() {
        Activity frame = frame("13800000001", "123456");
        // Back shows a confirm dialog, and its positive button must start ExitActivity.
        frame.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(ExitActivity.class.getName(), OldSupport.next(frame).getComponent().getClassName());
    }
}
