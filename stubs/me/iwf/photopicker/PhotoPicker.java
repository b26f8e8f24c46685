package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the photo picker library: its activity lists the pictures in the device's
 * Pictures and DCIM folders and returns the checked ones under "SELECTED_PHOTOS", up to the count
 * asked.
 */
public class PhotoPicker {

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int photoCount = 9;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        /**
         * These three setters ignore their argument, so no camera entry, GIF filter or preview
         * appears, unlike the library, which offers all three.
         */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        private Intent intent(Context context) {
            return new Intent(context, PhotoPickerActivity.class).putExtra(EXTRA_MAX_COUNT, photoCount);
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }

        public void start(Context context, Fragment fragment, int requestCode) {
            fragment.startActivityForResult(intent(context), requestCode);
        }
    }

    public static class PhotoPickerActivity extends Activity {

        private final ArrayList<String> photos = new ArrayList<>();
        private ListView listView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only files directly inside these two folders with a .jpg, .jpeg or .png name are
            // listed, so subfolders are skipped, unlike the library, which asks the media store
            // for all images.
            for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
                File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    String name = files[i].getName().toLowerCase();
                    if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                        photos.add(files[i].getAbsolutePath());
                    }
                }
            }
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            Button done = new Button(this);
            done.setText("完成");
            listView = new ListView(this);
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, photos));
            content.addView(done);
            content.addView(listView);
            setContentView(content);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
                    ArrayList<String> selected = new ArrayList<>();
                    SparseBooleanArray checked = listView.getCheckedItemPositions();
                    for (int i = 0; i < photos.size() && selected.size() < max; i++) {
                        if (checked.get(i)) {
                            selected.add(photos.get(i));
                        }
                    }
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected));
                    finish();
                }
            });
        }
    }
}
