/*
 * Tests the parent list and the parent detail screen for the logged-in account's kid. The list
 * shows the parents, and a tap opens the detail with the name, phone, relation and a card count.
 * The card row opens HomeSignCardBandingActivity with that parent's MoreParentInfoModel. A parent
 * id of another kid is refused with a snackbar.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.model.more.MoreParentInfoModel;
import com.velneto.ui.home.HomeSignCardBandingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class MoreParentListActivityTest {
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        MoreScreens.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the text of a TextView, and throws if the id is missing or not a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aParentOfTheKidOpensWithCardsThatOpenTheBindingForThatParent() {
        // Binds a second card to account 203 for kid 101, so the detail later counts 2张 for that
        // parent instead of one.
        server.store.insert("cards", JsonParser.parseString("{no:'0055555555',account_id:'203',kid_id:'101'}").getAsJsonObject()); // a second card bound
        MoreParentListActivity activity = Robolectric.buildActivity(MoreParentListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.id_parent_lv);
        // The list fills after the server replies, so the test waits for both rows.
        TestSupport.await(() -> list.getChildCount() == 2);
        assertEquals("王刚", ((TextView) list.getChildAt(0).findViewById(R.id.lv_item_sign_tv)).getText().toString());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        MoreParentInfoActivity info = Robolectric.buildActivity(MoreParentInfoActivity.class, next).setup().get();
        // The card count comes from a server reply after the screen opens, so the test polls for
        // it before reading the other fields.
        TestSupport.await(() -> text(info, R.id.id_sign_tv).equals("2张"));
        assertEquals("王刚", text(info, R.id.id_name_tv));
        assertEquals("13800000003", text(info, R.id.id_phone_tv));
        assertEquals("爸爸", text(info, R.id.id_relation_tv));

        MoreScreens.click(info.findViewById(R.id.id_sign_lin));
        Intent cards = shadowOf(info).getNextStartedActivity();
        assertEquals(HomeSignCardBandingActivity.class.getName(), cards.getComponent().getClassName());
        // The binding screen gets the parent's model, so it works on account 203 rather than the
        // logged-in user.
        assertEquals("203", ((MoreParentInfoModel) cards.getSerializableExtra("parentInfo")).getData().getAccount_id());
    }

    @Test
    public void aParentOfAnotherKidIsRefused() {
        // Opens the detail directly with parent id 202, skipping the list.
        MoreParentInfoActivity info = Robolectric.buildActivity(MoreParentInfoActivity.class,
                new Intent().putExtra("parentId", "202")).setup().get();
        // The refusal shows only as snackbar text, which the test polls until it appears.
        TestSupport.await(() -> "没有这位家长".equals(MoreScreens.snackbar(info)));
    }
}
