/*
 * Shows a live camera preview on a SurfaceView through the android.hardware.Camera API. The
 * surface callbacks drive the lifecycle: surfaceCreated opens the back camera, configures it and
 * starts the preview, surfaceChanged restarts the preview on the same holder, and surfaceDestroyed
 * releases the camera. openCameraFacing switches between front and back cameras on an existing
 * surface, while takePicture and setFlashEnabled act on whichever camera is open. configureCamera
 * picks preview and picture sizes near preferredHeight, which setDEFAULT_WIDTH changes for the
 * next configuration.
 */
package com.evtalio.onecollection.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evtalio.onecollection.util.CameraUtils;
import com.evtalio.onecollection.util.ToastUtils;

import java.io.IOException;
import java.util.List;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    // 预览的目标高度
    private int preferredHeight = 720;

    private SurfaceHolder holder;

    private Camera camera;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        holder = getHolder();
        holder.addCallback(this);
        // Sets the push-buffers surface type that older Android versions need for a camera
        // preview; newer versions ignore it.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Returns the size whose height is nearest preferredHeight as a Point of width and height,
     * skipping any size whose height/width ratio is exactly 0.75; on a tie the earlier entry wins.
     * With 720 preferred and sizes 960x720, 1280x720 and 1920x1080, 960x720 is skipped and
     * 1280x720 is chosen. Returns null for an empty list or when no size qualifies.
     */
    private Point findOptimalSize(List<Camera.Size> resolutionList) {
        int width = 0;
        int height = 0;
        // k holds the smallest height difference so far; a difference of 10000 or more is never
        // accepted.
        int k = 10000;
        for (int i = 0; i < resolutionList.size(); i++) {
            int m = Math.abs(resolutionList.get(i).height - preferredHeight);
            float s = resolutionList.get(i).height / (float) (resolutionList.get(i).width);
            Log.d("ContentValues", resolutionList.get(i).width + ":" + resolutionList.get(i).height + ":" + s);
            // 跳过4:3比例
            if (m < k && s != 0.75) {
                k = m;
                height = resolutionList.get(i).height;
                width = resolutionList.get(i).width;
            }
        }
        if (width > 0 && height > 0) {
            return new Point(width, height);
        }
        return null;
    }


    private void configureCamera() {
        // Rotates the preview by 90 degrees for a portrait layout.
        camera.setDisplayOrientation(90);

        Camera.Parameters params = camera.getParameters();
        // Continuous picture focus is set only when the parameters report it as supported.
        if (CameraUtils.supportsFocusMode(params, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        Point previewSize = findOptimalSize(params.getSupportedPreviewSizes());
        Point pictureSize = findOptimalSize(params.getSupportedPictureSizes());

        if (previewSize != null) {
            // 设置预览大小
            params.setPreviewSize(previewSize.x, previewSize.y);
        }
        if (pictureSize != null) {
            // 设置图片大小
            params.setPictureSize(pictureSize.x, pictureSize.y);
        }
        // All changes take effect in this single setParameters call; until then params holds only
        // local settings.
        camera.setParameters(params);
    }

    public void openCamera() {
        // Opens a camera only when none is held; if there is no back camera a toast is shown and
        // camera stays null, which makes surfaceCreated return early.
        if (camera == null) {
            if (CameraUtils.hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)) {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            } else {
                ToastUtils.showToast("\u5341\u5206\u62b1\u6b49\uff0c\u60a8\u7684\u8bbe\u5907\u4e0d\u652f\u6301\u540e\u7f6e\u62cd\u6444");
            }
        }
    }

    public void takePicture(Camera.PictureCallback pictureCallback) {
        camera.takePicture(null, null, pictureCallback);
    }

    /**
     * 设置闪光灯是否开启
     *
     * @param enabled true: 开启，false: 关闭
     */
    public void setFlashEnabled(boolean enabled) {
        Camera.Parameters params = camera.getParameters();
        // Torch mode keeps the flash lit all the time instead of firing only when a picture is
        // taken.
        params.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
    }

    public void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before release, and the field is cleared so openCamera will
            // open a camera again.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }


    public void openCameraFacing(boolean front) {
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraType = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // Each camera with the requested facing releases the previous one and is opened in turn,
        // so if several match, the last one stays open with its preview running.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraType) {
                releaseCamera();

                camera = Camera.open(i);
                if (camera == null) {
                    ToastUtils.showToast(String.format("\u60a8\u7684%s\u7f6e\u6444\u50cf\u5934\u4e0d\u53ef\u7528\uff0c\u8bf7\u67e5\u770b\u662f\u5426\u6709\u5176\u4ed6\u5e94\u7528\u5360\u7528\u8be5\u6444\u50cf\u5934", front ? "\u524d" : "\u540e"));
                    return;
                } else {
                    // The new camera is configured and bound to the holder before startPreview,
                    // because the surface may already exist and no surfaceCreated will follow.
                    configureCamera();
                    try {
                        camera.setPreviewDisplay(holder);
                        camera.startPreview();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * 设置预览的目标高度
     *
     * @param height 高度
     */
    public void setDEFAULT_WIDTH(int height) {
        this.preferredHeight = height;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Returns while there is no surface or no open camera, for example when no back camera was
        // found.
        if (this.holder.getSurface() == null || camera == null) {
            return;
        }
        // The preview is stopped before the holder is attached again and the preview restarted
        // after the surface size or format changes.
        camera.stopPreview();
        try {
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(17)
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
        if (camera == null) {
            return;
        }
        configureCamera();
        try {
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.v("conan", getClass().getSimpleName() + "---surfaceDestroyed");
        // Releasing here frees the camera when the surface goes away; the next surfaceCreated
        // opens the back camera again.
        releaseCamera();
    }
}
