/*
 * Shows one marker on a map at a location passed in the launch intent, then moves the view onto
 * it. start puts the location text into the intent under "location". initViews takes the map from
 * the bound MapView. initData parses the text into a point, adds the marker overlay and animates
 * the map there. The lifecycle overrides pass resume, pause and destroy on to the MapView, and
 * destroy also recycles the marker bitmap.
 */
package com.eldedex.building.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;

public class MapActivity extends BaseActivity{

    @BindView(R.id.mapView)
    MapView mMapView;

    BaiduMap baiduMap;
    /**
     * Created when the activity instance is constructed and recycled in onDestroy, so it belongs
     * to one activity instance.
     */
    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark);

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initViews() {
        titleView.setText("我的位置");
        baiduMap = mMapView.getMap();
    }

    @Override
    public void initData() {
        // With no extra, an empty string, or text that does not split into exactly two parts, no
        // marker is added and the map keeps its default view.
        if (getIntent().hasExtra("location")){
            // "longitude,latitude"
            String locationInfo = getIntent().getStringExtra("location");
            if (!TextUtils.isEmpty(locationInfo)){
                String[] coordinates = locationInfo.split(",");

                if (coordinates.length==2){
                    // The first part is the longitude and the second the latitude, while LatLng
                    // takes latitude first. For example, "120.5,30.2" becomes LatLng(30.2, 120.5).
                    LatLng point = new LatLng(Double.parseDouble(coordinates[1]), Double.parseDouble(coordinates[0]));//定义Maker坐标点

                    MarkerOptions markerOptions = new MarkerOptions().position(point)
                            .animateType(MarkerOptions.MarkerAnimateType.jump)
                            .icon(markerIcon);
                    baiduMap.addOverlay(markerOptions);

                    // Centres the view on the marker at zoom level 18, and animateMapStatus moves
                    // there with an animation.
                    MapStatus mapStatus = new MapStatus.Builder()
                            .target(point)
                            .zoom(18)
                            .build();

                    baiduMap = mMapView.getMap();
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // The map view receives the activity's resume, pause and destroy calls so its own state
        // follows the activity; each call is skipped when the field is null.
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        super.onDestroy();

        // Frees the marker bitmap after mMapView.onDestroy has run and the map that drew the
        // marker is gone.
        markerIcon.recycle();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * location is expected as "longitude,latitude"; any other form opens the map without a marker.
     */
    public static void start(Context context, String location) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("location", location);
        context.startActivity(intent);
    }
}
