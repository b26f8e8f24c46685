/*
 * Started service that records microphone audio as AAC in an ADTS stream, to a path read from
 * preferences. onStartCommand begins recording, and a Timer then polls the recorder's peak
 * amplitude every 50 ms. Each poll turns the peak into a scale factor, stores it in preferences
 * and posts "max_height_changed" on EventBus. onDestroy cancels the timer and stops and frees the
 * recorder. A non-null timer means recording is in progress.
 */
package com.evtalio.onecollection.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.util.Log;

import com.evtalio.onecollection.util.PreferenceUtil;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class AudioRecordService extends Service {

    private MediaRecorder recorder;
    private Timer timer;
    private TimerTask amplitudeTask = new TimerTask() {
        @Override
        public void run() {
            double ratio;
            double db = 0;
            double EMA = 0.0;
            if (recorder != null) {
                // getMaxAmplitude returns the peak since the previous call, so each tick measures
                // its own window. A peak of 1 or less leaves EMA at 0, and nothing is stored or
                // posted.
                if ((ratio = recorder.getMaxAmplitude()) > 1) {
                    // 最大振幅换算为分贝
                    db = 20 * Math.log10(ratio);
                    EMA = db;
                }

                if (EMA != 0) {
                    // Maps decibels to a factor clamped to 1..8. For 66 dB: (66/60 - 1) * 16 =
                    // 1.6. 60 dB or less gives 1, and 90 dB or more gives 8.
                    float maxHeightChangeRate = Math.min(Math.max((((float) (EMA / 60.0F)) - 1) * 16, 1), 8.0f);
                    PreferenceUtil.putFloat2(getApplicationContext(), "max_height_change_rate", maxHeightChangeRate);
                    EventBus.getDefault().post("max_height_changed");
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 开启录音
        startRecording();
        return START_STICKY;
    }

    /**
     * An existing recorder is reused. The output path is read from preferences on every start
     * made while not already recording; a start while recording does nothing.
     */
    private void startRecording() {
        if (timer != null) {
            return;
        }
        if (recorder == null) {
            prepareRecorder();
        }

        // 输出路径
        String storagePath = PreferenceUtil.getString2(getApplicationContext(),
                "yihui_audio_recorder_path");
        Log.v("conan", getClass().getSimpleName() + "---storagePath = " + storagePath);
        // 设置输出路径
        recorder.setOutputFile(storagePath);

        try {
            recorder.prepare();
            recorder.start();
            if (timer == null) {
                timer = new Timer();
            }
            // First run comes after 50 ms, then it repeats every 50 ms on the timer's own thread.
            timer.schedule(amplitudeTask, 50, 50);
            EventBus.getDefault().post("audio_record_begin");
        } catch (IOException e) {
            e.printStackTrace();
            // When prepare fails, the recorder is freed and nulled so the next start builds a
            // fresh one. The timer was never created, so a later start is not blocked.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    private void prepareRecorder() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    }
}
