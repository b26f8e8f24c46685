/*
 * Runs one-shot, high-accuracy AMap location requests through a single shared instance. By default
 * the instance is its own listener: a successful fix is sent as latitude and longitude to the
 * upload_staff_gps endpoint, with the stored session key, and a failure shows a toast. The other
 * overload gives the caller's listener to the client instead of this instance. The client is made
 * once, with the first context passed in, and is reused on every later call, while the options are
 * rebuilt each time.
 */
package com.evtalio.onecollection.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evtalio.onecollection.OneCollectionApplication;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 定位辅助工具类
 */
public class LocationHelper implements AMapLocationListener {

    /**
     * Lazily created by getInstance, with no locking, so it is meant to be used from one thread.
     */
    private static LocationHelper instance;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;

    /**
     * Every caller gets the same object, so the client and options below are shared by all of
     * them.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * 默认上传GPS定位地址
     * @param context 上下文
     */
    public void startLocation(Context context) {
        // The first call's context is the one the client keeps. Contexts passed later are ignored.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
        }
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode delivers a single fix per startLocation call, so each upload needs a new call.
        clientOption.setOnceLocation(true);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
        locationClient.setLocationListener(this);
    }

    /**
     * 自定义Listener
     * @param context   上下文
     * @param listener  自定义
     */
    public void startLocation(Context context,AMapLocationListener listener) {
        // The client and options are shared with the default overload, so a call here changes the
        // setup that overload uses too.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
        }
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setOnceLocation(true);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
        // This hands the fix to the caller's listener rather than to onLocationChanged, so no
        // upload happens from this instance for this path.
        locationClient.setLocationListener(listener);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // 判断定位结果是否成功
        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            // 上传定位信息
            Map<String, String> params = new HashMap<>();
            params.put("latitude", String.valueOf(aMapLocation.getLatitude()));
            params.put("longitude", String.valueOf(aMapLocation.getLongitude()));
            // A GET request, with the coordinates as parameters and the session key read from
            // preferences. Both callbacks are empty, so neither the server's answer nor a network
            // error has any effect.
            HttpUtil.get(true, UrlUtils.buildUrl("onecollection_app/upload_staff_gps",
                    PreferenceUtil.getString2(OneCollectionApplication.getAppContext(), "session_key")),
                    params, new ResponseCallback() {
                        @Override
                        public void onSuccess(ResponseBean responseBean) {}

                        @Override
                        public void onFailure(Call call, IOException e) {}
                    });
        } else {
            // This runs for a null result and for any non-success error code.
            ToastUtils.showToast("定位失败");
        }
    }
}
