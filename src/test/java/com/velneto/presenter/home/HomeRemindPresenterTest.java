package com.velneto.presenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeRemindAddModel;
import com.velneto.model.home.HomeRemindListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class HomeRemindPresenterTest {
    private KgServer server;
    private final TestSupport.Results results = new TestSupport.Results();
    private final HomeRemindPresenter presenter = new HomeRemindPresenter(results);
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

    private Object list() {
        presenter.getRemindList(app, token, "1", "");
        return results.next();
    }

    @Test
    public void reminderAddedForTodayIsListedFirstAndGoneAfterDelete() {
        presenter.addRemind(app, token, "下午三点请给小明加件衣服", "15:00", "301");
        assertTrue(results.next() instanceof HomeRemindAddModel);
        HomeRemindListModel.DataEntity added = ((HomeRemindListModel) list()).getData().get(0);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + " 15:00:00 刘老师 1", added.getRemind_time() + " " + added.getRemind_acc_name() + " " + added.getState());

        presenter.delRemind(app, token, added.getId());
        assertTrue(results.next() instanceof HttpSuccessModel);
        assertEquals(1, ((HomeRemindListModel) list()).getData().size());
        presenter.getRemindList(app, token, "1", today + " ");
        assertEquals("404", ((HttpErrorModel) results.next()).getState());
    }

    @Test
    public void reminderWithoutATimeOrForAnUnknownTeacherIsRefused() {
        presenter.addRemind(app, token, "?", "明天", "301");
        assertEquals("40001", ((HttpErrorModel) results.next()).getState());
        presenter.addRemind(app, token, "?", "09:00", "999");
        assertEquals("40023", ((HttpErrorModel) results.next()).getState());
    }
}
