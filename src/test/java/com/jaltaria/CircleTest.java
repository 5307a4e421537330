/*
 * Runs the class circle (f = "bjq") and school circle (f = "xyq") screens of GroupActivity against
 * a local test server with a logged-in session. The tests check what the lists show, that likes
 * and comments reach the server, that a post's pictures open in the pager, and that the pager
 * reports an unreachable server. OldSupport.await waits for the asynchronous loads before each
 * assertion. The server is started before each test and stopped after it.
 */
package com.jaltaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.jaltaria.kindergarten.BjqPicPagerActivity;
import com.jaltaria.kindergarten.GroupActivity;
import com.jaltaria.kindergarten.GroupDetailActivity;
import com.jaltaria.view.listvew.MyPullToRefreshListViewHelper;
import com.velneto.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.KgServer;

/** The class and school circles: posts, likes, a post's comments, its pictures. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Every test runs as this logged-in account.
        OldSupport.session("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The f extra picks which circle GroupActivity shows.
     */
    private Activity circles(String f) {
        return Robolectric.buildActivity(GroupActivity.class, new Intent().putExtra("f", f)).setup().get();
    }

    @Test
    public void aLikeOnAClassCirclePostRaisesItsCountOnce() {
        Activity a = circles("bjq");
        final ListView list = (ListView) a.findViewById(R.id.bjq_list);
        // Rows appear only after the list request has returned.
        OldSupport.await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("今天我们学习了折纸，孩子们做了小船。", ((TextView) row.findViewById(R.id.tv_bjq_list_des)).getText().toString());
        assertEquals("大一班", ((TextView) row.findViewById(R.id.tv_bjq_list_classname)).getText().toString());
        final TextView likes = (TextView) row.findViewById(R.id.tv_bjq_like);
        assertEquals("1", likes.getText().toString());
        // A width above zero shows the like and comment counters were laid out, not hidden or
        // collapsed.
        assertTrue(likes.getWidth() > 0 && row.findViewById(R.id.tv_bjq_comment).getWidth() > 0);
        row.findViewById(R.id.ll_bjq_like).performClick();
        // The post starts with one like, so the first click must raise it to 2.
        OldSupport.await(() -> "2".equals(likes.getText().toString()));
        row.findViewById(R.id.ll_bjq_like).performClick();
        // A second like from the same user is refused with a toast. The count stays at 2, and the
        // store holds exactly two likes for post 1.
        OldSupport.await(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", likes.getText().toString());
        assertEquals(2, server.store.select("old_group_likes", l -> l.get("group_id").getAsString().equals("1")).size());
    }

    @Test
    public void theSchoolCircleShowsTheKindergartensPosts() {
        Activity a = circles("xyq");
        final ListView list = (ListView) a.findViewById(R.id.xyq_list);
        OldSupport.await(() -> list.getChildCount() > 0);
        assertEquals("王园长", ((TextView) list.getChildAt(0).findViewById(R.id.tv_xyq_list_nickname)).getText().toString());
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_xyq_like).getWidth() > 0 && list.getChildAt(0).findViewById(R.id.tv_xyq_comment).getWidth() > 0);
        // The school circle has exactly one post here.
        assertEquals(1, list.getAdapter().getCount());
        list.getChildAt(0).findViewById(R.id.ll_xyq_comment).performClick();
        // Robolectric only records the started activity, so the test builds the detail screen from
        // the captured intent.
        Activity detail = Robolectric.buildActivity(GroupDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // This post has no comments, so the empty-state view shows while the post text is still
        // visible.
        OldSupport.await(() -> detail.findViewById(R.id.ll_nodata).isShown());
        assertTrue(detail.findViewById(R.id.tv_bjq_detail_des).isShown());
    }

    @Test
    public void aCommentShowsInThePostDetailAndAnEmptyOneIsNotSent() {
        Activity a = circles("bjq");
        final ListView list = (ListView) a.findViewById(R.id.bjq_list);
        OldSupport.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.ll_bjq_comment).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(GroupDetailActivity.class, open).setup().get();
        final View root = detail.getWindow().getDecorView();
        // Waits for a comment that already exists to appear anywhere in the detail screen.
        OldSupport.await(() -> OldSupport.findText(root, "孩子们真棒！") != null);
        assertTrue(detail.findViewById(R.id.tv_bjq_like).getWidth() > 0);
        TextView content = (TextView) detail.findViewById(R.id.et_content);
        // The empty-input toast is checked right after the click with no wait, so it is shown
        // before any request.
        detail.findViewById(R.id.btn_submit).performClick();
        assertEquals("您没有填写评论内容！", ShadowToast.getTextOfLatestToast());
        content.setText("小船真漂亮");
        detail.findViewById(R.id.btn_submit).performClick();
        OldSupport.await(() -> OldSupport.findText(root, "小船真漂亮") != null);
        // After a successful send the input box is cleared.
        assertEquals("", content.getText().toString());
    }

    @Test
    public void aPostsPicturesOpenInThePager() {
        Activity a = circles("bjq");
        final ListView list = (ListView) a.findViewById(R.id.bjq_list);
        OldSupport.await(() -> list.getChildCount() > 0);
        android.view.ViewGroup imgs = (android.view.ViewGroup) list.getChildAt(0).findViewById(R.id.fl_bjq_list_imgs);
        // The first post has exactly one picture.
        assertEquals(1, imgs.getChildCount());
        imgs.getChildAt(0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(BjqPicPagerActivity.class.getName(), open.getComponent().getClassName());
        Activity pager = Robolectric.buildActivity(BjqPicPagerActivity.class, open).setup().get();
        final TextView page = (TextView) pager.findViewById(R.id.txt_page);
        OldSupport.await(() -> "1/1".equals(page.getText().toString()));
        // Pager captions must be light, with luminance above 0.5, so they read on the black
        // background.
        assertTrue("captions light on the black", android.graphics.Color.luminance(page.getCurrentTextColor()) > 0.5f
                && android.graphics.Color.luminance(((TextView) pager.findViewById(R.id.txt_des)).getCurrentTextColor()) > 0.5f);
        final android.widget.ImageView img = (android.widget.ImageView) ((android.support.v4.view.ViewPager) pager.findViewById(R.id.viewPager)).getChildAt(0);
        OldSupport.await(() -> img.getDrawable() != null);
        // A drawable not created from ic_launcher means the real picture arrived rather than the
        // loader's failure image.
        assertNotEquals("the loader's fail image", R.drawable.ic_launcher, shadowOf(img.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aListHelperWithoutRowCallbackShowsTheBoundTextsOfEachRow() {
        // Builds the list helper by hand on the school circle layout, with no row callback, to
        // check that plain key-to-view binding fills each row's texts.
        Activity a = Robolectric.setupActivity(Activity.class);
        a.setContentView(R.layout.kindergarten_group_xyq_fragment);
        // Keys and view ids pair by index: nickname with the nickname view, des with the
        // description, dotime with the time.
        MyPullToRefreshListViewHelper helper = new MyPullToRefreshListViewHelper(a, a.getString(R.string.server_url) + "kindergarten/group_list.php",
                R.layout.kindergarten_xyq_list_item, new String[]{"nickname", "des", "dotime"},
                new int[]{R.id.tv_xyq_list_nickname, R.id.tv_xyq_list_des, R.id.tv_xyq_list_dotime}, R.id.xyq_list);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Requests the school category as the cached user.
        params.add(new BasicNameValuePair("user_id", Cache.getInstance().getUserId()));
        params.add(new BasicNameValuePair("categ", "school"));
        helper.setPostParams(params);
        helper.setLl_loading_id(R.id.ll_xyq_loading);
        helper.setLl_nodata_id(R.id.ll_xyq_nodata);
        helper.initListView();
        helper.loadData();
        final ListView list = (ListView) a.findViewById(R.id.xyq_list);
        OldSupport.await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("王园长 下周三上午举行冬季运动会，欢迎家长参加。 2026-12-15 09:00:00", ((TextView) row.findViewById(R.id.tv_xyq_list_nickname)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_xyq_list_des)).getText() + " " + ((TextView) row.findViewById(R.id.tv_xyq_list_dotime)).getText());
    }

    @Test
    public void thePagerSaysSoWhenTheServerCannotBeReached() {
        // With the server stopped before the pager starts, its picture request fails and it must
        // show the network toast.
        server.stop();
        // no, img_index and img_des are the extras the pager is opened with here.
        Intent open = new Intent().putExtra("no", "1").putExtra("img_index", 0).putExtra("img_des", "");
        Robolectric.buildActivity(BjqPicPagerActivity.class, open).setup();
        OldSupport.await(() -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));
    }
}
