/*
 * Edits the logged-in user's profile against the test server. setUp logs in 13800000001 and opens
 * the profile, and save() taps the top-right action and waits for the screen to finish. The tests
 * cover a nickname saved to the server and the local database with the plain password kept, the
 * user's own card binding, an uploaded avatar, and a short phone number that is rejected.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.ui.home.HomeSignCardBandingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class MoreUserinfoActivityTest {
    private KgServer server;
    private MoreUserinfoActivity profile;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        MoreScreens.login("13800000001", "123456");
        profile = Robolectric.buildActivity(MoreUserinfoActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The server-side account record, read after saves to see what reached the server.
     */
    private JsonObject account() {
        return server.store.find("accounts", "account", "13800000001");
    }

    /**
     * A successful save finishes the screen, so isFinishing is the signal the test waits on.
     */
    private void save() {
        MoreScreens.click(profile.findViewById(R.id.id_rightLay));
        TestSupport.await(() -> profile.isFinishing());
    }

    @Test
    public void aSavedNicknameShowsWhenTheProfileOpensAgain() {
        assertEquals("小明妈妈", MoreScreens.text(profile, R.id.id_nickname_tv));
        MoreScreens.click(profile.findViewById(R.id.id_nickname_lin));
        MoreScreens.editDialog("小明的妈妈");
        save();

        // A fresh activity shows what was saved, not what the first screen held in memory.
        MoreUserinfoActivity reopened = Robolectric.buildActivity(MoreUserinfoActivity.class).setup().get();
        assertEquals("小明的妈妈", MoreScreens.text(reopened, R.id.id_nickname_tv));
        assertEquals("张丽", MoreScreens.text(reopened, R.id.id_name_tv));
        assertEquals("小明的妈妈", account().get("nickname").getAsString());
        // The plain password stored by MoreScreens.login must survive the profile save.
        assertEquals("123456", MoreScreens.storedUser().getData().getPassword());

        MoreScreens.click(reopened.findViewById(R.id.id_sign_lin)); // the user's own cards
        Intent cards = shadowOf(reopened).getNextStartedActivity();
        assertEquals(HomeSignCardBandingActivity.class.getName(), cards.getComponent().getClassName());
        // No parentInfo extra, so the binding screen works on the user's own account, unlike the
        // parent detail path.
        assertNull(cards.getSerializableExtra("parentInfo"));
        HomeSignCardBandingActivity banding = Robolectric.buildActivity(HomeSignCardBandingActivity.class, cards).setup().get();
        MoreScreens.type(banding, R.id.id_input_card, "0099887766");
        MoreScreens.click(banding.findViewById(R.id.id_submit_btn));
        // The list appears once the bind succeeds, and the two rows are the card already held plus
        // the new one.
        TestSupport.await(() -> banding.findViewById(R.id.list) != null
                && ((android.widget.ListView) banding.findViewById(R.id.list)).getAdapter().getCount() == 2);
        // Hands the binding screen's result back to the profile, which then shows the new count.
        shadowOf(reopened).receiveResult(cards, Activity.RESULT_OK, shadowOf(banding).getResultIntent());
        assertEquals("2张", MoreScreens.text(reopened, R.id.id_sign_tv));
    }

    @Test
    public void aPickedAvatarIsUploadedAndSaved() throws Exception {
        // Three bytes are enough, because the test checks that a file exists under the saved key,
        // not its contents.
        File img = File.createTempFile("avatar", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        MoreScreens.click(profile.findViewById(R.id.id_mychild_lin));
        MaterialDialog source = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 1 is the source choice that starts the image picker checked below.
        source.setSelectedIndex(1);
        source.getActionButton(DialogAction.POSITIVE).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The picker is asked for a single image.
        assertEquals(1, pick.getIntExtra("max_select_count", 0));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(img.getPath()))));
        save();

        String key = account().get("headerpic").getAsString();
        // The key is passed as the failure message, so a wrong prefix shows the actual key.
        assertTrue(key, key.startsWith("p-account/"));
        assertNotNull(server.store.file(key));
        assertEquals(key, MoreScreens.storedUser().getData().getHeaderpic());
    }

    @Test
    public void aShortPhoneNumberIsNotSaved() {
        MoreScreens.click(profile.findViewById(R.id.id_phone_lin));
        MoreScreens.editDialog("1380000");
        // Clicked directly instead of through save(), because an invalid phone number leaves the
        // screen open.
        MoreScreens.click(profile.findViewById(R.id.id_rightLay));
        assertEquals("请输入正确的手机号码！", MoreScreens.snackbar(profile));
        // The server still has the original phone number.
        assertEquals("13800000001", account().get("tel").getAsString());
    }
}
