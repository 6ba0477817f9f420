/*
 * Shows a web page named by the launching intent and pushes data into it for a region chosen
 * through three pop-up pickers: province, city and district. Both the page-finished callback and
 * swipe-to-refresh go through getData. getData uses the index extra to pick a fixed set of
 * RequestHtmlData calls and passes each one the current region and the WebView. Each picker choice
 * updates region and calls getData again. onResume fills the province choices from
 * SplashActivity.addrList.
 */
package android.daqsoft.com.fourareas.web;

import android.annotation.SuppressLint;
import android.daqsoft.com.fourareas.R;
import android.daqsoft.com.fourareas.SplashActivity;
import android.daqsoft.com.fourareas.base.BaseActivity;
import android.daqsoft.com.fourareas.commom.Common;
import android.daqsoft.com.fourareas.entity.Address;
import android.daqsoft.com.fourareas.view.CustomSwipeToRefresh;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WebActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private TextView tvTitle, tv_province, tv_municipal, tv_area;
    private ImageView ivBack;
    private WebView webView;
    private String title = "";
    /**
     * Page kind read from the intent extras; getData picks its requests by it. Bundle.getInt gives
     * 0 when the extra is absent, and 0 falls into getData's default branch.
     */
    private int index = 0;
    private Bundle bundle;
    private String url = "";
    private List<Address> dataList = new ArrayList<>();
    private Address provinceAddress = null;
    private Address municipalAddress = null;
    private Address areaAddress = null;
    private MyWebViewClient myWebViewClient;
    /**
     * Static so the static cancelRefresh can reach it; each onCreate overwrites it, so it refers
     * to the view of the most recently created screen.
     */
    private static CustomSwipeToRefresh refresh_swipe;
    /**
     * Region code sent with the data requests. It starts equal to provinceRegion and changes with
     * every picker choice.
     */
    private String region = "510000";
    /**
     * Region of the chosen province, kept so a city entry whose region is empty can fall back to
     * it.
     */
    private String provinceRegion  = "510000";
    /**
     * Choices for the city pop-up, replaced by the chosen province's sub-list; areaList below is
     * likewise replaced by the chosen city's sub-list.
     */
    private List<Address> municipalList = new ArrayList<>();
    private List<Address> areaList = new ArrayList<>();
    private LinearLayout layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        layout = (LinearLayout) findViewById(R.id.layout);
        initView();
        // Must run before initWebView, or myWebViewClient is still null when setWebViewClient
        // installs it.
        initPageFinished();
        initWebView();
    }

    public void initView() {
        // Assumes the intent carries extras; title, index and url are all read from them.
        bundle = getIntent().getExtras();
        title = bundle.getString("title");
        index = bundle.getInt("index");
        url = bundle.getString("url");
        ivBack = (ImageView) findViewById(R.id.iv_back_web);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title_web);
        webView = (WebView) findViewById(R.id.web);
        refresh_swipe = (CustomSwipeToRefresh) findViewById(R.id.refresh_swipe);
        refresh_swipe.setEnabled(true);
        refresh_swipe.setOnRefreshListener(this);
        if (Common.isnotNull(title)) {
            tvTitle.setText(title);
        }
        tv_province = (TextView) findViewById(R.id.tv_province);
        tv_municipal = (TextView) findViewById(R.id.tv_municipal);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_province.setOnClickListener(this);
        tv_municipal.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        if (Common.isnotNull(url)) {
            webView.loadUrl(url);
        }
    }

    @SuppressLint("JavascriptInterface")
    public void initWebView() {
        webView.requestFocus();
        webView.setWebViewClient(myWebViewClient);
        // Exposes a RequestHtmlData instance to page script under the name js; the annotation
        // above suppresses the lint check for this call.
        webView.addJavascriptInterface(new RequestHtmlData(), "js");
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.requestFocusFromTouch();
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling never runs.
                return true;
            }
        });
    }

    public void initPageFinished() {
        myWebViewClient = MyWebViewClient.getInstance(new MyWebViewClient.OnWebViewPageFinished() {
            @Override
            public void onFinished() {
                // Index 9 needs no data requests, so finishing the page ends loading here; every
                // other index has its data requested only after the HTML has finished loading.
                if (index == 9) {
                    Common.hideDialog();
                    cancelRefresh();
                } else {
                    getData();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_province:
                Log.e("dataList",dataList.toString());
                // The province pop-up lists dataList and, like the city and district pop-ups, is
                // anchored to tv_municipal.
                Common.showPopupWindow(WebActivity.this, dataList, tv_municipal, new Common.poppupWindowInterface() {
                    @Override
                    public void returnData(Address address) {
                        Log.e("点击省级城市Address", address.toString());
                        provinceAddress = address;
                        region = provinceAddress.getRegion();
                        provinceRegion = region;
                        tv_province.setText(provinceAddress.getName());
                        // Only the province with this exact name keeps the district picker
                        // visible; choosing any other province hides it.
                        if (!tv_province.getText().toString().equals("四川省")) {
                            tv_municipal.setText("不限");
                            tv_area.setVisibility(View.GONE);
                            layout.postInvalidate();
                        }else{
                            tv_area.setVisibility(View.VISIBLE);
                        }
                        // A new province clears both lower choices: the labels go back to 不限 and
                        // the city choices are replaced before the data is reloaded.
                        tv_municipal.setText("不限");
                        tv_area.setText("不限");
                        municipalList = provinceAddress.getList();
                        getData();
                    }
                });
                break;
            case R.id.tv_municipal:

                Common.showPopupWindow(WebActivity.this, municipalList, tv_municipal, new Common.poppupWindowInterface() {
                    @Override
                    public void returnData(Address address) {
                        Log.e("点击市级城市Address", address.toString());
                        municipalAddress = address;
                        // A city entry with an empty region makes requests use the stored province
                        // region instead, so picking it reloads province-wide data.
                        if (!municipalAddress.getRegion().equals("")){
                            region = municipalAddress.getRegion();
                        }else{
                            region = provinceRegion;
                        }
                        tv_municipal.setText(municipalAddress.getName());
                        tv_area.setText("不限");
                        areaList = municipalAddress.getList();
                        getData();
                    }
                });
                break;

            case R.id.tv_area:
                // District choices depend on a chosen city; while the city label still reads 不限, a
                // toast asks for a city first and no pop-up opens.
                if (!"不限".equals(tv_municipal.getText().toString())) {
                    Common.showPopupWindow(WebActivity.this, areaList, tv_municipal, new Common.poppupWindowInterface() {
                        @Override
                        public void returnData(Address address) {
                            Log.e("点击区县级城市Address", address.toString());
                            areaAddress = address;
                            region = areaAddress.getRegion();
                            tv_area.setText(areaAddress.getName());
                            getData();
                        }
                    });
                } else {
                    Common.ShowToast(this, "请选择市级城市");
                }
                break;
            case R.id.iv_back_web:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Shows the loading dialog, then sends the page's requests with the current region. For
     * example, index 2 sends state, money for types "1" and "2", sort, and the map request, which
     * takes no region. Indexes outside 1 to 8, such as 0 or 9, close the dialog and stop the
     * refresh spinner without any request.
     */
    public void getData() {
        Log.e("网页加载完毕", "" + index);
        Common.showDialog(this, "数据加载中...", "数据加载失败", 12, ivBack);
        switch (index) {
            case 1:
                RequestHtmlData.getInviteProject(region, webView);
                RequestHtmlData.getInviteChart(region, webView);
                RequestHtmlData.getInviteBusiness(region, webView);
                RequestHtmlData.getInviteMap(webView);
                break;
            case 2:
                RequestHtmlData.getProjectState(region, webView);
                RequestHtmlData.getProjectMoney(region, "1", webView);
                RequestHtmlData.getProjectMoney(region, "2", webView);
                RequestHtmlData.getProjectSort(region, webView);
                RequestHtmlData.getProjectMap(webView);
                break;
            case 3:
                RequestHtmlData.getFinanceCount(region, webView);
                RequestHtmlData.getFinanceChart(region, webView);
                RequestHtmlData.getFinanceMap(webView);
                break;
            case 4:
                RequestHtmlData.getToursim(region, webView);
                RequestHtmlData.getToursimMap(webView);
                break;
            case 5:
                RequestHtmlData.getHelpPoor(region, webView);
                RequestHtmlData.getHelpPoorMap(webView);
                break;
            case 6:
                RequestHtmlData.getBrand(region, webView);
                RequestHtmlData.getBrandRegion("reach_total", region, webView);
                RequestHtmlData.getBrandRegion("modelV_total", region, webView);
                RequestHtmlData.getBrandRegion("modelD_total", region, webView);
                RequestHtmlData.getBrandMap(webView);
                break;
            case 7:
                RequestHtmlData.getToilet(region, webView);
                RequestHtmlData.getToiletMoney(region, webView);
                RequestHtmlData.getToiletChart(region, webView);
                RequestHtmlData.getToiletMap(webView);
                break;
            case 8:
                RequestHtmlData.getScenicCount(region, webView);
                RequestHtmlData.getScenicChartsA("AAAAA", region, webView);
                RequestHtmlData.getScenicChartsA("AAAA", region, webView);
                RequestHtmlData.getScenicChartsA("AAA", region, webView);
                RequestHtmlData.getScenicMap(webView);
                break;
            default:
                Common.hideDialog();
                cancelRefresh();
                break;
        }
    }

    /**
     * Static so it can be called without an activity reference; it acts on the shared
     * refresh_swipe field.
     */
    public static void cancelRefresh() {
        refresh_swipe.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requires SplashActivity.addrList to hold at least three entries, since exactly the first
        // three are copied in as province choices.
        List<Address> list = SplashActivity.addrList;
        // onResume runs on every return to the screen; rebuild the list instead of appending again
        dataList.clear();
        for (int i = 0; i < 3; i++) {
            dataList.add(list.get(i));
        }
        // Defaults to the first province only while no province has been chosen; later resumes
        // keep the user's choice and its city list.
        if (provinceAddress == null) {
            provinceAddress = dataList.get(0);
            municipalList = provinceAddress.getList();
        }

    }
}
