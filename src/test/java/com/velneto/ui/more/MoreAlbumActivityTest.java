/*
 * Checks the baby album against the test server: paging of the post list, the header with the
 * kid's name and ad banner, the screens that ads and posts open, and how a failed or empty refresh
 * treats the list and its cache. The ListView wraps the album adapter in a HeaderViewListAdapter,
 * so each test unwraps it to count rows. In that adapter, position 0 is the album's header and the
 * posts follow it. The server is stopped in tearDown, or earlier where a test needs requests to
 * fail.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.utils.CacheUtils;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.home.HomePresenter;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.growing.GrowDetailActivity;
import com.velneto.ui.index.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.server.KgServer;

/** The baby album as the growth tab's header opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class MoreAlbumActivityTest {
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
    public void theBannerKidAndPostsShowEachPageOnceAndAPostOpensItsDetail() {
        // Ten copies of a stored post are inserted so the album has more posts than fit on one
        // page.
        JsonObject seed = server.store.find("grow_posts", "id", "301");
        for (int i = 0; i < 10; i++) {
            server.store.insert("grow_posts", seed.deepCopy());
        }
        UserInfoModel user = MoreScreens.login("13800000001", "123456");
        // the home tab fetched the ads (kept for the album's banner)
        new HomePresenter(new TestSupport.Results()).getAdvList(JaltariaApplication.getInstance(), user.getData().getToken());
        TestSupport.await(() -> CacheUtils.getInstance().loadCache(JaltariaApplication.ADV_LIST) != null);

        MoreAlbumActivity album = Robolectric.buildActivity(MoreAlbumActivity.class).setup().visible().get();
        MoreAlbumAdapter adapter = (MoreAlbumAdapter) ((HeaderViewListAdapter)
                ((ListView) album.findViewById(R.id.id_xListView)).getAdapter()).getWrappedAdapter();
        // The two stored posts plus ten copies make twelve. The first page shows ten of them, plus
        // the header row, for eleven rows.
        TestSupport.await(() -> adapter.getCount() == 11);
        // The second load adds the remaining two posts (13 rows). The third load finds nothing,
        // and Screens.run(200) gives it time to finish, so an unchanged count of 13 shows that no
        // page was appended twice.
        album.onLoadMore();
        TestSupport.await(() -> adapter.getCount() == 13);
        album.onLoadMore();
        Screens.run(200);
        assertEquals(13, adapter.getCount());

        ViewGroup list = (ViewGroup) album.findViewById(R.id.id_xListView);
        // Position 0 is the header view, which carries the kid's name and the banner container.
        View header = adapter.getView(0, null, list);
        assertEquals("王小明", ((TextView) header.findViewById(R.id.id_nickname_tv)).getText().toString());
        // The banner's ViewPager is the first child of the logo container. One cached ad gives one
        // page, and clicking it opens the web view with that ad's url.
        ViewPager banner = (ViewPager) ((ViewGroup) header.findViewById(R.id.id_logo_icon)).getChildAt(0);
        assertEquals(1, banner.getAdapter().getCount());
        ((View) banner.getAdapter().instantiateItem(banner, 0)).performClick();
        Intent ad = Screens.started();
        assertEquals(CommonWebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("kindergarten/1.html", ad.getStringExtra("url"));

        // Each post row from position 1 on must open GrowDetailActivity with its own gid. Set.add
        // returns false for a gid already seen, which would mean one post was shown twice.
        Set<String> ids = new HashSet<>();
        for (int i = 1; i < adapter.getCount(); i++) {
            adapter.getView(i, null, list).performClick();
            Intent detail = Screens.started();
            assertEquals(GrowDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertTrue(ids.add(detail.getStringExtra("gid")));
        }
    }

    @Test
    public void aFailedRefreshKeepsTheShownAndCachedPosts() {
        MoreScreens.login("13800000001", "123456");
        // The controller is kept so the test can later run pause, stop and destroy on the same
        // screen.
        ActivityController<MoreAlbumActivity> screen = Robolectric.buildActivity(MoreAlbumActivity.class).setup();
        MoreAlbumAdapter adapter = (MoreAlbumAdapter) ((HeaderViewListAdapter)
                ((ListView) screen.get().findViewById(R.id.id_xListView)).getAdapter()).getWrappedAdapter();
        // Three rows are the header plus the two stored posts.
        TestSupport.await(() -> adapter.getCount() == 3);
        // With the server stopped, the refresh fails and the screen shows a snackbar, which the
        // test waits for.
        server.stop();
        screen.get().onRefresh();
        TestSupport.await(() -> MoreScreens.snackbar(screen.get()) != null);
        assertEquals(3, adapter.getCount());
        // After teardown the cache still holds two items, the posts without the header row.
        screen.pause().stop().destroy();
        assertEquals(2, ((List<?>) CacheUtils.getInstance().loadCache(StaticDataUtils.MOREALBUM)).size());
    }

    @Test
    public void aRefreshAfterTheLastPostIsGoneShowsNoPosts() {
        MoreScreens.login("13800000001", "123456");
        MoreAlbumActivity album = Robolectric.buildActivity(MoreAlbumActivity.class).setup().get();
        MoreAlbumAdapter adapter = (MoreAlbumAdapter) ((HeaderViewListAdapter)
                ((ListView) album.findViewById(R.id.id_xListView)).getAdapter()).getWrappedAdapter();
        TestSupport.await(() -> adapter.getCount() == 3);
        // After every post is deleted and the list refreshed, the count drops from three to two.
        // Besides the header, one row that is not a post remains.
        server.store.delete("grow_posts", p -> true);
        album.onRefresh();
        TestSupport.await(() -> adapter.getCount() == 2);
    }
}
