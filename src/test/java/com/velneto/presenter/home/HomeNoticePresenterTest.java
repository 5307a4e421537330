/*
 * Checks HomeNoticePresenter's notice tabs, read state, confirmation, comments and praise against
 * a KgServer seeded for each test and logged in as the first parent. The ids helper turns a list
 * answer into strings, so a whole tab is compared in one assertion: going by how ids move after
 * reading or confirming, type 0 lists unread notices and type 1 read ones. Most calls are answered
 * one at a time through results.next(). One test fires three detail calls together into a separate
 * Results and sorts the answers by class, because their arrival order is not fixed.
 */
package com.velneto.presenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeNoticeDetailCommentListModel;
import com.velneto.model.home.HomeNoticeDetailReadListModel;
import com.velneto.model.home.HomeNoticeListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class HomeNoticePresenterTest {
    private KgServer server;
    private final TestSupport.Results results = new TestSupport.Results();
    private final HomeNoticePresenter presenter = new HomeNoticePresenter(results);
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
     * Returns the tab's notice ids, each with " confirmed" appended when if_confirm is 1; when the
     * server answers with an error, the list holds only its state, for example [404] for an empty
     * tab.
     */
    private List<String> ids(int type) {
        presenter.getNoticeList(app, token, "1", type);
        Object answer = results.next();
        List<String> ids = new ArrayList<>();
        if (answer instanceof HomeNoticeListModel) {
            for (HomeNoticeListModel.DataEntity n : ((HomeNoticeListModel) answer).getData()) {
                ids.add(n.getId() + (n.getIf_confirm() == 1 ? " confirmed" : ""));
            }
        } else {
            ids.add(((HttpErrorModel) answer).getState());
        }
        return ids;
    }

    @Test
    public void noticeOfTheKidsClassAndSchoolMovesToTheReadTabWhenReadOrConfirmed() {
        // Before any reading, 301 and 302 are in the unread tab and 304 is in the read tab; 303 is
        // in neither.
        assertEquals("[301, 302]", ids(0).toString());
        assertEquals("[304]", ids(1).toString());

        // Reading 302 with addNoticeState and confirming 301 with addConfirm move both to the read
        // tab and leave the unread tab empty (404).
        presenter.addNoticeState(app, token, "302", "201");
        assertTrue(results.next() instanceof HttpSuccessModel);
        presenter.addConfirm(app, "301");
        assertTrue(results.next() instanceof HttpSuccessModel);
        assertEquals("[404]", ids(0).toString());
        assertEquals("[301 confirmed, 302, 304]", ids(1).toString());

        presenter.getNoticeList(app, token, "1", 1);
        // getAllnum stays 0 on the read tab while that tab lists three notices.
        assertEquals(0, ((HomeNoticeListModel) results.next()).getAllnum());
    }

    @Test
    public void readBatchMarksEachIdAndCallsInFlightTogetherKeepTheirOwnModels() {
        // readBatch takes ids joined by '|'; "301|302" marks both notices read at once, which
        // empties the unread tab.
        presenter.readBatch(app, "301|302");
        assertTrue(results.next() instanceof HttpSuccessModel);
        assertEquals("[404]", ids(0).toString());

        // A separate Results collects the three detail answers. They may arrive in any order, so
        // they are keyed by class, which works because each of these calls answers with a
        // different class.
        TestSupport.Results three = new TestSupport.Results();
        HomeNoticePresenter detail = new HomeNoticePresenter(three);
        detail.getNoticereadlist(app, "301");
        detail.getNoticeCommentList(app, "301");
        detail.upReadNum(app, "301");
        TestSupport.await(() -> three.list.size() == 3);
        Map<Class<?>, Object> byType = new HashMap<>();
        for (Object o : three.list) {
            byType.put(o.getClass(), o);
        }
        // One of the three answers is a 404 error and one is a plain success; the read list is the
        // third.
        assertEquals("404", ((HttpErrorModel) byType.get(HttpErrorModel.class)).getState());
        assertTrue(byType.containsKey(HttpSuccessModel.class));
        // The read list's total equals the number of seeded accounts, and exactly one reader, this
        // parent, has read 301 by now.
        HomeNoticeDetailReadListModel.Data readers = ((HomeNoticeDetailReadListModel) byType.get(HomeNoticeDetailReadListModel.class)).getData();
        int parents = server.store.table("accounts").size(); // all of the one kindergarten
        assertEquals("1/" + parents + " 小明妈妈", readers.getRead_num() + "/" + readers.getTotal() + " " + readers.getList().get(0).getNickname());
    }

    @Test
    public void ownCommentIsListedAndDeletableAndPraiseCountsOnce() {
        // Notice 304 already carries comment 351, and this account's request to delete it is
        // refused with state 40022.
        presenter.getNoticeCommentList(app, "304");
        assertEquals("351", ((HomeNoticeDetailCommentListModel) results.next()).getData().get(0).getId());
        presenter.deleteComment(app, "351");
        assertEquals("40022", ((HttpErrorModel) results.next()).getState());

        // A comment this account adds to 302 is listed first; deleting it leaves 302 with no
        // comments, so the next list answers 404.
        presenter.addNoticeComment(app, "302", "好的，周五带");
        results.next();
        presenter.getNoticeCommentList(app, "302");
        HomeNoticeDetailCommentListModel.Data mine = ((HomeNoticeDetailCommentListModel) results.next()).getData().get(0);
        assertEquals("小明妈妈: 好的，周五带", mine.getAccount_name() + ": " + mine.getContent());
        presenter.deleteComment(app, mine.getId());
        results.next();
        presenter.getNoticeCommentList(app, "302");
        assertEquals("404", ((HttpErrorModel) results.next()).getState());

        // The second praise of 304 is refused with the server's message. The read tab, where 304
        // is the only notice, then shows isPraise 1 and a count of 2, so the first praise counted
        // once on top of one that was already there.
        presenter.addNoticePraise(app, "304");
        assertTrue(results.next() instanceof HttpSuccessModel);
        presenter.addNoticePraise(app, "304");
        assertEquals("您已经点过赞了", ((HttpErrorModel) results.next()).getMsg());
        presenter.getNoticeList(app, token, "1", 1);
        HomeNoticeListModel.DataEntity praised = ((HomeNoticeListModel) results.next()).getData().get(0);
        assertEquals(1, praised.getIsPraise());
        assertEquals(2, praised.getPraise_num());
    }

    @Test
    public void noticeOfAnotherClassIsRefused() {
        // Commenting on notice 303 is refused with state 40020.
        presenter.addNoticeComment(app, "303", "?");
        assertEquals("40020", ((HttpErrorModel) results.next()).getState());
    }
}
