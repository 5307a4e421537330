/*
 * Exercises the cloud album grid adapter with a bare Activity and a RecyclerView as host. Each
 * photo is a map with "contentid" and "bigthumbnailurl" keys. The first test checks that a tap
 * opens SkyOnlinePicPagerActivity with its save button shown, and that in select mode a tap
 * toggles the photo's content id in the select list. The second serves a real image from the test
 * server, saves it from the pager, and checks the toast and that the pager's own threads end.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.Api;
import com.velneto.ui.index.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.KgServer;

/** The cloud album's grid (it has no host screen in the app) and the pager it opens. */
@RunWith(RobolectricTestRunner.class)
public class MoreSkyOnlineAdapterTest {

    @Test
    public void aCellOpensTheDeclaredPagerAndInSelectModeATapTogglesIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(host);
        Map<String, String> photo = new HashMap<>();
        photo.put("contentid", "c1");
        // An http URL makes this the remote-photo case that the save-button check below relies on,
        // and this test never waits for the image itself.
        photo.put("bigthumbnailurl", "http://localhost:1/c1.jpg");
        // Copied into an ArrayList, so the adapter gets a mutable list rather than the fixed-size
        // singletonList.
        List<Map<String, String>> photos = new ArrayList<>(Collections.singletonList(photo));
        MoreSkyOnlineAdapter adapter = new MoreSkyOnlineAdapter(host, grid, photos);
        // The grid has no layout manager and is never laid out, so the cell is created and bound
        // by hand.
        RecyclerView.ViewHolder cell = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(cell, 0);

        // Throws NameNotFoundException when the pager is not declared in the manifest, which is
        // the "declared" part of the test name.
        host.getPackageManager().getActivityInfo(new ComponentName(host, SkyOnlinePicPagerActivity.class), 0);
        cell.itemView.findViewById(R.id.id_userpic_img).performClick();
        SkyOnlinePicPagerActivity pager = Screens.next(SkyOnlinePicPagerActivity.class);
        assertEquals(View.VISIBLE, pager.findViewById(R.id.save_photo).getVisibility()); // a remote photo: save, no edit

        // Switches the adapter into select mode, and the rebind lets the cell's tap follow the new
        // mode.
        adapter.refreshData(host, true);
        adapter.bindViewHolder(cell, 0);
        cell.itemView.findViewById(R.id.id_userpic_img).performClick();
        assertEquals(Collections.singletonList("c1"), adapter.getSelectList());
        // A rebind is needed for the cell's overlay to show the new selection.
        adapter.bindViewHolder(cell, 0);
        assertTrue(cell.itemView.findViewById(R.id.id_select_view).isSelected());
        // A second tap on the same cell removes "c1" again, leaving the list empty.
        cell.itemView.findViewById(R.id.id_userpic_img).performClick();
        assertTrue(adapter.getSelectList().isEmpty());
    }

    @Test
    public void savingAServerPhotoToastsThePathAndItsThreadEnds() throws Exception {
        // Only this test needs the server, so it starts it here and stops it in finally.
        KgServer server = TestSupport.startServer();
        try {
            // Serves an app drawable's bytes so the pager decodes a real PNG, and the relative
            // path means the test runs from the module root.
            server.store.putFile("sky/c1.png", Files.readAllBytes(Paths.get("src/main/res/drawable/default_pic_icon.png")));
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            RecyclerView grid = new RecyclerView(host);
            Map<String, String> photo = new HashMap<>();
            photo.put("contentid", "c1");
            // Api.getUrl points the photo at the test server.
            photo.put("bigthumbnailurl", Api.getUrl("sky/c1.png"));
            MoreSkyOnlineAdapter adapter = new MoreSkyOnlineAdapter(host, grid, new ArrayList<>(Collections.singletonList(photo)));
            RecyclerView.ViewHolder cell = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(cell, 0);
            cell.itemView.findViewById(R.id.id_userpic_img).performClick();
            SkyOnlinePicPagerActivity pager = Screens.next(SkyOnlinePicPagerActivity.class);
            final View progress = pager.findViewById(R.id.id_progress_view);
            // Saving is only tried after the progress view hides, which marks the image as loaded.
            TestSupport.await(() -> progress.getVisibility() == View.GONE);

            pager.findViewById(R.id.save_photo).performClick();

            // String.valueOf turns a missing toast into "null", so polling does not throw before
            // the toast appears.
            TestSupport.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存图片成功！保存路径："));
            // Waits until no live thread is an instance of a class nested in the pager, so the
            // save's worker must finish rather than linger.
            TestSupport.await(() -> Thread.getAllStackTraces().keySet().stream()
                    .noneMatch(t -> t.getClass().getName().startsWith(SkyOnlinePicPagerActivity.class.getName() + "$")));
        } finally {
            server.stop();
        }
    }
}
