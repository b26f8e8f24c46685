/*
 * Shows a paged refund ranking for a week or a month, with pickers to switch between the two and
 * to choose an earlier period. Every load goes through loadRank, which reads the shared fields
 * rankType, startTime and pageNum and sends them with request code 10 to replace the list or 11 to
 * append to it. onUploadStep receives the result, stops the spinner and refresh indicator, and
 * updates rankList, pageTotal and earliestDate. Weeks are fixed 7-day blocks counted from the
 * epoch and months come from the default Calendar; tapping a row opens PersonRefundListActivity
 * for that user and period.
 */
package com.evtalio.onecollection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.RefundRankAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.RefundRankBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.bean.TimeSlotBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.PlainStatusRequest;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundRankActivity extends BaseActivity implements UploadStepListener {
    private ImageView backBtn;
    private LinearLayout rankTypeLayout, rankTimeLayout;
    private TextView rankTypeTitle, rankTimeTitle;
    private ImageView loadingIcon;
    private PullToRefreshListView refreshList;

    private RotateAnimation rotateAnimation;

    private List<String> rankTypeOptions;
    private List<RefundRankBean> rankList;

    private RefundRankAdapter rankAdapter;

    /**
     * Milliseconds in 7 days; the epoch began on a Thursday at 00:00 UTC, so a time modulo
     * weekMillis is the time since the most recent such Thursday.
     */
    private long weekMillis = 7 * 24 * 3600 * 1000L;
    /**
     * Epoch milliseconds of the earliest refund, taken from the last rank response; it bounds how
     * many periods the time picker offers.
     */
    private long earliestDate;
    /**
     * 0 ranks by week and 1 by month; sent as the type parameter and passed on to the detail
     * screen.
     */
    private int rankType = 0;
    /**
     * pageTotal starts at 100 and is replaced by page_total_count from each response; pull-up
     * stops loading once pageNum reaches it.
     */
    private int pageNum = 1, pageSize = 10, pageTotal = 100;
    /**
     * Start of the ranked period in epoch milliseconds, sent as start; set in onCreate and by each
     * picker, and read by the item click.
     */
    private long startTime;

    private void loadRank(int requestCode) {
        // The spinner shows until onUploadStep hides it, whatever result comes back.
        loadingIcon.setVisibility(View.VISIBLE);
        loadingIcon.startAnimation(rotateAnimation);
        HashMap<String, String> params = new HashMap<>();
        params.put("start", String.valueOf(startTime));
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        // Any rankType other than 0 is sent as 1.
        params.put("type", rankType == 0 ? "0" : "1");

        String url = UrlUtils.buildUrl("onecollection_app/refund_rank", PreferenceUtil.
                getString2(this, "session_key"));
        presenter.request(url, requestCode, params);
    }

    /**
     * Builds the spinner animation. It must run before the first
     * loadRank, which starts the animation.
     */
    private void initAnimation() {
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    private void initView() {
        setContentView(R.layout.activity_refund_rank);

        backBtn = findViewById(R.id.btn_return);
        rankTypeLayout = findViewById(R.id.rank_type);
        rankTimeLayout = findViewById(R.id.rank_time);
        rankTypeTitle = findViewById(R.id.rank_type_title);
        rankTimeTitle = findViewById(R.id.rank_time_title);
        loadingIcon = findViewById(R.id.loading_icon);
        refreshList = findViewById(R.id.refund_rank_list);
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rankTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionsPickerView pickerView = new OptionsPickerView.Builder(RefundRankActivity.this,
                        new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String type = rankTypeOptions.get(options1);
                        long currentTimeMillis = System.currentTimeMillis();
                        // Choosing a ranking type restarts from page 1.
                        pageNum = 1;
                        switch (type) {
                            case "周排名":
                                rankType = 0;
                                // Both branches give the start of the previous 7-day block, whose
                                // boundaries fall 3 days 16 hours after each epoch Thursday, that
                                // is Sunday 16:00 UTC. Example: with a remainder of 5 days, now is
                                // past this week's boundary at Thursday plus 3d16h, and one week
                                // before that boundary is Thursday minus 3d8h.
                                long remainder = currentTimeMillis % weekMillis;
                                if (remainder > 3 * 24 * 3600 * 1000L + 16 * 3600 * 1000L) {
                                    startTime = currentTimeMillis - remainder -
                                            (3 * 24 * 3600 * 1000L + 8 * 3600 * 1000L);
                                } else {
                                    startTime = currentTimeMillis - remainder -
                                            (3 * 24 * 3600 * 1000L + 8 * 3600 * 1000L) - weekMillis;
                                }
                                break;
                            case "月排名":
                                rankType = 1;
                                // Moves to day 1 of this month, steps back 24 hours into last
                                // month, then sets day 1 again; the result is the first of the
                                // previous month at the current time of day, since the time fields
                                // are never cleared.
                                Date date = new Date(currentTimeMillis);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(date);
                                calendar.set(Calendar.DAY_OF_MONTH, 1);
                                long monthtime = calendar.getTime().getTime();
                                monthtime -= 3600 * 24 * 1000L;
                                calendar.setTime(new Date(monthtime));
                                calendar.set(Calendar.DAY_OF_MONTH, 1);
                                startTime = calendar.getTimeInMillis();
                                break;
                            default:
                                break;
                        }
                        // Setting the title fires the TextWatcher, which resets the time title to
                        // the default period that startTime now holds.
                        rankTypeTitle.setText(type);
                        loadRank(10);
                    }
                }).setTitleText("视图选择")
                        .setTitleColor(getResources().getColor(R.color.colorNormal))
                        .setSubmitColor(getResources().getColor(R.color.colorMain))
                        .setCancelColor(getResources().getColor(R.color.colorGray))
                        .setContentTextSize(24)
                        .build();
                pickerView.setPicker(rankTypeOptions);
                pickerView.show();
            }
        });

        rankTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options are rebuilt on each tap from the current time, rankType and
                // earliestDate.
                final List<TimeSlotBean> timeSlots = new ArrayList<>();
                long currentTime = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                switch (rankType) {
                    case 0:
                        long remainder = currentTime % weekMillis;
                        // Whole weeks between earliestDate and now, rounded down; for example 20
                        // days gives 2 options.
                        long oldestTime = currentTime - earliestDate;
                        int weekCount = (int) (oldestTime / weekMillis);
                        String startWeek;
                        // Starts at the beginning of the current block; once remainder is past
                        // 3d16h that boundary is this epoch week's Thursday plus 3d16h, hence the
                        // added week.
                        long startWeekMillis = currentTime - remainder - (3 * 24 * 3600 * 1000L + 8 * 3600 * 1000L);
                        if (remainder > 3 * 24 * 3600 * 1000L + 16 * 3600 * 1000L) {
                            startWeekMillis += weekMillis;
                        }
                        for (int i = 0; i < weekCount; i++) {
                            // Stepping back before use makes option 0 the previous block, labelled
                            // 上周, and each later option one block older.
                            startWeekMillis -= weekMillis;
                            TimeSlotBean timeSlotBean = new TimeSlotBean();
                            Date startDate = new Date(startWeekMillis);
                            String formatStart = sdf.format(startDate);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(startDate);
                            // Six days after the start gives the block's last day for the label; a
                            // day of month past the end rolls into the next month, so day 28 of a
                            // 30-day month plus 6 becomes day 4.
                            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 6);
                            Date endDate = calendar.getTime();
                            String formatEnd = sdf.format(endDate);
                            if (i == 0) {
                                startWeek = "上周";
                                timeSlotBean.setTimeSlot(startWeek);
                            } else {
                                startWeek = formatStart + "~" + formatEnd;
                                timeSlotBean.setTimeSlot(startWeek);
                            }
                            timeSlotBean.setStartTime(startWeekMillis);
                            timeSlots.add(timeSlotBean);
                        }
                        break;
                    case 1:
                        Date date = new Date(currentTime);
                        /* 根据最早回款时间计算timeSlot的个数 */
                        Calendar earliestCalendar = Calendar.getInstance();
                        Date earliestDate1 = new Date(earliestDate);
                        earliestCalendar.setTime(earliestDate1);
                        int startMonth = earliestCalendar.get(Calendar.MONTH);
                        int startYear = earliestCalendar.get(Calendar.YEAR);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        int endMonth = calendar.get(Calendar.MONTH);
                        int endYear = calendar.get(Calendar.YEAR);
                        int diff = (endYear - startYear) * 12;
                        // Months are 0-based, but only their difference is used; earliest in March
                        // of one year and now in January of the next gives 12 + (0 - 2) = 10
                        // options.
                        int interval = diff + (endMonth - startMonth);
                        for (int i = 0; i < interval; i++) {
                            // Each pass walks calendar back one month: day 1, minus 24 hours to
                            // the last day of the previous month for the label's end, then day 1
                            // of that month for the start. The calendar stays there for the next
                            // pass, so option 0 is last month.
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            long startTime1 = calendar.getTime().getTime();
                            startTime1 -= 3600 * 24 * 1000L;
                            Date endDate = new Date(startTime1);
                            String formatEnd = sdf.format(endDate);
                            calendar.setTime(endDate);
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            Date startDate = calendar.getTime();
                            String formatStart = sdf.format(startDate);
                            // As with the type picker, this start keeps the current time of day.
                            long realStartTime = startDate.getTime();
                            String startMonth1;
                            TimeSlotBean slot = new TimeSlotBean();
                            if (i == 0) {
                                startMonth1 = "上个月";
                                slot.setTimeSlot(startMonth1);
                            } else {
                                startMonth1 = formatStart + "~" + formatEnd;
                                slot.setTimeSlot(startMonth1);
                            }
                            slot.setStartTime(realStartTime);
                            timeSlots.add(slot);
                        }
                        break;
                    default:
                        break;
                }

                OptionsPickerView pickerView = new OptionsPickerView.Builder(RefundRankActivity.this,
                        new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Choosing a period keeps rankType and restarts from page 1.
                        rankTimeTitle.setText(timeSlots.get(options1).getTimeSlot());
                        startTime = timeSlots.get(options1).getStartTime();
                        pageNum = 1;
                        loadRank(10);
                    }
                }).setTitleText("时间选择")
                        .setTitleColor(getResources().getColor(R.color.colorNormal))
                        .setSubmitColor(getResources().getColor(R.color.colorMain))
                        .setCancelColor(getResources().getColor(R.color.colorGray))
                        .setContentTextSize(24)
                        .build();
                pickerView.setPicker(timeSlots);
                pickerView.show();
            }
        });

        rankTypeTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the time title in step with the default period that each type selection
                // sets.
                if ("月排名".equals(s.toString())) {
                    rankTimeTitle.setText("上个月");
                } else {
                    rankTimeTitle.setText("上周");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                loadRank(10);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No request is sent here, so onRefreshComplete must be called to end the pull
                // indicator.
                if (pageNum >= pageTotal) {
                    ToastUtils.showToast("没有更多数据了");
                    refreshList.onRefreshComplete();
                } else {
                    pageNum += 1;
                    loadRank(11);
                    // pageNum advances for good only once this page has been received.
                    pageNum -= 1;
                }
            }
        });

        refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of rankList indices, so position 1 maps to index 0.
                RefundRankBean refundRankBean = rankList.get(position - 1);
                String liableId = refundRankBean.getUser_id();
                Intent intent = new Intent(RefundRankActivity.this, PersonRefundListActivity.class);
                // start_time and type identify the same period the ranking was loaded for.
                intent.putExtra("start_time", startTime);
                intent.putExtra("type", rankType);
                intent.putExtra("user_id", liableId);
                intent.putExtra("refund_rank_bean", refundRankBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new PlainStatusRequest();
        presenter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rankTypeOptions = new ArrayList<>();
        rankTypeOptions.add("周排名");
        rankTypeOptions.add("月排名");

        rankType = 0;
        rankList = new ArrayList<>();

        // initView must precede initListener, which attaches to the views. initAnimation must
        // precede loadRank, which starts the animation.
        initView();
        initListener();
        initAnimation();
        // The initial period is the previous week block, computed as in the type picker.
        long currentTimeMillis = System.currentTimeMillis();
        long remainder = currentTimeMillis % weekMillis;
        if (remainder > 3 * 24 * 3600 * 1000L + 16 * 3600 * 1000L) {
            startTime = currentTimeMillis - remainder -
                    (3 * 24 * 3600 * 1000L + 8 * 3600 * 1000L);
        } else {
            startTime = currentTimeMillis - remainder -
                    (3 * 24 * 3600 * 1000L + 8 * 3600 * 1000L) - weekMillis;
        }
        loadRank(10);
    }

    @Override
    public void onUploadStep(int resultCode, Object extraData) {
        // extraData is cast to ResponseBean for every result code, before the switch.
        ResponseBean responseBean = (ResponseBean) extraData;
        // The spinner and refresh indicator stop for every result, success or not.
        rotateAnimation.cancel();
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
        refreshList.onRefreshComplete();
        // Codes other than -100, 10 and 11 only stop the indicators.
        switch (resultCode) {
            case -100:
                DialogHelper.showResponseDialog(this, (ResponseBean) extraData);
                break;
            case 10:
            case 11:
                try {
                    JSONObject jsonObject = new JSONObject(responseBean.getData().toString());
                    String listStr = jsonObject.optString("list");
                    // optInt and optLong give 0 for a missing key, so a missing page_total_count
                    // makes the next pull-up report no more data.
                    pageTotal = jsonObject.optInt("page_total_count");
                    earliestDate = jsonObject.optLong("earliest_date");
                    Gson gson = new Gson();
                    List<RefundRankBean> beanList = gson.fromJson(listStr,
                            new TypeToken<List<RefundRankBean>>() {
                            }.getType());
                    // Code 10 replaces the rows and sets a new adapter; code 11 appends and counts
                    // the page as loaded.
                    if (resultCode == 10) {
                        rankList.clear();
                    }
                    rankList.addAll(beanList);
                    if (resultCode == 10) {
                        rankAdapter = new RefundRankAdapter(this, rankList);
                        refreshList.setAdapter(rankAdapter);
                    } else {
                        pageNum += 1;
                        // An append that arrives before any adapter exists sets one up instead.
                        if (rankAdapter != null) {
                            rankAdapter.notifyDataSetChanged();
                        } else {
                            rankAdapter = new RefundRankAdapter(this, rankList);
                            refreshList.setAdapter(rankAdapter);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("系统繁忙，请稍候");
                }
                break;
            default:
                break;
        }
    }
}
