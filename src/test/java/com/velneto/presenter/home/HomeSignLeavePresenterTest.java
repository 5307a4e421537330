/*
 * Checks that HomeSignLeavePresenter's teacher list, fetched after SignLogin makes the first
 * seeded parent the current account, names the teachers in the order the server returns them.
 * getTeacherlist takes only the application, with no token, so it relies on the account that setUp
 * logs in before each test.
 */
package com.velneto.presenter.home;

import static org.junit.Assert.assertEquals;

import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.home.HomeSignTeacherListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class HomeSignLeavePresenterTest {
    private KgServer server;
    private final TestSupport.Results results = new TestSupport.Results();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        SignLogin.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void teachersAreThoseOfTheKidsClassAndTheWholeKindergarten() {
        // A single answer is expected; its names are collected in list order, so the assertion
        // checks order as well as membership.
        new HomeSignLeavePresenter(results).getTeacherlist(JaltariaApplication.getInstance());
        List<String> names = new ArrayList<>();
        for (HomeSignTeacherListModel.BeanData t : ((HomeSignTeacherListModel) results.next()).getData()) {
            names.add(t.getName());
        }
        assertEquals("[刘老师, 陈老师, 周园长]", names.toString());
    }
}
