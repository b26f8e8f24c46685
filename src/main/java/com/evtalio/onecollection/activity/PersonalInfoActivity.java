/*
 * Shows the name, ID card number and company parsed from the "user_info" JSON extra, and moves on
 * to MainActivity when the complete button is pressed. initData must fill personInfo before
 * initViews reads it.
 */
package com.evtalio.onecollection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.PersonInfoBean;
import com.google.gson.Gson;

public class PersonalInfoActivity extends BaseActivity {

    private PersonInfoBean personInfo;

    private Button completeButton;

    private void initViews() {
        setContentView(R.layout.activity_personal_info);
        completeButton = findViewById(R.id.complete_btn);
        TextView nameTv = findViewById(R.id.name_right_tv);
        TextView idCardTv = findViewById(R.id.id_card_right_tv);
        TextView groupTv = findViewById(R.id.group_right_tv);
        // Requires personInfo to be non-null; Gson returns null when the extra is missing.
        nameTv.setText(personInfo.getReal_name());
        idCardTv.setText(personInfo.getCard_Id());
        groupTv.setText(personInfo.getCompany());
    }

    @Override
    protected void initData() {
        // 获取用户信息
        String userInfoJson = getIntent().getStringExtra("user_info");
        Gson gson = new Gson();
        // Gson maps the JSON straight into PersonInfoBean, so the keys must match that bean's
        // fields.
        personInfo = gson.fromJson(userInfoJson, PersonInfoBean.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();
    }

    private void initListeners() {
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalInfoActivity.this, MainActivity.class);
                PersonalInfoActivity.this.startActivity(intent);
                // Finishing after the start removes this screen from the back stack, so pressing
                // back in MainActivity does not return here.
                PersonalInfoActivity.this.finish();
            }
        });
    }
}
