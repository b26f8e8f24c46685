/*
 * Map screen where a collector buys and views a debtor's active-address lookup. On creation it
 * loads the debtor's saved addresses and the collector's last position from preferences, draws the
 * addresses on an AMap map, locates the device if no position was saved, and asks the server for
 * the lookup status. Server replies arrive in onUploadStep keyed by request id (1 for status, 2
 * for purchase) and set queryState. queryState tells a later location fix whether to recentre the
 * map or to show the distance summary. Once a completed result exists, a marker sized to cover 300
 * m on screen is redrawn on every camera change.
 */
package com.evtalio.onecollection.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.DebtorAddressInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.databinding.ActivityActiveAddressQueryBinding;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.CodeCheckRequest;
import com.evtalio.onecollection.util.AddressTypeUtils;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.TextFormatUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ActiveAddressQueryActivity extends BaseActivity implements
        AMapLocationListener, AMap.OnCameraChangeListener, UploadStepListener{
    private ActivityActiveAddressQueryBinding binding;
    /**
     * repairLatLng is the active point returned by the server. currentLatLng is the collector's
     * position, taken either from preferences in initData or from a location fix.
     */
    private LatLng repairLatLng, currentLatLng;
    /**
     * Marker at the active point whose icon onCameraChange rebuilds. It is created only for a
     * completed result, which is also when the camera listener gets registered.
     */
    private Marker measureMarker;
    private AMap aMap;
    private AMapLocationClient locationClient;
    /**
     * credit holds the point balance text from the status reply and is reused after a purchase to
     * show the balance minus 5. addressType is the type code of the debtor address nearest the
     * active point.
     */
    private String debtorId, addressType, credit;
    /**
     * Debtor addresses parsed in initData. initView draws them, and the completed-result branch
     * searches them for the nearest one.
     */
    private List<DebtorAddressInfoBean> addressList;
    /**
     * 查询状态：
     * 1：修复中
     * 2：修复完毕
     * 3：查询没有结果
     */
    private int queryState;

    /**
     * Centres the marker on the point (anchor 0.5, 0.5) and shrinks its background to 0×0 px, so
     * no square is visible until onCameraChange sizes it for the current zoom.
     */
    private void addMeasureMarker(LatLng latlng){
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latlng);
        markerOptions.anchor(0.5f,0.5f);
        View rectangleView = LayoutInflater.from(this).inflate(R.layout.active_address_location_view, null);
        rectangleView.findViewById(R.id.background).setLayoutParams(new RelativeLayout.LayoutParams((int)0, (int)0));
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(rectangleView);
        markerOptions.icon(bitmapDescriptor);
        measureMarker = aMap.addMarker(markerOptions);
    }

    private void addLocationMarker(LatLng latlng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latlng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.current_location));
        aMap.addMarker(markerOptions);
    }

    /**
     * Needs addressList already filled by initData, since addDebtorMarkers walks it. The zoom
     * starts at 16 and is capped at 17.25, and the device is located only when no position was
     * saved.
     */
    private void initView(){
        binding = DataBindingUtil.setContentView(this, R.layout.activity_active_address_query);
        aMap = binding.mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        //限制最大缩放级别
        aMap.setMaxZoomLevel(17.25f);
        addDebtorMarkers();
        //没有当前位置时开始定位
        if (currentLatLng == null) {
            startLocating();
        }
    }

    /**
     * Requests a single high-accuracy fix, which comes back once through onLocationChanged. The
     * client is kept in a field so onDestroy can release it.
     */
    private void startLocating() {
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(this);
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setOnceLocation(true);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    /**
     * Shows how far the active address is from the collector, and which debtor address it is
     * nearest.
     */
    private void showQueryResult() {
        // AMapUtils gives the straight-line distance in metres from the collector to the active
        // point. Both positions must be set, which callers ensure by checking currentLatLng or by
        // deferring through queryState.
        float distance = AMapUtils.calculateLineDistance(currentLatLng, repairLatLng);
        String d = TextFormatUtil.formatDistance(distance);
        // The label is looked up from the nearest-address type code picked in onUploadStep.
        String addr = AddressTypeUtils.getAddressType(addressType);
        binding.queryDesc.setText("查询成功！活跃地址距离催收员您" + d + "，距离" + addr + "最近");
    }

    /**
     * Draws one labelled marker per saved debtor address. Type codes 1, 2 and 3 get the ID-card,
     * current and work address labels, and any other code gets an empty label. Coordinates are
     * stored as strings and parsed with Double.valueOf.
     */
    private void addDebtorMarkers() {
        for (DebtorAddressInfoBean address : addressList) {
            String addrType = address.getType();
            String addrStr = "";
            switch (addrType) {
                case "1":
                    addrStr = "身份证地址";
                    break;
                case "2":
                    addrStr = "现住址";
                    break;
                case "3":
                    addrStr = "工作地址";
                    break;
            }

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(Double.valueOf(address.getLatitude()),
                    Double.valueOf(address.getLongitude())));
            //生成marker显示的View
            View rectangleView = LayoutInflater.from(this).inflate(R.layout.map_rectangle_item, null);
            TextView addrTextView = rectangleView.findViewById(R.id.map_rectangle_item);
            addrTextView.setText(addrStr);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(rectangleView);
            markerOptions.icon(bitmapDescriptor);
            aMap.addMarker(markerOptions);
        }
    }

    /**
     * Sends request id 1 with the debtor id and the stored session key. The reply is handled by
     * the step 1 branch of onUploadStep.
     */
    private void requestDebtorAddresses() {
        Map<String, String> params = new HashMap<>();
        params.put("debtor_id", debtorId);
        presenter.request(UrlUtils.buildUrl("onecollection_app/debtor_day_active_addr",
                PreferenceUtil.getString2(this, "session_key")), 1, params);
    }

    /**
     * 绑定控件的点击监听器
     */
    private void bindClickListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.confirmBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DialogHelper returns the dialog at index 0 and its confirm view at index 1. The
                // purchase is sent only from the confirm view's click handler.
                List<Object> datas = DialogHelper.showDialog(ActiveAddressQueryActivity.this,
                        "本次购买需花费5积分，\n是否确定购买？",
                        "购买", "取消");
                final AlertDialog dialog = (AlertDialog)datas.get(0);
                TextView tvOk = (TextView)datas.get(1);
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request id 2 buys type 16 for 5 points. The button is greyed and
                        // disabled so the purchase cannot be sent again while waiting, and
                        // onUploadStep re-enables it on any reply.
                        Map<String, String> params = new HashMap<>();
                        params.put("type", "16");
                        params.put("debtor_id", debtorId);
                        params.put("credit", "5");
                        presenter.request(UrlUtils.buildUrl("onecollection_app/repair_debtor",
                                PreferenceUtil.getString2(ActiveAddressQueryActivity.this, "session_key")),
                                2, params);
                        dialog.dismiss();
                        binding.confirmBuyButton.setAlpha(0.5f);
                        binding.confirmBuyButton.setClickable(false);
                    }
                });
            }
        });

        binding.queryDescButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInstructions();
            }
        });

        binding.backToLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recentres without changing the zoom, and does nothing until a position is known.
                if (currentLatLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                }
            }
        });
    }

    /**
     * Reads the raw instructions text into a buffer sized by available() and decodes it with the
     * platform default charset. If reading fails the dialog shows empty text, and the stream is
     * closed in finally either way.
     */
    private void showInstructions() {
        String descStr = "";
        InputStream is = getResources().openRawResource(R.raw.active_address_document);
        try {
            byte[] buffer = new byte[is.available()];
            int state = is.read(buffer);
            if (state != -1) {
                descStr = new String(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DialogHelper.showDescDialog(ActiveAddressQueryActivity.this, "活跃地址查询说明",
                descStr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because the click listeners need its binding and the request's
        // reply uses its map. MapView lifecycle calls are forwarded here and in onResume, onPause,
        // onSaveInstanceState and onDestroy, so the map renders and keeps its state.
        initView();
        requestDebtorAddresses();
        binding.mapView.onCreate(savedInstanceState);
        bindClickListeners();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // On a good fix the collector marker is added and queryState picks the follow-up. In
        // progress or no result recentres on the collector, completed shows the summary that was
        // waiting for this position, and 0 does neither.
        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            addLocationMarker(currentLatLng);

            if (queryState == 1 || queryState == 3) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
            } else if (queryState == 2) {
                showQueryResult();
            }
        } else {
            // On failure the code falls back to coordinates saved in preferences. An empty or "0"
            // value in either one counts as no saved position, and the user is asked by toast to
            // relocate somewhere open.
            String lat2 = PreferenceUtil.getString2(ActiveAddressQueryActivity.this, "latitude");
            String lng2 = PreferenceUtil.getString2(ActiveAddressQueryActivity.this, "longitude");

            if (!"".equals(lat2) && !"0".equals(lat2) && !"".equals(lng2) && !"0".equals(lng2)) {
                currentLatLng = new LatLng(Double.valueOf(lat2), Double.valueOf(lng2));
                addLocationMarker(currentLatLng);

                if (queryState == 1 || queryState == 3) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                } else if (queryState == 2) {
                    showQueryResult();
                }
            } else {
                ToastUtils.showToast("定位异常，请到比较开阔的地方重新定位");
            }
        }
    }

    @Override
    protected void initData() {
        // Reads the debtor id from the intent, and the address list and the collector's last
        // location from preferences as JSON via Gson. When that location is present, initView
        // skips locating.
        Intent intent = getIntent();
        debtorId = intent.getStringExtra("debtor_id");
        String addrListStr = PreferenceUtil.getString2(ActiveAddressQueryActivity.this, "current_address_info_list");
        Gson gson = new Gson();
        addressList = gson.fromJson(addrListStr, new TypeToken<List<DebtorAddressInfoBean>>(){}.getType());

        String currentLatLngStr = PreferenceUtil.getString2(ActiveAddressQueryActivity.this, "collector_current_location");
        currentLatLng = gson.fromJson(currentLatLngStr, LatLng.class);
    }

    @Override
    protected void initPresenter() {
        // Replies from this presenter come back to onUploadStep through this listener.
        presenter = new CodeCheckRequest();
        presenter.setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client exists only if startLocating ran.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        binding.mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        float scalePerPixel = aMap.getScalePerPixel();//单位 米/像素
        // getScalePerPixel is metres per pixel, so radius is the number of pixels that covers 300
        // m; at 2 m/px that is 150 px. The background square is radius px per side, and the line
        // and the text start at its centre and run half of radius to its right edge.
        float radius = 300 / scalePerPixel;
        //重新设置大小
        View rectangleView = LayoutInflater.from(this).inflate(R.layout.active_address_location_view, null);
        rectangleView.findViewById(R.id.background).setLayoutParams(new RelativeLayout.LayoutParams((int)radius, (int)radius));
        View measureLine = rectangleView.findViewById(R.id.measure_line);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams((int) (radius / 2.0f), 2);
        //设置从中间开始画横线
        lineParams.leftMargin = (int) (radius / 2.0f);
        lineParams.topMargin = (int) (radius / 2.0f);
        measureLine.setLayoutParams(lineParams);

        View accuracyText = rectangleView.findViewById(R.id.accuracy_text);
        //并设置大小
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams((int) (radius / 2.0f),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int) (radius / 2.0f);
        textParams.topMargin = (int) (radius / 2.0f);
        accuracyText.setLayoutParams(textParams);

        //缩放级别小于15.5时隐藏精度文字
        accuracyText.setVisibility(cameraPosition.zoom < 15.5 ? View.GONE : View.VISIBLE);

        // A fresh bitmap is built on each camera change and set on the existing marker, so no
        // extra marker is added.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(rectangleView);
        measureMarker.setIcon(bitmapDescriptor);
        Log.v("devtag", getClass().getSimpleName() + "---圆半径为：" + radius);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onUploadStep(int step, Object obj) {
        // Any reply first re-enables the buy button, and the branches below disable it again where
        // a query is pending.
        binding.confirmBuyButton.setAlpha(1.0f);
        binding.confirmBuyButton.setClickable(true);
        ResponseBean responseBean = (ResponseBean) obj;
        switch (step) {
            case 1://查询借款人活跃地址
                try {
                    // The reply data carries lat, lng, repair_status and credit. repair_status 0
                    // means in progress, 1 means completed, and anything else means no result.
                    JSONObject data = new JSONObject(responseBean.getData().toString());
                    String lat = data.optString("lat");
                    String lng = data.optString("lng");
                    String repairStatus = data.optString("repair_status");
                    credit = data.optString("credit");
                    //设置积分
                    if (!TextUtils.isEmpty(credit)) {
                        binding.myIntegration.setText(String.format("%s分", credit));
                    }
                    if ("0".equals(repairStatus)) {
                        //修复中
                        binding.myIntegrationContainer.setVisibility(View.VISIBLE);
                        //调整缺口
                        binding.backToLocationMarginBottom.setVisibility(View.GONE);
                        binding.confirmBuyButton.setText("查询中");
                        binding.confirmBuyButton.setAlpha(0.5f);
                        binding.confirmBuyButton.setClickable(false);
                        binding.needIntegration.setText(String.format("%s分", 0));
                        if (currentLatLng != null) {
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                            addLocationMarker(currentLatLng);
                        }
                        queryState = 1;
                    } else if ("1".equals(repairStatus)) {
                        binding.addressTip.setVisibility(View.VISIBLE);
                        // Completed: the active point is parsed from lat and lng.
                        repairLatLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));

                        // Linear search for the debtor address nearest the active point. The
                        // strict < keeps the first of equal distances; for example, distances 800,
                        // 300 and 300 m give index 1.
                        float minDistance = Integer.MAX_VALUE;
                        int minIndex = 0;
                        for (int i = 0; i < addressList.size(); i++) {
                            DebtorAddressInfoBean address = addressList.get(i);
                            LatLng latLng = new LatLng(Double.valueOf(address.getLatitude()),
                                    Double.valueOf(address.getLongitude()));
                            float distance = AMapUtils.calculateLineDistance(latLng, repairLatLng);
                            if (distance < minDistance) {
                                minIndex = i;
                                minDistance = distance;
                            }
                        }
                        addressType = addressList.get(minIndex).getType();

                        // If the collector position is known the summary shows now. Otherwise
                        // queryState 2 makes onLocationChanged show it when a fix arrives.
                        if (currentLatLng != null) {
                            showQueryResult();
                            addLocationMarker(currentLatLng);
                        } else {
                            queryState = 2;
                        }

                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(repairLatLng));
                        addMeasureMarker(repairLatLng);
                        // Camera changes are handled only from here on, once measureMarker exists,
                        // since onCameraChange resizes it.
                        aMap.setOnCameraChangeListener(this);
                    } else {
                        binding.myIntegrationContainer.setVisibility(View.VISIBLE);
                        //调整缺口
                        binding.backToLocationMarginBottom.setVisibility(View.GONE);
                        if (currentLatLng != null) {
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                            addLocationMarker(currentLatLng);
                        }
                        queryState = 3;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2://购买
                // Response code "0" marks a successful purchase.
                if("0".equals(responseBean.getCode())){
                    ToastUtils.showToast("购买成功!");
                    //修改积分数量
                    try {
                        // Shows the balance from the status reply less the 5 points spent, so 12
                        // becomes 7. An empty or non-numeric credit throws NumberFormatException
                        // and leaves the old text.
                        binding.myIntegration.setText(String.format("%s分", Integer.valueOf(credit) - 5));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    binding.confirmBuyButton.setText("查询中");
                    binding.confirmBuyButton.setAlpha(0.5f);
                    binding.confirmBuyButton.setClickable(false);
                    // Both events go to the default EventBus for any subscribers that need to
                    // refresh.
                    EventBus.getDefault().post("consult_active_address_success");
                    EventBus.getDefault().post("notify_mission_order_changed");
                }
                break;
        }
    }
}
