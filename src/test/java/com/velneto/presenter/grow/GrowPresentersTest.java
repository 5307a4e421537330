package com.velneto.presenter.grow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessReplyModel;
import com.velneto.model.grow.DelGrowModel;
import com.velneto.model.grow.DelcomGrowModel;
import com.velneto.model.grow.CommentGrowModel;
import com.velneto.model.grow.GrowDetailModel;
import com.velneto.model.grow.GrowListModel;
import com.velneto.model.grow.MusicModel;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class GrowPresentersTest {
    private KgServer server;
    /**
     * One list is shared by the login and by every presenter in a test, so its size includes the
     * login answer.
     */
    private final TestSupport.Results results = new TestSupport.Results();
    private final JaltariaApplication app = JaltariaApplication.getInstance();
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        new UserPresenter(results).login(app, "13800000001", MD5.MD5Pwd("13800000001", "123456"), JaltariaApplication.getThisImei(), "15");
        // The token from the login answer is passed to every later call. Setting the current
        // account mirrors what the app stores after logging in.
        token = ((UserInfoModel) results.next()).getData().getToken();
        LebaoDataBase.getInstance(app).setCurAccount("13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fetches one post and waits for its GrowDetailModel. Any other answer fails the cast here.
     */
    private GrowDetailModel.DataEntity detail(GrowDetailPresenter presenter, String id) {
        presenter.getGrowDetail(app, token, id);
        return ((GrowDetailModel) results.next()).getData();
    }

    @Test
    public void aLikeAndAReplyShowInTheDetail() {
        GrowDetailPresenter presenter = new GrowDetailPresenter(results);
        presenter.praiseGrow(app, token, "302");
        assertTrue(results.next() instanceof HttpSuccessModel);
        // A second like of the same post is expected to come back as an error carrying a message.
        presenter.praiseGrow(app, token, "302");
        assertEquals("您已经点赞过了", ((HttpErrorModel) results.next()).getMsg());
        presenter.commentGrow(app, token, "201", "302", "飞得真高", "203");
        assertTrue(results.next() instanceof HttpSuccessReplyModel);

        // The detail is read again afterwards, so it must show the like and the reply saved by the
        // calls above.
        GrowDetailModel.DataEntity post = detail(presenter, "302");
        assertEquals("1", post.getIsPraise());
        assertEquals("小明妈妈", post.getPraise().get(0).getNickname());
        assertEquals("grow-up/seed-kite.png", post.getPiclist().get(0).getRes());
        GrowDetailModel.DataEntity.CommentEntity reply = post.getComment().get(0);
        assertEquals("飞得真高", reply.getContent());
        assertEquals("小明妈妈", reply.getNickname());
        assertEquals("小明爸爸", reply.getReply_to_account_name());
    }

    @Test
    public void onlyOwnCommentsAndPostsAreDeleted() {
        GrowDetailPresenter presenter = new GrowDetailPresenter(results);
        presenter.delCommentGrow(app, token, "401");
        // Comment 401 is not this user's, so the delete is expected to be rejected with state
        // 40033.
        assertEquals("40033", ((HttpErrorModel) results.next()).getState());
        presenter.commentGrow(app, token, "201", "301", "谢谢", "");
        results.next();
        // Post 301 starts with one comment, so the new comment is read at index 1. After it is
        // deleted, the count goes back to 1.
        String mine = detail(presenter, "301").getComment().get(1).getId();
        presenter.delCommentGrow(app, token, mine);
        assertTrue(results.next() instanceof DelcomGrowModel);
        assertEquals(1, detail(presenter, "301").getComment().size());

        presenter.delGrow(app, token, "302");
        assertEquals("40033", ((HttpErrorModel) results.next()).getState());
        // Once post 301 itself is deleted, fetching its detail is expected to give state 404.
        presenter.delGrow(app, token, "301");
        assertTrue(results.next() instanceof DelGrowModel);
        presenter.getGrowDetail(app, token, "301");
        assertEquals("404", ((HttpErrorModel) results.next()).getState());
    }

    @Test
    public void musicListAndPostInFlightTogetherAreEachParsedAsTheirOwnModel() {
        GrowAddPresenter presenter = new GrowAddPresenter(results);
        presenter.getBgmList(app, token);
        // Both requests are sent before either answer is read, so their replies may arrive in
        // either order.
        presenter.addGrow(app, token, "学会了骑车", "[\"grow-up/a.jpg\"]", "0", server.url() + "files/music/star.wav", "0", "", "");
        // Three entries means the login answer plus one answer for each of the two requests.
        TestSupport.await(() -> results.list.size() == 3);

        // The answers are picked out by type rather than by position, because their order is not
        // fixed.
        MusicModel music = (MusicModel) results.list.stream().filter(o -> o instanceof MusicModel).findFirst().get();
        assertEquals("欢乐童年", music.getData().get(0).getName());
        assertEquals("发布成功", ((HttpSuccessModel) results.list.stream().filter(o -> o instanceof HttpSuccessModel).findFirst().get()).getData());
        // The new post's id is read straight from the server's store by its content. Its detail
        // should name the music that was sent by URL.
        String id = server.store.find("grow_posts", "content", "学会了骑车").get("id").getAsString();
        assertEquals("小星星", detail(new GrowDetailPresenter(results), id).getMusic_name());
    }

    @Test
    public void kidInfoAndListInFlightTogetherAreEachParsedAsTheirOwnModelAndPagesFollowTheCursor() {
        GrowListPresenter presenter = new GrowListPresenter(results);
        presenter.getKidInfo(app, token);
        presenter.getGrowList(app, token, "", "1");
        // As in the music test, three entries means the login answer plus two.
        TestSupport.await(() -> results.list.size() == 3);

        KidInfoModel kid = (KidInfoModel) results.list.stream().filter(o -> o instanceof KidInfoModel).findFirst().get();
        assertEquals("王小明", kid.getData().getName());
        assertEquals("2015-1-1", kid.getData().getBirthday());
        assertEquals("2", kid.getData().getParents());
        GrowListModel first = (GrowListModel) results.list.stream().filter(o -> o instanceof GrowListModel).findFirst().get();
        assertEquals("小明在公园放风筝", first.getData().get(0).getContent());
        assertEquals("302", first.getTotal());
        // The first page's total, 302, is sent back as the cursor for the next page. That page
        // should end the list, with a total of 0.
        presenter.getGrowList(app, token, first.getTotal(), "1");
        GrowListModel last = (GrowListModel) results.next();
        assertEquals("真棒！", last.getData().get(0).getComment().get(0).getContent());
        assertEquals("小明爸爸", last.getData().get(0).getPraise().get(0).getNickname());
        assertEquals("0", last.getTotal());
    }

    @Test
    public void feedActionsAreEachReportedAsWhatTheyDid() {
        GrowListPresenter presenter = new GrowListPresenter(results);
        presenter.praiseGrow(app, token, "302");
        assertTrue(results.next() instanceof HttpSuccessModel);
        presenter.commentGrow(app, token, "302", "好看", "");
        // The new comment's id comes from the CommentGrowModel, so the same comment can be deleted
        // next.
        String id = ((CommentGrowModel) results.next()).getData().getId();
        presenter.delCommentGrow(app, token, id);
        assertTrue(results.next() instanceof DelcomGrowModel);
        presenter.delGrow(app, token, "302");
        assertEquals("只能删除自己发布的记录", ((HttpErrorModel) results.next()).getMsg());
        presenter.delGrow(app, token, "301");
        // Through the list presenter, deleting one's own post is expected to report a
        // DelcomGrowModel.
        assertTrue(results.next() instanceof DelcomGrowModel);
        // With post 301 gone, a page of ten is expected to hold one post.
        presenter.getGrowList(app, token, "", "10");
        assertEquals(1, ((GrowListModel) results.next()).getData().size());
    }
}
