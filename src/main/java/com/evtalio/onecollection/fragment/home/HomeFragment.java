/*
 * Shows a paged list of nearby orders that can be grabbed, fetched from the device's current GPS
 * fix, and handles grabbing one. Every load runs the same chain: loadOrders stores the request
 * type, requestLocationPermission asks for fine location, startLocation takes a single fix, and
 * onLocationChanged sends the page request through orderPresenter. The results come back in
 * onUploadStep, keyed by state. pageNum, requestType and debtorIds carry paging and de-duplication
 * state between these callbacks, and the last fix is kept in location and in preferences for the
 * search, map and mission screens.
 */
package com.evtalio.onecollection.fragment.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evtalio.onecollection.OneCollectionApplication;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.GabOrderAdapter;
import com.evtalio.onecollection.activity.GabOrderMapActivity;
import com.evtalio.onecollection.activity.MissionDetailActivity;
import com.evtalio.onecollection.activity.SearchActivity;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.GabOrderBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.presenter.OrderListRequest;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.util.DialogUtils;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.TextFormatUtil;
import com.evtalio.onecollection.interfaces.OrderListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.view.StateLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends Fragment implements AMapLocationListener, OrderListener, UploadStepListener {

    private ImageView searchIcon;
    private ImageView mapIcon;
    private ImageView orderingIcon;
    private PullToRefreshListView orderListView;
    private BaseRequest orderPresenter;
    private int pageNum = 1;
    /**
     * Backing list that the adapter is given. It is cleared and refilled on refresh and appended
     * to on load-more, so the adapter keeps pointing at the same list.
     */
    private List<GabOrderBean> orders = new ArrayList<>();
    private GabOrderAdapter orderAdapter;
    /**
     * Replaced on each startLocation call, and the previous client is destroyed first.
     */
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
    /**
     * It is also passed as the request type, so onUploadStep sees state 1 or 2 for page results.
     * Grab requests use 3 and do not change this field.
     */
    private int requestType;//1-刷新数据，2-加载更多数据
    /**
     * Null until the first successful fix. The search and map intents can therefore carry a null
     * location.
     */
    private AMapLocation location;
    private StateLayout stateLayout;
    private RelativeLayout orderingStatusLayout;
    private RotateAnimation rotateAnimation;
    private String debtorName;//拿单成功后，弹窗展示借款人姓名
    private String debtAmount;//拿单成功后，弹窗展示欠款金额
    /**
     * Debtor ids of every order now in the list. Load-more pages are filtered against it so a
     * debtor that moved between pages is not listed twice.
     */
    private List<String> debtorIds = new ArrayList<>();//用于去重

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here rather than in onCreateView, after initViews has filled the
        // view fields they use.
        initListeners();
    }

    /**
     * On a grant, location starts straight away. On a deny, the library's multi-permission flow
     * runs for permissionItems: startLocation runs from its onFinish and a toast from its onDeny.
     * Nothing is fetched until a fix arrives, so without the permission the list stays unloaded.
     */
    private void requestLocationPermission() {
        PermissionItem locationItem = new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "定位服务", R.drawable.ic_site);
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(locationItem);
        HiPermission.create(OneCollectionApplication.getAppContext())
                .permissions(permissionItems)
                .checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onDeny(String s, int i) {
                        HiPermission.create(OneCollectionApplication.getAppContext()).checkMutiPermission(new PermissionCallback() {
                            @Override
                            public void onClose() {
                            }

                            @Override
                            public void onDeny(String s, int i) {
                                ToastUtils.showToast("获取定位权限才能展示抢单列表！下次记得允许");
                            }

                            @Override
                            public void onGuarantee(String s, int i) {

                            }

                            @Override
                            public void onFinish() {
                                startLocation();
                            }
                        });
                    }

                    @Override
                    public void onGuarantee(String s, int i) {
                        startLocation();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * The real request is sent later from onLocationChanged. Until onUploadStep runs, the state
     * layout shows loading.
     */
    private void loadOrders(int requestType) {
        this.requestType = requestType;
        requestLocationPermission();
        stateLayout.showLoading();
    }

    private void initViews(View view) {
        searchIcon = view.findViewById(R.id.search_icon);
        stateLayout = view.findViewById(R.id.state_layout);
        mapIcon = view.findViewById(R.id.map_icon);
        orderListView = view.findViewById(R.id.gab_order_lv);
        orderingStatusLayout = view.findViewById(R.id.gab_ordering_status);
        orderingIcon = view.findViewById(R.id.gab_ordering_icon);
    }

    /**
     * Replaces the list with a fresh page and builds a new adapter. debtorIds is rebuilt from the
     * page so the next load-more de-duplicates against it.
     */
    private void showOrders(List<GabOrderBean> orders) {
        orderListView.setVisibility(View.VISIBLE);
        this.orders.clear();
        this.orders.addAll(orders);
        collectDebtorIds();
        orderAdapter = new GabOrderAdapter(getContext(), this.orders);
        orderAdapter.setListener(this);
        orderListView.setAdapter(orderAdapter);
    }

    private void initRotateAnimation() {
        // Spins a full turn around the view's centre every 2000 ms. A repeat count of -1 repeats
        // without end, so the icon spins until onUploadStep calls clearAnimation.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(-1);
    }

    //初始化内容区域
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.home_fg, container, false);
        // The presenter and views must exist before loadOrders: loadOrders touches stateLayout,
        // and the fix callback uses orderPresenter.
        initOrderPresenter();
        initViews(contentView);
        initRotateAnimation();
        loadOrders(1);
        return contentView;
    }

    private void initOrderPresenter() {
        orderPresenter = new OrderListRequest();
        orderPresenter.setListener(this);
    }

    private void startLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getContext());
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per call, so each refresh or load-more sends exactly one page request, and only
        // if the fix succeeds.
        locationOption.setOnceLocation(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private void initListeners() {
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("search_type", 1);
                intent.putExtra("a_map_location", location);
                startActivity(intent);
            }
        });
        mapIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GabOrderMapActivity.class);
                intent.putExtra("a_map_location", location);
                startActivity(intent);
            }
        });
        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //刷新第一页
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts at page 1, so the result replaces the list.
                pageNum = 1;
                loadOrders(1);
            }

            //加载下一页
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request goes out. onUploadStep steps it back if
                // the request fails, so the next pull-up asks for the same page again.
                pageNum++;
                loadOrders(2);
            }
        });
        orderListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void collectDebtorIds() {
        debtorIds.clear();
        for (GabOrderBean order : orders) {
            debtorIds.add(order.getDebtorId());
        }
    }

    /**
     * 网络请求
     */
    @Override
    public void onUploadStep(int state, Object obj) {
        // Every result, success or failure, ends the loading state, the grab spinner and the
        // pull-to-refresh indicator before the state is examined.
        stateLayout.hideAll();
        orderingStatusLayout.setVisibility(View.INVISIBLE);
        orderingIcon.clearAnimation();
        orderListView.onRefreshComplete();
        ResponseBean responseBean;
        List<GabOrderBean> orders;
        // A failed load-more (-98, -99, -100) keeps the page it asked for unloaded.
        if (state < 0 && requestType == 2) {
            pageNum--;
        }
        // States 1, 2 and 3 are the request types passed in. -98, -99 and -100 are the failure
        // codes handled below.
        switch (state) {
            case 1://数据加载完毕
                EventBus.getDefault().post("order_refresh_complete");
                orders = (List<GabOrderBean>) obj;
                // An empty first page also swaps in an adapter over the now-empty list, so rows
                // from an earlier refresh do not stay on screen.
                if (orders.size() == 0) {
                    ToastUtils.showToast("没有数据");
                    stateLayout.showEmpty();
                    this.orders.clear();
                    orderAdapter = new GabOrderAdapter(getContext(), this.orders);
                    orderAdapter.setListener(this);
                    orderListView.setAdapter(orderAdapter);
                } else {
                    showOrders(orders);
                }
                break;
            case -98://业务请求失败
                responseBean = (ResponseBean) obj;
                ToastUtils.showToast(responseBean.getMsg());
                orderListView.onRefreshComplete();
                break;
            case -100:
                responseBean = (ResponseBean) obj;
                DialogHelper.showResponseDialog(getActivity(), responseBean);
                break;
            case -99://超时业务请求
                ToastUtils.showToast("连接超时，请检查网络设置");
                orderListView.onRefreshComplete();
                stateLayout.showConnectFail();
                break;
            case 2://加载更多数据完毕
                List<GabOrderBean> newOrders = (List<GabOrderBean>) obj;
                // An empty later page leaves the current rows in place and shows the empty state
                // only when nothing was loaded before.
                if (newOrders == null || newOrders.size() == 0) {
                    ToastUtils.showToast("没有数据");
                    if (this.orders.size() == 0) {
                        stateLayout.showEmpty();
                    }
                } else {
                    // Removing at i shifts the next element into i, so i-- makes the loop check
                    // that slot again. Ids are recorded as they are accepted, so duplicates inside
                    // the same page are dropped too. Example: known ids {A} and page [A, B, B]
                    // leaves [B].
                    for (int i = 0; i < newOrders.size(); i++) {
                        GabOrderBean order = newOrders.get(i);
                        if (debtorIds.contains(order.getDebtorId())) {
                            newOrders.remove(i);
                            i--;
                        } else {
                            debtorIds.add(order.getDebtorId());
                        }
                    }
                    this.orders.addAll(newOrders);
                    // The adapter is null when no refresh has built one yet, for example when the
                    // first page failed, so the list is set up here.
                    if (orderAdapter == null) {
                        orderListView.setVisibility(View.VISIBLE);
                        orderAdapter = new GabOrderAdapter(getContext(), this.orders);
                        orderAdapter.setListener(this);
                        orderListView.setAdapter(orderAdapter);
                    } else {
                        orderAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 3://拿单完毕
                String resultJson = (String) obj;
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.gab_order_success, null);
                TextView debtorNameAndDebtNum = view.findViewById(R.id.debtor_name_and_debt_num);
                // debtorName and debtAmount were stored by onOrderLoaded when the grab was sent.
                debtorNameAndDebtNum.setText("债务人:" + debtorName + ",欠款:" + TextFormatUtil.formatAmount(debtAmount, "#,###.00") + "元");
                TextView lookDetailBtn = view.findViewById(R.id.look_over_mission_detail_btn);
                ImageView closeIcon = view.findViewById(R.id.close_icon);
                final AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setView(view)
                        .create();
                String entrustId = "";
                try {
                    JSONObject responseJson = new JSONObject(resultJson);
                    // If the JSON does not parse, the detail button gets no click listener, and
                    // only the close icon dismisses the dialog.
                    entrustId = responseJson.optString("entrustId");
                    final String finalEntrustId = entrustId;
                    lookDetailBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), MissionDetailActivity.class);
                            intent.putExtra("entrust_id", finalEntrustId);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Any dismissal, by the detail button, the close icon or otherwise, reloads page 1
                // so the grabbed order leaves the list. It also tells MissionFragment, which then
                // posts the sort-changed events to its tabs.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        pageNum = 1;
                        loadOrders(1);
                        EventBus.getDefault().post("notify_mission_order_changed");
                    }
                });
                // A transparent window background lets the inflated success layout supply the
                // dialog's visible shape.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The dialog is shown only while this fragment is visible. Otherwise it is created
                // but never shown, and the reload in its dismiss listener does not run.
                if (isVisible()) {
                    dialog.show();
                }
                DialogUtils.setDialogWidth(getActivity(), dialog);
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed or null fix only logs and shows a toast. No request is sent, so the loading
        // state set by loadOrders stays on screen.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //地位成功，加载数据
                location = aMapLocation;
                Map<String, String> queryParams = new HashMap<>();
                queryParams.put("longitude", String.valueOf(aMapLocation.getLongitude()));
                queryParams.put("latitude", String.valueOf(aMapLocation.getLatitude()));
                // Pages hold 10 orders. pageNum has already been set by the refresh listener: 1
                // for a pull-down, the next page for a pull-up.
                queryParams.put("page_num", String.valueOf(pageNum));
                queryParams.put("page_size", String.valueOf(10));
                orderPresenter.request(UrlUtils.buildUrl("competeEntrust/debtorListByGps", PreferenceUtil.getString2(getContext(), "session_key")), requestType, queryParams);
                // The coordinates are saved to preferences, where MissionFragment.buildQueryParams
                // reads them for its distance sort.
                PreferenceUtil.putStringWithContext(getContext(), "longitude", String.valueOf(aMapLocation.getLongitude()));
                PreferenceUtil.putStringWithContext(getContext(), "latitude", String.valueOf(aMapLocation.getLatitude()));
            } else {
                Log.v("tracer", getClass().getSimpleName() + "---location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                ToastUtils.showToast("定位异常，请检查GPS是否开启---location Error");
            }
        } else {
            Log.v("tracer", getClass().getSimpleName() + "---aMapLocation为null");
            ToastUtils.showToast("定位异常，请检查GPS是否开启");
        }
    }

    //抢单
    @Override
    public void onOrderLoaded(GabOrderBean gabOrderBean) {
        // The presenter is created here if it does not exist yet, so a grab can go out before the
        // usual setup.
        if (orderPresenter == null) {
            initOrderPresenter();
        }
        // The status overlay and spinner stay up until onUploadStep receives the type-3 result or
        // a failure.
        orderingStatusLayout.setVisibility(View.VISIBLE);
        orderingIcon.startAnimation(rotateAnimation);
        Map<String, String> queryParams = new HashMap<>();
        debtorName = gabOrderBean.getName();
        debtAmount = gabOrderBean.getShould_refund_total();
        queryParams.put("debtorId", gabOrderBean.getDebtorId());
        queryParams.put("address_type", gabOrderBean.getAddress_type());
        queryParams.put("address", gabOrderBean.getAddress());
        queryParams.put("longitude", gabOrderBean.getLongitude());
        queryParams.put("latitude", gabOrderBean.getLatitude());
        orderPresenter.request(UrlUtils.buildUrl("competeEntrust/applyEntrust", PreferenceUtil.getString2(getContext(), "session_key")), 3, queryParams);
    }
}
