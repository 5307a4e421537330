package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velneto.R;
import com.velneto.ui.index.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The cloud album's grid (it has no host screen in the app) and the pager it opens. */
@RunWith(RobolectricTestRunner.class)
public class MoreSkyOnlineAdapterTest {

    @Test
    public void aCellOpensTheDeclaredPagerAndInSelectModeATapTogglesIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(host);
        Map<String, String> photo = new HashMap<>();
        photo.put("contentid", "c1");
        photo.put("bigthumbnailurl", "http://localhost:1/c1.jpg");
        List<Map<String, String>> photos = new ArrayList<>(Collections.singletonList(photo));
        MoreSkyOnlineAdapter adapter = new MoreSkyOnlineAdapter(host, grid, photos);
        RecyclerView.ViewHolder cell = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(cell, 0);

        host.getPackageManager().getActivityInfo(new ComponentName(host, SkyOnlinePicPagerActivity.class), 0);
        cell.itemView.findViewById(R.id.id_userpic_img).performClick();
        SkyOnlinePicPagerActivity pager = Screens.next(SkyOnlinePicPagerActivity.class);
        assertEquals(View.VISIBLE, pager.findViewById(R.id.save_photo).getVisibility()); // a remote photo: save, no edit

        adapter.refreshData(host, true);
        adapter.bindViewHolder(cell, 0);
        cell.itemView.findViewById(R.id.id_userpic_img).performClick();
        assertEquals(Collections.singletonList("c1"), adapter.getSelectList());
        adapter.bindViewHolder(cell, 0);
        assertTrue(cell.itemView.findViewById(R.id.id_select_view).isSelected());
        cell.itemView.findViewById(R.id.id_userpic_img).performClick();
        assertTrue(adapter.getSelectList().isEmpty());
    }
}
