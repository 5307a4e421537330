/*
 * Covers kid management against a fresh KgServer: listing created and followed kids, changing a
 * followed kid's relationship and then unfollowing it, following by code, listing a kid's
 * followers, and creating a kid. Sessions for the two seeded accounts come from
 * OldSupport.session. Outcomes are checked both in Cache and in the server's kids and
 * old_kid_relations tables. Each screen is built by hand from an intercepted or hand-made intent.
 */
package com.jaltaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.jaltaria.kid.AddKidActivity;
import com.jaltaria.kid.AttentionKidActivity;
import com.jaltaria.kid.ManageKidAttentionListActivity;
import com.jaltaria.kid.ManageKidAttentionViewActivity;
import com.jaltaria.kid.MyKidActivity;
import com.jaltaria.main.MainFrameworkActivity;
import com.jaltaria.more.ManageKidActivity;
import com.velneto.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.KgServer;

/** Kids: created and followed, follow by code, a kid's followers, relationship change, unfollow, a new kid. */
@RunWith(RobolectricTestRunner.class)
public class KidTest {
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
     * MyKidActivity starts ManageKidActivity right away; this helper asserts that hop and builds
     * the managing screen from the intent.
     */
    private Activity myKids() {
        Activity my = Robolectric.buildActivity(MyKidActivity.class).setup().get();
        Intent manage = OldSupport.next(my);
        assertEquals(ManageKidActivity.class.getName(), manage.getComponent().getClassName());
        return Robolectric.buildActivity(ManageKidActivity.class, manage).setup().get();
    }

    @Test
    public void myKidsShowTheCreatedAndTheFollowedKids() {
        OldSupport.session("13800000002", "654321");
        Activity manage = myKids();
        // The created kid shows first; the attention button switches to the followed list, where
        // the other kid appears.
        OldSupport.await(() -> OldSupport.findText(manage.getWindow().getDecorView(), "李朵朵") != null);
        manage.findViewById(R.id.btn_attention).performClick();
        OldSupport.await(() -> OldSupport.findText(manage.getWindow().getDecorView(), "王小明") != null);
    }

    @Test
    public void aFollowedKidsRelationshipChangesThenItIsUnfollowed() {
        OldSupport.session("13800000002", "654321");
        // The returned screen is not kept; only its setup runs before kid 101's view screen is
        // opened.
        myKids();
        Intent open = new Intent().putExtra("kid_id", "101");
        Activity view = Robolectric.buildActivity(ManageKidAttentionViewActivity.class, open).setup().get();
        assertEquals("其他", ((TextView) view.findViewById(R.id.tv_relationship)).getText().toString());
        view.findViewById(R.id.rl_relationship).performClick();
        // Item index 2 of the relationship chooser is expected to yield the relationship asserted
        // after the save.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ((ManageKidAttentionViewActivity) view).saveChild(null);
        OldSupport.await(view::isFinishing);
        assertEquals("爷爷", Cache.getInstance().findKidFromKidList("101").getRelationship());

        // A new screen is built from the same intent, so the unfollow starts from the saved
        // relationship.
        view = Robolectric.buildActivity(ManageKidAttentionViewActivity.class, open).setup().get();
        view.findViewById(R.id.btn_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        OldSupport.await(view::isFinishing);
        // Unfollowing has to remove kid 101 from Cache's kid list and also delete the relation row
        // for user 202 on the server.
        assertNull(Cache.getInstance().findKidFromKidList("101"));
        assertEquals(0, server.store.select("old_kid_relations", r -> r.get("user_id").getAsString().equals("202")
                && r.get("kid_id").getAsString().equals("101")).size());
    }

    @Test
    public void aKidIsFollowedByItsCodeOnce() {
        OldSupport.session("13800000001", "123456");
        Activity follow = Robolectric.buildActivity(AttentionKidActivity.class).setup().get();
        ((TextView) follow.findViewById(R.id.et_sn)).setText("X00000");
        ((AttentionKidActivity) follow).verify(null);
        // The unknown code gives the not-found toast, and the screen stays open for another try.
        OldSupport.await(() -> "孩子不存在".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) follow.findViewById(R.id.et_sn)).setText("A10202");
        ((AttentionKidActivity) follow).verify(null);
        // Code A10202 resolves to kid 102; success finishes the screen.
        OldSupport.await(follow::isFinishing);
        // get(0) on an empty result list throws before the assertion, so a missing relation row
        // fails here either way.
        assertNotNull(server.store.select("old_kid_relations", r -> r.get("user_id").getAsString().equals("201")
                && r.get("kid_id").getAsString().equals("102")).get(0));
        follow = Robolectric.buildActivity(AttentionKidActivity.class).setup().get();
        ((TextView) follow.findViewById(R.id.et_sn)).setText("A10202");
        ((AttentionKidActivity) follow).verify(null);
        // A second follow with the same code is refused with the already-related toast.
        OldSupport.await(() -> "您已经是孩子的亲人了！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aKidsFollowersAreListed() {
        OldSupport.session("13800000001", "123456");
        Activity list = Robolectric.buildActivity(ManageKidAttentionListActivity.class, new Intent().putExtra("kid_id", "101")).setup().get();
        final ListView lv = (ListView) list.findViewById(R.id.listview);
        OldSupport.await(() -> lv.getChildCount() > 0);
        // The follower's name and relationship come from the first row, and the relationship is
        // shown with a prefix.
        assertEquals("朵朵爸爸", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("孩子的其他", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_relationship)).getText().toString());
    }

    @Test
    public void aCreatedKidIsStoredAsTheUsersOwn() {
        OldSupport.session("13800000001", "123456");
        AddKidActivity add = Robolectric.buildActivity(AddKidActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.et_name)).setText("王小红");
        ((TextView) add.findViewById(R.id.et_birth)).setText("2019-5-1");
        // Called directly with a null view, as in the relationship test.
        add.saveChild(null);
        OldSupport.await(add::isFinishing);
        // A successful create finishes the screen and starts the main frame.
        assertEquals(MainFrameworkActivity.class.getName(), OldSupport.next(add).getComponent().getClassName());
        String id = server.store.find("kids", "name", "王小红").get("id").getAsString();
        // The new kid is looked up by name, and its relation row must mark the creator as owner
        // with isWoner "1".
        assertEquals("1", server.store.find("old_kid_relations", "kid_id", id).get("isWoner").getAsString());
        Activity manage = myKids();
        // The birth date typed as 2019-5-1 must show zero-padded as 2019-05-01 with a suffix.
        OldSupport.await(() -> OldSupport.findText(manage.getWindow().getDecorView(), "2019-05-01出生。") != null);
    }
}
