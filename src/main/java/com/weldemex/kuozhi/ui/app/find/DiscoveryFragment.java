/*
 * Drives a discovery screen that shows one of three views at a time: a presenter-fed discover
 * list, a native course or classroom list with filters and paging, or an embedded web page.
 * onViewCreated asks the presenter for the discover sections, wires all listeners in init, then
 * fetches the navigation tree in initData, whose callback rebuilds the top tabs. Selecting a tab
 * picks the view through setViewShow; native tabs fill secondHeadList and call toRefresh, which
 * resolves the checked entry's URL and category, resets paging and calls getList. getList builds
 * its query from the shared filter fields and appends parsed items to courseLists, the list behind
 * courseAdapter.
 */
package com.weldemex.kuozhi.ui.app.find;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.coolindicator.sdk.CoolIndicator;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.app.DefaultPageActivity;
import com.weldemex.kuozhi.ui.app.find.adapter.DiscoverAdapter;
import com.weldemex.kuozhi.ui.app.znew.adapter.CourseListAdapter;
import com.weldemex.kuozhi.ui.app.znew.adapter.SecondClassListAdapter;
import com.weldemex.kuozhi.ui.app.znew.model.ClassListModel;
import com.weldemex.kuozhi.ui.app.znew.model.CourseListModel;
import com.weldemex.kuozhi.ui.app.znew.utils.OkHttpClientUtils;
import com.weldemex.kuozhi.ui.app.znew.utils.Utils;
import com.weldemex.kuozhi.ui.base.clean.BaseFragment;
import com.weldemex.kuozhi.ui.setting.SettingActivity;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.ui.widget.ESNoticeView;
import com.weldemex.kuozhi.ui.widget.recycler.easyrecycler.EasyRecyclerView;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.weldemex.kuozhi.util.webview.html5.JsBridge;
import com.weldemex.kuozhi.util.webview.html5.action.JsCall;
import com.weldemex.kuozhi.util.webview.html5.action.JsClose;
import com.weldemex.kuozhi.util.webview.html5.action.JsDeviceInfo;
import com.weldemex.kuozhi.util.webview.html5.action.JsErrorAction;
import com.weldemex.kuozhi.util.webview.html5.action.JsLearnTaskAction;
import com.weldemex.kuozhi.util.webview.html5.action.JsLinkClassroom;
import com.weldemex.kuozhi.util.webview.html5.action.JsLinkCourseAction;
import com.weldemex.kuozhi.util.webview.html5.action.JsLinkItemBankExerciseAction;
import com.weldemex.kuozhi.util.webview.html5.action.JsLinkItemBankExerciseTaskAction;
import com.weldemex.kuozhi.util.webview.html5.action.JsLoginUserAction;
import com.weldemex.kuozhi.util.webview.html5.action.JsSelectPhoto;
import com.weldemex.kuozhi.util.webview.html5.action.JsTakePhoto;
import com.weldemex.kuozhi.util.webview.html5.action.JsTitleAction;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the View side of DiscoveryContract: the presenter built in onCreate reports results
 * through the set...ListView methods and failures through getDiscoveryDataFail.
 */
