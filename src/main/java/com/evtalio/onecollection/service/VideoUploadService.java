/*
 * Background service that uploads recorded videos to Qiniu storage one at a time and then
 * registers each one with the backend. A MediaInfoBean posted on EventBus joins a queue keyed by
 * position, and if it is the only entry an upload token is requested. The request sender answers
 * through onUploadStep: step 1 carries the token and starts the Qiniu put, and step 2 carries the
 * backend reply. Both success and failure end in uploadNextPending, which drops the current entry
 * and requests a token for the next one. A per-entrust list in preferences keeps each video's
 * upload key and is pruned after success.
 */
package com.evtalio.onecollection.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.MediaInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.presenter.AuthTokenRequest;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.util.FileUtils;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class VideoUploadService extends Service implements UploadStepListener {

    /**
     * Built in onStartCommand and nulled in onDestroy. Its configuration carries a FileRecorder in
     * the app's temp directory, which the Qiniu SDK uses to keep upload state.
     */
    private UploadManager uploadManager;
    private BaseRequest requestSender;
    /**
     * Video being handled now. Both steps, the upload callbacks and getCacheKey read it, so it
     * must be set before any token request.
     */
    private MediaInfoBean currentMedia;
    /**
     * Queue of waiting uploads keyed by position. The current video stays in it until
     * uploadNextPending removes it, so a size above 1 means an upload is already running.
     */
    private SparseArray<MediaInfoBean> pendingMedia;

    private void initUploadManager() {
        String recorderPath = FileUtils.getAppDirectory("temp");
        FileRecorder recorder = null; // 上传时的工作目录
        try {
            // If this throws, recorder stays null and the configuration is built with no recorder.
            recorder = new FileRecorder(recorderPath);
        } catch (IOException e) {
            e.printStackTrace();
            Log.v("conan", getClass().getSimpleName() + "---" + e.getMessage());
        }

        Configuration config = new Configuration.Builder()
                .recorder(recorder)
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * Reads the cached list for the current entrust and sets the key on every entry whose storage
     * path matches the current video. It then writes the list back. A missing cache gives an empty
     * list, and that empty list is written.
     */
    private void saveUploadKey(String key) {
        String json = PreferenceUtil.getString2(getApplicationContext(), getCacheKey());
        Gson gson = new Gson();
        List<MediaInfoBean> list = gson.fromJson(json,
                new TypeToken<List<MediaInfoBean>>() {}.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        for (MediaInfoBean bean : list) {
            if (currentMedia.getStoragePath().equals(bean.getStoragePath())) {
                bean.setUpload_key(key);
            }
        }
        PreferenceUtil.putStringWithContext(getApplicationContext(), getCacheKey(), gson.toJson(list));
    }

    private void initRequestSender() {
        // The request sender reports its results to onUploadStep on this service.
        requestSender = new AuthTokenRequest();
        requestSender.setListener(this);
    }

    /**
     * 从本地缓存里面移除上传成功的视频
     */
    private void removeUploadedFromCache() {
        if (currentMedia != null) {
            String json = PreferenceUtil.getString2(getApplicationContext(), getCacheKey());
            Gson gson = new Gson();
            List<MediaInfoBean> list = gson.fromJson(json,
                    new TypeToken<List<MediaInfoBean>>() {}.getType());
            if (list == null) {
                list = new ArrayList<>();
            }
            try {
                // Walks with an explicit iterator, so every entry matching the current storage
                // path can be removed during the walk.
                Iterator<MediaInfoBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (currentMedia.getStoragePath().equals(iterator.next().getStoragePath())) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            PreferenceUtil.putStringWithContext(getApplicationContext(), getCacheKey(), gson.toJson(list));
        }
    }

    /**
     * 根据entrust_id返回缓存键
     * @return cacheKey
     */
    private String getCacheKey() {
        // Each entrust id has its own list: entrust 42 uses the key need_upload_video_list42.
        return "need_upload_video_list" + currentMedia.getEntrust_id();
    }

    /**
     * Drops the current video from the queue and starts the next queued one, if any. The queue is
     * keyed by position, and valueAt(0) takes the smallest queued position, not the earliest
     * arrival. The token reply comes back as step 1.
     */
    private void uploadNextPending() {
        // Once the queue is empty, currentMedia still points at the finished video and no further
        // request is made.
        pendingMedia.remove(currentMedia.getPosition());
        if (pendingMedia.size() > 0) {
            currentMedia = pendingMedia.valueAt(0);
            requestSender.request(UrlUtils.buildUrl(
                    "onecollection_app/qiniu_uptoken",
                    PreferenceUtil.getString2(getApplicationContext(),
                            "session_key")
            ), 1, null);
        }
    }

    @Override
    public void onUploadStep(int what, Object data) {
        switch (what) {
            // data is the token string.
            case 1: // 获取到上传token
                // 上传视频
                String uploadToken = (String) data;
                String storagePath = currentMedia.getStoragePath();
                final long duration = currentMedia.getDuration();
                final String createTime = currentMedia.getCreateTime();

                // 设置key
                String key = currentMedia.getUpload_key();
                // A key already on the bean is reused. Otherwise a new UUID is generated and saved
                // to the cached list.
                if (TextUtils.isEmpty(key)) {
                    key = UUID.randomUUID().toString();
                    saveUploadKey(key);
                }
                // put runs asynchronously; complete and the progress handler are called back
                // later.
                uploadManager.put(storagePath,
                        key,
                        uploadToken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // On success the backend gets the entrust id, type 2, the storage
                                // key as url, a name built from the creation time, the creation
                                // time and the duration. Its reply comes back as step 2.
                                if (info.isOK()) {
                                    // 上传成功
                                    Log.v("conan", getClass().getSimpleName() + "---上传七牛成功并发送后台");
                                    // 上传成功后，需要发送后台
                                    Map<String, String> params = new HashMap<>();
                                    params.put("entrustId", currentMedia.getEntrust_id());
                                    params.put("type", "2");
                                    params.put("url", key);
                                    // createTime is parsed as epoch milliseconds and formatted as
                                    // yyyyMMdd in the device time zone. A non-numeric value throws
                                    // NumberFormatException.
                                    params.put("name", "录像" + new SimpleDateFormat("yyyyMMdd")
                                            .format(new Date(Long.valueOf(createTime))));
                                    params.put("createTime", createTime);
                                    params.put("duration", String.valueOf(duration));
                                    // Inverted mapping: a bean value of 0 sends "1", and any other
                                    // value sends "0".
                                    params.put("video_play_type", currentMedia.getVideo_play_type() == 0 ? "1" : "0");

                                    // 结果以步骤2回调
                                    requestSender.request(UrlUtils.buildUrl(
                                            "onecollection_app/collectionEntrustMedia/create",
                                            PreferenceUtil.getString2(getApplicationContext(),
                                                    "session_key")
                                    ), 2, params);
                                } else {
                                    ToastUtils.showToast("录像上传失败，请重新上传");
                                    // For status 614, a fresh UUID replaces the cached key for the
                                    // next attempt. Either way the queue moves on without retrying
                                    // this video.
                                    if (info.statusCode == 614) {
                                        saveUploadKey(UUID.randomUUID().toString());
                                    }
                                    Log.v("conan", getClass().getSimpleName() + "---statusCode = " + info.statusCode);
                                    uploadNextPending();
                                }
                            }
                        },
                        new UploadOptions(null,
                                "video/mp4",
                                false,
                                new UpProgressHandler() {
                                    @Override
                                    public void progress(String key, double percent) {
                                        // Each tick posts the whole bean in a Bundle under
                                        // videoReUploadProgress, so subscribers can show the
                                        // percent.
                                        currentMedia.setUpload_progress((float) percent);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("videoReUploadProgress", currentMedia);
                                        EventBus.getDefault().post(bundle);

                                        Log.v("conan", getClass().getSimpleName() + "---percent = " + percent);
                                    }
                                },
                                null));
                break;
            case 2: // 后台保存结果
                ResponseBean responseBean = (ResponseBean) data;
                // Code "0" means the backend saved the record. The local file is deleted, its
                // cache entry is removed, and then the next video is requested.
                if ("0".equals(responseBean.getCode())) { // 上传成功
                    ToastUtils.showToast("录像上传成功");
                    // 清除本地缓存文件
                    String videoStoragePath = currentMedia.getStoragePath();
                    File videoFile = new File(videoStoragePath);
                    if (videoFile.exists()) {
                        videoFile.delete();
                    }
                    // 上传完成后把相应的视频信息从缓存中去掉
                    removeUploadedFromCache();
                    uploadNextPending();
                    // Checked after uploadNextPending has removed this video, so size 0 means
                    // nothing else was queued.
                    if (pendingMedia.size() == 0) {
                        // 已经没有了待上传的视频
                        EventBus.getDefault().post("allVideoUploadCompleted");
                    }
                } else {
                    ToastUtils.showToast("录像上传失败，请重新上传");
                    // Code "-1" also swaps in a fresh cached key, as status 614 does on the
                    // storage side.
                    if ("-1".equals(responseBean.getCode())) {
                        saveUploadKey(UUID.randomUUID().toString());
                    }
                    uploadNextPending();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initRequestSender();
        pendingMedia = new SparseArray<>();
        // Registering lets onMessageEvent receive MediaInfoBean posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Each start command rebuilds the upload manager, replacing any earlier one.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 七牛上传
        initUploadManager();
        return START_STICKY;
    }

    /**
     * In BACKGROUND mode this runs off the main thread. Entries with the same position replace
     * each other in the queue.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(MediaInfoBean media) {
        // 加入待传队列
        pendingMedia.put(media.getPosition(), media);

        // A size above 1 means an upload is in progress, so this video waits for
        // uploadNextPending. Otherwise it becomes current and a token is requested at once.
        if (pendingMedia.size() > 1) {
            // 加入了上传列表，请等待上传
            ToastUtils.showToast("已加入上传列表，请等待上传");
        } else {
            currentMedia = media;
            requestSender.request(UrlUtils.buildUrl(
                    "onecollection_app/qiniu_uptoken",
                    PreferenceUtil.getString2(getApplicationContext(),
                            "session_key")
            ), 1, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        uploadManager = null;
    }
}
