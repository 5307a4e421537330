/*
 * Exercises GrowAddActivity, the post composer, and GrowChooseMusicActivity against a logged-in
 * KgServer, and checks what lands in the server's grow_posts collection. open builds the screen
 * the way each caller would: with a picture list from the selector, with community image keys, or
 * with a picked video. It then drains the main looper. send fills in content, height and weight,
 * moves the clock a second past the double-tap guard and taps send. post finds the stored record
 * by its content. The tests cover uploads and their served bytes, round trips through the selector
 * and the pager, a failed upload removed before sending, a video with its thumbnail, input checks,
 * decimal values, and choosing or clearing music.
 */
package com.velneto.ui.growing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;

import me.nereo.imagechoose.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class GrowAddActivityTest {
    private KgServer server;
    /**
     * The application serves as the Context for every intent built here.
     */
    private final JaltariaApplication app = JaltariaApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("13800000001", "123456");
        // the double-tap guard's last tap, kept from an earlier test whose clock ran further
        Field lastClick = CommonUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The field is static, so the target is null; setting it to 0 lets the first tap of this
        // test count.
        lastClick.setLong(null, 0);
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // butterknife's click guard opens again after the last tap
        server.stop();
    }

    /** The post screen as MainActivity starts it, with the pictures the selector returned. */
    private GrowAddActivity open(String imgs) {
        // imgs is an "&"-separated path string; "a&b&", with a trailing separator, yields two
        // pictures in the first test.
        return open(new Intent(app, GrowAddActivity.class).putExtra("from", "MainActivity").putExtra("type", "imgs").putExtra("imgs", imgs));
    }

    private GrowAddActivity open(Intent intent) {
        // visible() shows the window; idling afterwards runs what creation posted to the main
        // looper before the test touches any view.
        GrowAddActivity screen = Robolectric.buildActivity(GrowAddActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Types the post and taps 发送 (past the double-tap guard). */
    private void send(GrowAddActivity screen, String content, String height, String weight) {
        ((TextView) screen.findViewById(R.id.id_content_tv)).setText(content);
        ((TextView) screen.findViewById(R.id.id_height_tv)).setText(height);
        ((TextView) screen.findViewById(R.id.id_weight_tv)).setText(weight);
        // Moving the looper clock forward one second lets the tap pass CommonUtil's double-tap
        // guard, even right after an earlier send.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.id_rightLay).performClick();
    }

    private JsonObject post(String content) {
        synchronized (server.store) { // the server adds it meanwhile, holding the store
            return server.store.find("grow_posts", "content", content);
        }
    }

    /** The text of the newest Snackbar shown. */
    private String snackbar(Activity screen) {
        // Idles first, so a snackbar queued by the last tap is on screen before the view tree is
        // searched.
        ShadowLooper.idleMainLooper();
        return last(screen.getWindow().getDecorView());
    }

    /**
     * Depth-first walk in child order. A later match overwrites an earlier one, so the last
     * snackbar_text in the tree wins: for texts A and then B it returns B. It returns null when
     * there is none.
     */
    private static String last(View view) {
        String text = view.getId() == R.id.snackbar_text ? ((TextView) view).getText().toString() : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String inner = last(((ViewGroup) view).getChildAt(i));
            text = inner != null ? inner : text;
        }
        return text;
    }

    @Test
    public void postingTextWithTwoPicturesStoresThePostWithBothPicturesServedBack() throws Exception {
        File a = File.createTempFile("grow-a", ".jpg");
        File b = File.createTempFile("grow-b", ".jpg");
        // The files hold 2 bytes and 1 byte; the second file's single byte, 3, is what the
        // download check reads back.
        Files.write(a.toPath(), new byte[]{1, 2});
        Files.write(b.toPath(), new byte[]{3});
        GrowAddActivity screen = open(a.getPath() + "&" + b.getPath() + "&");

        send(screen, "今天去了动物园", "", "");
        // Waits for both the stored post and the screen finishing, because the result code is read
        // right after.
        TestSupport.await(() -> post("今天去了动物园") != null && screen.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject stored = post("今天去了动物园");
        assertEquals(2, stored.getAsJsonArray("piclist").size());
        // Api.getUrl turns the stored key into a URL; reading 3 and then end of stream shows that
        // the second picture kept its order and its content.
        try (InputStream in = new URL(Api.getUrl(stored.getAsJsonArray("piclist").get(1).getAsString())).openStream()) {
            assertEquals(3, in.read());
            assertEquals(-1, in.read());
        }
    }

    /** Cell i of the picture grid, laid out. */
    private static View cell(RecyclerView grid, int i) {
        // The RecyclerView creates its children only after measure and layout; an exact 480 by
        // 2000 gives room for every cell.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        return grid.getChildAt(i);
    }

    @Test
    public void picturesPickedInTheSelectorAndEditedInThePagerGoWithThePost() throws Exception {
        File a = File.createTempFile("grow-a", ".jpg");
        File b = File.createTempFile("grow-b", ".jpg");
        File edited = File.createTempFile("grow-b-edited", ".jpg");
        Files.write(a.toPath(), new byte[]{1});
        Files.write(b.toPath(), new byte[]{2});
        Files.write(edited.toPath(), new byte[]{9});
        GrowAddActivity screen = open("");
        RecyclerView grid = screen.findViewById(R.id.id_imgs_recy);
        // With no pictures, cell 0 is the add cell; tapping it starts MultiImageSelectorActivity
        // for a result.
        cell(grid, 0).findViewById(R.id.id_addpic_img).performClick();
        Intent toSelector = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), toSelector.getComponent().getClassName());
        shadowOf(screen).receiveResult(toSelector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(a.getPath(), b.getPath()))));
        // Two pictures plus the add cell make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());

        // Cell 1 is picture b; the pager must be asked to treat it as local, at index 1.
        cell(grid, 1).findViewById(R.id.id_pic_img).performClick();
        Intent toPager = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertTrue(toPager.getBooleanExtra("is_local", false));
        assertEquals(1, toPager.getIntExtra("img_index", -1));
        // The pager's result puts the edited file in b's place, so the post's second picture must
        // be the byte 9.
        shadowOf(screen).receiveResult(toPager, Activity.RESULT_OK,
                new Intent().putExtra("imgList", new ArrayList<>(Arrays.asList(a.getPath(), edited.getPath()))));

        send(screen, "画了两幅画", "", "");
        TestSupport.await(() -> post("画了两幅画") != null);
        // store.file returns the stored bytes for a key; a first byte of 9 shows that the edited
        // copy was uploaded rather than b.
        assertEquals(9, server.store.file(post("画了两幅画").getAsJsonArray("piclist").get(1).getAsString())[0]);
    }

    @Test
    public void aPictureWhoseUploadFailedAndWasRemovedIsNotPosted() throws Exception {
        File a = File.createTempFile("grow-a", ".jpg");
        // Only the path is left, so uploading this picture fails.
        a.delete(); // the upload fails
        GrowAddActivity screen = open(a.getPath() + "&");
        send(screen, "没传上的画", "", "");
        // The failed send brings up the screen's confirm view, which is tapped before the test
        // goes on.
        TestSupport.await(() -> screen.confirm.getVisibility() == View.VISIBLE);
        screen.confirm.performClick();
        RecyclerView grid = screen.findViewById(R.id.id_imgs_recy);
        cell(grid, 0).findViewById(R.id.id_pic_img).performClick();
        Intent toPager = shadowOf(screen).getNextStartedActivityForResult().intent;
        // An empty imgList from the pager removes the picture from the grid, so the second send
        // stores zero pictures.
        shadowOf(screen).receiveResult(toPager, Activity.RESULT_OK, new Intent().putExtra("imgList", new ArrayList<String>()));
        send(screen, "没传上的画", "", "");
        TestSupport.await(() -> post("没传上的画") != null);
        assertEquals(0, post("没传上的画").getAsJsonArray("piclist").size());
    }

    @Test
    public void picturesCollectedFromTheCommunityArePostedAsTheyAre() {
        // Coming from HomeCommunityNewAdapter, imgList already holds server keys, and the key is
        // posted unchanged.
        GrowAddActivity screen = open(new Intent(app, GrowAddActivity.class).putExtra("from", "HomeCommunityNewAdapter").putExtra("type", "imgs")
                .putStringArrayListExtra("imgList", new ArrayList<>(Arrays.asList("grow-up/seed-kite.png"))));
        send(screen, "收藏的风筝", "", "");
        TestSupport.await(() -> post("收藏的风筝") != null);
        assertEquals("grow-up/seed-kite.png", post("收藏的风筝").getAsJsonArray("piclist").get(0).getAsString());
    }

    @Test
    public void aVideoFromTheAlbumIsUploadedWithItsThumbnailAndPostedAsAVideo() throws Exception {
        File video = File.createTempFile("grow", ".mp4");
        File thumb = File.createTempFile("grow", ".jpg");
        Files.write(video.toPath(), new byte[]{7});
        Files.write(thumb.toPath(), new byte[]{8});
        // Type "video" with both paths: the video and its thumbnail are uploaded separately.
        GrowAddActivity screen = open(new Intent(app, GrowAddActivity.class).putExtra("from", "CommonChooseVideoActivity").putExtra("type", "video")
                .putExtra("videoPath", video.getPath()).putExtra("videoThumbPath", thumb.getPath()));
        send(screen, "第一次骑车", "", "");
        TestSupport.await(() -> post("第一次骑车") != null);

        // res_type "1" is what the stored record holds for this video post.
        assertEquals("1", post("第一次骑车").get("res_type").getAsString());
        String key = post("第一次骑车").getAsJsonArray("piclist").get(0).getAsString();
        // The thumbnail is stored under the video's key with ".mp4" replaced by ".jpg"; its first
        // byte, 8, comes from thumb.
        assertEquals(8, server.store.file(key.replace(".mp4", ".jpg"))[0]);
    }

    @Test
    public void textHeightAndWeightAreCheckedBeforeAnythingIsSent() {
        GrowAddActivity screen = open("");
        // A lone space counts as no content. The sends that follow show height 49 refused and 50
        // passing, and weights 5 and 71 refused before 70 passes.
        send(screen, " ", "", "");
        assertEquals("发点什么吧！", snackbar(screen));
        send(screen, "长高了", "49", "");
        assertEquals("请输入正确的身高", snackbar(screen));
        send(screen, "长高了", "50", "5");
        assertEquals("请输入正确的体重", snackbar(screen));
        send(screen, "长高了", "50", "71");
        assertEquals("请输入正确的体重", snackbar(screen));
        // None of the refused sends reached the server.
        assertNull(post("长高了"));

        send(screen, "长高了", "50", "70");
        TestSupport.await(() -> post("长高了") != null);
        assertEquals("70", post("长高了").get("weight").getAsString());
    }

    @Test
    public void aDecimalWeightIsPostedAndAWeightThatIsNoNumberIsRefused() {
        GrowAddActivity screen = open("");
        // "18,5", with a comma, is not read as a number and is refused; "18.5" passes.
        send(screen, "称体重", "105", "18,5");
        assertEquals("请输入正确的体重", snackbar(screen));
        send(screen, "称体重", "105.5", "18.5");
        TestSupport.await(() -> post("称体重") != null);
        // Both decimals are stored as typed.
        assertEquals("105.5 18.5", post("称体重").get("height").getAsString() + " " + post("称体重").get("weight").getAsString());
    }

    @Test
    public void aChosenMusicComesBackToThePostScreenAndGoesWithThePost() {
        GrowAddActivity screen = open("");
        screen.findViewById(R.id.id_add_music_lin).performClick();
        Intent toChooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // -1 is sent as the position when no music has been chosen yet.
        assertEquals(-1, toChooser.getIntExtra("position", 0));
        // The chooser is built from the captured intent, since Robolectric only records the start
        // and does not launch it.
        GrowChooseMusicActivity chooser = Robolectric.buildActivity(GrowChooseMusicActivity.class, toChooser).setup().visible().get();
        ListView list = chooser.findViewById(R.id.id_music_list);
        // Lays the list out on every poll until its three rows exist.
        TestSupport.await(() -> {
            list.layout(0, 0, 480, 800);
            return list.getChildCount() == 3;
        });

        // Moves the clock past the double-tap guard before the row is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.getChildAt(1).performClick();
        assertEquals(View.INVISIBLE, chooser.findViewById(R.id.id_select_btn).getVisibility());
        chooser.findViewById(R.id.id_rightLay).performClick();
        Intent chosen = shadowOf(chooser).getResultIntent();
        // The result carries the tapped row's position, 1; after it is fed back, the composer
        // shows that track's name.
        assertEquals(1, chosen.getIntExtra("position", -1));
        shadowOf(screen).receiveResult(toChooser, Activity.RESULT_OK, chosen);
        assertEquals("摇篮曲", ((TextView) screen.findViewById(R.id.id_music_name)).getText().toString());

        send(screen, "听摇篮曲", "", "");
        TestSupport.await(() -> post("听摇篮曲") != null);
        assertEquals("摇篮曲", post("听摇篮曲").get("music_name").getAsString());
    }

    @Test
    public void noMusicUndoesAChoice() {
        // Starting at position 2 stands for an earlier choice; the no-music row resets it to -1
        // with an empty musicUrl.
        Intent intent = new Intent(app, GrowChooseMusicActivity.class).putExtra("position", 2);
        GrowChooseMusicActivity chooser = Robolectric.buildActivity(GrowChooseMusicActivity.class, intent).setup().visible().get();
        chooser.findViewById(R.id.id_no_bgm_lin).performClick();
        ShadowLooper.idleMainLooper();
        chooser.findViewById(R.id.id_rightLay).performClick();

        Intent chosen = shadowOf(chooser).getResultIntent();
        assertEquals(-1, chosen.getIntExtra("position", 0));
        assertEquals("", chosen.getStringExtra("musicUrl"));
    }
}
