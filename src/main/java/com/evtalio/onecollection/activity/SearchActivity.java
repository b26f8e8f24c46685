/*
 * Searches by name either among nearby debtors open for grabbing (search_type 1) or among the
 * user's own tasks (search_type 2), and keeps a short keyword history for each type in
 * preferences. A keyword from the input box or the history list is checked by getSearchKeyword,
 * then passed to searchGabDebtors or searchMissions, which send requests tagged with an action
 * code. Replies arrive in onUploadStep, which switches on that code to fill the pull-to-refresh
 * list, append further pages, or show dialogs and toasts. Nearby searches need a location, taken
 * from the intent or fetched once through startLocation, whose callback reruns the search. pageNum
 * and lastKeyword are shared by first-page searches, paging and the re-search after a grab, while
 * debtorName and debtTotal carry an applied order into its success dialog.
 */
package com.evtalio.onecollection.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.GabOrderAdapter;
import com.evtalio.onecollection.adapter.MissionListAdapter;
import com.evtalio.onecollection.adapter.PhoneMarkAdapter;
import com.evtalio.onecollection.adapter.PhoneNumAdapter;
import com.evtalio.onecollection.adapter.SearchHistoryAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.GabOrderBean;
import com.evtalio.onecollection.bean.MissionListBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.bean.TelephoneListBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.ListLoadListener;
import com.evtalio.onecollection.interfaces.OrderListener;
import com.evtalio.onecollection.interfaces.PairListener;
import com.evtalio.onecollection.interfaces.TabListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.presenter.OrderListRequest;
import com.evtalio.onecollection.presenter.TotalCountRequest;
import com.evtalio.onecollection.util.DialogUtils;
import com.evtalio.onecollection.util.KeyboardUtil;
import com.evtalio.onecollection.util.ListUtil;
import com.evtalio.onecollection.util.PhoneDialer;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.StringUtils;
import com.evtalio.onecollection.util.TextFormatUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索
 * 1.附近抢单的借款人搜索以及我的任务搜索
 * 2.保存搜索记录时已经去重
 *
 */
public class SearchActivity extends BaseActivity implements AMapLocationListener, OrderListener, PairListener, ListLoadListener, UploadStepListener {

    // 定位相关
    public AMapLocationClient locationClient;               // 定位客户端
    public AMapLocationClientOption locationOption = null;  // 定位设置
    /**
     * Null until it is given by the intent extra or set by a successful fix. Nearby searches send
     * nothing while it is null.
     */
    private AMapLocation location;                          // 当前位置
    /**
     * This is the page last confirmed as loaded. Every first-page search resets it to 1, and it is
     * raised only when a further page returns rows.
     */
    private int pageNum = 1;                                // 附近的抢单，当前搜索的页数
    /**
     * Paging and the re-search after a grab dialog use this value, so they follow the last
     * accepted keyword rather than whatever the input box now holds.
     */
    private String lastKeyword;                             // 最后一次查询的关键词

    private RotateAnimation loadingAnimation;

    /**
     * Semicolon-separated history strings read once in initData. They feed only the history list
     * built at startup; saving a keyword reads the preference again.
     */
    private String searchHistoryGab;
    private String searchHistoryMission;

    /**
     * Both requests are created together by initPresenter. missionRequest also carries mark-status
     * updates, and gabRequest carries the nearby list, its further pages and grab applications.
     */
    private BaseRequest missionRequest;
    private BaseRequest gabRequest;

    private int searchType;                 // 搜索类型：1 附近抢单，2 我的任务

    /**
     * Index into markStatusOptions; 3 is the fourth entry, "有效", where each new dialog starts.
     */
    private int markStatusIndex = 3;        // 号码标记状态的索引，默认选中是“有效”

    private ImageView backButton;
    private EditText searchInput;
    private ImageView clearButton;
    private TextView searchButton;
    private ListView historyList;
    private PullToRefreshListView resultList;
    private LinearLayout noResultLayout;
    private TextView goBackGabButton;
    private LinearLayout historyLayout;
    private RelativeLayout loadingLayout;
    private ImageView loadingIcon;

    /**
     * Replaced by each first-page nearby result. Later pages are appended to it before
     * gabOrderAdapter is notified.
     */
    private List<GabOrderBean> gabOrders;
    /**
     * Read by the item click handler, which subtracts the refresh header row from the position.
     */
    private List<MissionListBean> missionList;
    /**
     * The order of this list must match the index-to-state switch in showMarkStatusDialog.
     */
    private List<String> markStatusOptions;

