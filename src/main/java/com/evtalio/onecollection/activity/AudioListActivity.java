/*
 * Shows one entrust's recordings, plays them through a bound AudioPlayerService and uploads local
 * ones. In list mode, local audio files named with the entrustId prefix are merged ahead of the
 * server list. In select mode, only server records are requested, and the selected ids go back
 * with result code 101 on leaving. Uploads run one at a time: step 1 gets a token and puts the
 * file to Qiniu, step 2 registers it with the server, and each finish advances pendingUploads
 * through uploadNextPending. Playback state lives in currentPosition, playState and isPlaying, and
 * a Timer task polls progress every 50 ms.
 */
package com.evtalio.onecollection.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.AudioRecordAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.MediaInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.databinding.AudioListBinding;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.AuthTokenRequest;
import com.evtalio.onecollection.service.AudioPlayerService;
import com.evtalio.onecollection.util.FileUtils;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 录音列表
 */
public class AudioListActivity extends BaseWhiteActivity implements ServiceConnection, AudioRecordAdapter.RecordItemListener,
        UploadStepListener, AudioPlayerService.PlaybackListener {
    private AudioListBinding binding;
    // 正在播放的位置
    private int currentPosition = -1;
    // 播放器状态(0 未播放，1 暂停)
    private int playState = 0;
    /**
     * Toggled on each tap of the current row. Together with playState it decides between a fresh
     * play (0) and a resume (1).
     */
    private boolean isPlaying;
    // 播放进度刷新任务
    private PlaybackProgressTask progressTask;
    /**
     * Created lazily by startProgressTimer and set to null when playback completes or the screen
     * is destroyed, so a cancelled Timer is never reused there.
     */
    private Timer progressTimer;
    // 录音列表适配器
    private AudioRecordAdapter mediaAdapter;
    /**
     * Null until onServiceConnected; onItemClick ignores taps until then.
     */
    private AudioPlayerService playerService;
    // 是否可以选择(true,作为选择列表；false,作为录音列表)
    private boolean isSelectable;
    // 录音上传器
    private UploadManager qiniuUploader;
    // 录音上传位置，同一时刻只有一个录音上传
    private int uploadingPosition = -1;
    // 正在上传的录音信息
    private MediaInfoBean currentMedia;
    // 等待上传队列
    private Map<Integer, MediaInfoBean> pendingUploads;
    // 委案id
    private String entrustId;


    /**
     * 绑定播放服务
     */
    private void bindPlayerService() {
        Intent intent = new Intent(this, AudioPlayerService.class);
        // Bound on the application context, so unbindPlayerService must use that same context.
        // BIND_AUTO_CREATE creates the service if needed.
        getApplicationContext().bindService(intent, this, BIND_AUTO_CREATE);
    }

    /**
     * 解绑播放服务
     */
    private void unbindPlayerService() {
        getApplicationContext().unbindService(this);
    }

    /**
     * 初始化布局
     */
    private void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audio_list);
        binding.titleView.setText("录音记录");
        // The adapter starts with no data; rows arrive through step 3. isSelectable is read here,
        // so initData must have set it before this point.
        mediaAdapter = new AudioRecordAdapter(this, null, isSelectable);
        mediaAdapter.setItemListener(this);
        binding.audioList.setAdapter(mediaAdapter);
        binding.audioList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    /**
     * 初始化监听器
     */
    private void setupListeners() {
        //确定并返回
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerService != null && playerService.isPlaying()) {
                    // Task and timer are cancelled before release, so no polling tick reads a
                    // released player.
                    progressTask.cancel();
                    progressTimer.cancel();
                    playerService.release();
                }
                returnSelectedAudios();
                finish();
            }
        });
        // 下拉刷新
        binding.audioList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadRecordList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    /**
     * 加载录音列表
     */
    private void loadRecordList() {
        binding.stateLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("entrustId", entrustId);
        // type is 3 in select mode and 1 in list mode; the reply is handled as step 3 of
        // onUploadStep.
        params.put("type", isSelectable ? "3" : "1");
        presenter.request(UrlUtils.buildUrl("onecollection_app/collectionEntrustMedia/getList", PreferenceUtil.getString2(this, "session_key")), 3, params);
    }

    /**
     * 返回选择的录音
     */
    private void returnSelectedAudios() {
        Intent intent = new Intent();
        // The result of getSelectedIds is cast to ArrayList for putStringArrayListExtra. The
        // caller receives result code 101.
        intent.putStringArrayListExtra("selected_audios", (ArrayList<String>) mediaAdapter.getSelectedIds());
        setResult(101, intent);
    }

    /**
     * 开始播放进度定时器
     */
    private void startProgressTimer() {
        // The duration is passed to the adapter for the current row. A new task is then scheduled
        // with no delay and a 50 ms period, which is about 20 updates a second.
        float progress = playerService.getDuration();
        mediaAdapter.startPlaying(currentPosition, progress);
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        progressTask = new PlaybackProgressTask();
        progressTimer.schedule(progressTask, 0, 50);
    }

    /**
     * 移除当前上传并开始队列中的下一个
     */
    private void uploadNextPending() {
        // Removes the finished entry first, then picks any remaining entry and requests a fresh
        // token with code 1, which restarts the step 1 to step 2 chain. uploadingPosition stays -1
        // when the queue is empty, and step 2 uses that as the signal to reload the list.
        pendingUploads.remove(uploadingPosition);
        uploadingPosition = -1;
        Iterator<Map.Entry<Integer, MediaInfoBean>> iterator = pendingUploads.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<Integer, MediaInfoBean> entry = iterator.next();
            uploadingPosition = entry.getKey();
            currentMedia = entry.getValue();
            presenter.request(UrlUtils.buildUrl("onecollection_app/qiniu_uptoken",
                    PreferenceUtil.getString2(AudioListActivity.this, "session_key")), 1, null);
        }
    }

    //拖动播放时间
    @Override
    public void onProgressChanged(float percent) {
        playerService.seekToProgress(percent);
    }

    @Override
    public void onReupload(int position, MediaInfoBean mediaInfo) {
        // Loading shows even when the tap is ignored; hideAll at the top of onUploadStep clears it
        // on the next reply.
        binding.stateLayout.showLoading();
        if (position == uploadingPosition) {
            return;
        }
        // Putting an existing key replaces the queued item without growing the map. With row 2
        // uploading and row 5 queued, tapping row 5 again keeps the size at 2 and only shows the
        // toast.
        pendingUploads.put(position, mediaInfo);
        // An upload starts only when the queue was empty. Otherwise the next item is taken when
        // the current upload finishes.
        if (pendingUploads.size() > 1) {
            ToastUtils.showToast("已加入上传队列，正等待上传");
        } else {
            uploadingPosition = position;
            currentMedia = mediaInfo;
            presenter.request(UrlUtils.buildUrl("onecollection_app/qiniu_uptoken",
                    PreferenceUtil.getString2(AudioListActivity.this, "session_key")), 1, null);
        }
    }

    @Override
    public void onUploadStep(int step, Object obj) {
        // Every step first hides the state layout and ends any pull-to-refresh, so the loading
        // state from loadRecordList or onReupload is cleared whatever the outcome.
        binding.stateLayout.hideAll();
        if (binding.audioList.isRefreshing()) {
            binding.audioList.onRefreshComplete();
        }
        switch (step) {
            case 1: {
                String token = (String) obj;
                // A new UploadManager is made for each token. The key is a random UUID, and the
                // same key is what the create request stores as url.
                qiniuUploader = new UploadManager();
                // These are final so the anonymous handler can use them; they capture this
                // upload's values when the put starts.
                final String path = currentMedia.getStoragePath();
                final long duration = currentMedia.getDuration();
                final String createTime = currentMedia.getCreateTime();
                qiniuUploader.put(path, UUID.randomUUID().toString(), token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("entrustId", entrustId);
                                    params.put("type", "1");
                                    params.put("url", key);
                                    params.put("name", "录音" + new SimpleDateFormat("yyyyMMdd")
                                            .format(new Date(Long.valueOf(createTime))));
                                    params.put("createTime", createTime);
                                    // Dividing by 1000 truncates, e.g. 65432 becomes 65.
                                    params.put("duration", String.valueOf(duration / 1000));
                                    presenter.request(UrlUtils.buildUrl("onecollection_app/collectionEntrustMedia/create",
                                                    PreferenceUtil.getString2(AudioListActivity.this, "session_key")),
                                            2, params);
                                } else {
                                    ToastUtils.showToast("录音上传失败，请重新上传");
                                    uploadNextPending();
                                }
                            }
                        }, new UploadOptions(null, "audio/aac", false, new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                // uploadingPosition is read at callback time, so progress is drawn
                                // on whichever row is marked as uploading then.
                                mediaAdapter.setUploadProgress(uploadingPosition, (float) percent);
                            }
                        }, null));
            }
            break;
            case 2:
                qiniuUploader = null;
                // Code "0" means the server accepted the record, and only then is the local file
                // deleted. A failed registration leaves the file for a later re-upload.
                if ("0".equals(((ResponseBean) obj).getCode())) {
                    ToastUtils.showToast("录音上传成功");
                    String path = currentMedia.getStoragePath();
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();  //删除本地录音
                    }
                    uploadNextPending();
                    // The list reloads only once the queue is empty, so it is not refreshed
                    // between queued uploads.
                    if (uploadingPosition == -1) {
                        loadRecordList();
                    }
                } else {
                    ToastUtils.showToast("录音上传失败，请重新上传");
                    uploadNextPending();
                }
                break;
            case 3: {
                ResponseBean responseBean = (ResponseBean) obj;
                Gson gson = new Gson();
                List<MediaInfoBean> localRecords = new ArrayList<>();
                //本地录音
                if (!isSelectable) {
                    // Local recordings are listed only in list mode. They are files in the app
                    // audio directory whose names start with entrustId, each described by
                    // preference JSON stored under the file name; entries without a name are
                    // skipped.
                    File file = new File(FileUtils.getAppDirectory("audio"));
                    String[] records = file.list();
                    if (records != null) {
                        for (String record : records) {
                            if (new File(file, record).isFile() && record.startsWith(entrustId)) {
                                MediaInfoBean mediaInfo = gson.fromJson(PreferenceUtil.getString2(AudioListActivity.this, record), MediaInfoBean.class);
                                if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getName())) {
                                    localRecords.add(mediaInfo);
                                }
                            }
                        }
                    }
                }
                //网络录音
                localRecords.addAll(gson.fromJson(responseBean.getData().toString(),
                        new TypeToken<List<MediaInfoBean>>() {
                        }.getType()));
                //录音列表变化
                if (localRecords.size() != 0) {
                    // Local records come first, then server records. An empty combined list shows
                    // the empty view without calling replaceList, so the adapter keeps its
                    // previous rows.
                    mediaAdapter.replaceList(localRecords);
                } else {
                    binding.stateLayout.showEmptyWithIcon(R.drawable.ic_defect_record);   //空视图
                    if (isSelectable) {
                        binding.stateLayout.setEmptySubTip("（只能关联48小时内的录音）");
                    }
                }
                break;
            }
            case -98:
                ToastUtils.showToast(((ResponseBean) obj).getMsg());
                break;
            case -99:
                ToastUtils.showToast("连接超时，请检查网络设置");
                break;
            case -100:
                DialogHelper.showResponseDialog(AudioListActivity.this, (ResponseBean) obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, String url, boolean isQiniuAudio) {
        if (playerService == null) {
            return;
        }
        // On the same row, playState 0 means nothing is loaded, so play(url) starts afresh.
        // playState 1 means paused, so start() resumes and the timer is restarted here. Pausing
        // cancels only the task and keeps the Timer for the next schedule.
        if (position == currentPosition) {
            isPlaying = !isPlaying;
            if (isPlaying) {
                switch (playState) {
                    case 0:
                        playerService.play(url, isQiniuAudio);
                        break;
                    case 1:
                        playerService.start();
                        startProgressTimer();
                        break;
                }
            } else {
                playerService.pause();
                mediaAdapter.stopPlaying();
                playState = 1;
                if (progressTimer != null && progressTask != null) {
                    progressTask.cancel();
                }
            }
        } else {
            // On a different row, the old task and any current playback are stopped before the new
            // url plays, so two rows never poll or play at once.
            isPlaying = true;
            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }
            if (playerService.isPlaying()) {
                playerService.release();
            }
            playerService.play(url, isQiniuAudio);
        }
        // Stored last, so the comparison above always sees the previously tapped row.
        currentPosition = position;
    }

    @Override
    protected void initData() {
        entrustId = getIntent().getStringExtra("entrust_id");
        isSelectable = getIntent().getBooleanExtra("is_selectable", false);
        // Created here; onReupload and uploadNextPending both rely on it being non-null.
        pendingUploads = new HashMap<>();
    }

    @Override
    protected void initPresenter() {
        presenter = new AuthTokenRequest();
        presenter.setListener(this);
    }

    @Override
    public void onSelectionChanged() {

    }

    //播放完成
    @Override
    public void onPlaybackCompleted() {
        // Unlike a pause, the Timer itself is cancelled and set to null here, so the next
        // startProgressTimer builds a new one.
        if (progressTimer != null) {
            if (progressTask != null) {
                progressTask.cancel();
            }
            progressTimer.cancel();
            progressTimer = null;
        }
        isPlaying = false;
        playState = 0;
        // Sets the row to 100% before stopPlaying. playState 0 makes the next tap on this row play
        // from the start.
        mediaAdapter.setCurrentPercent(1);
        mediaAdapter.stopPlaying();
    }

    @Override
    public void onPlaybackStarted() {
        startProgressTimer();
    }

    @Override
    public void onBackPressed() {
        if (playerService != null && playerService.isPlaying()) {
            progressTask.cancel();
            progressTimer.cancel();
            playerService.release();
        }
        returnSelectedAudios();//返回被选中的物品
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        setupListeners();
        bindPlayerService();
        loadRecordList();
    }

    @Override
    protected void onDestroy() {
        // Polling stops before unbinding, so no task touches the service after the connection goes
        // away.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        unbindPlayerService();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //播放服务绑定
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Registers this activity for playback callbacks as soon as the binder arrives.
        playerService = ((AudioPlayerService.LocalBinder) binder).getService();
        playerService.setListener(this);
    }

    //播放服务断开连接
    @Override
    public void onServiceDisconnected(ComponentName name) {
        ToastUtils.showToast("录音播放失败，请检查录音是否录制完成");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private class PlaybackProgressTask extends TimerTask {
        @Override
        public void run() {
            // A TimerTask runs on the Timer's own thread, so adapter updates are posted to the UI
            // thread. The buffer percent is scaled from 0–100 to 0–1, e.g. 45 becomes 0.45.
            AudioListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    float progress = playerService.getProgress();
                    mediaAdapter.setCurrentPercent(progress);
                    int percent = playerService.getBufferPercent();
                    mediaAdapter.setBufferPercent(percent / 100F);
                }
            });
        }
    }
}
