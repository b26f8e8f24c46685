/*
 * Shows a staff member's profile read-only: portrait, name, ID card number, phone, company,
 * company address and district. initData reads a StaffInfoBean from the "staff_info" extra, and
 * initViews fills the views from it. The back button only finishes the activity.
 */
package com.evtalio.onecollection.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.StaffInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalDataActivity extends BaseActivity {

    private StaffInfoBean staffInfo;

    private ImageView returnButton;

    private void initViews() {
        setContentView(R.layout.activity_personal_data);
        returnButton = findViewById(R.id.personal_data_return_btn);
        CircleImageView headIv = findViewById(R.id.head_iv);
        // With no bean, every field keeps its layout text and no portrait is loaded.
        if (staffInfo != null) {
            // Glide loads the portrait asynchronously and shows the default head icon if loading
            // fails.
            Glide.with(this).load(staffInfo.getPortrait_url()).error(R.drawable.icon_personal_head).into(headIv);
            TextView nameTv = findViewById(R.id.name_right_tv);
            // Each field is written only when its value is non-empty, so empty values leave the
            // layout's default text in place.
            if (!TextUtils.isEmpty(staffInfo.getCollection_staff_name())) {
                nameTv.setText(staffInfo.getCollection_staff_name());
            }
            TextView idCardTv = findViewById(R.id.id_card_right_tv);
            if (!TextUtils.isEmpty(staffInfo.getCard_id())) {
                idCardTv.setText(staffInfo.getCard_id());
            }
            TextView phoneTv = findViewById(R.id.phone_right_tv);
            if (!TextUtils.isEmpty(staffInfo.getMobile())) {
                phoneTv.setText(staffInfo.getMobile());
            }
            TextView grouoNameTv = findViewById(R.id.group_name_right_tv);
            if (!TextUtils.isEmpty(staffInfo.getOutsource_company())) {
                grouoNameTv.setText(staffInfo.getOutsource_company());
            }
            TextView grouoLocationTv = findViewById(R.id.group_location_right_tv);
            if (!TextUtils.isEmpty(staffInfo.getOutsource_company_addr())) {
                grouoLocationTv.setText(staffInfo.getOutsource_company_addr());
            }
            TextView strictTv = findViewById(R.id.belong_strict_tv);
            if (!TextUtils.isEmpty(staffInfo.getBelong_district())) {
                // Commas are removed from the district, so for example "A,B,C" becomes "ABC".
                strictTv.setText(staffInfo.getBelong_district().replace(",", ""));
            }
        }
    }

    @Override
    protected void initData() {
        staffInfo = (StaffInfoBean) getIntent().getSerializableExtra("staff_info");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();
    }

    private void initListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
