/*
 * Shows a live camera preview with date, time and address overlaid, takes a photo, stamps that
 * overlay onto it and returns the saved file's path to the caller. onCreate loads the layout and
 * overlay text in initData, then wires the buttons in initListeners. The camera is opened in
 * onResume and released in onPause. A capture rotates the JPEG, renders the watermark view onto
 * it, swaps the preview for the result and only then arms the use-photo button. Pressing that
 * button checks storage permission, writes the image through saveBitmap and finishes with the path
 * in the "pic_path" extra.
 */
package com.evtalio.onecollection.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.databinding.MyCameraViewBinding;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.util.BitmapUtils;
import com.evtalio.onecollection.util.LocationHelper;
import com.evtalio.onecollection.util.PermissionUtils;
import com.evtalio.onecollection.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class MyCameraViewActivity extends AppCompatActivity {

    /**
     * Flash state flipped by the flash button. It is copied into both the button's selected state
     * and the camera view, so the icon and the torch stay in step.
     */
    private boolean flashEnabled = false;
    private MyCameraViewBinding binding;
    /**
     * Display width in pixels, read once in initData. It sizes the camera view and is the divisor
     * of the watermark scale factor used after each capture.
     */
    private int screenWidth;
    // 是否开启前置摄像头
    private boolean useFrontCamera;

    /**
     * Order matters here. The no-title feature and fullscreen flags are applied before
     * super.onCreate and before initData calls setContentView, because requestWindowFeature fails
     * once content exists. initData must also run before initListeners, since every listener
     * reaches its views through the binding that initData creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 初始化
        initData();
        initListeners();
    }

    private void initData() {
        // Creates the binding that every other method uses to reach views, so nothing may touch
        // binding before this line runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_camera_view);

        // One Date instance feeds both the date and the time strings so they agree. The date is
        // formatted as dotted year.month.day and the time as 24-hour HH:mm.
        Date date = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd");
        String dateFormat = sdf1.format(date);
        // 设置水印日期
        binding.photoDate.setText(dateFormat);
        // Each value goes to two views: the visible overlay and the watermark view that is
        // rendered into the saved image. This keeps what the user sees equal to what gets stamped.
        binding.photoDateWatermark.setText(dateFormat);
        // 设置水印时间
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        String timeFormat = sdf2.format(date);
        binding.photoTime.setText(timeFormat);
        binding.photoTimeWatermark.setText(timeFormat);
        // 定位地址
        LocationHelper.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The location arrives asynchronously. The address is applied only when the fix
                // succeeded and the address is non-empty; otherwise both address views keep their
                // layout text.
                if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    String address = aMapLocation.getAddress();
                    if (!TextUtils.isEmpty(address)) {
                        binding.photoAddress.setText(address);
                        binding.photoAddressWatermark.setText(address);
                    }
                }
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获取屏幕宽度，单位像素
        screenWidth = dm.widthPixels;
        // The same pixel width is passed to the camera view through setDEFAULT_WIDTH and kept in
        // screenWidth for scaling the watermark.
        binding.cameraView.setDEFAULT_WIDTH(screenWidth);
    }

    private void initListeners() {
        // 拍照
        binding.photographBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the captured JPEG bytes, and everything inside it runs
                // once per capture.
                binding.cameraView.takePicture(new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] bytes, Camera camera) {
                        // 旋转照片
                        Bitmap cameraBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        // The decoded frame is rotated 270 degrees when the front camera is
                        // selected and 90 degrees otherwise, to bring it into portrait before
                        // stamping. The watermark call below scales the overlay by image width
                        // over screen width. For example, a 1080-pixel-wide image on a 720-pixel
                        // screen gives 1.5, so the overlay keeps its on-screen proportion in the
                        // photo.
                        final Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(cameraBitmap, useFrontCamera ? 270 : 90);
                        // 基于原照片和水印，生成新的照片
                        final Bitmap watermarkBitmap = BitmapUtils.createWatermarkBitmap(rotatedBitmap,
                                binding.photoInfoWatermarkView, 1.0f * rotatedBitmap.getWidth() / screenWidth, 0, 0);
                        // 处理显示效果
                        binding.imageShowIv.setImageBitmap(watermarkBitmap);
                        // Switches to review mode by hiding the preview, live overlay, capture
                        // controls and flash control and showing the review controls. The rephoto
                        // button reverses exactly these visibility changes.
                        binding.imageShowIv.setVisibility(View.VISIBLE);
                        binding.cameraView.setVisibility(View.GONE);
                        binding.photoInfoView.setVisibility(View.GONE);
                        binding.beforePhotoRl.setVisibility(View.GONE);
                        binding.flashLightRl.setVisibility(View.GONE);
                        binding.afterPhotoRl.setVisibility(View.VISIBLE);
                        // This listener is registered again on every capture and replaces the
                        // previous one. It therefore always saves the watermarkBitmap of the
                        // latest photo.
                        binding.usePhotoBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Requests write access to external storage. If it is granted,
                                // onGuarantee saves at once; if it is denied, onDeny shows a
                                // second request dialog whose onFinish does the save. Both paths
                                // first check the app-op through PermissionUtils and show a
                                // settings hint dialog instead when it is off.
                                HiPermission.create(MyCameraViewActivity.this)
                                        .checkSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
                                            @Override
                                            public void onClose() {
                                            }

                                            @Override
                                            public void onFinish() {

                                            }

                                            @Override
                                            public void onDeny(String permission, int position) {
                                                // The second attempt describes the storage
                                                // permission with a label and an icon so the library
                                                // can present it in its own dialog.
                                                PermissionItem permissionItem = new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", R.drawable.ic_chip);
                                                List<PermissionItem> permissionItems = new ArrayList<>();
                                                permissionItems.add(permissionItem);
                                                HiPermission.create(MyCameraViewActivity.this)
                                                        .animStyle(R.style.PermissionAnimFade)
                                                        .permissions(permissionItems)
                                                        .checkMutiPermission(new PermissionCallback() {
                                                            @Override
                                                            public void onClose() {
                                                            }

                                                            @Override
                                                            public void onFinish() {
                                                                if (PermissionUtils.hasOpPermission(MyCameraViewActivity.this, "android:write_external_storage")) {
                                                                    String savePicPath = saveBitmap(watermarkBitmap);
                                                                    Intent intent = new Intent();
                                                                    intent.putExtra("pic_path", savePicPath);
                                                                    // RESULT_OK is set only when saveBitmap returned a
                                                                    // path. A failed write yields RESULT_CANCELED with a
                                                                    // null extra, and the activity finishes in both
                                                                    // cases.
                                                                    setResult(savePicPath != null ? RESULT_OK : RESULT_CANCELED, intent);
                                                                    finish();
                                                                } else {
                                                                    DialogHelper.showSingleButtonDialog(MyCameraViewActivity.this, "请到 设置-->授权管理-->应用权限管理-->易回 中，打开存储权限，方便上传催收图片"
                                                                            , "知道了");
                                                                }
                                                            }

                                                            @Override
                                                            public void onDeny(String permission, int position) {
                                                                ToastUtils.showToast("获取存储权限才能保存图片哦！下次记得允许");
                                                            }

                                                            @Override
                                                            public void onGuarantee(String permission, int position) {

                                                            }
                                                        });
                                            }

                                            @Override
                                            public void onGuarantee(String permission, int position) {
                                                // This is the same save-and-return sequence as the
                                                // second dialog's onFinish, so keep the two in step
                                                // when changing the result contract.
                                                if (PermissionUtils.hasOpPermission(MyCameraViewActivity.this, "android:write_external_storage")) {
                                                    String savePicPath = saveBitmap(watermarkBitmap);
                                                    Intent intent = new Intent();
                                                    intent.putExtra("pic_path", savePicPath);
                                                    setResult(savePicPath != null ? RESULT_OK : RESULT_CANCELED, intent);
                                                    finish();
                                                } else {
                                                    DialogHelper.showSingleButtonDialog(MyCameraViewActivity.this, "请到 设置-->授权管理-->应用权限管理-->易回 中，打开存储权限，方便上传催收图片"
                                                            , "知道了");
                                                }
                                            }
                                        });
                            }
                        });
                    }
                });
            }
        });

        // 取消拍照
        binding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without calling setResult, so the caller receives the default cancelled
                // result.
                finish();
            }
        });

        // 手电筒
        binding.flashLightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flashEnabled = !flashEnabled;
                binding.flashLightBtn.setSelected(flashEnabled);
                binding.cameraView.setFlashEnabled(flashEnabled);
            }
        });

        // 取消使用照片，重拍
        binding.rephotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.beforePhotoRl.setVisibility(View.VISIBLE);
                binding.flashLightRl.setVisibility(View.VISIBLE);
                binding.afterPhotoRl.setVisibility(View.GONE);

                binding.cameraView.setVisibility(View.VISIBLE);
                binding.photoInfoView.setVisibility(View.VISIBLE);
                binding.imageShowIv.setVisibility(View.GONE);

                // Clears the front-camera flag, so the next capture is rotated by 90 degrees.
                useFrontCamera = false;
            }
        });

        // 前后置摄像头转换
        binding.changeCameraDirectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and the camera facing are switched together. The flag also chooses the
                // rotation applied in onPictureTaken.
                useFrontCamera = !useFrontCamera;
                binding.cameraView.openCameraFacing(useFrontCamera);
            }
        });
    }

    /**
     * Writes a JPEG at quality 80 into DCIM/Camera under external storage. The file is named by
     * the current time in milliseconds, for example 1500000000000.jpg. This method creates the
     * directory if needed and returns null when the file cannot be written.
     */
    private String saveBitmap(Bitmap bm) {
        String viewPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        String imageFileName = System.currentTimeMillis() + ".jpg";
        File file = new File(viewPath, imageFileName);
        // Creates DCIM/Camera when it is absent. If that fails, opening the stream below throws
        // and the catch returns null.
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A false return from compress is turned into an IOException, so it takes the same
            // null-returning path as a failed open or flush.
            if (!bm.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                throw new IOException("compress failed");
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after both success and failure. out is null only when opening the file failed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after a successful write. The absolute path logged here is the value that
        // becomes the "pic_path" extra.
        Log.v("conan", this.getClass().getSimpleName() + "---" + file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is held only while the activity is in the foreground. onResume reopens it,
        // including on first start.
        binding.cameraView.releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.cameraView.openCamera();
    }


}
