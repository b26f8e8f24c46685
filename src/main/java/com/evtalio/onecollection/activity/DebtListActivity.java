/*
 * Lists the debts of one entrusted task, grouped per creditor, under a header that follows the
 * scroll. Intent extras give the task id, an optional creditor id, the mission type and the title.
 * requestTaskList sends these through the DelegatingRequest presenter, which reports to
 * onUploadStep with flag 1 for the list, 2 for an image url or -100 for a reply DialogHelper
 * shows. The list goes into DebtListAdapter2, and a scroll listener copies the row under the
 * header into topView and slides it up as the next group arrives.
 */
package com.evtalio.onecollection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.DebtListAdapter2;
import com.evtalio.onecollection.bean.DebtListBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.presenter.DelegatingRequest;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.TextFormatUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.Marker2;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.view.StateLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DebtListActivity extends BaseActivity implements Marker2, UploadStepListener {

    private ImageView returnButton;
    private RecyclerView recyclerView;
    private StateLayout stateLayout;
    /**
     * Sticky header laid over the list; its measured width and height position both row probes in
     * the scroll listener.
     */
    private View topView;
    /**
     * 任务id
     */
    private String entrustId;
    /**
     * 债权人id
     */
    private String creditorId;
    /*任务类型*/
    private String missionType;
    /*标题*/
    private String activityTitle;

    private TextView creditorNameView;//债权人
    private TextView shouldRefundAllAmountView;//待催回总额
    private TextView createdAgeView;//存在账龄
    private TextView handsCountView;//手数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads activityTitle and requestTaskList reads entrustId, creditorId and presenter,
        // so those fields must already be set when these run.
        initView();
        requestTaskList();
        initListener();
    }

    @Override
    protected void initData() {
        // Missing extras stay null. A null or empty creditorId is left out of the request, but
        // entrustId is always put in the map, even when null.
        entrustId = getIntent().getStringExtra("entrust_id");
        missionType = getIntent().getStringExtra("mission_type");
        creditorId = getIntent().getStringExtra("creditor_id");
        activityTitle = getIntent().getStringExtra("activity_title");
    }

    @Override
    protected void initPresenter() {
        presenter = new DelegatingRequest();
        presenter.setListener(this);
    }

    private void requestTaskList() {
        Map<String, String> param = new HashMap<>();
        param.put("entrust_id", entrustId);
        // creditor_id is optional and is added only when non-empty.
        if (!TextUtils.isEmpty(creditorId)) {
            param.put("creditor_id", creditorId);
        }
        // Flag 1 tags this request, and onUploadStep expects a JSON array of DebtListBean for it.
        presenter.request(UrlUtils.buildUrl("onecollection_app/select_task_list",
                PreferenceUtil.getString2(this, "session_key")), 1, param);

    }

    private void initView() {
        setContentView(R.layout.activity_debt_list_new);
        returnButton = findViewById(R.id.return_btn);
        recyclerView = findViewById(R.id.debt_recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        stateLayout = findViewById(R.id.state_layout);
        topView = findViewById(R.id.debt_list_top_view);
        // The loading state stays until onUploadStep hides it on any reply.
        stateLayout.showLoading();
        creditorNameView = topView.findViewById(R.id.creditor_name);
        shouldRefundAllAmountView = topView.findViewById(R.id.should_refund_all_amount_content);
        createdAgeView = topView.findViewById(R.id.created_age);
        handsCountView = topView.findViewById(R.id.how_many_hands);
        TextView titleView = findViewById(R.id.debt_list_title);
        // Without a title extra, the layout's own title text remains.
        if (!TextUtils.isEmpty(activityTitle)) titleView.setText(activityTitle);
    }

    private void initListener() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onUploadStep(int flag, Object result) {
        // Runs for every flag, including -100, so the loading state never outlives a reply.
        stateLayout.hideAll();
        switch (flag) {
            case 1:
                ResponseBean response = (ResponseBean) result;
                List<DebtListBean> beanList = new Gson().fromJson(response.getData().toString(), new TypeToken<List<DebtListBean>>() {
                }.getType());
                // An empty or null list only hides the header; the adapter below is still built
                // with the same list, null included.
                if (beanList == null || beanList.size() == 0) {
                    topView.setVisibility(View.GONE);
                } else {
                    topView.setVisibility(View.VISIBLE);
                    // Counts tasks across all creditor groups, skipping null task lists; for
                    // example, groups with 3 and 2 tasks give a toast of 5.
                    int count = 0;
                    for (DebtListBean bean : beanList) {
                        if (bean.getTask_list() != null) {
                            count += bean.getTask_list().size();
                        }
                    }
                    ToastUtils.showToast(String.format("全部债务%d个", count));

                }

                final DebtListAdapter2 adapter = new DebtListAdapter2(this, beanList, missionType);
                recyclerView.setAdapter(adapter);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Probes the row 5px below the list's top, at the header's horizontal
                        // middle, and uses its tag as a DebtListBean for the header text. Any
                        // non-null tag must be a DebtListBean, or the cast fails.
                        View topChild = recyclerView.findChildViewUnder(topView.getMeasuredWidth() / 2, 5);
                        // The second probe sits one pixel below the header's bottom edge, so it
                        // finds the row the header would overlap next.
                        View bottomChild = recyclerView.findChildViewUnder(topView.getMeasuredWidth() / 2, topView.getMeasuredHeight() + 1);
                        if (topChild != null) {
                            Object tag = topChild.getTag();
                            if (tag != null) {
                                DebtListBean tempBean = (DebtListBean) tag;
                                // Empty fields keep the previous header text rather than blanking
                                // it.
                                if (!TextUtils.isEmpty(tempBean.getCreditor_name()))
                                    creditorNameView.setText(tempBean.getCreditor_name());
                                String debt_total_amount = tempBean.getDebt_total_amount();//待催回总额
                                // A formatting failure is only printed, so a bad amount leaves the
                                // old text and scrolling goes on.
                                try {
                                    shouldRefundAllAmountView.setText(String.format("%s元", TextFormatUtil.formatAmount(debt_total_amount, "#,###.00")));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!TextUtils.isEmpty(tempBean.getCreated_aging()))
                                    createdAgeView.setText(tempBean.getCreated_aging());//存在账龄
                                String separate_hand = tempBean.getSeparate_hand();//手数
                                if (!TextUtils.isEmpty(separate_hand))
                                    handsCountView.setText(separate_hand);


                            }
                        }
                        if (bottomChild != null) {
                            Object tag = bottomChild.getTag();
                            if (tag != null) {
                                // The offset is negative while that row is under the header: a
                                // header height of 120 and a row top of 80 give -40, moving the
                                // header up 40px so the next group pushes it out.
                                int offset = bottomChild.getTop() - topView.getMeasuredHeight();
                                if (bottomChild.getTop() > 0) {
                                    topView.setTranslationY(offset);
                                } else {
                                    // A row whose top is at or above the list's top puts the
                                    // header back at its rest position.
                                    topView.setTranslationY(0);
                                }
                            }
                        }
                    }
                });
                adapter.setListener(this);
                break;
            case 2:
                ResponseBean responseBean = (ResponseBean) result;
                try {
                    // The flag 2 data holds a url that EntrustImageViewActivity loads. A missing
                    // key gives an empty string, and a parse failure is only printed, with no
                    // screen opened.
                    JSONObject jsonObject = new JSONObject(responseBean.getData().toString());
                    String url = jsonObject.optString("url");
                    Intent intent = new Intent(this, EntrustImageViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                break;
            case -100:
                DialogHelper.showResponseDialog(this, (ResponseBean) result);
                break;

        }
    }
}
