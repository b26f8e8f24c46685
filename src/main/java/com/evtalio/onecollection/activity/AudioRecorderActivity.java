/*
 * Records an audio clip for one entrust through AudioRecordService, plays it back through a bound
 * AudioPlayerService, and uploads it in two presenter steps. A token request answers with code 1,
 * which starts an UploadManager put; the put's success sends a create-media request, which answers
 * with code 2. Recording state is shared with other screens through the "is_record_audio"
 * preference. onStop and onStart save and restore the start time, file path and name, so a
 * recording still in progress survives leaving the screen. Two Timers drive the UI: one ticks the
 * elapsed-time label every second, the other polls playback progress every 50 ms.
 */
package com.evtalio.onecollection.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.MediaInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.databinding.AudioRecorderBinding;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.AuthTokenRequest;
import com.evtalio.onecollection.service.AudioPlayerService;
import com.evtalio.onecollection.service.AudioRecordService;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.FileUtils;
import com.evtalio.onecollection.util.PermissionUtils;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as its own service connection, upload step listener and playback listener, so player,
 * presenter and service callbacks all land on this instance and share its fields.
 */
public class AudioRecorderActivity extends BaseWhiteActivity implements
        ServiceConnection,
        UploadStepListener,
        AudioPlayerService.PlaybackListener {
    /**
     * The play button reads this mode: DEFAULT loads the file from the start with play(), and
     * PAUSING resumes the paused player with start().
     */
    private static final int PLAYBACK_MODE_DEFAULT = 0;
    private static final int PLAYBACK_MODE_PAUSING = 1;

    /**
     * Mirrors the "is_record_audio" preference; the record button toggles it, and initData and
     * onStart reload it.
     */
    private boolean recording = false;
    private boolean playing;
    private String entrustId;
    private AudioRecorderBinding binding;
    private ProgressTimerTask progressTask;
    private Timer progressTimer;
    private Timer elapsedTimer;
    /**
     * Both times are wall-clock millis; their difference is the duration that is saved locally and
     * uploaded.
     */
    private long recordStartTime;
    private long recordEndTime;
    private String audioFilePath;
    private String audioFileName;
    private AudioPlayerService playerService;
    private int playbackMode = PLAYBACK_MODE_DEFAULT;
    private ElapsedTimeTask elapsedTask;
    /**
     * Set to 1 by the play button; ProgressTimerTask and onPlaybackCompleted only touch the
     * progress ring when it is 1.
     */
    private int playbackState;
    private String debtorName;
    /**
     * Set true by stopRecording; while true and the file still exists, the record button asks
     * before discarding the clip.
     */
    private boolean recordingFinished = false;
    private UploadManager uploadTask;

    /**
     * Only clickability changes and the buttons keep their look, unlike setSendEnabled, which also
     * dims the upload button to 40% alpha.
     */
    private void setControlsEnabled(boolean b) {
        binding.btnRecording.setClickable(b);
        binding.btnDeleteRecord.setClickable(b);
        binding.btnRecordPlay.setClickable(b);
    }

    private void setSendEnabled(boolean isEnabled) {
        binding.btnUpload.setClickable(isEnabled);
        binding.btnUpload.setAlpha(isEnabled ? 1.0f : 0.4f);
    }

    /**
     * Binds through the application context, and onDestroy unbinds on that same context;
     * playerService stays null until onServiceConnected delivers it.
     */
    private void bindPlayerService() {
        Intent intent = new Intent(this, AudioPlayerService.class);
        getApplicationContext().bindService(intent, this, BIND_AUTO_CREATE);
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audio_recorder);
        // debtorName is already set here because the base onCreate runs initData before
        // initBinding; a null or empty name shows empty parentheses.
        binding.whiteTitle.title.setText(String.format("录音(%s)", TextUtils.isEmpty(debtorName) ? "" : debtorName));
        binding.whiteTitle.titleRightText.setText("记录");
        binding.whiteTitle.titleRightText.setVisibility(View.VISIBLE);
    }

    private void setupListeners() {
        binding.whiteTitle.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A finished clip that still exists on disk needs confirmation before
                // re-recording; confirming deletes it and starts recording, while cancelling
                // leaves everything as it was.
                if (recordingFinished && !TextUtils.isEmpty(audioFilePath)) {
                    final File file = new File(audioFilePath);
                    if (file.exists()) {
                        List<Object> objects = DialogHelper.showDialogWithOrder(AudioRecorderActivity.this,
                                "重新录制后，该条录音将不\n能被保存，是否重新录制", "重新录制", "取消", true);
                        final AlertDialog alertDialog = (AlertDialog) objects.get(0);
                        final TextView confirmButton = (TextView) objects.get(1);
                        confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                file.delete();

                                recording = !recording;
                                // The flag is saved before permissions are requested, so the
                                // permission callbacks can write false back if recording cannot
                                // start.
                                PreferenceUtil.putBoolean2(AudioRecorderActivity.this,
                                        "is_record_audio", recording);
                                requestPermissions();
                                updateRecordingUi();
                                resetPlayback();
                            }
                        });
                        return;
                    }
                }
                // Toggles first, then branches on the new value: true starts the permission flow,
                // false tries to stop.
                recording = !recording;

                if (recording) {
                    requestPermissions();
                } else {
                    // A stop within 30.5 s of the start is refused and recording is set back to
                    // true. For example, 20,000 ms after the start keeps recording, while 31,000
                    // ms goes on to stopRecording.
                    if (System.currentTimeMillis() - recordStartTime <= 30500) {
                        ToastUtils.showToast("录音时间太短");
                        recording = true;
                    } else {
                        stopRecording();
                    }
                }
                // Persists whatever value the branch above left, including the restored true after
                // a refused stop.
                PreferenceUtil.putBoolean2(AudioRecorderActivity.this,
                        "is_record_audio", recording);
            }
        });
        binding.btnDeleteRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is resolved before the dialog opens; its existence is only checked once
                // the user confirms.
                final File file = new File(audioFilePath);
                List<Object> objects = DialogHelper.showDialogWithOrder(AudioRecorderActivity.this,
                        "录音内容会更有效保护您的催收权益，删除记录后，将不可找回，是否删除？", "删除", "取消", true);
                final AlertDialog alertDialog = (AlertDialog) objects.get(0);
                TextView confirmButton = (TextView) objects.get(1);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        if (!file.exists()) {
                            ToastUtils.showToast("录音失败，请重新录制");
                        } else {
                            // Only a successful delete resets the recording UI; playback is reset
                            // in every case.
                            if (file.delete()) {
                                resetRecordingUi();
                                ToastUtils.showToast("录音删除成功");
                            } else {
                                ToastUtils.showToast("录音删除失败");
                            }
                        }
                        resetPlayback();
                    }
                });
            }
        });
        binding.btnRecordPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks playback as the active mode so the progress polling and the completion
                // handler update the ring.
                playbackState = 1;
                File file = new File(audioFilePath);
                if (!file.exists()) {
                    ToastUtils.showToast("录音失败，无法播放，请重新录制");
                    return;
                }
                // Without a connected service the click does nothing, and playing is not toggled.
                if (playerService == null)
                    return;
                playing = !playing;
                binding.btnRecordPlay.setSelected(playing);
                // The new value of playing decides the action: true starts or resumes playback and
                // progress polling, false pauses both.
                if (playing) {
                    binding.playText.setText("暂停");
                    // start media player
                    switch (playbackMode) {
                        case PLAYBACK_MODE_DEFAULT:
                            playerService.play(audioFilePath, false);
                            break;
                        case PLAYBACK_MODE_PAUSING:
                            playerService.start();
                            break;
                    }
                    // An existing timer is reused and a new 50 ms task is scheduled on each play;
                    // pausing cancels only the task and keeps the timer for the next resume.
                    if (progressTimer == null) {
                        progressTimer = new Timer();
                    }
                    progressTask = new ProgressTimerTask();
                    progressTimer.schedule(progressTask, 0, 50);
                } else {
                    binding.playText.setText("播放");
                    playerService.pause();
                    // Remembers the pause so the next play click resumes with start() instead of
                    // reloading the file.
                    playbackMode = PLAYBACK_MODE_PAUSING;
                    if (progressTimer != null && progressTask != null) {
                        progressTask.cancel();
                    }
                }
            }
        });
        binding.btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First upload step: asks for an upload token with the stored session key; the
                // presenter answers through onUploadStep with code 1 and the token.
                String url = UrlUtils.buildUrl("onecollection_app/qiniu_uptoken",
                        PreferenceUtil.getString2(AudioRecorderActivity.this, "session_key"));
                presenter.request(url, 1, null);
                setSendEnabled(false);

                binding.stateLayout.showLoading();
                // Controls stay unclickable until onUploadStep reports success, failure or an
                // error code; playback is stopped because the clip is about to be sent.
                setControlsEnabled(false);

                resetPlayback();
            }
        });
        // Starting state with no clip: upload and the three controls are unclickable, and onCreate
        // re-enables the controls right after this method returns.
        setSendEnabled(false);
        setControlsEnabled(false);

        binding.whiteTitle.titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AudioRecorderActivity.this, AudioListActivity.class);
                intent.putExtra("entrust_id", entrustId);
                intent.putExtra("is_selectable", false);
                startActivity(intent);

                // Pauses running playback through the play button's own click path, so labels,
                // mode and the progress task change together.
                if (playerService != null && playerService.isPlaying()) {
                    binding.btnRecordPlay.performClick();
                }
            }
        });
    }

    /**
     * Cancels and drops the progress timer, returns the play button to its idle label and look,
     * releases the player and clears the progress ring.
     */
    private void resetPlayback() {
        if (progressTimer != null) {
            if (progressTask != null) {
                progressTask.cancel();
            }
            progressTimer.cancel();
            progressTimer = null;
        }
        playing = false;
        binding.playText.setText("播放");
        binding.btnRecordPlay.setSelected(false);

        playerService.release();

        binding.btnPlayProgress.resetProgress();
    }

    /**
     * Requests microphone and storage access through HiPermission. onFinish checks both again as
     * app ops and only then starts recording; otherwise, as in onClose, the flag and preference
     * are reset to false.
     */
    private void requestPermissions() {
        PermissionItem permissionItem = new PermissionItem(Manifest.permission.RECORD_AUDIO,
                "麦克风", R.drawable.permission_ic_micro_phone);
        PermissionItem storageItem = new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "储存", R.drawable.permission_ic_storage);
        List<PermissionItem> list = new ArrayList<PermissionItem>();
        list.add(permissionItem);
        list.add(storageItem);
        HiPermission.create(this)
                .permissions(list)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        recording = false;
                        PreferenceUtil.putBoolean2(AudioRecorderActivity.this,
                                "is_record_audio", recording);
                    }

                    @Override
                    public void onFinish() {
                        if (PermissionUtils.hasOpPermission(AudioRecorderActivity.this, AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE) &&
                                PermissionUtils.hasOpPermission(AudioRecorderActivity.this, "android:record_audio")) {
                            startRecording();
                        } else {
                            DialogHelper.showSingleButtonDialog(AudioRecorderActivity.this,
                                    "请到 设置 中，打开麦克风和读取SD卡权限，才能录音哦",
                                    "知道了");
                            recording = false;
                            PreferenceUtil.putBoolean2(AudioRecorderActivity.this,
                                    "is_record_audio", recording);
                        }
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }
                });
    }

    private void startRecording() {
        // Names embed the entrust id and the start millis, so each start gets a new file; for
        // example, entrust "42" at millis 123456 gives "42yihui_audio_recorder_123456.aac".
        audioFileName = entrustId + "yihui_audio_recorder_" + System.currentTimeMillis() + ".aac";
        audioFilePath = FileUtils.getAppDirectory("audio") + File.separator + audioFileName;
        PreferenceUtil.putStringWithContext(getApplicationContext(),
                "yihui_audio_recorder_path", audioFilePath);

        // A new file must be played from its start, so any earlier pause mode is dropped.
        playbackMode = PLAYBACK_MODE_DEFAULT;

        binding.audioRecordWaveView.startAnimation();
        // The service does the recording; the elapsed timer starts later, when onMessageEvent
        // receives "audio_record_begin".
        startService(new Intent(this, AudioRecordService.class));
        updateRecordingUi();
        setSendEnabled(false);
        binding.audioRecordWaveView.setVisibility(View.VISIBLE);

        if (playerService != null && playerService.isPlaying()) {
            playerService.release();
        }

        // Both the 30.5 s minimum and the elapsed label count from this moment.
        recordStartTime = System.currentTimeMillis();
        binding.timeCounter.setText("00:00:00");
        recordingFinished = false;
    }

    /**
     * Replaces any running elapsed timer with a fresh one that ticks every 1000 ms starting now,
     * so two tickers never update the label together.
     */
    private void startElapsedTimer() {
        if (elapsedTimer != null) {
            elapsedTimer.cancel();
        }
        elapsedTimer = new Timer();
        if (elapsedTask != null) {
            elapsedTask.cancel();
            elapsedTimer.purge();
        }
        elapsedTask = new ElapsedTimeTask();
        elapsedTimer.schedule(elapsedTask, 0, 1000);
    }

    /**
     * Stops the service and then judges the result by the file: a missing or empty file keeps
     * upload disabled, otherwise the end time is stamped, upload is enabled and metadata is saved.
     * In every case the elapsed timers stop and recordingFinished becomes true.
     */
    private void stopRecording() {
        binding.audioRecordWaveView.stopAnimation();
        updateRecordingUi();
        stopService(new Intent(this, AudioRecordService.class));
        // 判断是否录制成功
        File file = new File(audioFilePath);
        if (!file.exists() || file.length() == 0) {
            ToastUtils.showToast("录音失败，请重新录制");
            setSendEnabled(false);
            // File.length() also returns 0 for a missing file, so this delete is attempted in that
            // case too.
            if (file.length() == 0) {
                file.delete();
            }
        } else {
            recordEndTime = System.currentTimeMillis();
            setSendEnabled(true);
            saveMediaInfo();
        }
        if (elapsedTask != null) {
            elapsedTask.cancel();
            elapsedTask = null;
        }
        if (elapsedTimer != null) {
            elapsedTimer.cancel();
            elapsedTimer = null;
        }
        recordingFinished = true;
    }

    /**
     * Stores the clip's metadata as JSON under its file name as the preference key, with
     * uploadStatus 1. For example, a clip ending 45,000 ms after its start gets duration 45000 and
     * a name built from a fixed prefix and the yyyyMMdd date of its end time.
     */
    private void saveMediaInfo() {
        MediaInfoBean mediaInfoBean = new MediaInfoBean();
        mediaInfoBean.setUploadStatus(1);
        mediaInfoBean.setCreateTime(String.valueOf(recordEndTime));
        mediaInfoBean.setName("录音" + new SimpleDateFormat("yyyyMMdd").format(new Date(recordEndTime)));
        mediaInfoBean.setStoragePath(audioFilePath);
        mediaInfoBean.setDuration(recordEndTime - recordStartTime);

        Gson gson = new Gson();
        String mediaInfo = gson.toJson(mediaInfoBean);

        PreferenceUtil.putStringWithContext(this, audioFileName, mediaInfo);
    }

    /**
     * Switches between the recording look, where only the record button and its label show, and
     * the stopped look, where delete, play and progress are visible and the ring is reset to 0.
     */
    private void updateRecordingUi() {
        binding.btnRecording.setSelected(recording);
        binding.recordingText.setText(recording ? "点击完成" : "重新录制");

        binding.btnDeleteRecord.setVisibility(recording ? View.INVISIBLE : View.VISIBLE);
        binding.btnRecordPlay.setVisibility(recording ? View.INVISIBLE : View.VISIBLE);
        binding.btnPlayProgress.setVisibility(recording ? View.INVISIBLE : View.VISIBLE);
        if (!recording) {
            binding.btnPlayProgress.setCurrentAngle(0);
        }
        binding.deleteTv.setVisibility(recording ? View.INVISIBLE : View.VISIBLE);
        binding.playText.setVisibility(recording ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Returns to the no-clip state after a delete or a successful upload, including the zeroed
     * counter and disabled upload.
     */
    private void resetRecordingUi() {
        binding.btnRecording.setSelected(false);
        binding.recordingText.setText("录音");

        binding.btnDeleteRecord.setVisibility(View.INVISIBLE);
        binding.btnRecordPlay.setVisibility(View.INVISIBLE);
        binding.btnPlayProgress.setVisibility(View.INVISIBLE);
        binding.btnPlayProgress.setCurrentAngle(0);
        binding.deleteTv.setVisibility(View.INVISIBLE);
        binding.playText.setVisibility(View.INVISIBLE);
        binding.timeCounter.setText("00:00:00");

        setSendEnabled(false);
    }

    /**
     * Uses the same scheduling as the play click; it is called from onPlaybackStarted.
     */
    private void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        progressTask = new ProgressTimerTask();
        progressTimer.schedule(progressTask, 0, 50);
    }

    /**
     * Handles presenter results: 1 carries the token and starts the file upload, and 2 carries the
     * create-media response. The codes -99, -98 and -100 show a timeout toast, the server message
     * or a response dialog, and each of them re-enables the controls and upload.
     */
    @Override
    public void onUploadStep(int code, Object o) {
        // Loading stays visible through code 1 because the file upload that follows is still
        // pending; every other code ends the wait.
        if (code != 1) {
            binding.stateLayout.hideAll();
        }
        switch (code) {
            case 1: {
                String authToken = (String) o;
                uploadTask = new UploadManager();

                // Values are captured before the asynchronous put, so the completion callback uses
                // this clip's data even if the fields change later.
                final String filePath = audioFilePath;
                final long recordTime = recordEndTime - recordStartTime;
                final String createTime = String.valueOf(recordEndTime);

                // A random UUID is the remote key, so each upload gets a new name; the fileKey
                // returned in the callback is what gets sent as the media url.
                uploadTask.put(
                        filePath,
                        UUID.randomUUID().toString(),
                        authToken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String fileKey, ResponseInfo info, JSONObject jsonObject) {
                                if (info.isOK()) {
                                    // 成功
                                    Map<String, String> params = new HashMap<>();
                                    params.put("entrustId", entrustId);
                                    params.put("type", "1");
                                    params.put("url", fileKey);
                                    // The name is rebuilt from createTime the same way
                                    // saveMediaInfo builds it, so the local and remote names
                                    // match.
                                    params.put("name", "录音" + new SimpleDateFormat("yyyyMMdd")
                                            .format(new Date(Long.valueOf(createTime))));
                                    params.put("createTime", createTime);
                                    // Duration is sent in whole seconds, truncated; for example,
                                    // 45,678 ms becomes "45".
                                    params.put("duration", String.valueOf(recordTime / 1000L));

                                    // Second step: registers the uploaded file with the entrust,
                                    // with type "1"; the result arrives as code 2.
                                    presenter.request(
                                            UrlUtils.buildUrl("onecollection_app/collectionEntrustMedia/create",
                                                    PreferenceUtil.getString2(AudioRecorderActivity.this, "session_key")),
                                            2,
                                            params);
                                } else {
                                    ToastUtils.showToast("录音上传失败，请重新上传");
                                    // The callback hides loading itself because code 1 left it
                                    // visible.
                                    binding.stateLayout.hideAll();
                                    setControlsEnabled(true);
                                    setSendEnabled(true);
                                }
                            }
                        },
                        new UploadOptions(
                                null,
                                "audio/aac",
                                false,
                                null,
                                null
                        )
                );
                break;
            }
            case 2:
                uploadTask = null;
                setControlsEnabled(true);
                ResponseBean responseBean2 = (ResponseBean) o;
                // "0" means success: the local file is deleted and the screen returns to the
                // no-clip state. On any other code the file is kept and only upload is re-enabled.
                if ("0".equals(responseBean2.getCode())) {
                    ToastUtils.showToast("录音上传成功");

                    final String filePath = audioFilePath;
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }

                    resetRecordingUi();
                } else {
                    ToastUtils.showToast("录音上传失败，请重新上传");
                    setSendEnabled(true);
                }
                break;
            case -99:
                ToastUtils.showToast("连接超时，请检查网络设置");
                setControlsEnabled(true);
                setSendEnabled(true);
                break;
            case -98:
                ResponseBean responseBean3 = (ResponseBean) o;
                ToastUtils.showToast(responseBean3.getMsg());
                setControlsEnabled(true);
                setSendEnabled(true);
                break;
            case -100:
                ResponseBean responseBean = (ResponseBean) o;
                DialogHelper.showResponseDialog(AudioRecorderActivity.this, responseBean);
                setControlsEnabled(true);
                setSendEnabled(true);
                break;
        }
    }

    @Override
    protected void initData() {
        // Runs from the base onCreate before the layout exists, so it only sets fields.
        entrustId = getIntent().getStringExtra("entrust_id");
        debtorName = getIntent().getStringExtra("debtor_name");
        recording = PreferenceUtil.getBoolean(AudioRecorderActivity.this, "is_record_audio");
    }

    @Override
    protected void initPresenter() {
        // AuthTokenRequest reports its results back through onUploadStep on this activity.
        presenter = new AuthTokenRequest();
        presenter.setListener(this);
    }

    /**
     * Stops progress polling. When playbackState is 1 it also fills the ring to 360, sets the mode
     * back to DEFAULT so the next play reloads the file, and restores the play button.
     */
    @Override
    public void onPlaybackCompleted() {
        if (progressTimer != null) {
            if (progressTask != null) {
                progressTask.cancel();
            }
            progressTimer.cancel();
            progressTimer = null;
        }
        switch (playbackState) {
            case 1:
                playing = false;
                playbackMode = PLAYBACK_MODE_DEFAULT;
                binding.btnPlayProgress.setCurrentAngle(360);
                binding.btnRecordPlay.setSelected(false);
                binding.playText.setText("播放");
                break;
        }
    }

    @Override
    public void onPlaybackStarted() {
        // Progress polling begins once the player reports that it has started.
        startProgressTimer();
    }

    /**
     * Runs on the Timer's thread, so each label update is posted with runOnUiThread.
     */
    private class ElapsedTimeTask extends TimerTask {
        @Override
        public void run() {
            long delta = System.currentTimeMillis() - recordStartTime;
            final String durationString = DateUtils.formatDuration(delta, "00:00:00");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.timeCounter.setText(durationString);
                }
            });
            // Past 30 minutes (1,800,000 ms) it clicks the record button, so the normal stop path
            // runs and cancels this timer.
            if (delta > 60 * 30 * 1000) {
                // 超过半小时
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.btnRecording.performClick();
                    }
                });
            }
        }
    }

    /**
     * Scales getProgress() by 360 into the ring's angle; for example, 0.25 becomes 90 degrees.
     */
    private class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            float progress = playerService.getProgress();
            switch (playbackState) {
                case 1:
                    binding.btnPlayProgress.setCurrentAngle((int) (progress * 360));
                    break;
            }
        }
    }

    /**
     * super.onCreate runs initData and initPresenter before the binding exists; the listeners,
     * EventBus registration and service binding follow, and the controls are enabled last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBinding();
        setupListeners();

        EventBus.getDefault().register(this);
        bindPlayerService();

        setControlsEnabled(true);
    }

    /**
     * Cancels progress polling, unregisters from EventBus and unbinds from the same application
     * context used to bind.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        EventBus.getDefault().unregister(this);
        getApplicationContext().unbindService(this);
    }

    /**
     * "max_height_changed" applies the stored wave height rate unless it is 0;
     * "audio_record_begin" starts the elapsed timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("max_height_changed".equals(event)) {
            // 重置最大录音振幅
            float v = PreferenceUtil.getFloat(this, "max_height_change_rate");
            if (v != 0) {
                binding.audioRecordWaveView.setMaxHeight(v);
            }
        }
        if ("audio_record_begin".equals(event)) {
            startElapsedTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        playerService = ((AudioPlayerService.LocalBinder) iBinder).getService();
        playerService.setListener(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        ToastUtils.showToast("录音播放失败，请检查录音是否录制完成");
    }

    /**
     * Restores a recording in progress from the keys onStop writes. The label is set at once from
     * now minus the stored start time, then the per-second timer resumes.
     */
    @Override
    protected void onStart() {
        super.onStart();

        recording = PreferenceUtil.getBoolean(AudioRecorderActivity.this, "is_record_audio");
        binding.btnRecording.setSelected(recording);
        if (recording) {
            audioFilePath = PreferenceUtil.getString2(this, "recorder_storage_path");
            audioFileName = PreferenceUtil.getString2(this, "recorder_storage_name");

            binding.audioRecordWaveView.startAnimation();
            updateRecordingUi();
            recordStartTime = PreferenceUtil.getLong(this, "recorder_begin_time");
            String formatDuration = DateUtils.formatDuration(System.currentTimeMillis() - recordStartTime, "00:00:00");
            binding.timeCounter.setText(formatDuration);
            startElapsedTimer();
        }
    }

    /**
     * Saves what onStart and the floating button in BaseActivity need to come back: entrust id and
     * debtor name for the intent, plus start time, path and name. A zero start time is replaced by
     * now so a value is always stored. The elapsed timer stops here and onStart restarts it.
     */
    @Override
    protected void onStop() {
        super.onStop();

        binding.audioRecordWaveView.stopAnimation();
        PreferenceUtil.putStringWithContext(this, "recording_debt_entrust_id", entrustId);
        PreferenceUtil.putStringWithContext(this, "recording_debtor_name", debtorName);
        if (recordStartTime == 0) {
            recordStartTime = System.currentTimeMillis();
        }
        PreferenceUtil.putLong2(this, "recorder_begin_time", recordStartTime);
        if (!TextUtils.isEmpty(audioFilePath)) {
            PreferenceUtil.putStringWithContext(this, "recorder_storage_path", audioFilePath);
        }
        if (!TextUtils.isEmpty(audioFileName)) {
            PreferenceUtil.putStringWithContext(this, "recorder_storage_name", audioFileName);
        }
        if (elapsedTimer != null) {
            elapsedTimer.cancel();
            elapsedTimer = null;
        }
    }
}
