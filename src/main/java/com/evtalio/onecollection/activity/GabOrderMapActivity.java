/*
 * Shows a map around the user's origin location, fetches debtors within a search distance of a
 * chosen point, and lets the user grab one debtor's case from a paged list in a bottom popup. The
 * origin comes from the intent extra "a_map_location" or, when that is absent, from a single
 * high-accuracy location fix. Only then do the first search and map-click handling start. Every
 * server call goes through the OrderListWithAddressRequest presenter and returns in onUploadStep:
 * tag 1 carries the nearby list and tag 3 the grab result. A successful grab opens a dialog, and
 * dismissing it repeats the search around the grabbed debtor and posts an EventBus notice for the
 * case list.
 */
package com.evtalio.onecollection.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.a.a.c;
import com.amap.a.a.d;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.GabOrderAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.GabOrderBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.OrderListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.OrderListWithAddressRequest;
import com.evtalio.onecollection.util.DensityUtil;
import com.evtalio.onecollection.util.DialogUtils;
import com.evtalio.onecollection.util.ListViewUtils;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.TextFormatUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as every listener it implements: both com.amap.a.a interfaces with
 * clusterOverlay, the location listener with locationClient, map clicks with aMap, OrderListener
 * with the list adapter, UploadStepListener with the presenter, and the refresh listener with the
 * popup list.
 */
