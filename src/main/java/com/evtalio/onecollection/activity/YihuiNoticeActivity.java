/*
 * Shows a notice dialog built from the "title" and "content" intent extras; the activity sets no
 * layout of its own.
 */
package com.evtalio.onecollection.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evtalio.onecollection.error.DialogHelper;

public class YihuiNoticeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogHelper.showNoticeDialog(this, getIntent().getStringExtra("title"), getIntent().getStringExtra("content"));
    }
}
