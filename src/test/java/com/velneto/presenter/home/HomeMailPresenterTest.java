/*
 * Drives HomeMailPresenter against a KgServer started fresh for each test and logged in as the
 * first seeded parent. It checks the reply threads and mailbox contents the server hands back.
 * Each presenter call here is followed by one results.next(), which takes that call's answer, so
 * answers stay paired with the calls that caused them. A list that matches nothing comes back as
 * an HttpErrorModel with state 404, not as an empty list.
 */
package com.velneto.presenter.home;

import static org.junit.Assert.assertEquals;

import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeMailListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class HomeMailPresenterTest {
    private KgServer server;
    private final TestSupport.Results results = new TestSupport.Results();
    private final HomeMailPresenter presenter = new HomeMailPresenter(results);
    private final JaltariaApplication app = JaltariaApplication.getInstance();
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        token = TestSupport.login("13800000001", "123456").getData().getToken();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Passes "1" and the time filter (empty for none) and returns the single answer taken from
     * results; callers cast it to HomeMailListModel or HttpErrorModel depending on what they
     * expect.
     */
    private Object list(String time) {
        presenter.getMailList(app, token, "1", time);
        return results.next();
    }

    /**
     * Flattens a mail's replies into "name: content; " pairs in list order, so a whole thread can
     * be checked with one string; for example, two replies give "A: x; B: y; ".
     */
    private String replies(HomeMailListModel.DataEntity mail) {
        StringBuilder sb = new StringBuilder();
        for (HomeMailListModel.DataEntity.ReplyList r : mail.getReply_list()) {
            sb.append(r.getName()).append(": ").append(r.getContent()).append("; ");
        }
        return sb.toString();
    }

    @Test
    public void ownReplyJoinsThePrincipalsAndIsDeletedAlone() {
        HomeMailListModel.DataEntity mail = ((HomeMailListModel) list("")).getData().get(0);
        presenter.addReply(app, token, "201", mail.getId(), "好的，谢谢园长");
        // Takes the add-reply answer off the queue, so the list call that follows reads its own
        // answer.
        results.next();
        mail = ((HomeMailListModel) list("")).getData().get(0);
        assertEquals("周园长: 谢谢建议，下周起每天多半小时户外活动。; 小明妈妈: 好的，谢谢园长; ", replies(mail));

        // The first reply is not the one this test just added, and the server refuses to delete it
        // with state 40022; the added reply, second in the list, is deleted without error.
        presenter.delComment(app, token, mail.getReply_list().get(0).getId());
        assertEquals("40022", ((HttpErrorModel) results.next()).getState());
        presenter.delComment(app, token, mail.getReply_list().get(1).getId());
        results.next();
        assertEquals(1, ((HomeMailListModel) list("")).getData().get(0).getReply_list().size());
    }

    @Test
    public void dateFilterAndDeleteLeaveAnEmptyMailbox() {
        // The filter value is sent with its trailing space; one mail matches the first day and
        // none match the next, which answers 404.
        assertEquals(1, ((HomeMailListModel) list("2026-12-01 ")).getData().size());
        assertEquals("404", ((HttpErrorModel) list("2026-12-02 ")).getState());

        // Deleting mail 501 leaves nothing, so even the unfiltered list answers 404.
        presenter.delMail(app, token, "501");
        results.next();
        assertEquals("404", ((HttpErrorModel) list("")).getState());
    }
}