public class DiscoveryFragment extends BaseFragment<DiscoveryContract.Presenter> implements DiscoveryContract.View {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.rv_head)
    RecyclerView rvHead;

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.indicator)
    CoolIndicator indicator;

    @BindView(R.id.esNoticeView)
    ESNoticeView esNoticeView;

    @BindView(R.id.ll_main)
    LinearLayout llMain;

    @BindView(R.id.ll_web)
    LinearLayout llWeb;

    @BindView(R.id.ll_filter_first)
    LinearLayout llFilterFirst;

    @BindView(R.id.ll_filter_second)
    LinearLayout llFilterSecond;

    @BindView(R.id.tv_filter_first)
    TextView tvFilterFirst;

    @BindView(R.id.tv_filter_second)
    TextView tvFilterSecond;

    @BindView(R.id.iv_filter_first_1)
    ImageView ivFilterFirst1;

    @BindView(R.id.iv_filter_first_2)
    ImageView ivFilterFirst2;

    @BindView(R.id.iv_filter_second_1)
    ImageView ivFilterSecond1;

    @BindView(R.id.iv_filter_second_2)
    ImageView ivFilterSecond2;

    @BindView(R.id.ll_list)
    LinearLayout llList;

    @BindView(R.id.tv_list_1)
    TextView tvList1;

    @BindView(R.id.tv_list_2)
    TextView tvList2;

    @BindView(R.id.tv_list_3)
    TextView tvList3;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @BindView(R.id.mSwitch)
    Switch mSwitch;

    @BindView(R.id.view)
    View mView;

    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    private DiscoverAdapter mDiscoverAdapter;
    /**
     * Holds the last list handed to mDiscoverAdapter by setDiscoveryListView.
     */
    private List<DiscoverItemRes> discoverList = new ArrayList<>();

    /**
     * Top-level tabs; index i matches tab position i because setFirstHead adds one tab per entry
     * in list order, and index 0 is always the default entry from addDefault.
     */
    private List<ClassListModel> firstHeadList = new ArrayList<>();//头部第一层
    /**
     * Children of the selected native tab; it is filled in place and never reassigned, since this
     * instance is the one given to secondClassListAdapter in init.
     */
    private List<ClassListModel> secondHeadList = new ArrayList<>();//头部第二层
    private SecondClassListAdapter secondClassListAdapter;

    /**
     * Set by toRefresh from the URL path and read by getList to choose which JSON fields to parse.
     */
    private int courseType = 1;//1课程,2班级

    /**
     * Zero-based page counter; offset is kept at page * 10 to match the fixed limit of 10 in
     * getUrlParams.
     */
    private int page = 0;
    private String categoryId = "";
    /**
     * type and sort start at the values that the first option of each dropdown sets.
     */
    private String type = "all";
    private String sort = "recommendedSeq";
    private int offset = 0;
    /**
     * Either empty (no price filter) or "0", toggled by mSwitch.
     */
    private String price = "";
    /**
     * URL of the currently checked category; the part before "?" becomes the list endpoint and its
     * categoryId query value becomes categoryId.
     */
    private String url = "";
    /**
     * Records which header opened the shared dropdown, so tvList1 to tvList3 know whether to set
     * type or sort.
     */
    private boolean isFirstList = true;

    private List<CourseListModel> courseLists = new ArrayList<>();
    private CourseListAdapter courseAdapter;

    /**
     * Set only by the load-more listener so finishLoadMore can end that specific load and then
     * drop the reference.
     */
    private RefreshLayout mLoadMoreLayout;

    /**
     * Cleared by toRefresh before it triggers a programmatic refresh, so the refresh listener
     * skips a second getList; getList's callbacks set it back to true.
     */
    private boolean isAutoRefresh = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_discover_layout);
        // The presenter must exist before onViewCreated, which calls it immediately.
        mPresenter = new DiscoveryPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // Pull-to-refresh on the discover list repeats the four presenter requests but does not
        // reload the navigation tabs.
        easyRecyclerView.setRefreshListener(() -> {
            mPresenter.getDiscoveryData();
            mPresenter.getDiscoverNavData();
            mPresenter.getDiscoverPosterData();
            mPresenter.getDiscoverNewsFlashData();

        });

        // The spinner is turned off by dismissLoadingDialog.
        easyRecyclerView.setRefreshing(true);

        // Called before the network request for the same list.
        mPresenter.getDiscoveryDataFormCache();

        mPresenter.getDiscoveryData();

        mPresenter.getDiscoverNavData();
        mPresenter.getDiscoverPosterData();
        mPresenter.getDiscoverNewsFlashData();

        // init must run first: it registers the tab listener and creates the adapters that
        // initData's callback reaches through setFirstHead and tab selection.
        init();
        initData();
    }

    private void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDiscoverAdapter = new DiscoverAdapter(getActivity());
        easyRecyclerView.setAdapter(mDiscoverAdapter);
    }

    @Override
    public void setDiscoveryListView(List<DiscoverItemRes> list) {

        // Hides any error text left by an earlier getDiscoveryDataFail.
        esNoticeView.setVisibility(View.GONE);
        this.discoverList = list;
        mDiscoverAdapter.replaceData(discoverList);

    }

    @Override
    public void setDiscoveryNavListView(List<DiscoverItemRes.ImageTextMenuBean> list) {

        mDiscoverAdapter.replaceNavData(list);

    }

    @Override
    public void setDiscoveryPosterListView(List<DiscoverItemRes.ImageTextMenuBean> list) {

        mDiscoverAdapter.replacePosterData(list);

    }

    @Override
    public void setDiscoveryNewsFlashListView(List<DiscoverItemRes.NewsFlashBean> list) {
        mDiscoverAdapter.replaceNewsFlashData(list);
    }


    @Override
    public void getDiscoveryDataFail(ErrorResult.Error error) {
        // A null error is shown with code 0 in the load_error_code text.
        if (error == null) {
            esNoticeView.showNoticeText(String.format(getString(R.string.load_error_code), 0));
        } else {
            switch (error.code) {
                case BaseSubscriber.NETWORK_ERROR:
                    esNoticeView.showNoticeText(getString(R.string.net_error_check_setting));
                    break;
                default:
                    esNoticeView.showNoticeText(String.format(getString(R.string.load_error_code), error.code));
                    break;
            }
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // Login, logout or event type 44 reload only the main discover list, not the nav, poster
        // or news sections.
        if (event.getType() == LoginActivity.LOGIN_SUCCESS
                || event.getType() == SettingActivity.LOGOUT || event.getType() == 44) {
            easyRecyclerView.setRefreshing(true);
            mPresenter.getDiscoveryData();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        easyRecyclerView.setRefreshing(false);
    }

    private void init() {

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Each selection gets a fresh 18sp centred TextView as its custom view;
                // onTabUnselected removes it so only the selected tab is styled.
                TextView textView = new TextView(getContext());
                textView.setTextSize(18);
                textView.setGravity(Gravity.CENTER);
                textView.setText(tab.getText());
                textView.setTextColor(getResources().getColor(R.color.question_stem));
                tab.setCustomView(textView);

                // Position 0 is the default entry from addDefault and always shows the
                // presenter-fed discover list.
                if (tab.getPosition() == 0) {

                    setViewShow(1);

                } else {

                    // Clears every top-level check so that toRefresh, when there are no children,
                    // finds only this tab marked "1".
                    for (int i = 0; i < firstHeadList.size(); i++) {
                        firstHeadList.get(i).setChecked("");
                    }
                    ClassListModel classListModel = firstHeadList.get(tab.getPosition());

                    if (classListModel.getIsNewWin().equals("0")) {
                        setViewShow(2);
                        classListModel.setChecked("1");

                        secondHeadList.clear();
                        secondHeadList.addAll(classListModel.getSecondList());

                        // The first child is preselected; when there are none, secondHeadList
                        // stays empty and toRefresh falls back to this tab's own URL.
                        if (!secondHeadList.isEmpty()) {
                            for (int i = 0; i < secondHeadList.size(); i++) {
                                secondHeadList.get(i).setChecked("");
                            }
                            secondHeadList.get(0).setChecked("1");
                        }

                        secondClassListAdapter.notifyDataSetChanged();

                        toRefresh();

                    } else {
                        // Web tabs load their URL into the embedded WebView instead of the native
                        // list.
                        setViewShow(3);
                        webView.loadUrl(classListModel.getUrl());
                    }

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        llFilterFirst.setOnClickListener(v -> {

            // Both headers share the llList dropdown; this flag tells the row click handlers which
            // field to change.
            isFirstList = true;

            tvFilterFirst.setTextColor(getResources().getColor(R.color.color_03C777));
            ivFilterFirst1.setVisibility(View.GONE);
            ivFilterFirst2.setVisibility(View.VISIBLE);

            llList.setVisibility(View.VISIBLE);

            tvList1.setText("全部");
            tvList2.setText("课程");
            tvList3.setText("直播");

            tvList1.setTextColor(getResources().getColor(R.color.font_2));
            tvList2.setTextColor(getResources().getColor(R.color.font_2));
            tvList3.setTextColor(getResources().getColor(R.color.font_2));

            // Highlights the row whose label equals the header's current text, so the open
            // dropdown shows the active choice.
            if (tvFilterFirst.getText().equals("全部")) {
                tvList1.setTextColor(getResources().getColor(R.color.color_03C777));
            } else if (tvFilterFirst.getText().equals("课程")) {
                tvList2.setTextColor(getResources().getColor(R.color.color_03C777));
            } else if (tvFilterFirst.getText().equals("直播")) {
                tvList3.setTextColor(getResources().getColor(R.color.color_03C777));
            }

        });

        llFilterSecond.setOnClickListener(v -> {

            isFirstList = false;

            tvFilterSecond.setTextColor(getResources().getColor(R.color.color_03C777));
            ivFilterSecond1.setVisibility(View.GONE);
            ivFilterSecond2.setVisibility(View.VISIBLE);

            llList.setVisibility(View.VISIBLE);

            tvList1.setText("推荐");
            tvList2.setText("热门");
            tvList3.setText("最新");

            tvList1.setTextColor(getResources().getColor(R.color.font_2));
            tvList2.setTextColor(getResources().getColor(R.color.font_2));
            tvList3.setTextColor(getResources().getColor(R.color.font_2));

            if (tvFilterSecond.getText().equals("推荐")) {
                tvList1.setTextColor(getResources().getColor(R.color.color_03C777));
            } else if (tvFilterSecond.getText().equals("热门")) {
                tvList2.setTextColor(getResources().getColor(R.color.color_03C777));
            } else if (tvFilterSecond.getText().equals("最新")) {
                tvList3.setTextColor(getResources().getColor(R.color.color_03C777));
            }

        });

        // Each row handler resets the header that opened the dropdown, writes its label, sets type
        // or sort, closes the dropdown and reloads from the first page.
        tvList1.setOnClickListener(v -> {

            if (isFirstList) {
                tvFilterFirst.setTextColor(getResources().getColor(R.color.font_2));
                ivFilterFirst1.setVisibility(View.VISIBLE);
                ivFilterFirst2.setVisibility(View.GONE);

                tvFilterFirst.setText("全部");
                type = "all";

            } else {
                tvFilterSecond.setTextColor(getResources().getColor(R.color.font_2));
                ivFilterSecond1.setVisibility(View.VISIBLE);
                ivFilterSecond2.setVisibility(View.GONE);

                tvFilterSecond.setText("推荐");
                sort = "recommendedSeq";

            }


            llList.setVisibility(View.GONE);

            toRefresh();

        });

        tvList2.setOnClickListener(v -> {

            if (isFirstList) {

                tvFilterFirst.setTextColor(getResources().getColor(R.color.font_2));
                ivFilterFirst1.setVisibility(View.VISIBLE);
                ivFilterFirst2.setVisibility(View.GONE);

                tvFilterFirst.setText("课程");
                type = "normal";

            } else {

                tvFilterSecond.setTextColor(getResources().getColor(R.color.font_2));
                ivFilterSecond1.setVisibility(View.VISIBLE);
                ivFilterSecond2.setVisibility(View.GONE);

                tvFilterSecond.setText("热门");
                sort = "-studentNum";

            }
            llList.setVisibility(View.GONE);
            toRefresh();

        });

        tvList3.setOnClickListener(v -> {


            if (isFirstList) {

                tvFilterFirst.setTextColor(getResources().getColor(R.color.font_2));
                ivFilterFirst1.setVisibility(View.VISIBLE);
                ivFilterFirst2.setVisibility(View.GONE);

                tvFilterFirst.setText("直播");
                type = "live";

            } else {

                tvFilterSecond.setTextColor(getResources().getColor(R.color.font_2));
                ivFilterSecond1.setVisibility(View.VISIBLE);
                ivFilterSecond2.setVisibility(View.GONE);

                tvFilterSecond.setText("最新");
                sort = "-createdTime";

            }
            llList.setVisibility(View.GONE);
            toRefresh();

        });

        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked requests only free items by adding price=0; unchecked drops the price
            // parameter.
            price = isChecked ? "0" : "";
            toRefresh();
        });

        // Closes the dropdown and resets both header styles without changing type or sort.
        mView.setOnClickListener(v -> {

            tvFilterSecond.setTextColor(getResources().getColor(R.color.font_2));
            ivFilterSecond1.setVisibility(View.VISIBLE);
            ivFilterSecond2.setVisibility(View.GONE);

            tvFilterFirst.setTextColor(getResources().getColor(R.color.font_2));
            ivFilterFirst1.setVisibility(View.VISIBLE);
            ivFilterFirst2.setVisibility(View.GONE);

            llList.setVisibility(View.GONE);

        });

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setDrawableArrowSize(20));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setDrawableArrowSize(20));
        // The refresh indicator is closed at once; a user pull reloads page 0, while a refresh
        // started by toRefresh is skipped here because toRefresh has already called getList.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh();
            if (isAutoRefresh) {
                page = 0;
                offset = 0;
                getList();
            }
        });

        // Advances one page; for example the second load-more takes page from 1 to 2 and offset
        // from 10 to 20.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mLoadMoreLayout = refreshLayout;
            page++;
            offset = page * 10;
            getList();
        });

        // Tapping a child unchecks all others, checks the tapped one and reloads with that child's
        // URL through toRefresh.
        secondClassListAdapter = new SecondClassListAdapter(getActivity(), secondHeadList, position -> {
            for (int i = 0; i < secondHeadList.size(); i++) {
                secondHeadList.get(i).setChecked("");
            }
            secondHeadList.get(position).setChecked("1");
            secondClassListAdapter.notifyDataSetChanged();
            toRefresh();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvHead.setLayoutManager(layoutManager);
        rvHead.setAdapter(secondClassListAdapter);
        secondClassListAdapter.notifyDataSetChanged();

        // Opens the goods screen only when both goodsId and specsId are non-empty strings.
        courseAdapter = new CourseListAdapter(getActivity(), courseLists, position -> {
            String id = courseLists.get(position).getGoodsId();
            String specsId = courseLists.get(position).getSpecsId();
            if (id.length() > 0 && specsId.length() > 0) {
                GoodsActivity.launch(getContext(), Integer.parseInt(id), Integer.parseInt(specsId));
            }
        });
        LinearLayoutManager courseLayoutManager = new LinearLayoutManager(getActivity());
        courseLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(courseLayoutManager);
        mRecyclerView.setAdapter(courseAdapter);
        courseAdapter.notifyDataSetChanged();

        initWebView();

    }

    private void initWebView() {

        // Registers each JavaScript action name against the class that handles it for pages loaded
        // in webView.
        JsBridge.getInstance()
                .init(((AppCompatActivity) getActivity()), webView)
                .addJsAction("kuozhi_device_info", JsDeviceInfo.class)
                .addJsAction("kuozhi_login_user", JsLoginUserAction.class)
                .addJsAction("kuozhi_call", JsCall.class)
                .addJsAction("kuozhi_close", JsClose.class)
                .addJsAction("kuozhi_native_header", JsTitleAction.class)
                .addJsAction("kuozhi_h5_error", JsErrorAction.class)
                .addJsAction("kuozhi_learn_task", JsLearnTaskAction.class)
                .addJsAction("kuozhi_take_photo", JsTakePhoto.class)
                .addJsAction("kuozhi_select_photo", JsSelectPhoto.class)
                .addJsAction("kuozhi_course", JsLinkCourseAction.class)
                .addJsAction("kuozhi_classroom", JsLinkClassroom.class)
                .addJsAction("kuozhi_itembank", JsLinkItemBankExerciseAction.class)
                .addJsAction("kuozhi_itembank_task", JsLinkItemBankExerciseTaskAction.class);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                indicator.start();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                indicator.complete();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps every navigation inside this WebView rather than handing
                // it to another app.
                return false;
            }

        });

        ((DefaultPageActivity) getActivity()).setOnBackPressedListener(() -> {
            // Back steps through web history only while a web tab (isNewWin "1") is selected and
            // has history; otherwise false lets the activity handle back.
            if (mTabLayout.getSelectedTabPosition() > 0 && firstHeadList.get(mTabLayout.getSelectedTabPosition()).getIsNewWin().equals("1") &&
                            webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        });

    }

    private void initData() {

        // Loads the navigation tree; every path, success, error or parse failure, ends in
        // addDefault followed by setFirstHead, so the default tab always exists.
        new OkHttpClientUtils().getDataByGet("/api/appnav", new OkHttpClientUtils.CallBack() {
            @Override
            public void onError(String error) {
                addDefault();
                setFirstHead();
            }

            @Override
            public void onSuccess(String response) {
                try {

                    // Clearing and re-adding the default first keeps it at index 0 and stops
                    // repeated loads from duplicating entries.
                    addDefault();

                    List<ClassListModel> list = new ArrayList<>();

                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject ClassObject = jsonArray.getJSONObject(i);
                        String id = ClassObject.getString("id");
                        String name = ClassObject.getString("name");
                        String url = ClassObject.getString("url");
                        String sequence = ClassObject.getString("sequence");
                        String parentId = ClassObject.getString("parentId");
                        String isOpen = ClassObject.getString("isOpen");
                        String depth = ClassObject.getString("depth");
                        String isNewWin = ClassObject.getString("isNewWin");//是否H5，0原生，1H5
                        // Entries whose isOpen is not "1" are dropped; parentId "0" marks a
                        // top-level tab and anything else is held as a candidate child.
                        if (isOpen.equals("1")) {
                            ClassListModel classListModel = new ClassListModel(id, name, url, sequence, parentId, isOpen, depth, "", new ArrayList<>(), isNewWin);
                            if (parentId.equals("0")) {
                                firstHeadList.add(classListModel);
                            } else {
                                list.add(classListModel);
                            }
                        }
                    }

                    // Attaches each candidate child to the top-level entry whose id equals its
                    // parentId; a child whose parent is not top-level, or was dropped, is attached
                    // nowhere.
                    for (int i = 0; i < firstHeadList.size(); i++) {
                        List<ClassListModel> secondList = new ArrayList<>();
                        for (int j = 0; j < list.size(); j++) {
                            if (firstHeadList.get(i).getId().equals(list.get(j).getParentId())) {
                                secondList.add(list.get(j));
                            }
                        }
                        firstHeadList.get(i).setSecondList(secondList);
                    }

                    for (int i = 0; i < firstHeadList.size(); i++) {
                        // Logs each top-level name and URL, then each child's name and URL.
                        Log.e("fdf", "1" + firstHeadList.get(i).getName() + firstHeadList.get(i).getUrl());
                        for (int j = 0; j < firstHeadList.get(i).getSecondList().size(); j++) {
                            Log.e("fdf", "2" + firstHeadList.get(i).getSecondList().get(j).getName() + firstHeadList.get(i).getSecondList().get(j).getUrl());
                        }
                    }

                    setFirstHead();


                } catch (JSONException e) {
                    e.printStackTrace();
                    // addDefault clears anything partially added before the failure, leaving only
                    // the default tab.
                    addDefault();
                    setFirstHead();
                }
            }
        });

    }

    /**
     * Builds the default first tab with id "0", empty URL and isNewWin "0".
     */
    private void addDefault() {
        firstHeadList.clear();
        ClassListModel firstClassListModel = new ClassListModel("0", "推荐", "", "", "", "", "", "", new ArrayList<>(), "0");
        firstHeadList.add(firstClassListModel);
    }

    /**
     * Rebuilds the tabs from scratch; adding the first tab selects it, which runs onTabSelected
     * for position 0, and the explicit setViewShow(1) shows the discover list in any case.
     */
    private void setFirstHead() {
        mTabLayout.removeAllTabs();
        for (int i = 0; i < firstHeadList.size(); i++) {
            String name = firstHeadList.get(i).getName();
            mTabLayout.addTab(mTabLayout.newTab().setText(name));
        }
        setViewShow(1);
    }

    /**
     * 1 shows the discover list, 2 the native list in llMain, and any other value the web layout.
     */
    private void setViewShow(int i) {
        if (i == 1) {
            easyRecyclerView.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.GONE);
            llWeb.setVisibility(View.GONE);
        } else if (i == 2) {
            easyRecyclerView.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            llWeb.setVisibility(View.GONE);
        } else {
            easyRecyclerView.setVisibility(View.GONE);
            llMain.setVisibility(View.GONE);
            llWeb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends a pending load-more animation once and clears the holder so a later call does nothing.
     */
    private void finishLoadMore() {
        if (mLoadMoreLayout != null) {
            mLoadMoreLayout.finishLoadMore();
            mLoadMoreLayout = null;
        }
    }

    private void toRefresh() {

        // Must be cleared before autoRefresh so the refresh listener ignores this refresh;
        // getList's callbacks restore it.
        isAutoRefresh = false;

        mSmartRefreshLayout.autoRefresh();

        // With no children the checked top-level URL is used, otherwise the checked child URL; if
        // nothing is checked, url keeps its previous value.
        if (secondHeadList.isEmpty()) {
            for (int i = 0; i < firstHeadList.size(); i++) {
                if (firstHeadList.get(i).getChecked().equals("1")) {
                    url = firstHeadList.get(i).getUrl();
                    break;
                }
            }
        } else {
            for (int i = 0; i < secondHeadList.size(); i++) {
                if (secondHeadList.get(i).getChecked().equals("1")) {
                    url = secondHeadList.get(i).getUrl();
                    break;
                }
            }
        }

        // A URL without a categoryId value yields an empty categoryId instead of null.
        String str = Utils.URLRequest(url).get("categoryId");
        categoryId = str == null ? "" : str;

        // Resets paging and empties the visible list before the new request, so results from the
        // old category never mix in.
        page = 0;
        offset = 0;
        courseLists.clear();
        courseAdapter.notifyDataSetChanged();

        // The path before "?" picks the JSON shape: for example "/courses?categoryId=5" gives
        // courseType 1 and "/classrooms?categoryId=5" gives 2; a URL without "?" falls to the
        // unsupported branch.
        if (url.contains("?") && url.split("\\?")[0].contains("courses")) {
            courseType = 1;
            getList();
        } else if (url.contains("?") && url.split("\\?")[0].contains("classrooms")) {
            courseType = 2;
            getList();
        } else {
            // Unsupported categories end any load-more, show a toast and display the empty layout,
            // since courseLists was just cleared.
            finishLoadMore();
            showToast("该分类未适配，请联系管理员");
            setEmpty(courseLists.isEmpty());
        }

    }

    /**
     * courseType 1课程,2班级
     * type 全部all，课程normal，直播live
     * sort 推荐recommendedSeq，热门-studentNum，最新-createdTime
     * offset 分页数总数，1加载10条*1，2加载10条*2
     * categoryId 层级id
     * price=0表示免费
     */

    private void getList() {

        // With url "/courses?categoryId=5", type "all", sort "recommendedSeq", offset 0 and no
        // price, the request is
        // "/courses?categoryId=5&type=all&sort=recommendedSeq&offset=0&limit=10".
        String listUrl = url.split("\\?")[0] + getUrlParams(categoryId, type, sort, offset, price);

        new OkHttpClientUtils().getDataByGet(listUrl, new OkHttpClientUtils.CallBack() {
            @Override
            public void onError(String error) {

                // Restores isAutoRefresh so a later user pull reloads again.
                isAutoRefresh = true;

                // Rolls back a failed page so the next load-more retries it; for example a failed
                // page 3 returns page to 2 and offset to 20.
                if (page > 0) {
                    page--;
                    offset = page * 10;
                }
                finishLoadMore();
                showToast("数据请求失败");
            }

            @Override
            public void onSuccess(String response) {

                isAutoRefresh = true;

                try {

                    // Page 0 replaces the list and later pages append to it.
                    if (page == 0) {
                        courseLists.clear();
                        courseAdapter.notifyDataSetChanged();
                    }

                    JSONObject jsonObject = new JSONObject(response);
                    // The "data" field is read as a string and reparsed as an array; each item
                    // must carry goodsId and specsId or a JSONException aborts the whole page.
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        String goodsId = item.getString("goodsId");
                        String specsId = item.getString("specsId");

                        String img = "";
                        String title = "";
                        String studentNum = "";
                        // This local price shadows the price filter field, which is not changed by
                        // parsing.
                        String price = "";

                        // Courses take cover, price and title from the nested courseSet and leave
                        // studentNum empty; classrooms read them from the item and store courseNum
                        // in the studentNum slot.
                        if (courseType == 1) {
                            JSONObject courseSet = new JSONObject(item.getString("courseSet"));
                            JSONObject cover = new JSONObject(courseSet.getString("cover"));
                            img = cover.getString("middle");
                            title = item.getString("courseSetTitle");
                            price = courseSet.getString("minCoursePrice");
                        } else if (courseType == 2) {
                            JSONObject cover = new JSONObject(item.getString("cover"));
                            img = cover.getString("middle");
                            title = item.getString("title");
                            studentNum = item.getString("courseNum");
                            price = item.getString("price");
                        }

                        CourseListModel model = new CourseListModel(goodsId, specsId, img, title, studentNum, price);
                        courseLists.add(model);

                    }

                    courseAdapter.notifyDataSetChanged();

                    finishLoadMore();
                    // A page of fewer than 10 items marks the end, so load-more stops; for example
                    // 7 items on page 2 disables further loads.
                    mSmartRefreshLayout.setNoMoreData(jsonArray.length() < 10);
                    // Shows the empty layout when no items have been loaded on any page.
                    setEmpty(courseLists.isEmpty());

                } catch (JSONException e) {
                    finishLoadMore();
                    e.printStackTrace();
                } finally {
                    // Closes the refresh indicator on both the parsed and the failed-parse path.
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        });

    }

    private String getUrlParams(String categoryId, String type, String sort, int offset, String price) {
        // Any non-empty price sends price=0; an empty price omits the parameter, while categoryId
        // is always sent, even when empty.
        if (price.equals("")) {
            return ("?categoryId=" + categoryId + "&type=" + type + "&sort=" + sort + "&offset=" + offset + "&limit=10");
        } else {
            return ("?categoryId=" + categoryId + "&type=" + type + "&sort=" + sort + "&offset=" + offset + "&limit=10" + "&price=" + "0");
        }
    }

    /**
     * Swaps the course list for the empty layout and back; the two are never visible together.
     */
    private void setEmpty(boolean isEmpty) {
        if (isEmpty) {
            mRecyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

}