    private SearchHistoryAdapter historyAdapter;
    private GabOrderAdapter gabOrderAdapter;

    /**
     * Asks how a number that was just dialled should be marked. The grid choice is kept in
     * markStatusIndex, and confirm sends it as a state to mark_status with action code 11;
     * onUploadStep turns the reply into a toast.
     */
    private void showMarkStatusDialog(final TelephoneListBean bean) {
        // Reset on every call so that a choice made in an earlier dialog is not sent again.
        markStatusIndex = 3;
        View view = LayoutInflater.from(this).inflate(R.layout.phone_mark, null);

        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        DialogUtils.setDialogWidth(this, dialog);

        GridView gridView = view.findViewById(R.id.phone_mark_status_list);
        final PhoneMarkAdapter adapter = new PhoneMarkAdapter(this, markStatusOptions);

        gridView.setAdapter(adapter);

        TextView confirmButton = view.findViewById(R.id.confirm_btn);
        ImageView closeButton = view.findViewById(R.id.close_icon);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
                markStatusIndex = position;
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                // With the options from initData, tapping 关机 (index 2) sends "0", and confirming
                // without a tap sends "1". Any other index also keeps "1".
                String state = "1";
                // 选中的索引转换为接口的状态值
                switch (markStatusIndex) {
                    case 0:
                        state = "2";
                        break;
                    case 1:
                        state = "-2";
                        break;
                    case 2:
                        state = "0";
                        break;
                    case 3:
                        state = "1";
                        break;
                    default:
                        break;
                }
                params.put("state", state); // 状态
                params.put("role", bean.getType());
                params.put("type", "1");
                params.put("id", bean.getId());
                // Action code 11 routes the reply to onUploadStep. The dialog closes at once,
                // without waiting for that reply.
                missionRequest.request(UrlUtils.buildUrl("onecollection_app/mark_status", PreferenceUtil.getString2(SearchActivity.this, "session_key")),
                        11, params);
                dialog.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 搜索任务
     *
     * @param keyword
     */
    private void searchMissions(String keyword) {
        // If either request is null, initPresenter rebuilds both.
        if (this.missionRequest == null) {
            initPresenter();
        }
        Map<String, String> params = new HashMap<>();
        params.put("search_value", keyword);
        // Action code 10 selects the mission branch of onUploadStep. No page number is sent for
        // missions.
        this.missionRequest.request(UrlUtils.buildUrl("onecollection_app/show_task_orders", PreferenceUtil.getString2(this, "session_key")), 10, params);
    }

    /**
     * 查询附近借款人列表
     *
     * @param name
     * @param actionCode
     */
    private void searchGabDebtors(String name, int actionCode) {
        if (this.gabRequest == null) {
            initPresenter();
        }

        // With no location, only a toast is shown and no request is sent.
        if (this.location == null) {
            ToastUtils.showToast("定位异常，请检查GPS是否开启");
        } else {
            Map<String, String> params = new HashMap<>();
            // pageNum is read while the map is built, so a caller that pages must set it before
            // this call. Example: pageNum 2 gives page_num "2" and page_size "10", and the name is
            // URL-encoded.
            params.put("longitude", location.getLongitude() + "");
            params.put("latitude", location.getLatitude() + "");
            params.put("page_num", pageNum + "");
            params.put("page_size", String.valueOf(10));
            params.put("name", StringUtils.urlEncode(name));
            // actionCode selects the branch in onUploadStep: 20 replaces the list with a first
            // page, and 2 appends a further page.
            this.gabRequest.request(UrlUtils.buildUrl("competeEntrust/debtorListByGps", PreferenceUtil.getString2(this, "session_key")), actionCode, params);
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_search);
        this.backButton = findViewById(R.id.btn_return);
        this.searchInput = findViewById(R.id.search_content);
        this.clearButton = findViewById(R.id.clear_search_content);
        this.searchButton = findViewById(R.id.search_btn);
        this.historyList = findViewById(R.id.search_history_list);
        this.resultList = findViewById(R.id.search_result_lv);
        this.noResultLayout = findViewById(R.id.search_no_result_ll);
        this.goBackGabButton = findViewById(R.id.go_back_to_gab_btn);
        this.historyLayout = findViewById(R.id.search_history_ll);
        this.loadingLayout = findViewById(R.id.loading_status);
        this.loadingIcon = findViewById(R.id.loading_icon);
        // initHistory reads searchType and the stored history strings, so initData must already
        // have set them when initViews runs.
        initHistory();
        // BOTH allows pull-down refresh and pull-up paging until a result branch narrows it.
        this.resultList.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void initAnimation() {
        // Turns the icon once around its centre every 2 seconds and repeats until onUploadStep
        // clears the animation.
        this.loadingAnimation = new RotateAnimation(0f, 360f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.loadingAnimation.setDuration(2000);
        this.loadingAnimation.setRepeatCount(Animation.INFINITE);
    }

    private void initHistory() {

        // An empty saved string returns before any adapter is set. An unknown searchType continues
        // with no items and an empty key.
        String key = "";
        List<String> items = new ArrayList<>();
        switch (searchType) {
            case 1:
                if (TextUtils.isEmpty(searchHistoryGab)) {
                    return;
                }
                items = ListUtil.toList(searchHistoryGab.split(";"));
                key = "gab_search_history";
                break;
            case 2:
                if (TextUtils.isEmpty(searchHistoryMission)) {
                    return;
                }
                items = ListUtil.toList(searchHistoryMission.split(";"));
                key = "mission_search_history";
                break;
            default:
                break;
        }

        // Saved strings put the newest keyword last, so reversing shows the newest first. Example:
        // "a;b;c;" is displayed as c, b, a.
        Collections.reverse(items);
        this.historyAdapter = new SearchHistoryAdapter(this, items);
        final List<String> finalItems = items;
        final String finalKey = key;
        this.historyAdapter.setOnDeleteListener(new TabListener() {
            @Override
            public void onTabSelected(int position) {
                // position is in display order because finalItems is the list given to the
                // adapter. The saved string is rebuilt from that list in stored order.
                finalItems.remove(position);
                historyAdapter.notifyDataSetChanged();
                List<String> storedItems = new ArrayList<>(finalItems);
                Collections.reverse(storedItems);
                PreferenceUtil.putStringWithContext(SearchActivity.this, finalKey, ListUtil.join(storedItems));
            }
        });

        this.historyList.setAdapter(this.historyAdapter);

        this.historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyboardUtil.hideKeyboard(SearchActivity.this);
                historyLayout.setVisibility(View.GONE);

                loadingLayout.setVisibility(View.VISIBLE);
                loadingIcon.startAnimation(loadingAnimation);

                // finalItems is in display order, so position maps straight to the tapped keyword.
                String keyword = finalItems.get(position);
                // This path sets pageNum and lastKeyword itself because it bypasses
                // getSearchKeyword, so the length check does not run for history keywords.
                pageNum = 1;
                lastKeyword = keyword;
                searchInput.setText(keyword);
                searchInput.requestFocus();
                searchInput.setSelection(keyword.length());

                switch (searchType) {
                    case 1:
                        // Unlike the search button, this path starts no location fix. Without a
                        // location, searchGabDebtors only shows a toast.
                        searchGabDebtors(keyword, 20);
                        break;
                    case 2:
                        searchMissions(keyword);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化监听器
     *
     */
    private void initListeners() {
        // 返回键
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 回到附近的抢单按钮
        this.goBackGabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 开始搜索
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                KeyboardUtil.hideKeyboard(SearchActivity.this);
                historyLayout.setVisibility(View.GONE);

                // Null after a toast when the text is empty or longer than 11 characters.
                // TextUtils.isEmpty treats null as empty, so nothing is then searched or saved.
                String keyword = getSearchKeyword();

                if (!TextUtils.isEmpty(keyword)) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingIcon.startAnimation(loadingAnimation);

                    switch (searchType) {
                        case 1:

                            // Without a fix, a one-shot location request is started.
                            // onLocationChanged then checks the input again and runs the search.
                            if (location == null) {
                                startLocation();
                            } else {
                                searchGabDebtors(keyword, 20);
                            }
                            break;
                        case 2:
                            searchMissions(keyword);
                            break;
                        default:
                            break;
                    }

                    // 保存键入的关键字到搜索记录
                    String key = "";
                    String historys = "";
                    switch (searchType) {
                        case 1:
                            key = "gab_search_history";
                            // The preference is read again here, not searchHistoryGab, so keywords
                            // saved earlier during this visit are counted.
                            historys = PreferenceUtil.getString2(SearchActivity.this, "gab_search_history");
                            break;
                        case 2:
                            key = "mission_search_history";
                            historys = PreferenceUtil.getString2(SearchActivity.this, "mission_search_history");
                            break;
                        default:
                            break;
                    }

                    // A match is a whole stored entry equal to the keyword.
                    if ((";" + historys).contains(";" + keyword + ";")) {
                        // 已经存在搜索的关键字，维持原顺序
                    } else {

                        // Each entry ends with ';'. Example: "a;b;c;d;e;" splits into 5 items, so
                        // the oldest "a;" is cut, and adding "f" gives "b;c;d;e;f;", which keeps
                        // five entries.
                        String[] items = historys.split(";");
                        if (items.length >= 5) {
                            historys = historys.substring(historys.indexOf(";")+1);
                        }

                        historys += (keyword + ";");
                        // The history list on screen is not rebuilt here, so the new keyword
                        // appears in it the next time this screen is created.
                        PreferenceUtil.putStringWithContext(SearchActivity.this, key, historys);
                    }
                }
            }
        });

        // 搜索框监测文字变化
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 有文字时显示清除按钮
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        this.searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyLayout.setVisibility(View.VISIBLE);    // 显示历史记录窗口
            }
        });

        // 点击历史记录容器中任意一处关闭该窗口
        this.historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyLayout.setVisibility(View.GONE);
            }
        });

        // 清空搜索框的文字
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also hides the clear button through the TextWatcher above.
                searchInput.setText("");
            }
        });

        this.resultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                pageNum = 1;
                // getSearchKeyword resets pageNum and lastKeyword again. On invalid input the
                // refresh spinner is stopped here, because onUploadStep, which normally stops it,
                // will not be called.
                String s = getSearchKeyword();
                if (s == null) {
                    resultList.onRefreshComplete();
                    return;
                }
                switch (searchType) {
                    case 1:
                        searchGabDebtors(s, 20);
                        break;
                    case 2:
                        searchMissions(s);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
                pageNum += 1;
                // Paging always uses the nearby request with code 2, and the mission branch turns
                // pull-up off with PULL_FROM_START. Example: pageNum 1 sends page_num "2" and
                // drops back to 1 at once; it becomes 2 only if case 2 of onUploadStep receives
                // rows.
                searchGabDebtors(lastKeyword, 2);
                // pageNum advances for good only once this page has been received.
                pageNum -= 1;
            }
        });
    }

    /**
     * 获取搜索关键字
     *
     * @return
     */
    private String getSearchKeyword() {
        // Accepts 1 to 11 characters. Any accepted keyword resets pageNum to 1 and becomes
        // lastKeyword, so calling this method also restarts paging.
        String keyword = searchInput.getText().toString();
        String result = null;
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(SearchActivity.this, "请输入要搜索的客户名字", Toast.LENGTH_SHORT).show();
        } else if (keyword.length() > 11) {
            Toast.makeText(SearchActivity.this, "搜索名字过长，请重新输入", Toast.LENGTH_SHORT).show();
        } else {
            pageNum = 1;
            lastKeyword = keyword;
            result = keyword;
        }

        return result;
    }

    private void startLocation() {

        // Any earlier client is destroyed first, so only the newest one reports to
        // onLocationChanged.
        if (this.locationClient != null) {
            this.locationClient.onDestroy();
        }
        this.locationClient = new AMapLocationClient(this);
        this.locationOption = new AMapLocationClientOption();

        // 设置定位监听
        locationClient.setLocationListener(this);
        // 设置为高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Only a single fix is requested, so one call leads to at most one successful callback.
        locationOption.setOnceLocation(true);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    public void onUploadStep(int actionCode, Object result) {

        // The loading and refresh indicators stop for every action code, errors included, before
        // the result is handled.
        loadingLayout.setVisibility(View.GONE);
        loadingIcon.clearAnimation();
        this.resultList.onRefreshComplete();

        switch (actionCode) {
            case 10: // 我的任务搜索
                ResponseBean missionBean = (ResponseBean) result;
                Gson gson = new Gson();

                // 解析列表
                try {
                    // The mission rows sit under "datas" inside data. On a JSONException,
                    // missionList keeps its previous contents.
                    JSONObject json = new JSONObject(missionBean.getData().toString());
                    missionList = gson.fromJson(json.optString("datas"), new TypeToken<List<MissionListBean>>() {}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (missionList == null || missionList.size() == 0) {
                    noResultLayout.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                } else {
                    noResultLayout.setVisibility(View.GONE);
                    resultList.setVisibility(View.VISIBLE);
                }

                // A new adapter is made even for an empty list, which replaces any rows shown
                // before.
                MissionListAdapter missionListAdapter = new MissionListAdapter(this, missionList);
                // 设置拨号和催记的回调
                missionListAdapter.setPhoneListener(this);
                missionListAdapter.setEntrustListener(this);
                resultList.setAdapter(missionListAdapter);

                // 跳转到任务详情
                resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(SearchActivity.this, MissionDetailActivity.class);
                        intent.putExtra("entrust_id", missionList.get(position-1).getEntrust_id()); // 减去下拉刷新头部占的位置
                        startActivity(intent);
                    }
                });
                break;
            case 20:
                ResponseBean gabBean = (ResponseBean) result;
                Log.v("devlog", getClass().getSimpleName() + "---返回到onMessageBack");
                // Code "1" and the "debtor not existing" message both show the empty view without
                // changing the adapter.
                if ("1".equals(gabBean.getCode())) {
                    Log.v("devlog", getClass().getSimpleName() + "---进入已被抢单提示");
                    noResultLayout.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                } else if ("0".equals(gabBean.getCode())) {
                    if ("debtor not existing".equals(gabBean.getMsg())) {
                        noResultLayout.setVisibility(View.VISIBLE);
                        resultList.setVisibility(View.GONE);
                    } else {
                        Gson gabGson = new Gson();
                        // Here data holds the order list directly, not wrapped in an object as in
                        // the mission branch.
                        gabOrders = gabGson.fromJson(gabBean.getData().toString(), new TypeToken<List<GabOrderBean>>() {
                        }.getType());
                        if (gabOrders.size() == 0) {
                            noResultLayout.setVisibility(View.VISIBLE);
                            resultList.setVisibility(View.GONE);
                            // Returns early without setting an adapter; the list itself is hidden.
                            return;
                        } else {
                            noResultLayout.setVisibility(View.GONE);
                            resultList.setVisibility(View.VISIBLE);
                        }

                        gabOrderAdapter = new GabOrderAdapter(this, gabOrders);
                        gabOrderAdapter.setListener(this);
                        resultList.setAdapter(gabOrderAdapter);
                        // Pull-up is enabled again because a fresh first page may be followed by
                        // more pages.
                        resultList.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }
                break;
            case 2:
                // For code 2 the result arrives as an already parsed list, not as a ResponseBean.
                List<GabOrderBean> orders = (List<GabOrderBean>) result;
                if (orders == null || orders.size() == 0) {
                    Toast.makeText(SearchActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    // An empty page switches pull-up off until a later first-page nearby result
                    // sets BOTH again.
                    resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    // pageNum is raised only here, which completes the paging count begun in
                    // onPullUpToRefresh.
                    pageNum += 1;
                    gabOrders.addAll(orders);
                    gabOrderAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                // Handles a successful grab application. The result is a JSON string carrying
                // entrustId, and the summary shows the name and total saved by onOrderLoaded.
                final String data = (String) result;
                View v = LayoutInflater.from(this).inflate(R.layout.gab_order_success, null);
                TextView summary = v.findViewById(R.id.debtor_name_and_debt_num);
                summary.setText("债务人:" + debtorName + ",欠款:" + TextFormatUtil.formatAmount(debtTotal, "#,###.00") + "元");
                TextView lookButton = v.findViewById(R.id.look_over_mission_detail_btn);
                ImageView closeButton = v.findViewById(R.id.close_icon);

                final AlertDialog dialog = new AlertDialog.Builder(this).setView(v).create();

                // If the JSON cannot be parsed, the view-detail button gets no listener.
                try {
                    final JSONObject entrust = new JSONObject(data);
                    final String entrustId = entrust.optString("entrustId");
                    lookButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SearchActivity.this, MissionDetailActivity.class);
                            intent.putExtra("entrust_id", entrustId);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // dialog 消失时，重新搜索以刷新列表
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Both buttons dismiss the dialog, so either way page 1 is fetched again
                        // with lastKeyword and replaces the list through code 20.
                        pageNum = 1;
                        searchGabDebtors(lastKeyword, 20);
                    }
                });

                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                DialogUtils.setDialogWidth(SearchActivity.this, dialog);
                break;
            case 11:
                // This is the reply to a mark sent from showMarkStatusDialog, and only code "0"
                // counts as success.
                String markStatusCode = ((ResponseBean) result).getCode();
                ToastUtils.showToast("0".equals(markStatusCode) ? "标记成功" : "标记失败");
                break;
            case -100:
                DialogHelper.showResponseDialog(this, (ResponseBean) result);
                break;
            case -98:
                ResponseBean bean = (ResponseBean) result;
                // A reply with code "1" shows no toast here.
                if (!"1".equals(bean.getCode())) {
                    ToastUtils.showToast(bean.getMsg());
                }
                break;
            case -99:
                ToastUtils.showToast("连接超时，请检查网络设置");
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // Receives the single fix requested by startLocation.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                this.location = aMapLocation;
                // The input is checked again because it may have changed while locating. If it is
                // invalid, the fix is kept but no search runs.
                String keyword = getSearchKeyword();
                if (keyword != null) {
                    searchGabDebtors(keyword, 20);
                }
            } else {
                // On failure, location keeps its earlier value, so the next press of the search
                // button starts another fix if it is still null.
                Log.v("devlog", getClass().getSimpleName() + "---location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                ToastUtils.showToast("定位异常，请检查GPS是否开启");
            }
        } else {
            Log.v("devlog", getClass().getSimpleName() + "---aMapLocation为null");
            ToastUtils.showToast("定位异常，请检查GPS是否开启");
        }
    }

    /**
     * Set by onOrderLoaded and read when the grab success dialog (code 3) is built.
     */
    private String debtorName;
    private String debtTotal;

    @Override
    public void onOrderLoaded(GabOrderBean orderBean) {
        if (this.gabRequest == null) {
            initPresenter();
        }
        Map<String, String> params = new HashMap<>();
        // These are saved before the request is sent because the success dialog reads them from
        // these fields, not from the reply.
        this.debtorName = orderBean.getName();
        this.debtTotal = orderBean.getShould_refund_total();
        params.put("debtorId", orderBean.getDebtorId());
        params.put("address_type", orderBean.getAddress_type());
        params.put("address", orderBean.getAddress());
        params.put("longitude", orderBean.getLongitude());
        params.put("latitude", orderBean.getLatitude());
        // Action code 3 routes the reply to the success-dialog branch of onUploadStep.
        this.gabRequest.request(UrlUtils.buildUrl("competeEntrust/applyEntrust", PreferenceUtil.getString2(this, "session_key")), 3, params);
    }

    @Override
    public void onPairResult(String debtId, String entrustId) {
        Intent intent = new Intent(this, NewCollectionRecordActivity.class);
        intent.putExtra("debt_id", debtId);
        intent.putExtra("entrust_id", entrustId);
        startActivity(intent);
    }

    /**
     * 点击号码回调
     *
     * @param list
     */
    @Override
    public void onListLoaded(final List<TelephoneListBean> list) {

        // Lists the numbers to call. Tapping one dials it, closes this dialog and, 500 ms later on
        // the UI thread, opens the mark dialog for the same entry.
        View v = LayoutInflater.from(SearchActivity.this).inflate(R.layout.dial_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(SearchActivity.this).setView(v).create();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        DialogUtils.setDialogWidth(SearchActivity.this, dialog);

        ListView phoneList = v.findViewById(R.id.phone_number_list);
        PhoneNumAdapter adapter = new PhoneNumAdapter(this, list);
        phoneList.setAdapter(adapter);

        ImageView closeButton = v.findViewById(R.id.close_icon);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        phoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                PhoneDialer.call(SearchActivity.this, list.get(position).getContact_number());
                dialog.dismiss();
                // The wait runs on a new thread so the UI thread is not blocked. If that thread is
                // interrupted, the mark dialog is not shown.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(500);
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showMarkStatusDialog(list.get(position));
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent, which matches neither search type, so the search
        // and history switches take no branch.
        this.searchType = getIntent().getIntExtra("search_type", 0);
        // May be null. The search button then fetches a fix before searching.
        this.location = getIntent().getParcelableExtra("a_map_location");
        this.searchHistoryGab = PreferenceUtil.getString2(this, "gab_search_history");
        this.searchHistoryMission = PreferenceUtil.getString2(this, "mission_search_history");
        this.markStatusOptions = new ArrayList<>();
        markStatusOptions.add("无人接听");
        markStatusOptions.add("非本人");
        markStatusOptions.add("关机");
        markStatusOptions.add("有效");
    }

    @Override
    protected void initPresenter() {
        // Both requests are built together, and each gets this activity as its listener.
        this.missionRequest = new TotalCountRequest();
        this.missionRequest.setListener(this);

        this.gabRequest = new OrderListRequest();
        this.gabRequest.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before initListeners attaches to them, and the animation must exist
        // before any tap starts it.
        initViews();
        initAnimation();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Stops and destroys the client created by startLocation, so its listener is released
        // along with the screen.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}
