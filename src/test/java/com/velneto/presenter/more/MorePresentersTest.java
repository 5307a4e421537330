package com.velneto.presenter.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.grow.GrowListModel;
import com.velneto.model.user.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import standin.server.KgServer;

/** The baby album's presenter (its screen joins the build with the comment cycle), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MorePresentersTest {
    private KgServer server;
    private final TestSupport.Results results = new TestSupport.Results();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theAlbumPagesTheKidsPostsTenAPageEachOnce() {
        JsonObject seed = server.store.find("grow_posts", "id", "301");
        for (int i = 0; i < 10; i++) {
            server.store.insert("grow_posts", seed.deepCopy());
        }
        UserInfoModel user = TestSupport.login("13800000001", "123456");
        MoreAlbumPresenter presenter = new MoreAlbumPresenter(results);
        Set<String> ids = new HashSet<>();
        for (int page = 1; page <= 2; page++) {
            presenter.getAlbum(JaltariaApplication.getInstance(), user.getData().getToken(), String.valueOf(page), "201");
            GrowListModel album = (GrowListModel) results.next();
            assertEquals("王小明", album.getKid().getName());
            assertEquals(page == 1 ? 10 : 2, album.getData().size());
            for (GrowListModel.DataEntity post : album.getData()) {
                assertTrue(ids.add(post.getId()));
            }
        }
        presenter.getAlbum(JaltariaApplication.getInstance(), user.getData().getToken(), "3", "201");
        assertEquals("404", ((HttpErrorModel) results.next()).getState());
    }
}
