/*
 * Checks the child information screen against the test server: the kid's fields and counts, the
 * links to the parent and relative lists, editing the name and sex, and saving. Both tests wait
 * for the relative count text before touching anything, as a sign that the kid's data has loaded.
 * A save must reach the server, the stored user and the next login.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.model.user.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class MoreChildinfoActivityTest {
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

    @Test
    public void theKidIsShownAndANewNameAndSexAreSaved() {
        // The birthday is written as epoch seconds of a local midnight in the system zone, so the
        // date the picker shows does not shift with the machine's time zone.
        server.store.find("kids", "id", "101").addProperty("birthday", String.valueOf(LocalDate.of(2015, 1, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()));
        MoreChildinfoActivity child = Robolectric.buildActivity(MoreChildinfoActivity.class).setup().get();
        TestSupport.await(() -> MoreScreens.text(child, R.id.id_relative_num_tv).equals("2人"));
        // Confirming the date dialog without changes writes the picker's starting date into the
        // field. The field's text therefore shows which date the picker opened on.
        MoreScreens.click(child.findViewById(R.id.id_borthday_lin));
        MoreScreens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("the picker opens on the stored January birthday", "2015-1-1", MoreScreens.text(child, R.id.id_borthday_tv));
        // One joined assertion covers name, sex, relationship, school, class and parent count in
        // display order.
        assertEquals("王小明 男 妈妈 阳光幼儿园 大一班 2人", MoreScreens.text(child, R.id.id_name_tv) + " "
                + MoreScreens.text(child, R.id.id_sex_tv) + " " + MoreScreens.text(child, R.id.id_ship_tv) + " "
                + MoreScreens.text(child, R.id.id_schoolname_tv) + " " + MoreScreens.text(child, R.id.id_classname_tv) + " "
                + MoreScreens.text(child, R.id.id_parent_num_tv));
        // getNextStartedActivity consumes the intent it returns, so each check reads only the
        // activity started by the click just before it.
        MoreScreens.click(child.findViewById(R.id.id_parent_num_lin));
        assertEquals(MoreParentListActivity.class.getName(), shadowOf(child).getNextStartedActivity().getComponent().getClassName());
        MoreScreens.click(child.findViewById(R.id.id_relative_num_lin));
        assertEquals(MoreFriendListActivity.class.getName(), shadowOf(child).getNextStartedActivity().getComponent().getClassName());

        MoreScreens.click(child.findViewById(R.id.id_name_lin));
        MoreScreens.editDialog("王晓明");
        MoreScreens.click(child.findViewById(R.id.id_sex_lin));
        MaterialDialog sex = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView items = sex.getListView();
        // Choosing the item at position 1 of the sex list is stored as sex "2", on the server and
        // in the stored user.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        // The title bar's right area saves the edits, and the success snackbar is awaited before
        // anything is checked.
        MoreScreens.click(child.findViewById(R.id.id_rightLay));
        TestSupport.await(() -> "小孩信息完善成功".equals(MoreScreens.snackbar(child)));

        assertEquals("王晓明 2", server.store.find("kids", "id", "101").get("name").getAsString() + " "
                + server.store.find("kids", "id", "101").get("sex").getAsString());
        UserInfoModel.DataBean stored = MoreScreens.storedUser().getData();
        assertEquals("王晓明 2", stored.getKid_name() + " " + stored.getKid_sex());
        // A fresh login that returns the new name shows the server kept the change, not just the
        // phone.
        assertEquals("王晓明", TestSupport.login("13800000001", "123456").getData().getKid_name());
    }

    @Test
    public void aTwelveCharacterNameIsTakenWhole() {
        MoreChildinfoActivity child = Robolectric.buildActivity(MoreChildinfoActivity.class).setup().get();
        TestSupport.await(() -> MoreScreens.text(child, R.id.id_relative_num_tv).equals("2人"));
        MoreScreens.click(child.findViewById(R.id.id_name_lin));
        MoreScreens.editDialog("王小明Alexander");
        assertEquals("王小明Alexander", MoreScreens.text(child, R.id.id_name_tv));
    }
}
