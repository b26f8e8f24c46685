/*
 * Records a video of up to five minutes with camera 0 and MediaRecorder, keeps a JSON list of
 * finished recordings in preferences under a key per entrust id, and uploads a chosen recording to
 * Qiniu before registering it with the server. Control starts when the preview surface is created:
 * permissions are checked, then the preview runs, and the record button toggles startRecording and
 * stopRecording, with a Timer task driving the counter and the automatic stop. Stopping saves the
 * record locally and swaps to a panel where the user can delete it with two taps or upload it.
 * Uploading is a chain through onUploadStep: an upload-token request (step 1), the Qiniu put, then
 * a create-media request (step 2) whose success deletes the file and its record and closes the
 * screen. onStop tears down any recording, deletes an unfinished file and resets the shared state
 * fields so the screen starts fresh when shown again.
 */
package com.evtalio.onecollection.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.MediaInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.databinding.VideoRecordBaseBinding;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.AuthTokenRequest;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.DensityUtil;
import com.evtalio.onecollection.util.FileUtils;
import com.evtalio.onecollection.util.PermissionUtils;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ScreenUtils;
import com.evtalio.onecollection.util.ToastUtils;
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
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 录像
 */
public class TakeVideoActivity extends AppCompatActivity implements SurfaceHolder.Callback, UploadStepListener {
    /**
     * Torch state requested by the flash button; it is forced back to false when no camera is held
     * and whenever recording stops.
     */
    private boolean flashOn;
    /**
     * Read from the "entrust_id" intent extra; it is part of the preferences key, the video file
     * name and the create-media request, so each stored list belongs to one entrust id.
     */
    private String entrustId;
    private VideoRecordBaseBinding binding;
    private AlphaAnimation blinkAnimation;
    /**
     * Opened lazily by startCameraPreview and set to null on release, so a null check is how other
     * methods tell whether a camera is held.
     */
    private Camera camera;
    /**
     * Created per recording and released and nulled after a stop or a failed start, so each
     * recording gets a fresh recorder.
     */
    private MediaRecorder recorder;
    /**
     * Mirrors the record button; it is flipped before the elapsed time is checked and flipped back
     * when the ten-second minimum is not met, so it stays true after a rejected stop.
     */
    private boolean recording;
    private SurfaceHolder surfaceHolder;
    /**
     * Path of the latest recording; stored records and uploads are matched to it, and resetState
     * clears it so the upload and delete buttons find no file.
     */
    private String videoFilePath;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis; their difference gives the stored and
     * reported duration.
     */
    private long startTime, stopTime;
    /**
     * Reports request results to onUploadStep, where the whatApi number passed to request selects
     * the step.
     */
    private BaseRequest presenter;
    /**
     * The record saved by the last stop; its upload key is reused for the upload and its storage
     * path locates it in the stored list.
     */
    private MediaInfoBean currentMediaInfo;
    /**
     * 告别用户在待选时彳亍彳亍停停，下次回来的时候，重新从0开始计数
     */
    private boolean needReset;
    private int screenWidth;
    private int screenHeight;
    private UploadManager uploadManager;
    /**
     * Set by onPause so that onResume asks for permissions again, which restarts the preview,
     * after the screen comes back.
     */
    private boolean resumePending;
    /**
     * Records the first of two taps on the delete button; true means the next tap deletes.
     */
    private boolean deletePending;
    /**
     * Set while the screen is stopping or after the user confirmed exit, to suppress the local
     * save in stopCamera and the toasts raised by simulated record-button clicks.
     */
    private boolean stopped;
    private OrientationEventListener orientationListener;
    private int orientationState = 0;//0竖屏 1横屏
    /**
     * Copied from orientationState when recording starts, so the stored and reported orientation
     * reflects the pose at the start, not at the stop.
     */
    private int videoPlayType;
    /**
     * True between onPause and onResume; the permission callback uses it to defer the preview
     * until the surface is created again.
     */
    private boolean paused;
    /**
     * Timer and task are cancelled together by stopTimers and set to null, because a cancelled
     * Timer or TimerTask cannot be scheduled again; showRecordingUi then builds new ones.
     */
    private Timer timer;
    private RecordTimerTask timerTask;
    /**
     * Gate for the record button, set only after the permission callback confirms all three
     * permissions.
     */
    private boolean permissionGranted;

