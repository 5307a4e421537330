/*
 * Displays a chosen vehicle's GPS track on a map and keeps it current by polling. The car list
 * arrives first through the presenter and selects the first car. A timer then requests GPS data
 * every 15 seconds, sending the last do_time so that answers can be merged onto the track held in
 * mGpsData. Each answer redraws the map through setDataInMap, which starts moveLooper; moveLooper
 * glides the car marker along the newest segment on a worker thread that posts each position to
 * the main thread. If the server fails and no cached track exists, the screen shows the device's
 * own location and heading instead.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeCarListModel;
import com.velneto.model.home.HomeGpsModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeGpsPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives presenter results through onLoadComplete, car picks from the list adapter through
 * onSelectCar, and orientation readings as a sensor listener.
 */
public class HomeGpsActivity extends Activity implements ILoadPVListener, HomeCarListAdapter.OperCallBack,SensorEventListener{

    @InjectView(R.id.tracing_mapView)
    MapView mMapView;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_car_list)
    ListView mCarList;
    @InjectView(R.id.id_car_name)
    TextView mCarName;
    @InjectView(R.id.id_isonline)
    TextView mIsOnline;
    @InjectView(R.id.id_carer_name)
    TextView mCarerName;
    @InjectView(R.id.id_speed)
    TextView mSpeed;
    @InjectView(R.id.id_carer_phone)
    TextView mCarerPhone;
    @InjectView(R.id.id_change_car_detail)
    ImageView mChangeCarDetail;
    @InjectView(R.id.id_car_info)
    RelativeLayout mCarInfoRl;

    private BaiduMap mBaiduMap;
    private Marker mMoveMarker;
    /**
     * Handler on the main looper; the poll timer and the marker animation thread both post their
     * map and UI work through it.
     */
    private Handler mHandler;
    private Polyline mPolyline;
    /**
     * Reused by every setDataInMap call, which overwrites the target and zoom each time.
     */
    private MapStatus.Builder builder = new MapStatus.Builder();
    private List<HomeCarListModel.Data> mCarLists = new ArrayList<>();
    /**
     * The current track as map points, rebuilt from mGpsData on each redraw; moveLooper reads its
     * last two entries.
     */
    private List<LatLng> latlngs = new ArrayList<>();
    /**
     * Milliseconds between marker steps in moveLooper.
     */
    private static final int TIME_INTERVAL = 80;
    /**
     * Length of one marker step along a segment, measured in degrees on the latitude/longitude
     * plane.
     */
    private static final double DISTANCE = 0.00002;
    private Boolean isFirst = true;
    /**
     * The car whose track is shown; set from the first car in the list, then by onSelectCar.
     */
    private String car_id = "";
    /**
     * Time sent with each GPS request: the do_time of the held track, or "0" when no track is
     * held.
     */
    private String do_time = "0";
    /**
     * True when the pending request is incremental, so that onLoadComplete puts the held points in
     * front of the answer's points.
     */
    private Boolean isHavaData = false;

    //定位相关
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationData locData;
    /**
     * Data from the last location fix. The sensor handler reuses these values so that heading
     * updates keep the dot in place; they stay 0 until the first fix arrives.
     */
    private float mCurrentAccracy;
    private Double lastX = 0.0;
    //sensor相关
    private SensorManager mSensorManager;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Only the first fix moves the camera.
     */
    boolean isFirstLoc = true;

    private HomeCarListAdapter mAdapter;
    private HomeGpsPresenter mPresenter;
    /**
     * Track and car details currently shown; null until the first answer arrives and again after
     * switching cars.
     */
    private HomeGpsModel.DataBean mGpsData;
    private HomeGpsModel.DataBean[] mDataList;

    private Timer mUpGpsTimer = null;
    private TimerTask mUpGpsTimerTask = null;
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_gps_layout);
        ButterKnife.inject(this);
        mContext = this;
        mPresenter = new HomeGpsPresenter(this);
        mTitle.setText("校车");
        mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);

        // The map, the handler and the views must exist before the car list request and the timer
        // start, because their callbacks draw on them.
        mBaiduMap = mMapView.getMap();
        mHandler = new Handler(Looper.getMainLooper());
        mMapView.showZoomControls(false);
        getCarList();
        GpsTimer();
        // No marker has been drawn yet, so this run ends at once; the real animation starts from
        // setDataInMap.
        moveLooper();
    }

    private void getCarList() {
        mPresenter.getCarList(mContext);
    }

    private void getGpsData() {
        mPresenter.getCarGps(mContext,car_id,do_time);
    }

    /**
     * Polls GPS data on a background Timer, first after 1 s and then every 15 s. Each tick moves
     * onto the main thread before it reads mGpsData and calls the presenter.
     */
    private void GpsTimer(){
        mUpGpsTimer = new Timer();
        mUpGpsTimerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no held track the request is a full one from time "0". Otherwise it
                        // asks for data after the held track's do_time, and the answer is merged
                        // with the held points.
                        if(mGpsData == null) {
                            isHavaData = false;
                            do_time = "0";
                        }else {
                            isHavaData = true;
                            do_time = mGpsData.getDo_time();
                        }
                        getGpsData();
                    }
                });
            }
        };
        mUpGpsTimer.schedule(mUpGpsTimerTask,1000,15000);
    }

    // Moves the car marker step by step along the last segment of the track. Each drawing starts
    // its own run, which moves only the marker of that drawing.
    public void moveLooper() {
        // The marker is captured at call time, so a later redraw with a new marker does not change
        // this run. When the marker is null, as on the call from onCreate, the thread ends at
        // once.
        final Marker marker = mMoveMarker;
        new Thread() {

            public void run() {
                if(latlngs.size() < 2 || marker == null) return;
                // Only the last segment is animated, from the second-last point to the newest one.
                final LatLng startPoint = latlngs.get(latlngs.size()-2);
                final LatLng endPoint = latlngs.get(latlngs.size()-1);
                // Marker changes go through the handler because views must be updated on the main
                // thread. Each posted step checks mMapView, which onDestroy nulls, so steps still
                // queued after teardown do nothing.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMapView == null) return;
                        marker.setPosition(startPoint);
                        if(mGpsData != null && !TextUtils.isEmpty(mGpsData.getCourse())) {
                            marker.setRotate(Float.parseFloat(mGpsData.getCourse()));
                        }
                    }
                });
                double slope = getSlope(startPoint, endPoint);
                // A segment with equal latitudes has slope 0, and the line equation cannot give a
                // longitude for it, so the marker jumps straight to the end point.
                if (slope == 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mMapView == null) return;
                            marker.setPosition(endPoint);
                        }
                    });
                    return;
                }

                // 是不是正向的标示（向上设为正向）
                boolean isYReverse = ((startPoint.latitude - endPoint.latitude) > 0);

                double intercept = getInterception(slope, startPoint);
                // The value is actually a latitude step. It is positive when moving south, so j
                // decreases, and negative when moving north, so j increases.
                double xMoveDistance = isYReverse ? getXMoveDistance(slope) : -1 * getXMoveDistance(slope);

                // The loop runs until j passes the end latitude: while j > end when moving south,
                // and while j <= end when moving north. Example: start 30.0000, end 30.0001 and
                // slope 1 give a step of about 0.0000141, so about 8 positions are posted over
                // about 0.64 s.
                for (double j = startPoint.latitude; !((j > endPoint.latitude) ^ isYReverse); j = j - xMoveDistance) {
                    LatLng finalLatLng = null;
                    // A vertical segment keeps the start longitude. Any other segment solves
                    // latitude = slope * longitude + intercept for the longitude.
                    if (slope == Double.MAX_VALUE) {
                        finalLatLng = new LatLng(j, startPoint.longitude);
                    } else {
                        finalLatLng = new LatLng(j, (j - intercept) / slope);
                    }
                    if (finalLatLng != null) {
                        final LatLng finalLatLng1 = finalLatLng;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mMapView == null) return;
                                marker.setPosition(finalLatLng1);
                            }
                        });
                    }
                    try {
                        Thread.sleep(TIME_INTERVAL);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }


    private double getAngle(int indexOfPoint) {
        if ((indexOfPoint + 1) >= mPolyline.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mPolyline.getPoints().get(indexOfPoint);
        LatLng endPoint = mPolyline.getPoints().get(indexOfPoint + 1);
        return getAngle(startPoint, endPoint);
    }


    private double getAngle(LatLng startPoint, LatLng endPoint) {
        double slope = getSlope(startPoint, endPoint);
        if (slope == Double.MAX_VALUE) {
            if (endPoint.latitude > startPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        if ((endPoint.latitude - startPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle +  90;
    }



    /**
     * Returns the intercept of the line through point with the given slope, in the form latitude =
     * slope * longitude + intercept.
     */
    private double getInterception(double slope, LatLng point) {

        double interception = point.latitude - slope * point.longitude;
        return interception;
    }


    /**
     * Returns the change in latitude per unit of longitude. Equal longitudes return
     * Double.MAX_VALUE as a marker for a vertical line, and callers compare against that value
     * exactly.
     */
    private double getSlope(LatLng startPoint, LatLng endPoint) {
        if (endPoint.longitude == startPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((endPoint.latitude - startPoint.latitude) / (endPoint.longitude - startPoint.longitude));
        return slope;

    }


    /**
     * Returns the latitude part of a step of length DISTANCE along a line with this slope,
     * DISTANCE*|slope|/sqrt(1+slope^2). Slope 1 gives 0.00002/sqrt 2, about 0.0000141; a vertical
     * line takes the full DISTANCE.
     */
    private double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    /**
     * The back area closes the screen, and the detail icon toggles the car list between visible
     * and gone.
     */
    @OnClick({R.id.id_leftLay,R.id.id_change_car_detail})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_change_car_detail:
                if(mCarList.getVisibility() == View.VISIBLE){
                    mCarList.setVisibility(View.GONE);
                }else {
                    mCarList.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Handles presenter results by type: errors, the car list, and GPS answers.
     */
    @Override
    public void onLoadComplete(Object object) {
        if(object instanceof HttpErrorModel){
            HttpErrorModel model = (HttpErrorModel)object;
            // A 404 state, and any state other than 500, changes nothing. On a 500 the last cached
            // track for this car is shown if one exists.
            if(!model.getState().equals("404")){
                if(model.getState().equals("500")) {
                    HomeGpsModel.DataBean bean = (HomeGpsModel.DataBean)CacheUtils.getInstance().loadCache(StaticDataUtils.CARGPS+car_id);
                    if(bean != null)  {
                        mGpsData = (HomeGpsModel.DataBean)CacheUtils.getInstance().loadCache(StaticDataUtils.CARGPS+car_id);
                        setDataInMap();
                    }
                    else {
                        // With no cache the screen falls back to the device location, hides the
                        // car panel and cancels the poll timer. A cancelled Timer cannot be
                        // scheduled again, so periodic polling stays off for this activity, though
                        // picking a car still sends one request.
                        setPosition();
                        mCarInfoRl.setVisibility(View.GONE);
                        mUpGpsTimer.cancel();
                        Toast.makeText(mContext, "暂无车辆信息", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }else if(object instanceof HomeCarListModel){
            HomeCarListModel info = (HomeCarListModel)object;
            mCarLists = info.getData();
            // The first car becomes the selection; if the list is empty, car_id keeps its earlier
            // value.
            if(!mCarLists.isEmpty())
                car_id = mCarLists.get(0).getId();
            mAdapter = new HomeCarListAdapter(mContext,mCarLists,this);
            mCarList.setAdapter(mAdapter);
            mAdapter.setSelectCarId(car_id);
        }else if(object instanceof HomeGpsModel){
            mCarInfoRl.setVisibility(View.VISIBLE);
            HomeGpsModel info = (HomeGpsModel)object;
            // The newest answer's element (do_time, speed, course) becomes the track; in
            // incremental mode the current track's points go before its new ones.
            if(isHavaData){
                // Putting the held points first keeps the track in time order, so the newest point
                // stays last for the camera and the marker.
                info.getData()[0].getItude().addAll(0, mGpsData.getItude());
            }
            mGpsData = info.getData()[0];
            setDataInMap();
        }



    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    @Override
    protected void onDestroy() {
        if(mLocClient != null)
            mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Once the view is null, marker steps still pending and location callbacks return early.
        mMapView = null;
        super.onDestroy();
        // Stops the poll timer so that no more requests are sent for the closed screen.
        mUpGpsTimer.cancel();
    }

    /**
     * Shows mGpsData's details and redraws the map. It rebuilds latlngs from the track points (y
     * is latitude, x is longitude), centres the camera on the newest point at zoom 15, and clears
     * old overlays. It then adds the track polyline and the car marker and starts the marker
     * animation. The newest point is read without a check, so the track must not be empty.
     */
    private void setDataInMap(){
        mCarName.setText(mGpsData.getName());
        mIsOnline.setText("是否在线：");
        mCarerName.setText("司机姓名："+mGpsData.getChauffeur());
        mCarerPhone.setText("电话："+mGpsData.getNumber());
        mSpeed.setText("车速："+mGpsData.getSpeed()+"km/h");
        latlngs.clear();
        latlngs = new ArrayList<>();
        for(int i = 0; i < mGpsData.getItude().size(); i++){
            Double x = mGpsData.getItude().get(i).getX();
            Double y = mGpsData.getItude().get(i).getY();
            LatLng latLng = new LatLng(y,x);
            latlngs.add(latLng);
        }
        if (isFirst) {
            isFirst = false;
        }

        builder.target(latlngs.get(latlngs.size() - 1));
        builder.zoom(15);
        // Clearing first removes the previous polyline and marker, so each answer leaves one of
        // each on the map.
        mBaiduMap.clear();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));



        List latLngs = new ArrayList();

        for (int i = 0; i < latlngs.size(); i++) {
            latLngs.add(latlngs.get(i));
        }
        latLngs.add(latlngs.get(0));

        PolylineOptions polylineOptions = new PolylineOptions().points(latLngs)
                .width(10).color(Color.parseColor("#4169E1"));

        polylineOptions.getPoints().remove(polylineOptions.getPoints().size() - 1);
        mPolyline = (Polyline) mBaiduMap.addOverlay(polylineOptions);

        // The marker is flat with a centred anchor, so the car icon lies on the map and turns
        // about its middle; an empty course means no rotation.
        OverlayOptions markerOptions = new MarkerOptions().flat(true).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.jaltaria_car)).position((LatLng)latLngs.get(latLngs.size()-1))
                .rotate(TextUtils.isEmpty(mGpsData.getCourse()) ? 0 : Float.parseFloat(mGpsData.getCourse()));
        mMoveMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
        // Animates the new marker along the track's last segment.
        moveLooper();
    }

    /**
     * Picking a different car drops the held track, so the next request is a full one; picking the
     * same car keeps incremental polling. In both cases a request is sent at once, without waiting
     * for the timer.
     */
    @Override
    public void onSelectCar(String car_id) {
        if(!this.car_id.equals(car_id)) {
            isHavaData = false;
            do_time = "0";
            mGpsData = null;
        }
        this.car_id = car_id;
        mAdapter.setSelectCarId(car_id);
        isFirst = true;
        getGpsData();
    }

    /**
     * The map view follows the activity lifecycle. The orientation sensor is registered here at UI
     * rate and unregistered in onStop.
     */
    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),SensorManager.SENSOR_DELAY_UI);
        MobclickAgent.onResume(this);
    }

    /**
     * Pauses the map view and ends the analytics page session that onResume began.
     */
    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Fallback view of the device's own position. It clears the car overlays, turns on the map's
     * location layer, and starts a location client with GPS on, bd09ll coordinates and a fix every
     * 1000 ms, reporting to myListener.
     */
    private void setPosition(){

        mBaiduMap.clear();

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();


    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[DATA_X] of the orientation sensor is the heading in degrees; it is truncated to
        // an int for the location data.
        double x = event.values[SensorManager.DATA_X];
        // The heading is only updated when it moves more than 1 degree from the previous event,
        // which limits map redraws. lastX holds the last applied heading, so slow turns add up
        // until they pass 1 degree.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            // The latest fix's position and accuracy are reused, so only the direction changes.
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
            lastX = x;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Receives fixes from the location client started in setPosition. Each fix updates the
     * location dot with the current heading, and the first fix also animates the camera to it at
     * zoom 18.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView is null after onDestroy, so fixes that arrive late are dropped.
            if (location == null || mMapView == null)
                return;

            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected void onStop() {

        // 取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

}
