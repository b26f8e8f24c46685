/*
 * Answers two questions about the old camera API: whether the device has a camera facing a given
 * way, and whether a parameter set offers a focus mode.
 */
package com.evtalio.onecollection.util;

import android.hardware.Camera;

public class CameraUtils {

    /**
     * facing is compared with CameraInfo.facing, so pass CAMERA_FACING_FRONT or
     * CAMERA_FACING_BACK.
     */
    public static boolean hasCameraFacing(int facing) {
        boolean result = false;
        // One info object is refilled for each camera id. The loop stops at the first match and
        // gives false when the device reports no cameras.
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (facing == info.facing) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Compares each supported mode with equals, so a null focusMode gives false.
     */
    public static boolean supportsFocusMode(Camera.Parameters parameters, String focusMode) {
        boolean result = false;
        for (String supportedFocusMode : parameters.getSupportedFocusModes()) {
            if (supportedFocusMode.equals(focusMode)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