    /**
     * Cancels the tick task before its timer; called from the UI thread on stop and from the task
     * itself when the five-minute limit is hit.
     */
    private void stopTimers() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Opens camera 0 if none is held, rotates the preview 90 degrees for the portrait-locked
     * screen, and picks the first supported focus mode whose name contains "continuous-video",
     * keeping the default when none matches. If attaching the surface throws, the error is only
     * printed and the preview is not started; the flash button is shown in every case.
     */
    private void startCameraPreview() {
        if (camera == null) {
            camera = Camera.open(0);
        }
        if (camera != null) {
            camera.setDisplayOrientation(90);
            try {
                camera.setPreviewDisplay(surfaceHolder);
                Camera.Parameters parameters = camera.getParameters();
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes != null) {
                    for (String mode : focusModes) {
                        if (mode.contains("continuous-video")) {
                            parameters.setFocusMode(mode);
                            break;
                        }
                    }
                }
                camera.setParameters(parameters);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        binding.btnVideoFlashLight.setVisibility(View.VISIBLE);
    }

    /**
     * Releases the camera after a recording stops and, unless stopped is set, saves the recording
     * to the stored list; this is the only caller of saveRecordToLocal, so it is where a finished
     * recording gets its record.
     */
    private void stopCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        binding.btnVideoFlashLight.setVisibility(View.GONE);
        //保存录像信息到本地
        if (!stopped) {
            saveRecordToLocal();
        }
    }

    /**
     * 录完立刻保存到本地
     */
    private void saveRecordToLocal() {
        // Reads the stored JSON list for this entrust id, appends one new entry and writes the
        // whole list back; when parsing yields null, an empty list is started.
        String json = PreferenceUtil.getString2(this, getUploadListKey());
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<MediaInfoBean>>() {
        }.getType();
        List<MediaInfoBean> mediaInfoList = gson.fromJson(json, type);
        if (mediaInfoList == null) {
            mediaInfoList = new ArrayList<>();
        }
        // The new entry gets status 1 and a fresh random upload key; its name is 录像 followed by
        // the stop time formatted as yyyyMMdd, and its duration is whole seconds by integer
        // division, so a 65432 ms recording stores 65.
        currentMediaInfo = new MediaInfoBean();
        currentMediaInfo.setStoragePath(videoFilePath);
        currentMediaInfo.setCreateTime(String.valueOf(stopTime));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(stopTime);
        String dateStr = formatter.format(date);
        currentMediaInfo.setName("录像" + dateStr);
        currentMediaInfo.setUploadStatus(1);
        currentMediaInfo.setUpload_key(UUID.randomUUID().toString());
        currentMediaInfo.setDuration((stopTime - startTime) / 1000);
        currentMediaInfo.setVideo_play_type(videoPlayType);
        mediaInfoList.add(currentMediaInfo);
        PreferenceUtil.putStringWithContext(this, getUploadListKey(), gson.toJson(mediaInfoList));
    }

    /**
     * Deletes the first stored entry whose storage path equals the current record's path, then
     * rewrites the list; nothing happens when no record was saved.
     */
    private void removeRecordFromLocal() {
        if (currentMediaInfo != null) {
            String json = PreferenceUtil.getString2(this, getUploadListKey());
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<MediaInfoBean>>() {
            }.getType();
            List<MediaInfoBean> uploadList = gson.fromJson(json, type);
            for (int i = 0; i < uploadList.size(); i++) {
                MediaInfoBean bean = uploadList.get(i);
                if (bean.getStoragePath() != null && bean.getStoragePath().equals(currentMediaInfo.getStoragePath())) {
                    uploadList.remove(i);//删除本条记录
                    break;
                }
            }
            PreferenceUtil.putStringWithContext(this, getUploadListKey(), gson.toJson(uploadList));
        }
    }

    /**
     * The entrust id is appended to a fixed prefix, giving one list per entrust id.
     */
    private String getUploadListKey() {
        return "need_upload_video_list" + entrustId;
    }

