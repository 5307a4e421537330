package com.velneto.presenter.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.more.FeedbackReplyModel;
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

/** The more presenters whose screens wait for other areas, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MorePresentersTest {
    private KgServer server;
    private final TestSupport.Results results = new TestSupport.Results();
    private final JaltariaApplication app = JaltariaApplication.getInstance();
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        UserInfoModel user = TestSupport.login("13800000001", "123456");
        user.getData().setPassword("123456");
        LebaoDataBase.getInstance(app).saveUserInfo(user);
        token = user.getData().getToken();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private UserInfoModel login() {
        new UserPresenter(results).login(app, "13800000001", MD5.MD5Pwd("13800000001", "123456"), JaltariaApplication.getThisImei(), "15");
        return (UserInfoModel) results.next();
    }

    @Test
    public void aSavedNicknameIsStoredAndComesWithTheNextLogin() {
        new UpdataUserPresenter(results).updataUser(app, token, "", "小明的妈妈", "", "", "", "", "", "", "");
        assertEquals("小明的妈妈", ((UserInfoModel) results.next()).getData().getNickname());
        UserInfoModel stored = LebaoDataBase.getInstance(app).loadUserInfo();
        assertEquals("小明的妈妈", stored.getData().getNickname());
        assertEquals("张丽", stored.getData().getRealname());
        assertEquals("123456", stored.getData().getPassword());
        assertEquals("小明的妈妈", login().getData().getNickname());
    }

    @Test
    public void aFeedbackWithAnImageIsListedFirstAndItsThreadTakesAReply() {
        FeedbackPresenter presenter = new FeedbackPresenter(results);
        presenter.addFeedback(app, "接送时间能提前吗", "13800000001", "[\"app-feedback/2026-12-17/201a0.jpg\"]", "0");
        assertTrue(results.next() instanceof HttpSuccessModel);
        presenter.getFeedbackList(app, "1");
        FeedbackListModel list = (FeedbackListModel) results.next();
        assertEquals(2, list.getData().size());
        FeedbackListModel.DataBean added = list.getData().get(0);
        assertEquals("app-feedback/2026-12-17/201a0.jpg", added.getRes_list().get(0).getRes());
        assertEquals("0", list.getIsNext());

        presenter.getFeedbackReply(app, added.getId());
        assertEquals("404", ((HttpErrorModel) results.next()).getState());
        presenter.addFeedbackReply(app, added.getId(), "最好七点半");
        assertTrue(results.next() instanceof HttpSuccessModel);
        presenter.getFeedbackReply(app, added.getId());
        FeedbackReplyModel thread = (FeedbackReplyModel) results.next();
        assertEquals("接送时间能提前吗", thread.getDetail().getContent());
        assertEquals("最好七点半", thread.getData().get(0).getContent());
        assertEquals("张丽", thread.getData().get(0).getAccount_name());
    }
}
