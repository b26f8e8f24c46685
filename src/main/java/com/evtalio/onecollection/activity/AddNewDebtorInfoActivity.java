/*
 * Collects new contact ways, addresses and social accounts for a debtor, along with the caller's
 * relationship to the debtor, and submits them to the add_contact_info endpoint. Three
 * NewInfoAdapter lists each allow at most three rows. They report row removals through
 * onRangeChanged and taps on a row's type picker through onPositionChanged, and both use the type
 * codes 0 (contact way), 1 (address) and 2 (social account). All pickers share one bottom popup:
 * the caller stores popupType and popupPosition and refills options, and the popup's click handler
 * then writes the chosen label back to the matching adapter row, or to the relationship text for
 * type 3. The submit reply arrives in onUploadStep under request code -1.
 */
package com.evtalio.onecollection.activity;

import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.NewInfoAdapter;
import com.evtalio.onecollection.adapter.SimplePopAdapter;
import com.evtalio.onecollection.bean.NewInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.presenter.DirectRequest;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.util.KeyboardUtil;
import com.evtalio.onecollection.util.ListViewUtils;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.interfaces.PositionListener;
import com.evtalio.onecollection.interfaces.RangeListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddNewDebtorInfoActivity extends BaseActivity implements
		RangeListener, PositionListener, UploadStepListener {
	private ImageView returnBtn;
	private TextView submitBtn;
	private PopupWindow optionsPopup;
	private TextView relationshipText;
	private ImageView contactWayAddBtn;
	private ImageView addressAddBtn;
	private ImageView socialAddBtn;
	private ListView contactWayListView;
	private ListView addressListView;
	private ListView socialListView;
	private List<NewInfoBean> contactWayList;
	private List<NewInfoBean> addressList;
	private List<NewInfoBean> socialList;
	private NewInfoAdapter contactWayAdapter;
	private NewInfoAdapter addressAdapter;
	private NewInfoAdapter socialAdapter;
	/**
	 * Item list shown by the shared options popup. The popup's adapter is built over this same
	 * object, so after initData it is only cleared and refilled, never reassigned.
	 */
	private List<String> options;

	private List<String> contactWayOptions;
	private List<String> addressOptions;
	private List<String> socialOptions;
	private List<String> relationshipOptions;
	/**
	 * Target of the next popup pick: 0, 1 and 2 select the contact-way, address and social
	 * adapters, and 3 selects the relationship text.
	 */
	private int popupType;
	/**
	 * Row index in the targeted adapter; it is not read when popupType is 3.
	 */
	private int popupPosition;
	private String debtorId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setListeners();
	}

	private void initViews() {
		setContentView(R.layout.activity_add_new_debtor_info);
		returnBtn = findViewById(R.id.return_btn);
		submitBtn = findViewById(R.id.submit_btn);
		relationshipText = findViewById(R.id.relationship_with_debtor_choices);
		contactWayListView = findViewById(R.id.contact_way_add_lv);
		addressListView = findViewById(R.id.address_add_lv);
		socialListView = findViewById(R.id.social_account_add_lv);
		contactWayList = new ArrayList<>();
		// Each adapter gets an empty string list plus a bean list owned by this activity, and the
		// submit handler reads that bean list directly for validation and params.
		contactWayAdapter = new NewInfoAdapter(AddNewDebtorInfoActivity.this,
				new ArrayList<String>(), contactWayList);
		addressList = new ArrayList<>();
		addressAdapter = new NewInfoAdapter(AddNewDebtorInfoActivity.this,
				new ArrayList<String>(), addressList);
		socialList = new ArrayList<>();
		socialAdapter = new NewInfoAdapter(AddNewDebtorInfoActivity.this,
				new ArrayList<String>(), socialList);
		contactWayListView.setAdapter(contactWayAdapter);
		addressListView.setAdapter(addressAdapter);
		socialListView.setAdapter(socialAdapter);
		contactWayAddBtn = findViewById(R.id.contact_way_add_title_plus);
		addressAddBtn = findViewById(R.id.address_add_title_plus);
		socialAddBtn = findViewById(R.id.social_account_add_title_plus);
		initOptionsPopup();
	}

	private void initOptionsPopup() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.new_collection_record_pop, null, false);
		ListView listView = (ListView) view
				.findViewById(R.id.new_record_collection_pop_list);
		listView.setAdapter(new SimplePopAdapter(AddNewDebtorInfoActivity.this,
				options));
		// The tapped index is looked up in options, which was refilled for the current popupType
		// just before the popup was shown.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				switch (popupType) {
				case 0:
					contactWayAdapter.setItemType(popupPosition, options.get(position));
					contactWayAdapter.notifyDataSetChanged();
					break;
				case 1:
					addressAdapter.setItemType(popupPosition, options.get(position));
					addressAdapter.notifyDataSetChanged();
					break;
				case 2:
					socialAdapter.setItemType(popupPosition, options.get(position));
					socialAdapter.notifyDataSetChanged();
					break;
				case 3:
					relationshipText.setText(options.get(position));
					break;
				}
				optionsPopup.dismiss();
			}
		});
		// The popup is focusable and as wide as the screen; outside-touchable together with a
		// background drawable lets a tap outside the popup dismiss it.
		optionsPopup = new PopupWindow(view,
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT, true);
		optionsPopup.setTouchable(true);
		optionsPopup.setOutsideTouchable(true);
		optionsPopup.setBackgroundDrawable(new BitmapDrawable());
		TextView cancelBtn = view.findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				optionsPopup.dismiss();
			}
		});
		// A tap on the popup's own backdrop view dismisses it too, as does the cancel button.
		view.findViewById(R.id.popup_window_bg).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						optionsPopup.dismiss();
					}
				});
	}

	private void setListeners() {
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contactWayAdapter.notifyDataSetChanged();
				addressAdapter.notifyDataSetChanged();
				socialAdapter.notifyDataSetChanged();
				// Validation stops at the first failure, in this order: all three lists empty, any
				// contact-way row with empty info, any address row, any social row, then a
				// relationship that is empty or still shows its placeholder text.
				if (contactWayList.size() == 0 && addressList.size() == 0
						&& socialList.size() == 0) {
					Toast.makeText(AddNewDebtorInfoActivity.this, "请填写新增信息",
							Toast.LENGTH_SHORT).show();
				} else
				{
					for (NewInfoBean bean:contactWayList)
					{
						if (TextUtils.isEmpty(bean.getInfo()))
						{
							Toast.makeText(AddNewDebtorInfoActivity.this, "请输入联系方式", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					for (NewInfoBean bean:addressList)
					{
						if (TextUtils.isEmpty(bean.getInfo()))
						{
							Toast.makeText(AddNewDebtorInfoActivity.this, "请输入地址", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					for (NewInfoBean bean:socialList)
					{
						if (TextUtils.isEmpty(bean.getInfo()))
						{
							Toast.makeText(AddNewDebtorInfoActivity.this, "请输入社交账号", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					String relationshipStr = AddNewDebtorInfoActivity.this.relationshipText.getText().toString();
					if (TextUtils.isEmpty(relationshipStr) || "请选择".equals(relationshipStr))
					{
						Toast.makeText(AddNewDebtorInfoActivity.this, "请选择与债务人的关系", Toast.LENGTH_SHORT).show();
						return;
					}
					// Relationship labels map to codes by exact text match, and any label other
					// than the first two becomes "2"; for example, "家庭成员" yields "1" and "第三方"
					// yields "2".
					Map<String, String> params = new HashMap<>();
					// 0 = the debtor, 1 = family member, 2 = third party
					params.put("relation_ship", "本人".equals(relationshipStr)?"0":"家庭成员".equals(relationshipStr)?"1":"2");
					params.put("debtor_id", debtorId);
					// Empty lists are left out of the params; each non-empty list is sent in its
					// toString() form.
					if (contactWayList.size() != 0)
					{
						params.put("mobile_list", contactWayList.toString());
					}
					if (addressList.size() != 0)
					{
						params.put("address_list", addressList.toString());
					}
					if (socialList.size() != 0)
					{
						params.put("social_list", socialList.toString());
					}
					// Request code -1 brings the reply back to onUploadStep under case -1; the
					// session key read from preferences goes into the URL.
					presenter.request(UrlUtils.buildUrl("onecollection_app/add_contact_info", PreferenceUtil.getString2(AddNewDebtorInfoActivity.this, "session_key")), -1, params);
				}
			}
		});
		returnBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		relationshipText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Type 3 sends the popup pick to relationshipText instead of to an adapter row.
				popupType = 3;
				options.clear();
				options.addAll(relationshipOptions);
				optionsPopup.showAtLocation(
						(View) findViewById(R.id.pop_container), Gravity.BOTTOM, 0, 0);
			}
		});
		contactWayAddBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each list holds at most three rows. The argument to addItem is the list's type
				// code, matching the cases in onRangeChanged and onPositionChanged.
				if (contactWayAdapter.getCount()>=3)
				{
					Toast.makeText(AddNewDebtorInfoActivity.this, "最多添加三种联系方式", Toast.LENGTH_SHORT).show();
					return;
				}
				contactWayAdapter.addItem(0);
				contactWayAdapter.notifyDataSetChanged();
				ListViewUtils.setListViewHeight(contactWayListView);
			}
		});
		addressAddBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (addressAdapter.getCount()>=3)
				{
					Toast.makeText(AddNewDebtorInfoActivity.this, "最多添加三个地址", Toast.LENGTH_SHORT).show();
					return;
				}
				addressAdapter.addItem(1);
				addressAdapter.notifyDataSetChanged();
				ListViewUtils.setListViewHeight(addressListView);
			}
		});
		socialAddBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (socialAdapter.getCount()>=3)
				{
					Toast.makeText(AddNewDebtorInfoActivity.this, "最多添加三个社交账号", Toast.LENGTH_SHORT).show();
					return;
				}
				socialAdapter.addItem(2);
				socialAdapter.notifyDataSetChanged();
				ListViewUtils.setListViewHeight(socialListView);
			}
		});
		// The activity listens to all three adapters and tells them apart by the type code each
		// callback carries.
		contactWayAdapter.setRangeListener(this);
		contactWayAdapter.setPositionListener(this);
		addressAdapter.setRangeListener(this);
		addressAdapter.setPositionListener(this);
		socialAdapter.setRangeListener(this);
		socialAdapter.setPositionListener(this);
	}

	@Override
	public void onRangeChanged(int position, int type) {
		switch (type) {
			case 0:
				contactWayAdapter.removeItem(position);
				contactWayAdapter.notifyDataSetChanged();
				ListViewUtils.setListViewHeight(contactWayListView);
				break;
			case 1:
				addressAdapter.removeItem(position);
				addressAdapter.notifyDataSetChanged();
				ListViewUtils.setListViewHeight(addressListView);
				break;
			case 2:
				socialAdapter.removeItem(position);
				socialAdapter.notifyDataSetChanged();
				ListViewUtils.setListViewHeight(socialListView);
				break;
		}
	}

	@Override
	public void onUploadStep(int step, Object object) {
		ResponseBean responseBean = (ResponseBean) object;
		switch (step) {
			case -100:
				DialogHelper.showResponseDialog(AddNewDebtorInfoActivity.this, responseBean);
				break;
			case -1:
				// Code "0" closes the screen and posts "add_info_success" on the default EventBus,
				// "100003" gets a dialog, and any other code shows the server message as a toast.
				if ("0".equals(responseBean.getCode())) {
					Toast.makeText(AddNewDebtorInfoActivity.this, "新增信息成功", Toast.LENGTH_SHORT).show();
					finish();
					EventBus.getDefault().post("add_info_success");
				} else if ("100003".equals(responseBean.getCode())) {
					DialogHelper.showResponseDialog(AddNewDebtorInfoActivity.this, responseBean);
				} else
					Toast.makeText(AddNewDebtorInfoActivity.this, responseBean.getMsg(), Toast.LENGTH_SHORT).show();
				break;
		}
	}

	@Override
	public void onPositionChanged(int type, int position) {
		KeyboardUtil.hideKeyboard(this);
		popupType = type;
		popupPosition = position;
		options.clear();
		List<String> optionsList = new ArrayList<>();
		switch (type) {
			case 0:
				optionsList = contactWayOptions;
				break;
			case 1:
				optionsList = addressOptions;
				break;
			case 2:
				optionsList = socialOptions;
				break;
		}
		options.addAll(optionsList);
		optionsPopup.showAtLocation(
				(View) findViewById(R.id.pop_container), Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void initData() {
		// The debtor id comes from the "debt_id" intent extra and is sent as debtor_id on submit.
		debtorId = getIntent().getStringExtra("debt_id");

		// Label sets for the pickers. The relationship labels are matched by text on submit, so
		// changing them changes the relation code sent.
		options = new ArrayList<>();
		contactWayOptions = new ArrayList<>();
		contactWayOptions.add("手机");
		contactWayOptions.add("家庭电话");
		contactWayOptions.add("单位电话");
		addressOptions = new ArrayList<>();
		addressOptions.add("现住地址");
		addressOptions.add("单位地址");
		addressOptions.add("其他地址");
		socialOptions = new ArrayList<>();
		socialOptions.add("QQ");
		socialOptions.add("微信");
		socialOptions.add("邮箱");
		relationshipOptions = new ArrayList<>();
		relationshipOptions.add("本人");
		relationshipOptions.add("家庭成员");
		relationshipOptions.add("第三方");
	}

	@Override
	protected void initPresenter() {
		// DirectRequest delivers replies to onUploadStep through this listener.
		presenter = new DirectRequest();
		presenter.setListener(this);
	}
}