    /**
     * 更新本地记录中当前录像的uploadkey
     */
    private void updateUploadKey(String uploadKey) {
        // Writes the new key onto every stored entry with the current record's path, keeping the
        // stored list in step with the key used for the upload so a retry reuses it.
        String json = PreferenceUtil.getString2(getApplicationContext(), getUploadListKey());
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<MediaInfoBean>>() {
        }.getType();
        List<MediaInfoBean> uploadList = gson.fromJson(json, type);
        if (uploadList == null) {
            uploadList = new ArrayList<>();
        }
        for (MediaInfoBean mediaInfoBean : uploadList) {
            //根据路径同步保存currentMediaInfo的uploadkey
            if (currentMediaInfo.getStoragePath().equals(mediaInfoBean.getStoragePath())) {
                mediaInfoBean.setUpload_key(uploadKey);
            }
        }
        PreferenceUtil.putStringWithContext(getApplicationContext(), getUploadListKey(), gson.toJson(uploadList));
    }

    /**
     * Builds the upload manager with a file recorder in the app's temp directory, which lets the
     * upload library keep progress of an interrupted upload; if the recorder cannot be created,
     * the configuration gets null instead.
     */
    private void initUploader() {
        String dirPath = FileUtils.getAppDirectory("temp");
        FileRecorder recorder = null;
        try {
            recorder = new FileRecorder(dirPath);
        } catch (IOException e) {
            e.printStackTrace();
            Log.v("conan", getClass().getSimpleName() + "---" + e.getMessage());
        }
        Configuration config = new Configuration.Builder()
                .recorder(recorder).build();
        uploadManager = new UploadManager(config);
    }

