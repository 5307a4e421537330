/*
 * Fires the home screen's five HomePresenter calls at once against a fresh KgServer and checks
 * that each answer arrives as its own model class. It also checks one side effect: the ad list is
 * written to CacheUtils under JaltariaApplication.ADV_LIST. The five answers arrive in no fixed
 * order, so the test waits until all five are in and then keys them by class. That only works
 * while the five calls return five different classes.
 */
package com.velneto.presenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.lib.utils.CacheUtils;
import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.adv.AdvModel;
import com.velneto.model.home.HomeNoticeNoReadModel;
import com.velneto.model.home.KindergartenModel;
import com.velneto.model.home.LaunchConfModel;
import com.velneto.model.home.ModelModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.server.KgServer;

/** The home tab's calls against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void callsInFlightTogetherEachComeBackAsTheirOwnModel() {
        String token = TestSupport.login("13800000001", "123456").getData().getToken();
        TestSupport.Results results = new TestSupport.Results();
        HomePresenter presenter = new HomePresenter(results);
        JaltariaApplication app = JaltariaApplication.getInstance();
        presenter.getKiddergarten(app, token, "1");
        presenter.getModel(app, token, "1");
        presenter.getLaunchConf(app, token, "1");
        presenter.getNoticeNoRead(app, token, "201");
        presenter.getAdvList(app, token);
        // Reading before all five answers are in could miss late ones and fail the class lookups
        // below.
        TestSupport.await(() -> results.list.size() == 5);
        Map<Class<?>, Object> got = new HashMap<>();
        for (Object o : results.list) {
            got.put(o.getClass(), o);
        }
        assertTrue(got.containsKey(KindergartenModel.class));
        assertEquals("0", ((ModelModel) got.get(ModelModel.class)).getData().getGps_car_model());
        LaunchConfModel.DataBean page = ((LaunchConfModel) got.get(LaunchConfModel.class)).getData().get(0);
        // The launch page link is built on the running server's URL, so the expected value comes
        // from server.url() rather than a fixed host.
        assertEquals(server.url() + "files/kindergarten/1.html", page.getPic_link());
        // Only a non-negative unread count is required here.
        assertTrue(((HomeNoticeNoReadModel) got.get(HomeNoticeNoReadModel.class)).getData() >= 0);
        // the ad list is kept for the album's banner
        AdvModel ads = (AdvModel) CacheUtils.getInstance().loadCache(JaltariaApplication.ADV_LIST);
        assertEquals("开放日", ads.getData().getGrow().get(0).getTitle());
    }
}
