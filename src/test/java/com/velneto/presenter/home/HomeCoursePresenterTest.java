package com.velneto.presenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeCourseNewModel;
import com.velneto.model.home.HomeFoodNewModel;
import com.velneto.model.home.HomeWorkListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.KgServer;

/** The course plan, food menu and task calls against the stand-in server, for user 13800000001 (class 11). */
@RunWith(RobolectricTestRunner.class)
public class HomeCoursePresenterTest {
    private KgServer server;
    private final TestSupport.Results results = new TestSupport.Results();
    private final HomeCoursePresenter presenter = new HomeCoursePresenter(results);
    private final JaltariaApplication app = JaltariaApplication.getInstance();
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        token = SignLogin.login().getData().getToken();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HomeWorkListModel.DataBean first(String type) {
        presenter.getHomeworkList(app, token, "1", type);
        return ((HomeWorkListModel) results.next()).getData().get(0);
    }

    @Test
    public void courseIsTheDaysPlanElseTheWeeksImagesElse40013() {
        presenter.getCourse(app, token, "201", "2026-12-17");
        HomeCourseNewModel day = (HomeCourseNewModel) results.next();
        assertEquals("语言：雪花飘飘", day.getData().get(0).getShang());
        assertEquals("本周主题：冬天来了", day.getCourse().getRemark());

        presenter.getCourse(app, token, "201", "2026-12-23");
        assertEquals("course/week52.png", ((HomeCourseNewModel) results.next()).getData().get(0).getRes());

        presenter.getCourse(app, token, "201", "2026-11-30");
        assertEquals("40013", ((HttpErrorModel) results.next()).getState());
    }

    @Test
    public void foodIsTheDaysMealsElseTheWeeksNoticeElse404() {
        HomeFoodPresenter food = new HomeFoodPresenter(results);
        food.getFoodList(app, token, "201", "2026-12-17");
        HomeFoodNewModel.DataBean day = ((HomeFoodNewModel) results.next()).getData().get(0);
        assertEquals("牛奶、鸡蛋", day.getZao());
        assertEquals("", day.getZao_plus_img());
        assertNull(day.getContent());

        food.getFoodList(app, token, "201", "2026-12-25");
        HomeFoodNewModel.DataBean week = ((HomeFoodNewModel) results.next()).getData().get(0);
        assertEquals("下周食谱见图", week.getContent());
        assertEquals("food/week52.png", week.getRes().get(0).getRes());

        food.getFoodList(app, token, "201", "2026-12-18");
        assertEquals("404", ((HttpErrorModel) results.next()).getState());
    }

    @Test
    public void aTaskHandedInOnceMovesToDoneAndBackWhenItsHandInIsDeleted() {
        byte[] wav = new byte[44 + 16000 * 3];
        wav[28] = (byte) 0x80; // byte rate 16000
        wav[29] = 0x3e;
        server.store.putFile("k-course/a.wav", wav);
        assertEquals("801", first("0").getId());

        presenter.addHomeWork(app, token, "801", "讲完了", "[\"k-course/a.wav\"]", "2");
        assertTrue(results.next() instanceof HttpSuccessModel);
        presenter.addHomeWork(app, token, "801", "再交一次", "", "");
        assertEquals("40016", ((HttpErrorModel) results.next()).getState());
        presenter.getHomeworkList(app, token, "1", "0");
        HttpErrorModel none = (HttpErrorModel) results.next();
        assertEquals("40015", none.getState());

        HomeWorkListModel.DataBean done = first("1");
        assertEquals("讲完了", done.getReplay().getHand_content());
        assertEquals("3", done.getReplay().getPiclist().get(0).getRes_len());
        presenter.addcomment(app, token, "801", done.getReplay().getId(), "请老师点评", "", "1");
        assertTrue(results.next() instanceof HttpSuccessModel);
        HomeWorkListModel.DataBean.CommentList comment = first("1").getComments().get(0);
        assertEquals("小明妈妈: 请老师点评", comment.getReply_name() + ": " + comment.getContent());

        presenter.delHand(app, token, done.getReplay().getId());
        assertTrue(results.next() instanceof HttpSuccessModel);
        presenter.getHomeworkList(app, token, "1", "0");
        HomeWorkListModel pending = (HomeWorkListModel) results.next();
        assertEquals("1", pending.getCnt());
        assertNull(pending.getData().get(0).getReplay());
    }
}
