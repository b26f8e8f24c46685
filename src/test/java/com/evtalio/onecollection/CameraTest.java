/*
 * Registers a back camera as id 0 and a front camera as id 1, moves the GPS position and creates
 * DCIM/Camera, then walks the camera screen through watermark, torch, camera switch, shoot, retake
 * and use. The result intent must carry a pic_path to a non-empty file.
 */
package com.evtalio.onecollection;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.widget.TextView;

import com.evtalio.onecollection.activity.MyCameraViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CameraTest extends BackendTest {

    /**
     * Runs after BackendTest's setup, so this GPS position replaces the one set there.
     */
    @Before
    public void setUp() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        Host.gps(39.9152, 116.4556);
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
    }

    /**
     * Reads CameraView's private camera field by reflection; renaming that field breaks this
     * helper.
     */
    private static Camera openCamera(MyCameraViewActivity activity) throws Exception {
        java.lang.reflect.Field field = com.evtalio.onecollection.view.CameraView.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(activity.findViewById(R.id.camera_view));
    }

    @Test
    public void aPhotoIsStampedRetakenWithFlashAndTheOtherCameraAndReturnedAsAFile() throws Exception {
        MyCameraViewActivity camera = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MyCameraViewActivity.class), MyCameraViewActivity.class);
        // The date watermark is compared with today's date in yyyy.MM.dd form; the time watermark
        // only needs two-digit hours and minutes.
        String today = new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date());
        assertEquals(today, ((TextView) camera.findViewById(R.id.photo_date_watermark)).getText().toString());
        assertTrue(((TextView) camera.findViewById(R.id.photo_time_watermark)).getText().toString().matches("\\d\\d:\\d\\d"));
        camera.findViewById(R.id.flash_light_btn).performClick();
        assertTrue(camera.findViewById(R.id.flash_light_btn).isSelected());
        // Turning the flash on must both select the button and set torch mode on the open camera.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, openCamera(camera).getParameters().getFlashMode());
        camera.findViewById(R.id.change_camera_direction_btn).performClick();
        // Switching direction opens camera id 1, the front one registered in setUp.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        camera.findViewById(R.id.photograph_btn).performClick();
        assertTrue(camera.findViewById(R.id.after_photo_rl).isShown());
        camera.findViewById(R.id.rephoto_btn).performClick();
        assertTrue(camera.findViewById(R.id.before_photo_rl).isShown());
        camera.findViewById(R.id.photograph_btn).performClick();
        // Write permission is granted only just before use_photo_btn, which saves the photo.
        shadowOf(camera.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        camera.findViewById(R.id.use_photo_btn).performClick();
        Host.idle();
        assertTrue(camera.isFinishing());
        String path = shadowOf(camera).getResultIntent().getStringExtra("pic_path");
        assertTrue(new File(path).length() > 0);
    }
}