    /**
     * The activity is locked to portrait, so landscape is emulated: when the sensor angle is
     * strictly between 240 and 300 degrees the control panel is rotated 90 degrees and the small
     * buttons turned with it, and any other angle restores portrait. orientationState makes each
     * switch happen once per change rather than on every sensor event.
     */
    private void initOrientationListener() {
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                int dp15px = DensityUtil.dip2px(TakeVideoActivity.this, 15);
                if (orientation < 300 && orientation > 240) {
                    if (orientationState != 1) {
                        binding.rotatePart.setRotation(90);
                        // The rotated panel takes swapped dimensions and is shifted so its centre
                        // stays at the screen centre; on a 1080 by 1920 screen it becomes 1920
                        // wide, placed at x = -420 and y = 420, which centres it at (540, 960).
                        binding.rotatePart.setLayoutParams(new LinearLayout.LayoutParams(screenHeight, screenWidth));
                        binding.rotatePart.setX((screenWidth - screenHeight) / 2);
                        binding.rotatePart.setY((screenHeight - screenWidth) / 2);

                        binding.btnVideoFlashLight.setPadding(dp15px, dp15px, dp15px * 7 / 2, dp15px);
                        binding.btnDeleteVideoLl.setRotation(90);
                        binding.btnUploadVideo.setRotation(90);

                        orientationState = 1;
                    }
                } else {
                    if (orientationState != 0) {
                        binding.rotatePart.setRotation(0);
                        binding.rotatePart.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight));
                        binding.rotatePart.setX(0);
                        binding.rotatePart.setY(0);

                        binding.btnVideoFlashLight.setPadding(dp15px, dp15px, dp15px, dp15px);
                        binding.btnDeleteVideoLl.setRotation(0);
                        binding.btnUploadVideo.setRotation(0);

                        orientationState = 0;
                    }
                }
            }
        };
        // When the device cannot report orientation the listener stays off and the panel remains
        // in portrait.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    private void disableOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * Returns every recording field to its start value and shows the pre-recording panel;
     * needReset makes the next onStart clear the counter and progress display.
     */
    private void resetState() {
        recording = false;
        flashOn = false;
        videoFilePath = "";
        currentMediaInfo = null;
        stopped = false;
        videoPlayType = 0;//0竖放 1横放
        flashOn = false;
        startTime = 0;
        deletePending = false;
        resumePending = false;
        orientationState = 0;
        stopTime = 0;
        needReset = true;
        binding.afterPhotographRl.setVisibility(View.GONE);
        binding.beforePhotographRl.setVisibility(View.VISIBLE);
    }

    /**
     * 释放相机
     */
    private void releaseCamera() {
        // Releases the camera when stopCamera has not already done so, for example when an exit is
        // confirmed less than ten seconds into a recording; errors are only printed.
        if (camera != null) {
            try {
                camera.release();
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks to confirm leaving while recording. On confirm, stopped is set first so the simulated
     * record click neither shows the ten-second toast nor saves a record; that click stops the
     * recorder only after ten seconds, and the file is deleted in either case before the screen is
     * left and the camera released.
     */
    private void showExitConfirmDialog() {
        // The returned list is read as the dialog at index 0 and its confirm view at index 1.
        List<Object> views = DialogHelper.showDialog(this, "正在录像，确认退出吗？", "确认", "取消");
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) views.get(0);
        TextView confirmView = (TextView) views.get(1);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopped = true;
                dialog.dismiss();

                binding.btnVideoRecord.performClick();
                File file = new File(videoFilePath);
                if (file.exists()) {
                    file.delete();
                }
                TakeVideoActivity.super.onBackPressed();
                releaseCamera();

            }
        });
    }

    private void readEntrustId() {
        Intent intent = getIntent();
        entrustId = intent.getStringExtra("entrust_id");
    }

    /**
     * Results of both server requests come back to this activity's onUploadStep.
     */
    private void initPresenter() {
        presenter = new AuthTokenRequest();
        presenter.setListener(this);
    }

    private void initViews() {
        // Counter and progress stay hidden until a recording starts. This activity is the surface
        // callback, so creation of the surface is what starts the permission check and the
        // preview.
        binding = DataBindingUtil.setContentView(this, R.layout.video_record_view);
        binding.videoRecordCounterLl.setVisibility(View.GONE);
        binding.videoRecordProgress.setVisibility(View.GONE);
        surfaceHolder = binding.photographyPreviewSurfaceView.getHolder();
        surfaceHolder.addCallback(this);
        initAnimation();
    }

    private void initAnimation() {
        // Blink for the recording dot: fades in over 500 ms and back out, repeating until cleared.
        // The screen size is cached here for the landscape layout.
        blinkAnimation = new AlphaAnimation(0, 1);
        blinkAnimation.setDuration(500);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
    }

    private void setClickListeners() {
        // The top-bar back button behaves like the system back: it asks for confirmation first
        // while a recording runs.
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    showExitConfirmDialog();
                } else {
                    finish();
                }
            }
        });

        // Toggles recording. A stop is accepted only after 10000 ms: at 4000 ms the flag is
        // flipped back to true, the recorder keeps running and a toast states the minimum, unless
        // stopped is set.
        binding.btnVideoRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the permission callback has succeeded, the button only shows the settings
                // hint.
                if (!permissionGranted) {
                    DialogHelper.showSingleButtonDialog(TakeVideoActivity.this,
                            "请到系统设置中，开启麦克风，相机及储存权限，才能录像哦", "知道了");
                    return;
                }
                recording = !recording;
                if (recording) {
                    startRecording();
                } else {
                    long currentTime = System.currentTimeMillis() - startTime;
                    if (currentTime < 10000) {
                        recording = true;
                        if (!stopped) {
                            ToastUtils.showToast(String.format("录像时间不能少于%d秒钟哦", 10));
                        }
                    } else {
                        stopRecording();
                    }
                }
            }
        });

        // Toggles the torch through the camera parameters; with no camera the state falls back to
        // off and a toast is shown. The button's selected state mirrors the final value.
        binding.btnVideoFlashLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flashOn = !flashOn;
                if (camera != null) {
                    Camera.Parameters params = camera.getParameters();
                    params.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(params);
                } else {
                    ToastUtils.showToast("无法开启闪光灯");
                    flashOn = false;
                }
                binding.btnVideoFlashLight.setSelected(flashOn);
            }
        });

        // Deletion needs two taps: the first sets deletePending and relabels the tip, the second
        // deletes the file and its stored record and returns to the live preview. A failed delete
        // sets deletePending back to true, so the next tap toggles it off and tries the delete
        // again.
        binding.btnDeleteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletePending = !deletePending;
                if (deletePending) {//提示再次点击确认删除
                    binding.videoDeleteTip.setText("确认删除");
                } else {
                    if (!TextUtils.isEmpty(videoFilePath)) {
                        File file = new File(videoFilePath);
                        if (file.exists()) {
                            if (file.delete()) {
                                ToastUtils.showToast("录像删除成功");
                                removeRecordFromLocal();
                                binding.videoDeleteTip.setText("删除");
                                binding.afterPhotographRl.setVisibility(View.GONE);
                                binding.beforePhotographRl.setVisibility(View.VISIBLE);
                                startCameraPreview();
                            } else {
                                ToastUtils.showToast("录像删除失败");
                                deletePending = true;
                            }
                        }
                    }
                }
                binding.btnDeleteVideo.setSelected(deletePending);
            }
        });

        // Starts the upload chain with an upload-token request as step 1; the loading view and the
        // disabled delete button stay until onUploadStep handles a step other than 1 or the Qiniu
        // upload fails.
        binding.btnUploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(videoFilePath) || !new File(videoFilePath).exists()) {
                    ToastUtils.showToast("文件不存在，请重新录制");
                    return;
                }
                presenter.request(UrlUtils.buildUrl("onecollection_app/qiniu_uptoken",
                        PreferenceUtil.getString2(TakeVideoActivity.this, "session_key")),
                        1, null);
                binding.stateLayout.setLoadingTip("正在上传");
                binding.stateLayout.showLoading();
                binding.btnDeleteVideo.setClickable(false);
            }
        });
    }

    /**
     * Asks for microphone, camera and storage through HiPermission, then re-checks them in
     * onFinish with app-op and audio checks before starting the preview; the other callbacks do
     * nothing.
     */
    private void requestPermissions() {
        PermissionItem normalMicrophoneItem = new PermissionItem(Manifest.permission.RECORD_AUDIO, "麦克风",
                R.drawable.permission_ic_micro_phone);
        PermissionItem normalCameraItem = new PermissionItem(Manifest.permission.CAMERA, "相机", R.drawable.permission_ic_camera);
        PermissionItem normalStorageItem = new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "储存", R.drawable.permission_ic_storage);
        final List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(normalMicrophoneItem);
        permissionItems.add(normalCameraItem);
        permissionItems.add(normalStorageItem);
        HiPermission.create(this).permissions(permissionItems).checkMutiPermission(new PermissionCallback() {
            @Override
            public void onClose() {

            }

            @Override
            public void onFinish() {
                if (PermissionUtils.hasOpPermission(TakeVideoActivity.this, "android:write_external_storage")
                        && PermissionUtils.hasOpPermission(TakeVideoActivity.this, "android:camera")
                        && PermissionUtils.hasRecordAudioPermission()) {
                    // While paused, the preview waits for the surface to be created again through
                    // an extra callback; otherwise it starts at once.
                    if (paused) {
                        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                            @Override
                            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                                startCameraPreview();
                            }

                            @Override
                            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

                            }

                            @Override
                            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

                            }
                        });
                    } else {
                        startCameraPreview();
                    }
                    permissionGranted = true;
                } else {
                    DialogHelper.showSingleButtonDialog(TakeVideoActivity.this,
                            "请到系统设置中，开启麦克风，相机及储存权限，才能录像哦", "知道了");
                }
            }

            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onGuarantee(String permission, int position) {

            }
        });
    }

    /**
     * Starts a recording on the previewing camera. The camera must be unlocked before
     * MediaRecorder can take it, and the audio and video sources must be set before the profile,
     * which fixes the output format and encoders. The 480p profile is changed to MP4 with H.264
     * and AAC, mono audio and the bit rates below; the orientation hint of 90 matches the preview
     * rotation.
     */
    private void startRecording() {
        videoPlayType = orientationState;

        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mediaRecorder, int what, int i1) {
                Log.v("conan", getClass().getSimpleName() + "setOnErrorListener---what = " + what);
            }
        });
        recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mediaRecorder, int what, int i1) {
                Log.v("conan", getClass().getSimpleName() + "setOnInfoListener---what = " + what);
            }
        });
        camera.unlock();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        CamcorderProfile mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        mProfile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
        mProfile.videoCodec = MediaRecorder.VideoEncoder.H264;
        mProfile.audioCodec = MediaRecorder.AudioEncoder.AAC;
        mProfile.audioBitRate = 44100;
        mProfile.audioChannels = 1;
        mProfile.videoBitRate = 800000;

        recorder.setProfile(mProfile);
        recorder.setOrientationHint(90);

        // Videos go to the app directory named by the video string resource; if it cannot be
        // created, the recorder is released and the camera relocked so the preview keeps working.
        String dirPath = FileUtils.getAppDirectory(getResources().getString(R.string.video));
        File file = new File(dirPath);
        if (!file.exists()) {
            if (!file.mkdirs()) {//本地保存路径
                ToastUtils.showToast("储存录像的文件夹创建失败，请检查是否开启写入SD卡权限");
                abortRecording();
                return;
            }
        }
        // startTime is taken before prepare, so the ten-second minimum, the counter and the
        // five-minute limit all count from here; it also makes each file name unique per start.
        startTime = System.currentTimeMillis();
        String fileName = entrustId + "yihui_video_recorder_" + startTime + ".mp4";
        videoFilePath = dirPath + File.separator + fileName;
        recorder.setOutputFile(videoFilePath);
        recorder.setPreviewDisplay(surfaceHolder.getSurface());
        // If prepare or start throws, the recorder is discarded, recording is cleared and the
        // recording UI is never shown.
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            abortRecording();
            return;
        }
        showRecordingUi();
    }

    /**
     * Undoes the hand-over in startRecording: lock gives the camera back to this activity after
     * MediaRecorder used it.
     */
    private void abortRecording() {
        recorder.release();
        recorder = null;
        camera.lock();
        recording = false;
    }

    /**
     * Shows the counter, blinking dot and progress, then runs RecordTimerTask at once and every
     * 100 ms after.
     */
    private void showRecordingUi() {
        binding.videoRecordCounterLl.setVisibility(View.VISIBLE);
        binding.videoRecordingTipIcon.startAnimation(blinkAnimation);
        binding.btnVideoRecord.setSelected(true);
        binding.videoRecordProgress.setVisibility(View.VISIBLE);
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new RecordTimerTask();
        }
        timer.schedule(timerTask, 0, 100);
    }

    /**
     * stopTime is taken before the recorder stops. MediaRecorder.stop throws when no valid data
     * was recorded, and the finally block still releases it. onStop calls this whether or not a
     * recording is running, and the UI reset below still releases the camera through stopCamera.
     */
    private void stopRecording() {
        stopTime = System.currentTimeMillis();
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
            }
        }
        resetRecordingUi();
    }

    /**
     * Switches from recording to the post-recording panel, clears the torch selection, stops the
     * ticks and finally calls stopCamera, which also saves the record unless stopped is set.
     */
    private void resetRecordingUi() {
        binding.videoRecordCounterLl.setVisibility(View.GONE);
        binding.videoRecordingTipIcon.clearAnimation();
        binding.btnVideoRecord.setSelected(false);
        binding.videoRecordProgress.setVisibility(View.GONE);
        binding.afterPhotographRl.setVisibility(View.VISIBLE);
        binding.beforePhotographRl.setVisibility(View.GONE);
        binding.btnVideoFlashLight.setSelected(false);
        flashOn = false;
        stopTimers();
        stopCamera();
    }

    @Override
    public void onUploadStep(int whatApi, Object response) {
        if (whatApi != 1) {
            binding.btnDeleteVideo.setClickable(true);
            binding.stateLayout.hideAll();
        }
        switch (whatApi) {
            case 1:
                final String token = (String) response;
                String uploadKey;
                // The key saved with the record is reused so a retried upload uses the same key;
                // without one, a new key is made and written back to the stored entry.
                if (currentMediaInfo != null && !TextUtils.isEmpty(currentMediaInfo.getUpload_key())) {
                    uploadKey = currentMediaInfo.getUpload_key();
                } else {
                    uploadKey = UUID.randomUUID().toString();
                    updateUploadKey(uploadKey);
                }
                // UploadManager.put reads the file at videoFilePath; on success the returned key
                // is passed on as the media url in the create request, step 2.
                uploadManager.put(videoFilePath, uploadKey, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            Map<String, String> params = new HashMap<>();
                            params.put("entrustId", entrustId);
                            params.put("type", "2");
                            params.put("url", key);
                            params.put("createTime", String.valueOf(stopTime));
                            Date date = new Date(stopTime);
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                            String dateStr = formatter.format(date);
                            params.put("name", "录像" + dateStr);
                            // Name and duration are rebuilt from the same times as the stored
                            // record, so they match what saveRecordToLocal wrote.
                            params.put("duration", String.valueOf((stopTime - startTime) / 1000));

                            //竖屏(0)录制的视频上报为1，其余为0
                            int videoType = 0;
                            switch (videoPlayType) {
                                case 0:
                                    videoType = 1;
                                    break;
                            }
                            params.put("video_play_type", String.valueOf(videoType));

                            presenter.request(UrlUtils.buildUrl("onecollection_app/collectionEntrustMedia/create",
                                    PreferenceUtil.getString2(TakeVideoActivity.this, "session_key")),
                                    2, params);
                        } else {
                            binding.btnDeleteVideo.setClickable(true);
                            binding.stateLayout.hideAll();
                            ToastUtils.showToast("录像上传失败，请重新上传");
                        }
                    }
                }, new UploadOptions(null, "video/mp4", false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {

                    }
                }, null));
                break;
            case 2:
                // Code "0" means the media was created: the local file and its stored record are
                // removed, other screens are told through EventBus to refresh the history list,
                // and the activity closes. Any other code leaves the file and the record for a
                // later retry.
                ResponseBean bean = (ResponseBean) response;
                if ("0".equals(bean.getCode())) {
                    File file = new File(videoFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    removeRecordFromLocal();
                    ToastUtils.showToast("录像上传成功");
                    EventBus.getDefault().post("refresh_video_history_list");
                    finish();
                } else {
                    ToastUtils.showToast("录像上传失败，请重新上传");
                }
                break;
            case -98:
                ToastUtils.showToast(((ResponseBean) response).getMsg());
                break;
            case -99:
                ToastUtils.showToast("连接超时，请检查网络设置");
                break;
            case -100:
                DialogHelper.showResponseDialog(this, (ResponseBean) response);
                break;
        }
    }

    /**
     * Back during a recording asks for confirmation instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (recording) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏标题栏，必须在setContentView()之前
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // With portrait fixed, the orientation listener emulates landscape by rotating views.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        readEntrustId();
        initPresenter();
        initViews();
        setClickListeners();
        initOrientationListener();
        initUploader();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The orientation listener is enabled only in onCreate, so it is disabled once here.
        disableOrientationListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause only marks state; the camera and recorder are torn down in onStop.
        paused = true;
        resumePending = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // The surface was hidden in onStop; showing it again lets it be recreated, and
        // resumePending requests permissions, which restarts the preview.
        binding.photographyPreviewSurfaceView.setVisibility(View.VISIBLE);
        if (resumePending && !recording) {
            requestPermissions();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // needReset is set only by resetState, so the counter and progress are cleared when the
        // screen comes back after a stop, not on the first start.
        if (needReset) {
            binding.videoRecordProgress.setCurrentPositionPercentage(0);
            binding.videoRecordProgress.invalidate();
            binding.videoRecordCounter.setText("00:00:00");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopped is set first so stopCamera, reached through stopRecording, skips the local save,
        // and a recording cut off here is not kept. recording is still true at this point for an
        // interrupted recording, so its file is deleted before resetState clears the flag and sets
        // stopped back to false.
        stopped = true;
        stopRecording();
        releaseCamera();
        if (recording) {
            File file = new File(videoFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
        resetState();
        binding.photographyPreviewSurfaceView.setVisibility(View.GONE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        requestPermissions();
        Log.v("conan", getClass().getSimpleName() + "---surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int i1, int i2) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.v("conan", getClass().getSimpleName() + "---surfaceDestroyed");
    }

    /**
     * Runs on the Timer's thread every 100 ms and posts UI changes to the main thread. The limit
     * is 300000 ms: the progress fraction is elapsed / 300000, so 150000 ms shows 0.5, and at the
     * limit the ticks stop and a simulated record click stops and saves the recording, with a
     * toast unless stopped is set.
     */
    private class RecordTimerTask extends TimerTask {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis() - startTime;
            if (currentTime >= 300000L) {
                stopTimers();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.btnVideoRecord.performClick();
                        if (!stopped) {
                            ToastUtils.showToast(String.format("录像时间最多是%d分钟，现已自动停止录制，如有需要，请上传改视频后，另外录制新视频", 5));
                        }
                    }
                });
            }
            // Even on the tick that reaches the limit, one final counter and progress update is
            // still posted.
            final String formatted = DateUtils.formatDuration(currentTime, "00:00:00");
            final float percentage = 1.0f * currentTime / 300000.0F;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.videoRecordCounter.setText(formatted);
                    binding.videoRecordProgress.setCurrentPositionPercentage(percentage);
                    binding.videoRecordProgress.invalidate();
                }
            });
        }
    }
}
