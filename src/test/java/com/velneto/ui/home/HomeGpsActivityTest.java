/*
 * Robolectric tests of the school bus tracking screen on a Baidu map. With the seeded bus and its
 * points, the screen draws the track as a Polyline and moves a car Marker along it, turned by each
 * point's course. A later point is picked up when the poll task is run by hand. Points without a
 * course leave the car unturned, and with no bus a toast shows and the map centres on the device's
 * location. The ActivityController is kept in a field so that tearDown can pause, stop and destroy
 * the activity before the server stops.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.presenter.home.SignLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.TimerTask;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class HomeGpsActivityTest {
    private KgServer server;
    /**
     * Each test assigns this field when it builds the screen, and tearDown uses it to end the
     * activity's lifecycle.
     */
    private ActivityController<HomeGpsActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        SignLogin.login();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    private Polyline track(BaiduMap map) {
        // Returns the first Polyline among the map's overlays, or null until the track has been
        // drawn.
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Polyline) {
                return (Polyline) o;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    @Test
    public void drawsTheSeededTrackAndAddsLaterPointsOnTheNextPoll() throws Exception {
        controller = Robolectric.buildActivity(HomeGpsActivity.class).setup();
        BaiduMap map = ((MapView) controller.get().findViewById(R.id.tracing_mapView)).getMap();
        TestSupport.await(() -> track(map) != null);
        // The track holds the three seeded points.
        assertEquals(3, track(map).getPoints().size());
        Marker car = (Marker) map.getOverlays().get(1); // it moves along the last leg and stops within a step (2e-5) of its end
        TestSupport.await(() -> Math.abs(car.getPosition().latitude - 39.9110) < 2e-5);
        // The car's rotation equals the last point's course, and with a bus present the map sits
        // at zoom 15.
        assertEquals(50f, car.getRotate(), 0);
        assertEquals(15f, map.getMapStatus().zoom, 0);
        assertEquals("1号校车", text(R.id.id_car_name));
        assertEquals("司机姓名：孙师傅", text(R.id.id_carer_name));
        assertEquals("车速：30km/h", text(R.id.id_speed));
        controller.get().findViewById(R.id.id_change_car_detail).performClick();
        // The switch button shows the bus list. The list must be visible and sit at a later index
        // in its parent than the info panel does in its own, so it draws over the panel when they
        // share a parent.
        View buses = controller.get().findViewById(R.id.id_car_list), panel = controller.get().findViewById(R.id.id_car_info);
        assertTrue(buses.isShown() && ((ViewGroup) buses.getParent()).indexOfChild(buses) > ((ViewGroup) panel.getParent()).indexOfChild(panel));

        // A further point for car 801, timed today, with speed 28 and course 60.
        JsonObject point = new JsonObject();
        point.addProperty("car_id", "801");
        point.addProperty("do_time", LocalDate.now() + " 07:03:00");
        point.addProperty("x", 116.4030);
        point.addProperty("y", 39.9130);
        point.addProperty("speed", "28");
        point.addProperty("course", "60");
        server.store.table("car_points").add(point);
        // The poll TimerTask is read by reflection and run at once rather than waiting for the
        // timer. The field must already be set when setup returns.
        Field poll = HomeGpsActivity.class.getDeclaredField("mUpGpsTimerTask");
        poll.setAccessible(true);
        ((TimerTask) poll.get(controller.get())).run();
        // The track grows to four points, and the car moves to the new point within 2e-5.
        TestSupport.await(() -> track(map) != null && track(map).getPoints().size() == 4);
        TestSupport.await(() -> Math.abs(((Marker) map.getOverlays().get(1)).getPosition().latitude - 39.9130) < 2e-5);
        // Both the speed text and the car's rotation follow the new point.
        assertEquals("车速：28km/h 60.0", text(R.id.id_speed) + " " + ((Marker) map.getOverlays().get(1)).getRotate());
    }

    @Test
    public void aTrackWithoutCourseIsDrawnWithTheCarUnturned() {
        // Removes the course from every stored point before the screen loads, so the car's
        // rotation must stay 0.
        server.store.table("car_points").forEach(p -> p.remove("course"));
        controller = Robolectric.buildActivity(HomeGpsActivity.class).setup();
        BaiduMap map = ((MapView) controller.get().findViewById(R.id.tracing_mapView)).getMap();
        TestSupport.await(() -> track(map) != null);
        assertEquals(0f, ((Marker) map.getOverlays().get(1)).getRotate(), 0);
    }

    @Test
    public void withNoBusTheScreenSaysSoAndShowsTheDevicesPlace() throws Exception {
        // Deletes every bus, so the screen has no car to show.
        server.store.delete("cars", c -> true);
        Application app = RuntimeEnvironment.getApplication();
        // Grants fine location permission and simulates a GPS fix, so that the screen can place
        // the device on the map.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.95);
        here.setLongitude(116.35);
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        controller = Robolectric.buildActivity(HomeGpsActivity.class).setup();
        TestSupport.await(() -> "暂无车辆信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, controller.get().findViewById(R.id.id_car_info).getVisibility());
        BaiduMap map = ((MapView) controller.get().findViewById(R.id.tracing_mapView)).getMap();
        // The my-location layer is on, at the simulated latitude and zoom 18, instead of a bus
        // view at zoom 15.
        assertTrue(map.isMyLocationEnabled());
        assertEquals(39.95, map.getLocationData().latitude, 1e-9);
        assertEquals(18f, map.getMapStatus().zoom, 0);
    }
}