public class GabOrderMapActivity extends BaseActivity implements com.amap.a.a.a.a_2,
        com.amap.a.a.b, AMapLocationListener,
        AMap.OnMapClickListener, OrderListener, UploadStepListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    private MapView mapView;
    private AMap aMap;
    private ImageView returnButton;

    private ImageView locateButton;
    private ImageView enlargeButton;
    private ImageView narrowButton;
    /**
     * Set only from originLocation in searchAroundOrigin. It stays null while a location fix is
     * pending, which is why the locate button checks it.
     */
    private LatLng myLocation;
    /**
     * The last tapped map point. It is stored before the confirm dialog, so it changes even if the
     * user cancels.
     */
    private LatLng clickedLatLng;
    /**
     * The point a search repeats around after the grab dialog closes. It starts at the origin and
     * moves to each grabbed debtor's coordinates.
     */
    private LatLng currentLatLng;

    private Marker orderMarker;

    private ScaleAnimation scaleAnimation;

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private d clusterOverlay;

    /**
     * Sent as-is as the "distance" request field.
     */
    private String searchDistance = "30000";

    private RelativeLayout loadingStatus;
    private ImageView loadingIcon;

    private RelativeLayout gabOrderingStatus;
    private ImageView gabOrderingIcon;

    private RotateAnimation rotateAnimation;
    /**
     * The full item list from the last call to a(Marker, List), kept so pull-up paging can slice
     * further pages from it.
     */
    private List<c> clusterItems;

    private AMapLocation originLocation;

    /**
     * 1-based page counter with 10 rows per page. Page n covers items (n-1)*10 up to n*10.
     */
    private int pageIndex = 1;
    private GabOrderAdapter orderAdapter;
    /**
     * The list backing the adapter. Paging appends to this same list and then calls
     * notifyDataSetChanged.
     */
    private List<GabOrderBean> orders;
    private PopupWindow popupWindow;
    private PullToRefreshListView orderListView;


    /**
     * In dp; converted to pixels before being handed to clusterOverlay.
     */
    private int clusterSize = 75;
    private float zoomLevel = 9.5f;

    /**
     * Set by the first confirmed map click and never cleared here. From then on, every non-empty
     * result redraws the order marker at clickedLatLng.
     */
    private boolean mapClicked = false;

    private String  debtorName;
    private String shouldRefundTotal;

    /**
     * Shows the loading spinner and sends tag 1 with the search point, the original fix and the
     * distance. It dereferences originLocation, so it must not run before an origin exists.
     */
    private void requestNearbyDebtors(LatLng latLng){
        loadingStatus.setVisibility(View.VISIBLE);
        loadingIcon.startAnimation(rotateAnimation);
        Map<String, String> params = new HashMap<>();
        params.put("longitude", latLng.longitude + "");
        params.put("latitude", latLng.latitude + "");
        params.put("originLongitude", originLocation.getLongitude()+"");
        params.put("originLatitude", originLocation.getLatitude()+"");
        params.put("distance", searchDistance);
        presenter.request(UrlUtils.buildUrl("competeEntrust/debtorsByGpsAndDistance",
                PreferenceUtil.getString2(this, "session_key")),
                1, params);
    }

    /**
     * A new adapter is built for each list. The popup is anchored to the bottom of the map
     * container, so initPopup must already have run, as it does from onResume.
     */
    private void showOrderList(List<GabOrderBean> orderList) {
        orderAdapter = new GabOrderAdapter(GabOrderMapActivity.this,
                orderList);
        orderAdapter.setListener(GabOrderMapActivity.this);
        orderListView.setAdapter(orderAdapter);
        popupWindow.showAtLocation((View) findViewById(R.id.gab_order_map_container),
                Gravity.BOTTOM, 0, 0);
    }

    private void initAnimations() {
        // A full turn about the view's centre every 2 s, repeating until clearAnimation is called
        // in onUploadStep.
        rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // 设置放大动画
        scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
        scaleAnimation.setDuration(1000);
    }

    private void initMap() {
        setContentView(R.layout.activity_gab_order_map);
        mapView = findViewById(R.id.gab_order_map);
        returnButton = findViewById(R.id.btn_return);

        loadingStatus = findViewById(R.id.loading_status);
        loadingIcon = findViewById(R.id.loading_icon);

        gabOrderingStatus = findViewById(R.id.gab_ordering_status);
        gabOrderingIcon = findViewById(R.id.gab_ordering_icon);

        locateButton = findViewById(R.id.back_to_current_location);
        enlargeButton = findViewById(R.id.btn_enlarge);
        narrowButton = findViewById(R.id.btn_narrow);
        aMap = mapView.getMap();
        // The built-in zoom controls are hidden in favour of the enlarge and narrow buttons.
        aMap.getUiSettings().setZoomControlsEnabled(false);

        initAnimations();

        // Without a location from the intent, the search starts once a fix arrives.
        if (originLocation != null) {
            searchAroundOrigin();
        } else {
            startLocation();
        }
    }

    /**
     * Searches around originLocation and registers the map-click listener.
     */
    private void searchAroundOrigin() {
        // The map click listener is registered only here. Map taps therefore cannot start a
        // search, and so cannot reach originLocation, before an origin exists.
        myLocation = new LatLng(originLocation.getLatitude(),
                originLocation.getLongitude());
        addCurrentLocationMarker();
        currentLatLng = myLocation;
        requestNearbyDebtors(myLocation);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLocation));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        aMap.setOnMapClickListener(this);
    }

    /**
     * Each call adds a new marker. After aMap.clear() this is what restores the user's own marker.
     */
    private void addCurrentLocationMarker() {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(myLocation);
        markerOptions.visible(true);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.drawable.current_location)));
        aMap.addMarker(markerOptions).setToTop();
    }

    /**
     * A one-shot, high-accuracy fix. Its result arrives in onLocationChanged.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(
                this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private void bindListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Created with myLocation, which is still null when the origin must first be located.
        clusterOverlay = new d(aMap, null, DensityUtil.dip2px(
                getApplicationContext(), clusterSize),
                getApplicationContext(), myLocation);
        clusterOverlay.a((com.amap.a.a.a.a_2) this);
        clusterOverlay.a((com.amap.a.a.b) this);
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myLocation!=null){
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLocation));
                    addCurrentLocationMarker();
                }

            }
        });

        enlargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zooms one level above the value returned by clusterOverlay.a(). The narrow
                // button below does the same one level down.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(clusterOverlay.a()
                        + 1));
            }
        });
        narrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(clusterOverlay.a()
                        - 1));
            }
        });

    }

    /**
     * Built only once, because of the null check, even though onResume runs many times. The popup
     * is focusable and closes on an outside touch.
     */
    private void initPopup() {
        if (popupWindow == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View view = layoutInflater.inflate(
                    R.layout.gab_order_map_list_pop, null, false);
            orderListView = (PullToRefreshListView) view
                    .findViewById(R.id.gab_order_map_pop_list);
            popupWindow = new PopupWindow(view,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            orderListView.setOnRefreshListener(this);
        }
    }

    /**
     * Drops a scaling pin at clickedLatLng and keeps a reference in orderMarker for later moves.
     */
    private void addOrderMarker(){
        MarkerOptions markerOptions2 = new MarkerOptions();
        markerOptions2.position(clickedLatLng);
        markerOptions2.visible(true);
        markerOptions2.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.drawable.ic_a_location)));
        orderMarker = aMap.addMarker(markerOptions2);
        orderMarker.setToTop();
        orderMarker.setAnimation(scaleAnimation);
        orderMarker.startAnimation();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onUploadStep(int step, Object response) {
        // Both spinners are stopped for every step, whichever request it answers.
        gabOrderingStatus.setVisibility(View.GONE);
        gabOrderingIcon.clearAnimation();
        loadingIcon.clearAnimation();
        loadingStatus.setVisibility(View.GONE);

        switch (step) {
            // Tag 1 carries the nearby debtor list.
            case 1:
                List<GabOrderBean> orderList = (List<GabOrderBean>) response;
                // With no results the existing clusters stay in place. Only the order pin is moved
                // to, or first created at, the tapped point, and the toast says there are no cases
                // near this area.
                if (orderList == null || orderList.size() == 0) {
                    ToastUtils.showToast("改地区附近没有单，请换个地方试试");
                    if (orderMarker != null) {
                        orderMarker.setPosition(clickedLatLng);
                        orderMarker.setAnimation(scaleAnimation);
                        orderMarker.startAnimation();
                    }else if (clickedLatLng != null) {
                        addOrderMarker();
                    }
                    return;
                }
                // Clearing removes every marker, so the user's marker and, after a map click, the
                // order pin are added back.
                aMap.clear();
                addCurrentLocationMarker();

                if (mapClicked) {
                    addOrderMarker();
                }
                List<c> items = new ArrayList<>();

                for (GabOrderBean bean : orderList) {
                    String latitude = bean.getLatitude();
                    String longitude = bean.getLongitude();

                    // Coordinates arrive as strings. Double.valueOf throws on a null or malformed
                    // value, which would end this loop.
                    LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude), false);
                    com.amap.a.a.a.b clusterItem = new com.amap.a.a.a.b(latLng, bean);
                    items.add(clusterItem);
                }
                clusterOverlay.a(items);
                break;
            // Tag 3 is the grab result, expected as a JSON string containing entrustId.
            case 3:
                //声明一个dialog
                String response2 = (String) response;
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View gabSuccessDialog = layoutInflater.inflate(R.layout.gab_order_success, null);
                TextView debtorDetail = gabSuccessDialog.findViewById(R.id.debtor_name_and_debt_num);
                // The debtor name and amount were saved in onOrderLoaded just before the request
                // was sent.
                debtorDetail.setText("债务人:"+debtorName+",欠款:" + TextFormatUtil.formatAmount(shouldRefundTotal,"#,###.00") + "元");

                final TextView    lookOverDetailButton = gabSuccessDialog.findViewById(R.id.look_over_mission_detail_btn);
                ImageView closeIcon = gabSuccessDialog.findViewById(R.id.close_icon);

                final AlertDialog dialog = new AlertDialog.Builder(this).setView(gabSuccessDialog).create();
                // If parsing fails, the view-detail button gets no listener, while the close icon
                // still works.
                try{
                    final JSONObject resultObject = new JSONObject(response2);//entrustId
                    final String entrustId = resultObject.optString("entrustId");
                    lookOverDetailButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(GabOrderMapActivity.this,
                                    MissionDetailActivity.class);
                            intent.putExtra("entrust_id",entrustId);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }catch (JSONException e){
                    e.printStackTrace();
                }

                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // However the dialog is closed, the popup is dismissed, the search reruns around
                // currentLatLng (now the grabbed debtor's position), and the case list is told to
                // refresh.
                dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        popupWindow.dismiss();
                        requestNearbyDebtors(currentLatLng);
                        //更新我的案件列表视图
                        EventBus.getDefault().post("notify_mission_order_changed");
                    }
                });
                dialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                dialog.show();
                DialogUtils.setDialogWidth(this, dialog);
                break;
            //网络异常，提示错误信息
            case -100:
                DialogHelper.showResponseDialog(this,
                        (ResponseBean) response);
                break;
            case -98:
                // -98 shows the server's message as a toast, while -99 shows a fixed
                // connection-timeout toast.
                ToastUtils.showToast(((ResponseBean) response)
                        .getMsg());
                break;
            case -99:
                ToastUtils.showToast("连接超时，请检查网络设置");
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // A successful fix becomes the origin, and the first search runs from it.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //获取当前定位的信息
                originLocation = aMapLocation;
                searchAroundOrigin();
            }
        }
    }

    @Override
    public void a(Marker marker, List<c> clusterItems) {
        this.clusterItems = new ArrayList<>();
        this.clusterItems.addAll(clusterItems);
        pageIndex = 1;
        int size = clusterItems.size();
        orders = new ArrayList<>();
        int end = Math.min(size, 10);
        for (int i = 0; i < end; i++) {
            c clusterItem = clusterItems.get(i);
            GabOrderBean order = (GabOrderBean) clusterItem.b();
            orders.add(order);
        }
        showOrderList(orders);
        //计算历史列表的高度，根据其高度重新设定父控价的高度
        int listViewHeight = ListViewUtils.measureListViewHeight(
                orderListView, orderAdapter);
        //若是一个元素直接将列表高度计算出来即可，若是多个限制其最大高度为250dp
        LinearLayout.LayoutParams params;
        if (size == 1) {
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, listViewHeight);
        } else {
            int topHeight = DensityUtil.dip2px(
                    getApplicationContext(), 250.00f);
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    listViewHeight > topHeight ? topHeight
                            : listViewHeight);
        }
        orderListView.setLayoutParams(params);
        // Only pull-up is enabled, and it loads the next page.
        orderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public void onOrderLoaded(GabOrderBean order) {
        gabOrderingStatus.setVisibility(View.VISIBLE);
        gabOrderingIcon.startAnimation(rotateAnimation);
        Map<String, String> params = new HashMap<>();

        debtorName = order.getName();
        shouldRefundTotal = order.getShould_refund_total();

        params.put("debtorId", order.getDebtorId());
        params.put("address_type", order.getAddress_type());
        params.put("address", order.getAddress());
        params.put("longitude", order.getLongitude());
        params.put("latitude", order.getLatitude());
        String lat = order.getLatitude();
        String lng = order.getLongitude();
        currentLatLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        presenter.request(UrlUtils.buildUrl("competeEntrust/applyEntrust",
                PreferenceUtil.getString2(this, "session_key")),
                3, params);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only resets the page counter; no rows are reloaded.
        pageIndex = 1;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        int dataSize = clusterItems.size();
        // With 25 items, the first pull has pageIndex 1 and adds rows 10–19, the second adds rows
        // 20–24, and the third sees 30 > 25 and shows "没有更多数据了".
        if (pageIndex * 10 > dataSize) {
            orderListView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    orderListView.onRefreshComplete();
                }
            }, 300);
            Toast.makeText(getApplicationContext(), "没有更多数据了",
                    Toast.LENGTH_SHORT).show();
        } else {
            pageIndex++;
            int end = Math.min(dataSize, pageIndex * 10);
            //取出下一页的数据，每页10条
            final List<GabOrderBean> debtors = new ArrayList<>();
            for (int i = (pageIndex - 1) * 10; i < end; i++) {
                debtors.add((GabOrderBean) clusterItems.get(i).b());
            }
            // Both branches finish the pull after 300 ms. New rows are appended in that same
            // delayed runnable, not straight away.
            orderListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    orderListView.onRefreshComplete();
                    orders.addAll(debtors);
                    orderAdapter.notifyDataSetChanged();
                }
            }, 300);
        }
    }

    @Override
    protected void initData() {
        // A null extra means no origin was passed, so initMap falls back to a location fix.
        originLocation = getIntent().getParcelableExtra("a_map_location");
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderListWithAddressRequest();
        presenter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMap();
        // initMap, which can already move the camera, runs before mapView.onCreate.
        mapView.onCreate(savedInstanceState);
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The location client exists only when startLocation ran, hence the null check.
        clusterOverlay.b();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public void onMapClick(final LatLng latLng) {
        clickedLatLng = latLng;
        // Element 0 of the returned list is the dialog and element 1 its confirm view. Only the
        // confirm button gets a listener here.
        List<Object> layoutList = DialogHelper.showDialog(this,
                "确定请求后，可刷新周边的案件\n是否确定请求", "请求","取消");
        final AlertDialog dialog = (AlertDialog)layoutList.get(0);
        TextView confirm = (TextView) layoutList.get(1);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On confirm, the camera centres on the tap at the default zoom and a search runs
                // around that point.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
                mapClicked = true;
                requestNearbyDebtors(latLng);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // The popup must exist before any result reaches a(Marker, List) or showOrderList.
        initPopup();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
