/*
 * Base for white-themed screens: sets a dark status bar, a white prompt and portrait orientation,
 * then calls the initData and initPresenter hooks in that order. Subclasses fill in these hooks
 * and set the shared presenter field.
 */
package com.evtalio.onecollection.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.util.ActivityPromptHelper;
import com.evtalio.onecollection.util.StatusBarUtils;

public class BaseWhiteActivity extends AppCompatActivity {

    protected BaseRequest presenter;

    protected void initData() {

    }

    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarDarkMode(this);
        ActivityPromptHelper.showPrompt(this, getResources().getColor(R.color.colorWhite));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initData();
        initPresenter();
    }
}
