/*
 * Shows a single image from a url extra and lets the user save it. Glide loads the url into the
 * image view, and the loading state is hidden once the drawable is ready. On API 23 and up, the
 * save button requests write storage permission with code 0 when it is missing, and
 * onRequestPermissionsResult resumes the save after a grant. saveImage fetches the full-size
 * bitmap on a worker thread and writes it as JPEG into app storage. It then registers the file
 * with the media store and reports the result through toasts posted to the UI thread.
 */
package com.evtalio.onecollection.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.databinding.EntrustImageViewBinding;
import com.evtalio.onecollection.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

public class EntrustImageViewActivity extends BaseActivity {

    /**
     * The image address from the intent, used for the display, the download and the saved file
     * name.
     */
    private String url;

    private EntrustImageViewBinding binding;

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0, the one the save button uses, is handled; any denial or cancelled
        // request gives the manual-enable toast.
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                // an empty result means the request was cancelled
                if (grantResults.length > 0 && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                    saveImage();
                } else {
                    ToastUtils.showToast("权限获取失败，请手动开启");
                }
            }
        }

    }

    private String getStorageDir(Context context) {

        // Prefers the app-specific external files directory when storage is mounted and that
        // directory exists; otherwise it falls back to internal files storage.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalFilesDir(null);
            if (file != null) {
                Log.v("jdoe", "PDF文件存储目录(外部)---" + file.getAbsolutePath());
                return file.getAbsolutePath();
            }
        }
        Log.v("jdoe", "PDF文件存储目录（内部）---" + context.getFilesDir().getAbsolutePath());
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Returns the last '/'-separated segment, so 'a/b/c.jpg' gives 'c.jpg'. split drops trailing
     * empty strings, so 'a/b/' gives 'b', and a url with no '/' comes back whole.
     */
    private String getFileName(String url) {
        String[] arr = url.split("/");
        return arr[arr.length - 1];
    }

    private void initViews() {
        // Data binding inflates the layout and supplies the stateLayout, btnReturn, saveBtn and
        // entrustImageView used later.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_entrust_image_view);
        binding.stateLayout.showLoading();
    }

    private void initListeners() {
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only onResourceReady is overridden, so a failed load leaves the loading state on screen.
        Glide.with(this).load(url).into(new GlideDrawableImageViewTarget(binding.entrustImageView) {

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                binding.stateLayout.hideAll();
            }
        });
        binding.saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and up, saving waits for the permission result unless it is already
                // granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    int permission1 = ContextCompat.checkSelfPermission(EntrustImageViewActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                    if (permission1 != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    } else {
                        saveImage();
                    }
                } else {
                    saveImage();
                }
            }
        });
    }

    private void saveImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // get() blocks until the bitmap arrives, which is why this runs on its own
                    // thread; SIZE_ORIGINAL keeps the source dimensions.
                    Bitmap bitmap = Glide.with(EntrustImageViewActivity.this).load(url).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    if (bitmap != null) {
                        // Saving the same url again targets the same name, so the earlier file is
                        // overwritten.
                        File imageFile = new File(getStorageDir(EntrustImageViewActivity.this), getFileName(url));
                        FileOutputStream fileOutputStream = null;
                        try {
                            fileOutputStream = new FileOutputStream(imageFile);
                            // The image is always encoded as quality-80 JPEG, whatever the source
                            // format, while the file keeps the url's name and extension.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                            fileOutputStream.flush();
                            // Toasts go through runOnUiThread because this code runs on the worker
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast("图片保存成功！");
                                }
                            });
                            // Inserts a copy into the gallery titled with the file name, then
                            // broadcasts a media-scan request for the written path.
                            MediaStore.Images.Media.insertImage(getContentResolver(),
                                    imageFile.getAbsolutePath(), getFileName(url), "entrust_file");
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imageFile.getAbsolutePath())));
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast("保存出错，请稍后重试");
                                }
                            });
                        } finally {
                            // The stream is closed in finally whether or not writing succeeded,
                            // and errors from close are only printed.
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // A null bitmap gets the same retry toast as a write error or a failed
                        // load.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast("保存出错，请稍后重试");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("保存出错，请稍后重试");
                        }
                    });
                }
            }
        }).start();
    }


}
