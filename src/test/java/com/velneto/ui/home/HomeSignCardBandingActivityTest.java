/*
 * Robolectric tests of the card-binding screen against a local server that TestSupport starts
 * before each test and tearDown stops after it, with SignLogin.login() run first so requests carry
 * a signed-in user. Each UI test opens the activity through open(), reads card numbers from the
 * list adapter with cards() and binds through bind(). Waits go through TestSupport.await because
 * the list fills only after setup, when the server's answers arrive. The last test skips the UI
 * and calls HomeSignCardPresenter directly to send two requests back to back.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeCardListModel;
import com.velneto.model.more.MoreParentInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.home.HomeSignCardPresenter;
import com.velneto.presenter.home.SignLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class HomeSignCardBandingActivityTest {
    private KgServer server;
    private HomeSignCardBandingActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        SignLogin.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Must run before cards() or bind(), since both read the activity and list fields set here.
     */
    private void open(Intent intent) {
        activity = Robolectric.buildActivity(HomeSignCardBandingActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.list);
    }

    /**
     * Builds each row through getView and reads its card-number text. An adapter that is not yet
     * set gives an empty list instead of a null pointer, so await can poll this from the start.
     */
    private List<String> cards() {
        List<String> nos = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            nos.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.id_card_no)).getText().toString());
        }
        return nos;
    }

    private void bind(String no) {
        ((EditText) activity.findViewById(R.id.id_input_card)).setText(no);
        activity.findViewById(R.id.id_submit_btn).performClick();
    }

    @Test
    public void aBoundCardShowsInTheListAndIsGoneAfterDelete() {
        open(new Intent());
        // The first list for the signed-in account holds only card 0011111111.
        TestSupport.await(() -> cards().equals(Arrays.asList("0011111111")));
        bind("0099887766");
        TestSupport.await(() -> cards().size() == 2);
        // The new card's row index is looked up rather than assumed, since the test does not fix
        // where it lands among the two rows.
        View row = list.getAdapter().getView(cards().indexOf("0099887766"), null, list);
        row.findViewById(R.id.id_del_banding).performClick();
        // Deleting takes effect only after the confirmation dialog's right button is tapped; only
        // then does the list go back to the single card.
        ShadowDialog.getLatestDialog().findViewById(R.id.cart_dialog_right).performClick();
        TestSupport.await(() -> cards().equals(Arrays.asList("0011111111")));
    }

    @Test
    public void openedForAnotherParentItBindsToThatParentAndACardBoundElsewhereIsRefused() {
        // A parent-info model parsed from JSON with account_id 203 is passed as the parentInfo
        // extra, so the screen works for that parent, whose list shows 0012345678.
        MoreParentInfoModel father = new Gson().fromJson("{\"data\":{\"account_id\":\"203\"}}", MoreParentInfoModel.class);
        open(new Intent().putExtra("parentInfo", father));
        TestSupport.await(() -> cards().equals(Arrays.asList("0012345678")));
        // 0011111111 is already bound to the signed-in account, so this bind must show the
        // already-bound message and must leave the card where it is, as the last assertion checks.
        bind("0011111111");
        TestSupport.await(() -> SignLogin.shows(activity.getWindow().getDecorView(), "该卡已被绑定"));
        bind("0055555555");
        TestSupport.await(() -> cards().size() == 2);
        assertEquals(Arrays.asList("0012345678", "0055555555"), cards());
        assertEquals("201", server.store.find("cards", "no", "0011111111").get("account_id").getAsString());
    }

    @Test
    public void aBindSentBeforeTheListAnswersLeavesBothAnswersRight() {
        // Results collects the presenter's answers in arrival order.
        TestSupport.Results results = new TestSupport.Results();
        HomeSignCardPresenter presenter = new HomeSignCardPresenter(results);
        UserInfoModel.DataBean user = SignLogin.login().getData();
        presenter.getCardList(JaltariaApplication.getInstance(), user.getToken(), user.getId());
        presenter.bandingCard(JaltariaApplication.getInstance(), user.getToken(), user.getId(), "0099887766");
        // The two next() calls take whichever answers come first and second, so the checks use
        // contains and pass in either order.
        List<Class<?>> answers = Arrays.asList(results.next().getClass(), results.next().getClass());
        assertTrue(answers.contains(HomeCardListModel.class));
        assertTrue(answers.contains(HttpSuccessModel.class));
    }
}
