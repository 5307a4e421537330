/*
 * Runs MainActivity for a parent whose login is saved in LebaoDataBase before each test, against a
 * KgServer started in setUp and stopped in tearDown. Pushes enter through push, which looks up the
 * one receiver that the manifest declares for a JPush action and calls a new instance of it
 * directly; shown finds the visible fragment so a test can tell which tab is showing, and dialog
 * waits for the latest dialog to be showing. Tests cover the tab order and unread badge, the inbox
 * of pushes kept in CacheUtils, the home tab's tiles, the download and install of an update,
 * recreation, and the empty-nickname prompt.
 */
package com.velneto.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.home.HomeNoticeNoReadModel;
import com.velneto.model.message.JPushModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.home.HomePresenter;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.growing.GrowingFragment;
import com.velneto.ui.home.HomeCommunityNewActivity;
import com.velneto.ui.home.HomeFoodActivity;
import com.velneto.ui.home.HomeFragment;
import com.velneto.ui.home.HomeHomeworkActivity;
import com.velneto.ui.home.HomeMailActivity;
import com.velneto.ui.home.HomeNoticeActivity;
import com.velneto.ui.home.HomeOnlineActivity;
import com.velneto.ui.home.HomeRemindActivity;
import com.velneto.ui.home.HomeSignActivity;
import com.velneto.ui.index.Screens;
import com.velneto.ui.kidplayground.KidPlayActivity;
import com.velneto.ui.message.MessageFragment;
import com.velneto.ui.more.MoreFragment;
import com.velneto.ui.more.MoreUserinfoActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.KgServer;

