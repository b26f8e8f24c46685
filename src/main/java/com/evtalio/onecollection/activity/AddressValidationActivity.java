/*
 * Lets the user pick debtor addresses and spend credit points to have their validity checked. The
 * address list comes from the intent. Addresses of type "1" are filtered out of the adapter's
 * copy, while allValid checks the full list to decide whether the buy button and points area stay
 * visible. On open, loadCredit fetches the point balance (request code 1). Buying sends the
 * selected addresses at 5 points each (request code 2), and onUploadStep then replaces the
 * adapter's list with the server's updated one. Adapter callbacks drive the buy button's enabled
 * state, the cost display and the explanation dialog.
 */
package com.evtalio.onecollection.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.AddressValidationAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.AddressValidationBean;
import com.evtalio.onecollection.bean.DebtorAddressInfoBean;
import com.evtalio.onecollection.bean.DebtorContactInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.databinding.InfoRepairBinding;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.presenter.FlaggedCodeRequest;
import com.evtalio.onecollection.util.ListViewUtils;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.interfaces.FinishListener;
import com.evtalio.onecollection.interfaces.RetryListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressValidationActivity extends BaseActivity implements AddressValidationAdapter.SelectedCountListener, UploadStepListener, RetryListener, FinishListener {
	private List<DebtorAddressInfoBean> addressList;
	private InfoRepairBinding binding;
	private AddressValidationAdapter adapter;
	private String debtorId;
	/**
	 * Point balance from the credit reply; the remaining balance after a purchase is computed from
	 * it.
	 */
	private int score;
	/**
	 * Points charged by the latest purchase request, 5 per selected address.
	 */
	private int creditCost = 0;
	/**
	 * Set once a purchase succeeds, so that onStop posts the update events.
	 */
	private boolean purchased = false;

	// Addresses of type "1" are ignored; the others count as valid when their status is "0" or "1"
	private boolean allValid(List<DebtorAddressInfoBean> addressList) {
		// An empty list counts as all valid. For example, a type "1" entry with status "2" is
		// skipped, but a type "0" entry with status "2" returns false.
		for (DebtorAddressInfoBean address : addressList) {
			String status = address.getValid_status();
			if (!"1".equals(address.getType()) && !"0".equals(status) && !"1".equals(status)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Filters in place. Indexes are collected first and then removed from highest to lowest, so
	 * each removal leaves the remaining indexes unshifted; for example, types ["1","0","1"] give
	 * [0,2], removed as 2 and then 0.
	 */
	private void removeTypeOneAddresses(List<DebtorAddressInfoBean> addressList) {
		if (addressList != null && addressList.size() != 0) {
			List<Integer> indexesToRemove = new ArrayList<>();
			for (int index = 0; index < addressList.size(); index++) {
				if ("1".equals(addressList.get(index).getType())) {
					indexesToRemove.add(index);
				}
			}
			for (int index = indexesToRemove.size() - 1; index >= 0; index--) {
				// intValue() selects List.remove(int index); passing the Integer itself would call
				// remove(Object) and search for an equal element.
				addressList.remove(indexesToRemove.get(index).intValue());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setListeners();
		// The credit request goes out at start so the balance can be shown; its reply arrives as
		// step 1.
		loadCredit();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The events are posted on every stop after a successful purchase, not just the first.
		if (purchased) {
			EventBus.getDefault().post("address_validation_success");
			EventBus.getDefault().post("update_debtor_info");
		}
	}

	private void initViews() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_info_repair);
		binding.titleView.setText("地址有效性验证");
		binding.recordEntrance.setText("验证记录");
		binding.validationBeforeCollectionRl.setVisibility(View.VISIBLE);
		binding.serviceTip.setText(getResources().getText(R.string.validation_30_days));
		// The adapter gets a filtered copy, which leaves addressList intact for allValid.
		List<DebtorAddressInfoBean> addressListCopy = new ArrayList<>();
		addressListCopy.addAll(addressList);
		removeTypeOneAddresses(addressListCopy);
		adapter = new AddressValidationAdapter(this, addressListCopy);
		adapter.setTitleListener(this);
		adapter.setAddressListener(this);
		adapter.setSelectionListener(this);
		binding.repairCaseList.setAdapter(adapter);
		ListViewUtils.setListViewHeight(binding.repairCaseList);
		// When nothing is left to validate, the buy button and points area are hidden. Otherwise
		// the button starts dimmed and unclickable until onSelectedCountChanged reports a
		// selection.
		if (allValid(addressList))
		{
			binding.confirmBuyBtn.setVisibility(View.GONE);
			binding.integrationAndTipContainer.setVisibility(View.GONE);
		}
		binding.confirmBuyBtn.setAlpha(0.5f);
		binding.confirmBuyBtn.setClickable(false);
	}

	private void setListeners() {
		binding.btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		binding.recordEntrance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddressValidationActivity.this, AddressValidationHistoryActivity.class);
				intent.putExtra("debtor_id", debtorId);
				startActivity(intent);
			}
		});
		binding.confirmBuyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<AddressValidationBean> selectedAddresses = adapter.getSelectedAddresses();
				if (selectedAddresses.size() == 0) {
					ToastUtils.showToast("请选择地址");
				} else {
					// Selected addresses are sent as a JSON array under "list".
					String addressString = new Gson().toJson(selectedAddresses);
					Map<String, String> requestParams = new HashMap<>();
					requestParams.put("list", addressString);
					// each selected address costs 5 points
					creditCost = selectedAddresses.size() * 5;
					// For example, three selected addresses send credit 15.
					requestParams.put("credit", String.valueOf(creditCost));
					requestParams.put("debtor_id", debtorId);
					presenter.request(UrlUtils.buildUrl("onecollection_app/valid_address", PreferenceUtil.getString2(AddressValidationActivity.this, "session_key")),
							2,
							requestParams);
					// The button stays disabled while the purchase is pending, and onUploadStep
					// re-enables it.
					binding.confirmBuyBtn.setAlpha(0.5f);
					binding.confirmBuyBtn.setClickable(false);
				}
			}
		});
	}

	private void loadCredit() {
		Map<String, String> requestParams = new HashMap<>();
		requestParams.put("debtor_id", debtorId);
		presenter.request(UrlUtils.buildUrl("onecollection_app/valid_address_credit", PreferenceUtil.getString2(AddressValidationActivity.this, "session_key")),
				1,
				requestParams);
	}

	private void loadDocument() {
		// Reads the whole raw resource into one buffer sized by available() and decodes it with
		// the platform default charset. If an IOException occurs before decoding, the dialog opens
		// with empty text.
		InputStream inputStream = getResources().openRawResource(R.raw.address_validation_document);
		String inputStr = "";
		try {
			byte[] bytes = new byte[inputStream.available()];
			inputStream.read(bytes);
			inputStr = new String(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		DialogHelper.showDescDialog(this, "地址有效性验证说明", inputStr);
	}

	@Override
	public void onUploadStep(int step, Object object) {
		// Any reply other than the credit balance re-enables the buy button, whatever its code.
		if (step != 1) {
			binding.confirmBuyBtn.setAlpha(1f);
			binding.confirmBuyBtn.setClickable(true);
		}
		ResponseBean responseBean = (ResponseBean) object;
		switch (step) {
			case 1:
				// The data field must be an integer string, otherwise Integer.valueOf throws.
				String scoreStr = responseBean.getData().toString();
				score = Integer.valueOf(scoreStr);
				binding.myIntegration.setText(String.format("%s分", scoreStr));
				break;
			case 2:
				if ("0".equals(responseBean.getCode())) {
					ToastUtils.showToast("购买成功");
					purchased = true;
					try {
						// The data field is a JSON object whose "address_info_list" holds the
						// updated addresses. allValid runs before filtering and skips type "1"
						// entries itself.
						String addressListStr = new JSONObject(responseBean.getData().toString()).optString("address_info_list");
						List<DebtorAddressInfoBean> addressList = new Gson().fromJson(addressListStr, new TypeToken<List<DebtorAddressInfoBean>>() {
						}.getType());
						if (allValid(addressList))
						{
							binding.confirmBuyBtn.setVisibility(View.GONE);
							binding.integrationAndTipContainer.setVisibility(View.GONE);
						}
						removeTypeOneAddresses(addressList);
						adapter.setAddresses(addressList);
						adapter.notifyDataSetChanged();
						// The remaining balance is shown locally, so a balance of 100 minus a cost
						// of 15 shows 85分, and the needed cost resets to 0分.
						binding.myIntegration.setText(String.format("%s分", score - creditCost));
						binding.needIntegration.setText(String.format("%s分", 0));
						// The raw list string is saved under "address_info_list" in preferences.
						PreferenceUtil.putStringWithContext(this, "address_info_list", addressListStr);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					ToastUtils.showToast(responseBean.getMsg());
				}
				break;
		}
	}

	@Override
	protected void initData() {
		// Requires the "debtor_contact_info_bean" extra with a non-empty address list; the debtor
		// id is read from its first address.
		addressList = ((DebtorContactInfoBean) getIntent().getSerializableExtra("debtor_contact_info_bean")).getAddress_info_list();
		debtorId = addressList.get(0).getDebtor_id();
	}

	@Override
	protected void initPresenter() {
		// Replies reach onUploadStep through this listener.
		presenter = new FlaggedCodeRequest();
		presenter.setListener(this);
	}

	@Override
	public void onTitleClick() {
		loadDocument();
	}

	@Override
	public void onSelectedCountChanged(int count) {
		// Zero selected dims the buy button and makes it unclickable; any selection restores it.
		if (count == 0) {
			binding.confirmBuyBtn.setAlpha(0.5f);
			binding.confirmBuyBtn.setClickable(false);
		}
		else {
			binding.confirmBuyBtn.setAlpha(1f);
			binding.confirmBuyBtn.setClickable(true);
		}
	}

	@Override
	public void onFinished() {
		// Shows the cost of the current selection at 5 points each, with a minus sign unless the
		// cost is zero; for example, two selected show -10分 and none shows 0分.
		int cost = adapter.getSelectedCount() * 5;
		binding.needIntegration.setText(String.format(cost == 0 ? "%s分" : "-%s分", cost));
	}
}
