/*
 * Binds the activity's layout views to its fields and wires its click handling. inject looks up
 * each view by id in the source, casts it to the field's type and stores it on the target. For two
 * of the views it also attaches a listener that passes taps to the target's onClick. reset clears
 * the same fields again.
 */
package com.velneto.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.velneto.R;

public class HomeGpsActivity$$ViewInjector<T extends HomeGpsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent, so a layout
   * that lacks any of these views stops injection at that point. One view variable is reused for
   * every lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tracing_mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.tracing_mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_car_list, "field 'mCarList'");
    target.mCarList = finder.castView(view, R.id.id_car_list, "field 'mCarList'");
    view = finder.findRequiredView(source, R.id.id_car_name, "field 'mCarName'");
    target.mCarName = finder.castView(view, R.id.id_car_name, "field 'mCarName'");
    view = finder.findRequiredView(source, R.id.id_isonline, "field 'mIsOnline'");
    target.mIsOnline = finder.castView(view, R.id.id_isonline, "field 'mIsOnline'");
    view = finder.findRequiredView(source, R.id.id_carer_name, "field 'mCarerName'");
    target.mCarerName = finder.castView(view, R.id.id_carer_name, "field 'mCarerName'");
    view = finder.findRequiredView(source, R.id.id_speed, "field 'mSpeed'");
    target.mSpeed = finder.castView(view, R.id.id_speed, "field 'mSpeed'");
    view = finder.findRequiredView(source, R.id.id_carer_phone, "field 'mCarerPhone'");
    target.mCarerPhone = finder.castView(view, R.id.id_carer_phone, "field 'mCarerPhone'");
    // This view backs both a field and the click handler, so its listener is set right after the
    // cast, before the variable is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.id_change_car_detail, "field 'mChangeCarDetail' and method 'onClick'");
    target.mChangeCarDetail = finder.castView(view, R.id.id_change_car_detail, "field 'mChangeCarDetail'");
    // The debouncing listener drops taps that repeat too quickly, then hands the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_car_info, "field 'mCarInfoRl'");
    target.mCarInfoRl = finder.castView(view, R.id.id_car_info, "field 'mCarInfoRl'");
    // The back area is only needed for its click, so no field is assigned.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.mMapView = null;
    target.mTitle = null;
    target.mCarList = null;
    target.mCarName = null;
    target.mIsOnline = null;
    target.mCarerName = null;
    target.mSpeed = null;
    target.mCarerPhone = null;
    target.mChangeCarDetail = null;
    target.mCarInfoRl = null;
  }
}
