/*
 * Lists the videos of one entrust in a two-column grid, either for browsing or, when opened as
 * selectable, for picking videos to hand back to the caller. The list is requested from the server
 * through the presenter, and onUploadStep receives the reply under code 3. In browse mode the
 * cached pending-upload list is merged ahead of the server items. Thumbnails are then built on a
 * background thread and pushed to the adapter on the UI thread. EventBus events update single
 * items or reload the list, and the upload service runs for as long as the screen exists.
 */
package com.evtalio.onecollection.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.MediaAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.MediaInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.databinding.VideoListBinding;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.AuthTokenRequest;
import com.evtalio.onecollection.service.VideoUploadService;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.util.VideoThumbnailUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListActivity extends BaseWhiteActivity implements MediaAdapter.MediaItemListener, UploadStepListener {

    private VideoListBinding binding;

    private MediaAdapter adapter;

    private String entrustId;

    private boolean selectable;

    /**
     * Counter that invalidates thumbnail work: each new list load and onDestroy increment it, and
     * a thumbnail thread stops, dropping its pending results, as soon as its captured value no
     * longer matches.
     */
    private volatile int thumbnailGeneration;

    /**
     * Parses the JSON stored under the cache key into beans; a null parse result becomes an empty
     * mutable list, so the caller can always addAll into it.
     */
    private List<MediaInfoBean> loadCachedMediaList(Gson gson) {
        String mediaListStr = PreferenceUtil.getString2(this, getCacheKey());
        List<MediaInfoBean> mediaInfoList = gson.fromJson(mediaListStr, new TypeToken<List<MediaInfoBean>>() {
        }.getType());
        if (mediaInfoList == null) {
            mediaInfoList = new ArrayList<>();
        }
        return mediaInfoList;
    }

    private void startUploadService() {
        Intent intent = new Intent(this, VideoUploadService.class);
        startService(intent);
    }

    private void stopUploadService() {
        Intent intent = new Intent(this, VideoUploadService.class);
        stopService(intent);
    }

    private void requestMediaList() {
        Map<String, String> params = new HashMap<>();
        params.put("entrustId", entrustId);
        // Selectable mode asks for type 4 and browse mode for type 2; request code 3 is the value
        // onUploadStep switches on for the reply.
        params.put("type", selectable ? "4" : "2");
        presenter.request(UrlUtils.buildUrl("onecollection_app/collectionEntrustMedia/getList", PreferenceUtil.getString2(this, "session_key")), 3, params);
        binding.stateLayout.showLoading();
    }

    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_list);
        binding.titleLayout.title.setText("视频记录");

        adapter = new MediaAdapter(this, null, selectable);
        binding.videoListRv.setAdapter(adapter);
        binding.videoListRv.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void bindListeners() {
        binding.titleLayout.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelectedVideos();
                finish();
            }
        });
        adapter.setMediaListener(this);
    }

    /**
     * Sends the adapter's selected ids back under result code 110; it runs from both the title
     * back button and the system back key, so the caller gets a result either way.
     */
    private void returnSelectedVideos() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("selected_videos", (ArrayList<String>) adapter.getSelectedIds());
        setResult(110, intent);
    }

    /**
     * Per-entrust key, e.g. entrustId "17" gives "need_upload_video_list17".
     */
    private String getCacheKey() {
        return "need_upload_video_list" + entrustId;
    }

    @Override
    public void onUploadStep(int result, Object obj) {
        // Hides the loading state for every reply code, including the error codes below.
        binding.stateLayout.hideAll();
        switch (result) {
            case 3: {
                //媒体列表信息
                ResponseBean responseBean = (ResponseBean) obj;
                Gson gson = new Gson();
                List<MediaInfoBean> mediaInfoList;
                // A selectable list holds only server items; browse mode starts from the cached
                // list, so the server items are appended after it.
                if (selectable) {
                    mediaInfoList = new ArrayList<>();
                } else {
                    mediaInfoList = loadCachedMediaList(gson);
                }
                List<MediaInfoBean> requestList = gson.fromJson(responseBean.getData().toString(), new TypeToken<List<MediaInfoBean>>() {
                }.getType());
                mediaInfoList.addAll(requestList);
                if (mediaInfoList.size() != 0) {
                    adapter.setMediaList(mediaInfoList);
                    adapter.notifyDataSetChanged();
                    final List<MediaInfoBean> items = mediaInfoList;
                    // Capturing the incremented generation lets a later reload or onDestroy stop
                    // this thread between items, and keeps its late UI posts out of a newer list.
                    final int generation = ++thumbnailGeneration;
                    new Thread() {
                        @Override
                        public void run() {
                            for (int pos = 0; pos < items.size() && generation == thumbnailGeneration; pos++) {
                                MediaInfoBean bean = items.get(pos);
                                final int position = pos;
                                Bitmap bitmap;
                                // Status 0 items are thumbnailed from their URL and all others
                                // from the local storage path, both at 455 by 400.
                                if (bean.getUploadStatus() == 0) {
                                    bitmap = VideoThumbnailUtils.createVideoThumbnail(bean.getUrl(), 455, 400);
                                } else {
                                    bitmap = VideoThumbnailUtils.createVideoThumbnail(bean.getStoragePath(), false, 455, 400);
                                }
                                final Bitmap thumbnail = bitmap;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again on the UI thread, because the generation
                                        // may have changed after the bitmap was made.
                                        if (generation == thumbnailGeneration) {
                                            adapter.updateBitmap(position, thumbnail);
                                        }
                                    }
                                });
                            }
                        }
                    }.start();
                } else {
                    binding.stateLayout.showEmptyWithIcon(R.drawable.ic_defect_video);
                    if (selectable) {
                        binding.stateLayout.setEmptySubTip("（只能关联48小时内的录像）");
                    }
                }
                break;
            }
            case -99: {
                ToastUtils.showToast("连接超时，请检查网络设置");
                break;
            }
            case -98: {
                ToastUtils.showToast(((ResponseBean) obj).getMsg());
                break;
            }
            case -100: {
                DialogHelper.showResponseDialog(this, (ResponseBean) obj);
                break;
            }
        }
    }

    @Override
    public void onMediaSelected(MediaInfoBean mediaInfoBean) {
        // Tags the chosen item with this entrust and status 2, posts it on EventBus, then redraws
        // the grid to show the new status.
        mediaInfoBean.setEntrust_id(entrustId);
        mediaInfoBean.setUploadStatus(2);
        EventBus.getDefault().post(mediaInfoBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUrlClick(String filePath) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("video_url", filePath);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        entrustId = getIntent().getStringExtra("entrust_id");
        selectable = getIntent().getBooleanExtra("is_selectable", false);
    }

    @Override
    protected void initPresenter() {
        presenter = new AuthTokenRequest();
        presenter.setListener(this);
    }

    @Override
    public void onBackPressed() {
        returnSelectedVideos();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the list request and the service start, so events posted from then on
        // reach the two onMessageEvent handlers.
        EventBus.getDefault().register(this);// 注册EventBus
        initViews();
        bindListeners();
        requestMediaList();
        startUploadService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bumping the generation stops any running thumbnail thread and discards its queued
        // updates.
        thumbnailGeneration++;
        EventBus.getDefault().unregister(this);
        stopUploadService();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Bundle bundle) {
        if (bundle != null) {
            MediaInfoBean bean = (MediaInfoBean) bundle.getSerializable("videoReUploadProgress");
            if (bean != null) {
                adapter.updateMediaItem(bean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String action) {
        if ("allVideoUploadCompleted".equals(action)
                || "refresh_video_history_list".equals(action)) {
            requestMediaList();
        }
    }
}
