package com.evtalio.onecollection.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AboutUsActivity extends BaseActivity {

    private ImageView returnButton;

    private void initView() {
        setContentView(R.layout.activity_about_us);
        returnButton=findViewById(R.id.return_btn);

        // The year comes from the device clock, so both lines show whatever year the device date
        // is set to.
        Date date=new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        String current_year =simpleDateFormat.format(date) ;

        TextView version_name=findViewById(R.id.version_name_tv);
        String versionName = AppUtils.getVersionName(this);
        version_name.setText("v"+versionName+" build "+current_year);

        TextView copy_right=findViewById(R.id.copy_right);
        copy_right.setText("CopyRight © "+current_year+" Example Corp All Rights Reserved");
    }

    private void bindListeners(){
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before bindListeners, because bindListeners uses the return button
        // that initView looks up.
        initView();
        bindListeners();
    }
}
