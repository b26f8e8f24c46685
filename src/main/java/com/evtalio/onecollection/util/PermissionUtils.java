package com.evtalio.onecollection.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

/**
 * Permission checks through AppOps, which also see a permission that a ROM turned off after it
 * was granted, and checks that the camera and microphone can really be opened.
 */
public class PermissionUtils {

    /**
     * op is an AppOps name such as "android:camera".
     */
    public static boolean hasOpPermission(Context context, String op) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.unsafeCheckOpNoThrow(op, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isCameraAvailable() {
        try {
            Camera camera = Camera.open();
            camera.release();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean hasRecordAudioPermission() {
        int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 1024));
        try {
            record.startRecording();
            return record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
        } catch (IllegalStateException e) {
            return false;
        } finally {
            record.release();
        }
    }
}
