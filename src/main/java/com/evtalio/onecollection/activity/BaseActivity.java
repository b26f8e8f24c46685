/*
 * Base for screens with portrait orientation, a coloured prompt, optional EventBus registration
 * and a floating recording button. onCreate calls the initData and initPresenter hooks in that
 * order. On each resume, if "is_record_audio" is set and shouldShowRecordingButton allows it, a
 * GIF button is added that reopens AudioRecorderActivity with the stored entrust id and debtor
 * name; onPause clears and hides it.
 */
package com.evtalio.onecollection.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.util.ActivityPromptHelper;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.RecordingViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    protected BaseRequest presenter;
    protected boolean recordingActive;
    private ImageView recordingButton;

    private void hideRecordingButton() {
        if (recordingButton != null) {
            Glide.clear(recordingButton);
            recordingButton.setVisibility(View.GONE);
        }
    }

    protected void initData() {

    }

    protected void initPresenter() {

    }

    /**
     * onCreate and onDestroy both check this, so it must return the same value for an instance's
     * whole life.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityPromptHelper.showPrompt(this, getResources().getColor(R.color.colorMain));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initData();
        initPresenter();
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {

    }

    @Override
    protected void onPause() {
        super.onPause();

        hideRecordingButton();
    }

    @Override
    protected void onResume() {
        super.onResume();

        recordingActive = PreferenceUtil.getBoolean(this, "is_record_audio");
        if (recordingActive && shouldShowRecordingButton()) {
            showRecordingButton();
        }
    }

    protected boolean shouldShowRecordingButton() {
        return true;
    }

    /**
     * Each call adds a button through RecordingViewHelper; the field keeps only the latest one,
     * which onPause clears and hides.
     */
    public void showRecordingButton() {
        recordingButton = RecordingViewHelper.addRecordingButton(this);
        Glide.with(this)
                .load(R.drawable.recording)
                .asGif()
                .placeholder(R.drawable.btn_recording)
                .into(recordingButton);
        recordingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseActivity.this, AudioRecorderActivity.class);
                String entrustId = PreferenceUtil.getString2(BaseActivity.this, "recording_debt_entrust_id");
                String debtorName = PreferenceUtil.getString2(BaseActivity.this, "recording_debtor_name");
                intent.putExtra("entrust_id", entrustId);
                intent.putExtra("debtor_name", debtorName);
                startActivity(intent);
            }
        });
    }
}
