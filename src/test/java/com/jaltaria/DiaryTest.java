/*
 * Tests the diary screens against a local test server with a logged-in session. It covers adding
 * an entry with a gallery photo and opening that picture, keeping the staged photo when the save
 * cannot reach the server, and removing a staged photo from its viewer. It also covers saving a
 * growth record and having an unknown child refused. withAPhoto prepares the staged photo shared
 * by the first three tests.
 */
package com.jaltaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.ej.tool.JSONTool;
import com.google.gson.JsonObject;
import com.jaltaria.dyna.AddDynaActivity;
import com.jaltaria.dyna.AddDynaPicViewActivity;
import com.jaltaria.dyna.AddGrowthRecordActivity;
import com.jaltaria.dyna.DynaPicPagerActivity;
import com.jaltaria.model.Kid;
import com.velneto.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import standin.server.KgServer;

/** The diary: a new entry with a photo, its picture pager, and growth records. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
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

    /**
     * Stages one photo as a user would. It registers a handler for ACTION_GET_CONTENT so the
     * gallery option can start, picks item 0 in the chooser dialog, and then answers the captured
     * request with a content URI.
     */
    private static AddDynaActivity withAPhoto() {
        AddDynaActivity add = Robolectric.buildActivity(AddDynaActivity.class).setup().get();
        shadowOf(add.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT), new ResolveInfo()); // the gallery
        add.showBox(null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real encoded 40×30 JPEG is registered for that URI, so the activity can read and
        // decode actual image data.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri photo = Uri.parse("content://media/external/images/1");
        shadowOf(add.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        return add;
    }

    @Test
    public void aNewDiaryWithAPhotoIsStoredAndItsPictureOpens() {
        AddDynaActivity add = withAPhoto();
        ((TextView) add.findViewById(R.id.txt_des)).setText("今天去公园");
        add.findViewById(R.id.btn_save).performClick();
        OldSupport.await(add::isFinishing);
        // Result code 1 tells the caller an entry was saved.
        assertEquals(1, shadowOf(add).getResultCode());

        List<JsonObject> diaries = server.store.select("old_diaries", d -> d.get("content").getAsString().equals("今天去公园"));
        assertEquals(1, diaries.size());
        JsonObject img = diaries.get(0).getAsJsonArray("imgs").get(0).getAsJsonObject();
        // The stored pic path begins with a slash, which is dropped before looking the file up in
        // the store.
        assertNotNull(server.store.file(img.get("pic").getAsString().substring(1)));

        // Opens the pager from the stored picture's no, index 0 and the entry's caption.
        Intent open = new Intent().putExtra("no", img.get("no").getAsString()).putExtra("img_index", 0).putExtra("img_des", "今天去公园");
        Activity pager = Robolectric.buildActivity(DynaPicPagerActivity.class, open).setup().get();
        final TextView page = (TextView) pager.findViewById(R.id.txt_page);
        OldSupport.await(() -> "1/1".equals(page.getText().toString()));
        assertTrue("captions light on the black", android.graphics.Color.luminance(page.getCurrentTextColor()) > 0.5f
                && android.graphics.Color.luminance(((TextView) pager.findViewById(R.id.txt_des)).getCurrentTextColor()) > 0.5f);
        final android.widget.ImageView shown = (android.widget.ImageView) ((ViewGroup) pager.findViewById(R.id.viewPager)).getChildAt(0);
        OldSupport.await(() -> shown.getDrawable() != null);
        assertNotEquals("the loader's fail image", R.drawable.ic_launcher, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aDiaryNotSentForWantOfNetworkKeepsItsPhoto() {
        AddDynaActivity add = withAPhoto();
        ((TextView) add.findViewById(R.id.txt_des)).setText("今天去公园");
        server.stop();
        add.findViewById(R.id.btn_save).performClick();
        // With the server down the save fails with a network toast and the activity stays open.
        OldSupport.await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // Reloading the image box still gives two children, the same as right after staging, so
        // the photo was kept.
        add.LoadPicData();
        assertEquals(2, ((ViewGroup) add.findViewById(R.id.ll_box_img)).getChildCount());
    }

    @Test
    public void aStagedPhotoIsDeletedFromItsViewer() {
        AddDynaActivity add = withAPhoto();
        ViewGroup box = (ViewGroup) add.findViewById(R.id.ll_box_img);
        // Two children right after staging and one after deleting shows the staged photo was the
        // one removed.
        assertEquals(2, box.getChildCount());
        box.getChildAt(0).performClick();
        Intent view = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity viewer = Robolectric.buildActivity(AddDynaPicViewActivity.class, view).setup().get();
        viewer.findViewById(R.id.btn_del).performClick();
        // Result code 3 reports the viewer's delete. Robolectric does not deliver it back, so the
        // test hands it to the adding activity itself.
        assertEquals(3, shadowOf(viewer).getResultCode());
        shadowOf(add).receiveResult(view, 3, null);
        assertEquals(1, box.getChildCount());
    }

    @Test
    public void aGrowthRecordIsStoredAndAnUnknownKidIsRefused() {
        AddGrowthRecordActivity a = Robolectric.buildActivity(AddGrowthRecordActivity.class).setup().get();
        // Submitting with nothing filled in is refused at once with a toast.
        a.saveSubmit(null);
        assertEquals("什么都不填吗？", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_sg)).setText("112");
        Kid kid = Cache.getInstance().getCurKid();
        // Swaps the cached kid for one with id 999, which the server refuses. The real kid is
        // restored before the final save.
        Cache.getInstance().setCurKid(new Kid(JSONTool.initJson("{\"id\":\"999\"}")));
        a.saveSubmit(null);
        OldSupport.await(() -> "孩子不存在".equals(ShadowToast.getTextOfLatestToast()));

        Cache.getInstance().setCurKid(kid);
        a.saveSubmit(null);
        OldSupport.await(a::isFinishing);
        assertEquals(1, shadowOf(a).getResultCode());
        // The cached kid has id 101, and its growth row holds the entered sg value of 112.
        assertEquals("112", server.store.find("old_growth", "kid_id", "101").get("sg").getAsString());
    }
}
