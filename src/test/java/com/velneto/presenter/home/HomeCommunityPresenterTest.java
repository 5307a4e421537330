package com.velneto.presenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.grow.CommentGrowModel;
import com.velneto.model.grow.DelGrowModel;
import com.velneto.model.grow.PraiseGrowModel;
import com.velneto.model.home.HomeComCommentListModel;
import com.velneto.model.home.HomeCommunityListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.KgServer;

/** The community feed and post detail calls against the stand-in server, for user 13800000001 (class 11). */
@RunWith(RobolectricTestRunner.class)
public class HomeCommunityPresenterTest {
    private KgServer server;
    private final TestSupport.Results results = new TestSupport.Results();
    private final JaltariaApplication app = JaltariaApplication.getInstance();
    private HomeCommunityPresenter feed;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The token is needed only by the detail presenter's comment list call. The feed calls
        // pass just the app.
        token = SignLogin.login().getData().getToken();
        feed = new HomeCommunityPresenter(results);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fetches page 1, ten per page, and waits for it. The feed is read again each time, so every
     * check sees the server's current counts.
     */
    private HomeCommunityListModel.DataEntity post(int index) {
        feed.getCommunityList(app, 10, 1);
        return ((HomeCommunityListModel) results.next()).getData().get(index);
    }

    @Test
    public void theFeedShowsTheSchoolAndOwnClassPostsAndAPraiseToggles() {
        feed.getCommunityList(app, 10, 1);
        HomeCommunityListModel list = (HomeCommunityListModel) results.next();
        assertEquals(3, list.getData().size());
        HomeCommunityListModel.DataEntity first = list.getData().get(0);
        // Nickname, like count, like flag and first comment are joined into one string, so a
        // single assert shows them all.
        assertEquals("刘老师 1 0 老师们辛苦了", first.getUser().getNickname() + " " + first.getPraise() + " "
                + first.getIsPraise() + " " + first.getComment_list().get(0).getContent());

        feed.addCommunityPraise(app, first.getId());
        assertTrue(results.next() instanceof PraiseGrowModel);
        // Liking the post should raise its count from 1 to 2 and set the flag. Removing the like
        // should restore "1 0".
        assertEquals("2 1", post(0).getPraise() + " " + post(0).getIsPraise());
        feed.addCommunityPraise(app, first.getId());
        // Liking a post that is already liked is expected to give state 40020.
        assertEquals("40020", ((HttpErrorModel) results.next()).getState());
        feed.delCommunityPraise(app, first.getId());
        assertTrue(results.next() instanceof HttpSuccessModel);
        assertEquals("1 0", post(0).getPraise() + " " + post(0).getIsPraise());

        // With three posts at ten per page, page 2 is past the end and is expected to give state
        // 404.
        feed.getCommunityList(app, 10, 2);
        assertEquals("404", ((HttpErrorModel) results.next()).getState());
    }

    @Test
    public void aReplyShowsUnderThePostUntilDeletedAndOnlyOwnPostsDelete() {
        feed.addComment(app, "501", "谢谢", "202", "parent");
        assertTrue(results.next() instanceof CommentGrowModel);
        // The reply is read as the second comment of the feed's first post, after the one that was
        // already there.
        HomeCommunityListModel.DataEntity.ComlistBean reply = post(0).getComment_list().get(1);
        assertEquals("小明妈妈 回复 朵朵爸爸: 谢谢", reply.getNickname() + " 回复 " + reply.getReply_to_account_name() + ": " + reply.getContent());

        HomeComDeltailPresenter detail = new HomeComDeltailPresenter(results);
        detail.getComCommentList(app, token, "501", "1");
        // The detail presenter's list should hold the same reply, with 202 as its reply target.
        assertEquals(202, ((HomeComCommentListModel) results.next()).getData().get(1).getReply_to_account_id());
        feed.delComment(app, reply.getId());
        assertTrue(results.next() instanceof DelGrowModel);
        assertEquals(1, post(0).getComment_list().size());
        detail.getComCommentList(app, token, "502", "1");
        assertEquals("404", ((HttpErrorModel) results.next()).getState());

        feed.delCommunity(app, "502");
        // Post 502 is expected to be refused with state 40022, while post 503 deletes, leaving two
        // of the three posts.
        assertEquals("40022", ((HttpErrorModel) results.next()).getState());
        detail.delCommunity(app, token, "503");
        assertTrue(results.next() instanceof DelGrowModel);
        feed.getCommunityList(app, 10, 1);
        assertEquals(2, ((HomeCommunityListModel) results.next()).getData().size());
    }
}
