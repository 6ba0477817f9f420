/*
 * Hosts two screens as tabs of a TabHost, switched from a RadioGroup, and on creation asks the
 * server whether a newer app version exists. checkUpdate reads the installed versionName and
 * passes it to WebServiceImpl.checkVersion. The listener turns the reply into a toast or, when an
 * update is flagged, calls alertUserDown. That dialog's confirm button starts UpdateService with
 * the download path. dispatchKeyEvent takes over the back key so the app exits only on a second
 * press within two seconds, and currentTime holds the time of the last back press between calls.
 */
package android.daqsoft.com.fourareas;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.daqsoft.com.fourareas.commom.Common;
import android.daqsoft.com.fourareas.http.WebService;
import android.daqsoft.com.fourareas.http.WebServiceImpl;
import android.daqsoft.com.fourareas.service.UpdateService;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面
 */
public class TabMainActivity extends TabActivity implements TabHost.OnTabChangeListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Stays empty if the package lookup fails, and is then sent to the server as it is.
     */
    private String localVersion = ""; // 本地版本号
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means no press
     * yet, so the first press always shows the toast.
     */
    private long currentTime = 0;
    private TabHost tabHost;
    private RadioButton rbtnHome, rbtnMine;
    private RadioGroup rg_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView does not use the outcome of the update check, so the tabs are built whatever
        // the server replies.
        setContentView(R.layout.activity_tab_main);
        checkUpdate();//检测更新
        initView();

    }


    /**
     * 初始化界面
     */
    private void initView() {
        // getTabHost needs the layout set in onCreate to contain a TabHost with the framework
        // tabhost id, so initView must run after setContentView.
        tabHost = getTabHost();
        tabHost.setOnTabChangedListener(this);

        rg_main = (RadioGroup) findViewById(R.id.rg_main);
        rg_main.setOnCheckedChangeListener(this);
        rbtnHome = (RadioButton) findViewById(R.id.rbtn_home_main);
        rbtnMine = (RadioButton) findViewById(R.id.rbtn_mine_main);
        // Tabs are added in this order, so index 0 is Main and 1 is Mine; onCheckedChanged relies
        // on these indexes.
        setTabHost(tabHost, TabMainActivity.this, new MainActivity(), "Main");//首页
        setTabHost(tabHost, TabMainActivity.this, new MineActivity(), "Mine");//我的
    }

    /**
     * 初始化Tab
     */
    public void setTabHost(TabHost tb, Context con, Activity contentClass, String tag) {
        // Only the class of contentClass is used; the TabHost launches that activity from the
        // Intent as the tab content.
        Intent is = new Intent(con, contentClass.getClass());
        // The tag serves both as the tab id and as its indicator label.
        TabHost.TabSpec tbh = tb.newTabSpec(tag).setIndicator(tag).setContent(is);
        tb.addTab(tbh);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the two buttons leaves the current tab unchanged.
        switch (checkedId) {
            case R.id.rbtn_home_main://首页
                tabHost.setCurrentTab(0);
                break;
            case R.id.rbtn_mine_main://我的
                tabHost.setCurrentTab(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabChanged(String tabId) {

    }


    /**
     * 检测本地版本与服务器版本是否一致
     */
    public void checkUpdate() {
        try {
            PackageInfo packageInfo = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        WebServiceImpl webService = new WebServiceImpl();
        webService.checkVersion(localVersion, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("新版本检测", result);
                // Replies of null, "2" or "3" count as a failed check and "0" as already current;
                // any other string is parsed as a JSON object.
                if (result == null || result.equals("3") || result.equals("2")) {
                    Common.ShowToast(TabMainActivity.this, "新版本检测失败！");
                } else {
                    if (result.equals("0")) {
                        Common.ShowToast(TabMainActivity.this, "已是最新版本！");
                    } else {
                        try {
                            JSONObject j = new JSONObject(result);
                            // Only IsUpdate equal to "1" offers the update, with AppUpdateInfo as
                            // the HTML description and the trimmed DownPath as the download
                            // address. A missing key or a reply that is not JSON raises
                            // JSONException and ends in the failure toast.
                            if (j.get("IsUpdate").toString().equals("1")) {
                                alertUserDown("" + j.get("AppUpdateInfo"), j.get("DownPath").toString().trim());
                            } else {
                                Common.ShowToast(TabMainActivity.this, "已是最新版本！");
                            }
                        } catch (JSONException e) {
                            Common.ShowToast(TabMainActivity.this, "新版本检测失败！");
                            e.printStackTrace();
                        }
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * 弹出提示框
     *
     * @param s   更新内容
     * @param url 下载地址
     */
    public void alertUserDown(String s, final String url) {
        // 创建Dialog
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        // show() runs first because AlertDialog builds its own layout when shown, which would
        // replace a content view set earlier.
        dialog.show();
        Window window = dialog.getWindow();

        window.setContentView(R.layout.z_system_of_dialog_page);

        TextView tvtitle = (TextView) window.findViewById(R.id.z_system_dialog_tv_dialog_title);
        TextView line2 = (TextView) window.findViewById(R.id.z_genxing_dialog_line2);
        tvtitle.setText("系统更新");
        WebView tvdescription = (WebView) window.findViewById(R.id.z_system_dialog_tv_dialog_description);
        // The update text is rendered as HTML with a null base URL, so markup in the server reply
        // appears formatted.
        tvdescription.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        //得到WebSettings对象
        WebSettings webSettings = tvdescription.getSettings();
        //设置JavaScriptEnabled为true
        webSettings.setJavaScriptEnabled(true);

        Button btncancle = (Button) window
                .findViewById(R.id.z_system_dialog_btn_dialog_cancel);
        btncancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnsure = (Button) window
                .findViewById(R.id.z_system_dialog_btn_dialog_sure);
        btnsure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //点击开启更新服务
                Intent updateIntent = new Intent(
                        TabMainActivity.this,
                        UpdateService.class);
                // app_name carries the string resource id as an int, not the resolved text.
                updateIntent.putExtra(
                        "app_name",
                        R.string.app_name);// 设置服务启动传递参数
                // UpdateService receives the download address under the key updatepath.
                updateIntent.putExtra("updatepath", url);
                startService(updateIntent);
                dialog.dismiss();
            }
        });
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_UP of the back key is consumed here, so the default back handling never
        // runs; its ACTION_DOWN and all other events go to the superclass.
        boolean flag = true;
        // 当用户按下返回按钮就执行该方法
        if (event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=10000 after one at t=9000 is 1000 ms apart, so the app exits;
            // at t=12500 the gap is 3500 ms, so the toast shows again and the timer restarts.
            if (System.currentTimeMillis() - currentTime > 2000) {
                Common.ShowToast(TabMainActivity.this, "再按一次退出");
                currentTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit ends the whole process, not only this activity.
                System.exit(0);
            }
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }
}