/** The main frame with a logged-in parent: tabs, home tab, inbox and push, the update. */
@RunWith(RobolectricTestRunner.class)
public class MainFrameTest {
    /**
     * The context for LebaoDataBase, the package manager and system services throughout each test.
     */
    private final JaltariaApplication app = JaltariaApplication.getInstance();
    private KgServer server;
    private UserInfoModel user;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The server's login gives a real token; the account is saved with its password, so
        // MainActivity starts as it would for a user who logged in earlier.
        user = TestSupport.login("13800000001", "123456");
        user.getData().setPassword("123456");
        LebaoDataBase.getInstance(app).saveUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A notification as the JPush client broadcasts it. Android hands each broadcast to a new
     * instance of the receiver the manifest declares for its action (Robolectric would reuse one).
     */
    private void push(String action, String alert, String extra) throws Exception {
        // Carries the notification id, the alert and the extra JSON under JPush's keys; setPackage
        // keeps the receiver query to this app.
        Intent intent = new Intent(action).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra("cn.jpush.android.ALERT", alert)
                .putExtra("cn.jpush.android.EXTRA", extra);
        List<ResolveInfo> declared = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one declared receiver must answer the action; a new instance of it is made by
        // class name and given the intent on the calling thread.
        assertEquals(1, declared.size());
        ((BroadcastReceiver) Class.forName(declared.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
    }

    /**
     * Returns the first visible fragment, or null when none is visible.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static Dialog dialog() {
        // Waits until a dialog exists and is showing, then returns that latest one.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theFourTabsInTheirOrderTheUnreadBadgeAPushTapAndExit() throws Exception {
        // Two pushes are received before the main frame opens, so the badge must read 2.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "明天放假", "{\"code\":212}");
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "下周开放日", "{\"code\":202}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("2", Screens.text(main, R.id.unread_msg_number));
        int[] badge = new int[2], icon = new int[2];
        main.findViewById(R.id.unread_msg_number).getLocationInWindow(badge);
        main.findViewById(R.id.id_message_img).getLocationInWindow(icon);
        // The badge's x must fall inside the icon's span, from the icon's x up to that x plus its
        // width.
        assertTrue("the badge sits on the message tab's icon", badge[0] > icon[0] && badge[0] < icon[0] + main.findViewById(R.id.id_message_img).getWidth());
        assertTrue(shown(main) instanceof HomeFragment);
        // Tabs clicked in this order, each checked against the fragment then visible, ending back
        // on home.
        int[] tabs = {R.id.id_message_lin, R.id.id_grow_lin, R.id.id_more_lin, R.id.id_home_lin};
        Class<?>[] fragments = {MessageFragment.class, GrowingFragment.class, MoreFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Screens.click(main, tabs[i]);
            assertEquals(fragments[i], shown(main).getClass());
        }

        // a tapped notification brings the one main frame forward on its message tab
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "明天放假", "{\"code\":212}");
        // An opened push starts MainActivity with FLAG_ACTIVITY_NEW_TASK; handing that intent to
        // the running controller through newIntent checks that the existing frame switches to the
        // message tab and selects its icon.
        Intent tap = Screens.started();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue((tap.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        controller.newIntent(tap);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof MessageFragment);
        assertTrue(main.findViewById(R.id.id_message_img).isSelected());

        // Back opens a dialog first; only its positive button finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushesShowNewestFirstAndOpenTheirScreenAndADeleteIsConfirmed() throws Exception {
        // One push has JSON with an empty res, and the other has an extra that is not JSON; both
        // must still appear in the inbox.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "明天放假", "{\"code\":212,\"res\":\"\"}");
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "下周开放日", "not json");
        // With notifications switched off, opening the message tab brings up the ask dialog.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main, R.id.id_message_lin);
        // notifications are off: asked once, "no" is kept
        Dialog ask = dialog();
        // The left button refuses, and the refusal is kept as "true" under isNoNeedNotification.
        assertEquals(main.getString(R.string.notification), ((TextView) ask.findViewById(R.id.cart_dialog_text)).getText().toString());
        ask.findViewById(R.id.cart_dialog_left).performClick();
        assertEquals("true", PreferencesUtil.get("isNoNeedNotification"));

        ListView list = main.findViewById(R.id.id_xListView);
        Adapter adapter = list.getAdapter();
        // Newest first: row 0 is the second push, whose extra gives no code and which shows 通知;
        // row 1 is the code-212 push, shown as 园区通知 with its unread mark.
        assertEquals(2, adapter.getCount());
        View newest = adapter.getView(0, null, list);
        assertEquals("通知", ((TextView) newest.findViewById(R.id.id_notice_type_text)).getText().toString());
        assertEquals("下周开放日", ((TextView) newest.findViewById(R.id.id_notice_content)).getText().toString());
        View notice = adapter.getView(1, null, list);
        assertEquals("园区通知", ((TextView) notice.findViewById(R.id.id_notice_type_text)).getText().toString());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.id_notice_no_read).getVisibility());
        notice.performClick();
        // After the tap on list row 1, cached entry 0 must be marked read; the cached list is read
        // from the same JPUSHDATAINFO key.
        assertEquals(HomeNoticeActivity.class.getName(), Screens.started().getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<JPushModel> cached = (List<JPushModel>) CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO);
        assertTrue(cached.get(0).getRead());

        // A delete asks for confirmation, and the right button confirms it, leaving one row in the
        // list and one entry in the cache.
        newest.findViewById(R.id.id_delete_btn).performClick();
        dialog().findViewById(R.id.cart_dialog_right).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, ((List<?>) CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO)).size());
    }

    @Test
    public void theHomeTabShowsTheServersModulesAndEachTileOpensItsScreen() {
        // With course_model set to "0" for kindergarten 1, the grid has ten tiles, the ten mapped
        // below; the first start test, without this change, counts 11.
        server.store.find("kindergarten_modules", "kindergarten_id", "1").addProperty("course_model", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both a visible main view and a cached KINDERGARTENINFO are awaited before the grid is
        // read.
        TestSupport.await(() -> main.findViewById(R.id.main_view).getVisibility() == View.VISIBLE
                && CacheUtils.getInstance().loadCache(StaticDataUtils.KINDERGARTENINFO) != null);
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put("安全接送", HomeSignActivity.class);
        screens.put("在线视频", HomeOnlineActivity.class);
        screens.put("园区圈子", HomeCommunityNewActivity.class);
        screens.put("营养餐谱", HomeFoodActivity.class);
        screens.put("亲子任务", HomeHomeworkActivity.class);
        screens.put("校园简介", CommonWebViewActivity.class);
        screens.put("儿童乐园", KidPlayActivity.class);
        screens.put("园区通知", HomeNoticeActivity.class);
        screens.put("园长信箱", HomeMailActivity.class);
        screens.put("老师留言", HomeRemindActivity.class);
        GridView grid = main.findViewById(R.id.id_my_gridview);
        assertEquals(screens.size(), grid.getAdapter().getCount());
        TestSupport.Results unread = new TestSupport.Results();
        // HomePresenter asks the server for the unread notice count with the same token and id;
        // that count is the number the notice tile's badge must reach.
        new HomePresenter(unread).getNoticeNoRead(app, user.getData().getToken(), user.getData().getId());
        int count = ((HomeNoticeNoReadModel) unread.next()).getData();
        // Each tile is built through the adapter and clicked; its title picks the expected
        // activity and is also the assert message, so a failure names the tile.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            String title = ((TextView) tile.findViewById(R.id.item_title)).getText().toString();
            if (title.equals("园区通知")) {
                int at = i;
                TestSupport.await(() -> String.valueOf(count).equals(((TextView) grid.getAdapter()
                        .getView(at, null, grid).findViewById(R.id.id_remind)).getText().toString()));
            }
            tile.performClick();
            assertEquals(title, screens.get(title).getName(), Screens.started().getComponent().getClassName());
        }
        // The kindergarten name opens CommonWebViewActivity with a "share" extra.
        Screens.click(main, R.id.id_kindergarten);
        Intent school = Screens.started();
        assertEquals(CommonWebViewActivity.class.getName(), school.getComponent().getClassName());
        assertTrue(school.getSerializableExtra("share") != null);
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheServerAndInstalledOnlyWhenSignedLikeTheApp() throws Exception {
        // A version row 1.1 with update "0": its positive button starts the download.
        JsonObject version = new JsonObject();
        version.addProperty("version", "1.1");
        version.addProperty("update", "0");
        version.addProperty("appurl", "apk/jaltaria.apk");
        version.addProperty("info", "修复问题");
        server.store.table("versions").add(version);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialDialog offer = (MaterialDialog) dialog();
        offer.getActionButton(DialogAction.POSITIVE).performClick();
        // After the snackbar appears, the file named with version 1.1 under the apk cache path
        // must hold exactly the server's bytes.
        Screens.awaitSnackbar(main, "下载失败");
        File apk = new File(Utils.getMemeoryPath("Android/data/cacheData/apk"), "乐宝视1.1.apk");
        assertArrayEquals(server.store.file("apk/jaltaria.apk"), Files.readAllBytes(apk.toPath()));

        // forced: only "update"; a package signed like the app goes to the installer
        version.addProperty("update", "1");
        // The row in the server's table now has update "1". The installed app and the downloaded
        // archive are given the same Signature and package name.
        PackageManager pm = app.getPackageManager();
        Signature key = new Signature("3082");
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{key};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{key};
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // Clears the dialogs recorded so far, so dialog() returns only the one shown by the second
        // MainActivity.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog forced = (AlertDialog) dialog();
        // The forced dialog's positive button is not shown, so the negative button is the only way
        // on.
        assertFalse(forced.getButton(AlertDialog.BUTTON_POSITIVE).isShown());
        // the installer
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(app, "com.jaltaria", apk)), new ResolveInfo());
        // ACTION_VIEW for the apk's FileProvider URI has been registered as resolvable just before
        // this click.
        forced.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // the installer is asked by type, not by class
        Intent[] install = new Intent[1];
        // Polls getNextStartedActivity until the install intent appears. It names no class, only
        // the package-archive MIME type and a content URI under com.jaltaria whose path is the
        // apk's name, percent-encoded.
        TestSupport.await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content://com.jaltaria/apk/%E4%B9%90%E5%AE%9D%E8%A7%861.1.apk", install[0].getData().toString());
    }

    @Test
    public void aTurnedScreenShowsOnlyTheTabChosenAfter() {
        // The growing tab is chosen before recreation; after a click on More, exactly one fragment
        // may be visible, and it must be MoreFragment.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.click(controller.get(), R.id.id_grow_lin);
        controller.recreate();
        ShadowLooper.idleMainLooper();
        Screens.click(controller.get(), R.id.id_more_lin);
        int visible = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            visible += f.isVisible() ? 1 : 0;
        }
        assertEquals(1, visible);
        assertTrue(shown(controller.get()) instanceof MoreFragment);
    }

    @Test
    public void anEmptyNicknameIsSentToTheProfileUntilOneIsSaved() {
        // With an empty nickname saved, the frame shows a snackbar and starts
        // MoreUserinfoActivity.
        user.getData().setNickname("");
        LebaoDataBase.getInstance(app).saveUserInfo(user);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("请先完善个人资料！", Screens.snackbar(main));
        assertEquals(MoreUserinfoActivity.class.getName(), Screens.started().getComponent().getClassName());

        // the profile stores a nickname; back on the main frame, nothing asks again
        user.getData().setNickname("小明妈妈");
        LebaoDataBase.getInstance(app).saveUserInfo(user);
        // With a nickname now saved, the frame is paused, three seconds run so the first snackbar
        // is gone, and it is then resumed; no snackbar may show after that.
        controller.pause();
        Screens.run(3000); // the first ask's snackbar goes
        controller.resume();
        ShadowLooper.idleMainLooper();
        assertNull(Screens.snackbar(main));
    }
}
