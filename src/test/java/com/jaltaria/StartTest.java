/*
 * Covers MainActivity's start against a fresh KgServer and an empty Cache. The tests check the
 * version check against the old_versions table, the routing to the guide on first run and to login
 * afterwards, and the handling of a version value that is not a number. They also check the
 * download and install of a newer package. Server rows and files are changed before MainActivity
 * is built.
 */
package com.jaltaria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;

import com.ej.tool.Cache;
import com.jaltaria.guide.GuideActivity;
import com.velneto.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.server.KgServer;

/** The start: the version check, the first-run guide, the login, the self-update. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        OldSupport.fresh();
    }

    @After
    public void tearDown() {
        server.stop();
    }


    @Test
    public void whenTheVersionMatchesTheFirstStartShowsTheGuideThenEachStartTheLogin() {
        Activity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the seeded version and an empty Cache, the first start goes to the guide.
        assertEquals(GuideActivity.class.getName(), OldSupport.next(start).getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_start).performClick();
        assertEquals(LoginActivity.class.getName(), OldSupport.next(guide).getComponent().getClassName());

        // Clearing the first-run flag and saving it to SharedPreferences makes the next start skip
        // the guide.
        Cache.getInstance().setIsFirst(false);
        Cache.getInstance().saveToSharedPreferences(guide);
        start = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), OldSupport.next(start).getComponent().getClassName());
        // The start screen finishes itself after handing over to login.
        assertTrue(start.isFinishing());
    }

    @Test
    public void aVersionThatIsNotANumberEndsTheStartWithAMessage() {
        // With "1.0" as the version, the start finishes with the data-error toast instead of
        // routing on.
        server.store.table("old_versions").get(0).addProperty("version", "1.0");
        Activity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        OldSupport.await(() -> start.isFinishing());
        assertEquals("获取数据异常，请打开网络或稍后再试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Version 2 must count as newer, and the update dialog shows des as its message.
        server.store.table("old_versions").get(0).addProperty("version", "2");
        server.store.table("old_versions").get(0).addProperty("des", "新版本：班级圈可以评论了");
        byte[] apk = "a new package".getBytes("UTF-8");
        // The package is served under the path the update downloads from.
        server.store.putFile("android/Jaltaria.apk", apk);
        Activity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        OldSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本：班级圈可以评论了", shadowOf(update).getMessage().toString());
        // Gives the ACTION_VIEW intent for the downloaded file a matching activity in
        // Robolectric's package manager, so the install intent can be started.
        shadowOf(start.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, // the installer
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "jaltaria/Jaltaria.apk"))), new ResolveInfo());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent install = OldSupport.next(start);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file on external storage must match the served bytes exactly.
        assertArrayEquals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "jaltaria/Jaltaria.apk").toPath()));
    }
}
