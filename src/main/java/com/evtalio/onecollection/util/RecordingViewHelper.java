/*
 * Puts the audio recording layout over an activity's existing content and returns the recording
 * button from it, for the caller to wire up.
 */
package com.evtalio.onecollection.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evtalio.onecollection.OneCollectionApplication;
import com.evtalio.onecollection.R;

public class RecordingViewHelper {

    public static ImageView addRecordingButton(Activity activity) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        // The layout is inflated with the application context, not the activity.
        LayoutInflater inflater = LayoutInflater.from(OneCollectionApplication.getAppContext());
        View view = inflater.inflate(R.layout.audio_recording, null);
        // addContentView adds to what is already there without replacing it, so each call adds
        // another copy.
        activity.getWindow().addContentView(view, params);
        // The result is cast to ImageView by the generic findViewById. It is null if the layout
        // has no recording_btn.
        return view.findViewById(R.id.recording_btn);
    }
}
