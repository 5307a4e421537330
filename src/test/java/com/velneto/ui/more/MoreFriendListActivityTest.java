/*
 * Checks the relatives list for the logged-in parent's kid against the test server. A tap on a row
 * opens the detail screen with that relative passed as the serializable "parentInfo" extra. An
 * account whose kid has no relatives gets an empty list and no snackbar.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.more.UserFriendModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class MoreFriendListActivityTest {
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theKidsRelativesAreListedAndOneOpensItsDetail() {
        MoreScreens.login("13800000001", "123456");
        MoreFriendListActivity activity = Robolectric.buildActivity(MoreFriendListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.id_parent_lv);
        // Rows arrive after the server replies, so the test waits until both are laid out.
        TestSupport.await(() -> list.getChildCount() == 2);
        assertEquals("小明奶奶", ((TextView) list.getChildAt(0).findViewById(R.id.id_teacherName_tv)).getText().toString());

        // The second row is the one expected to carry 小明舅舅, and the detail screen is built from
        // the started intent so that it gets the same extra.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("小明舅舅", ((UserFriendModel.DataBean) next.getSerializableExtra("parentInfo")).getNickname());
        MoreFriendInfoActivity info = Robolectric.buildActivity(MoreFriendInfoActivity.class, next).setup().get();
        assertEquals("详细资料", ((TextView) info.findViewById(R.id.id_title)).getText().toString());
        assertEquals("小明舅舅", ((TextView) info.findViewById(R.id.id_name_tv)).getText().toString());
        // The detail falls back to user_default_icon for this relative's picture.
        assertEquals(R.drawable.user_default_icon, shadowOf(((ImageView) info.findViewById(R.id.id_userpic_img)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aKidWithoutRelativesShowsAnEmptyListQuietly() {
        // Adds this device's IMEI to the devices of account 13800000002 in the server store,
        // before that account logs in.
        server.store.find("accounts", "account", "13800000002").getAsJsonArray("devices").add(JaltariaApplication.getThisImei());
        MoreScreens.login("13800000002", "654321");
        MoreFriendListActivity activity = Robolectric.buildActivity(MoreFriendListActivity.class).setup().get();
        // With no rows to wait for, the test waits instead for the latest dialog to close, taken
        // as the end of loading.
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        ListView list = activity.findViewById(R.id.id_parent_lv);
        assertEquals(0, list.getAdapter().getCount());
        // Null means no snackbar text in the window, so an empty result is not reported as an
        // error.
        assertNull(MoreScreens.snackbar(activity));
    }
}
