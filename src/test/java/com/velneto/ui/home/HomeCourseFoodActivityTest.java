/*
 * Tests of the course plan and food menu screens for class 11 and kindergarten 1. Each test
 * empties the four day and week tables, then seeds one day row for today and one week row for this
 * week. It then checks which of three panels shows: the day's entry for today, the week's text and
 * images for another day of the week, and the no-data panel when both rows are gone and today is
 * picked again. row and week write JsonObjects straight into the store's tables. day finds a
 * calendar cell by the LocalDate in its tag.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.presenter.home.SignLogin;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.KgServer;

/**
 * The course plan and the food menu, started as the home tiles start them, for user 13800000001 (class 11,
 * kindergarten 1): today's plan, another day of this week (the week's plan), no plan (the no-data panel).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseFoodActivityTest {
    private KgServer server;
    private final LocalDate today = LocalDate.now();
    /** Another day of today's week. */
    private final LocalDate other = today.getDayOfWeek() == 7 ? today.minusDays(1) : today.plusDays(1);

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        SignLogin.login();
        // Empties the seeded course and food rows so that each test sees only the rows it adds.
        for (String table : new String[]{"course_days", "course_weeks", "food_days", "food_weeks"}) {
            server.store.table(table).clear();
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * fields come as name and value pairs, so fields[0] names fields[1], and so on. An odd count
     * throws on the last name. The object is added to the table and returned so a test can remove
     * it later.
     */
    private JsonObject row(String table, String... fields) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            o.addProperty(fields[i], fields[i + 1]);
        }
        server.store.table(table).add(o);
        return o;
    }

    private JsonObject week(String table, String owner, String id, String textField, String text) {
        // withDayOfWeek(1) gives this week's Monday, the date the week row is stored under. The
        // res array gives the week two images.
        JsonObject o = row(table, owner, id, "week", today.withDayOfWeek(1).toString(), textField, text);
        JsonArray res = new JsonArray();
        res.add("course/week52.png");
        res.add("food/week52.png");
        o.add("res", res);
        return o;
    }

    /**
     * Depth-first search for the first view whose tag equals date. It returns null if no view has
     * that tag.
     */
    private static View day(View v, LocalDate date) {
        if (date.equals(v.getTag())) {
            return v;
        }
        // The instanceof check stops at leaf views before any cast to ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = day(((ViewGroup) v).getChildAt(i), date);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void awaitShown(Activity a, int id) {
        TestSupport.await(() -> a.findViewById(id).getVisibility() == View.VISIBLE);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theCoursePlanOfTheDayPickedShowsElseTheWeeksElseTheNoDataPanel() {
        JsonObject plan = row("course_days", "class_id", "11", "date", today.toString(), "shang", "晨读：小兔子", "xia", "");
        week("course_weeks", "class_id", "11", "remark", "本周主题：冬天");
        HomeCourseNewActivity a = Robolectric.buildActivity(HomeCourseNewActivity.class).setup().get();
        awaitShown(a, R.id.id_course_lin);
        assertEquals("晨读：小兔子", text(a, R.id.id_morning_content_tv));
        // The empty xia value makes the screen hide the afternoon field.
        assertEquals(View.GONE, a.findViewById(R.id.id_afternoon_content_tv).getVisibility());

        // Another day of this week has no day row, so the screen falls back to the week row's
        // remark and its two images.
        day(a.findViewById(R.id.calendar), other).performClick();
        awaitShown(a, R.id.id_week_course_lin);
        assertEquals("本周主题：冬天", text(a, R.id.id_week_content));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.id_imgs_recy)).getAdapter().getItemCount());

        // With both rows removed, tapping today finds neither a day entry nor a week entry and
        // must show the no-data panel.
        server.store.table("course_days").remove(plan);
        server.store.table("course_weeks").clear();
        a.findViewById(R.id.id_today).performClick();
        awaitShown(a, R.id.id_no_data_lin);
        assertEquals(View.GONE, a.findViewById(R.id.id_week_course_lin).getVisibility());
    }

    @Test
    public void theFoodMenuOfTheDayPickedShowsElseTheWeeksElseTheNoDataPanel() {
        JsonObject menu = row("food_days", "kindergarten_id", "1", "date", today.toString(), "zao", "牛奶", "zao_plus", "",
                "wu", "米饭", "wu_plus", "", "wan", "", "wu_img", "food/wu.png");
        week("food_weeks", "kindergarten_id", "1", "content", "本周食谱见图");
        HomeFoodActivity a = Robolectric.buildActivity(HomeFoodActivity.class).setup().get();
        awaitShown(a, R.id.id_course_lin);
        assertEquals("牛奶 米饭", text(a, R.id.id_breakfast_content_tv) + " " + text(a, R.id.id_lunch_content_tv));
        assertEquals(View.GONE, a.findViewById(R.id.id_dinner).getVisibility());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.id_imgs_recy)).getAdapter().getItemCount());

        // Another day falls back to the week row's content text.
        day(a.findViewById(R.id.calendar), other).performClick();
        awaitShown(a, R.id.id_week_food_lin);
        assertEquals("本周食谱见图", text(a, R.id.id_week_content));

        server.store.table("food_days").remove(menu);
        server.store.table("food_weeks").clear();
        a.findViewById(R.id.id_today).performClick();
        awaitShown(a, R.id.id_no_data_lin);
        // On the no-data panel the image list is hidden as well.
        assertEquals(View.GONE, a.findViewById(R.id.id_imgs_recy).getVisibility());
    }
}
