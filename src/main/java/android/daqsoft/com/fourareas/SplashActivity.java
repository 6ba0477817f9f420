/*
 * Startup screen that loads a region tree from the bundled asset "b.txt" into static lists, then
 * after one second either opens the login screen or signs in again with the saved credentials. The
 * asset text is read whole and handed as a Message to a Handler, which parses it into three levels
 * of Address objects kept in addrList. If a saved account and password are both present, the same
 * login request and reply handling as LoginActivity are used. Success leads to TabMainActivity,
 * and a rejection leads back to LoginActivity.
 */
package android.daqsoft.com.fourareas;

import android.content.SharedPreferences;
import android.daqsoft.com.fourareas.base.BaseActivity;
import android.daqsoft.com.fourareas.commom.Common;
import android.daqsoft.com.fourareas.entity.Address;
import android.daqsoft.com.fourareas.http.WebService;
import android.daqsoft.com.fourareas.http.WebServiceImpl;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    /**
     * Public and static, so any class can read it for the life of the process; it is cleared and
     * refilled each time the asset is parsed.
     */
    public static List<Address> addrList = new ArrayList<>();
    public static List<Address> provinceList = new ArrayList<>();
    private SharedPreferences sharedPreferences;
    private String code = "";
    private String username = "";
    private String pwd = "";
    /**
     * Created without a Looper argument, this Handler binds to the thread that builds the
     * activity, which is the main thread. The tree is therefore parsed on a later pass of the main
     * loop, not inside getAddressData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Concatenating with "" turns the message object into its string form.
                String result = msg.obj + "";
                try {
                    // Expected shape: an array of top-level entries, each with "name", "region"
                    // and a "sub" array of second-level entries. Each second-level entry holds its
                    // own "sub" array of third-level entries that have "name" and "region" only.
                    JSONArray jsonArray = new JSONArray(result);
                    // Clearing first makes a reparse replace the list rather than append to it; if
                    // parsing fails partway, the entries added before the failure stay.
                    addrList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        Address address = new Address(json.getString("name"), json.getString("region"));
                        JSONArray array = json.getJSONArray("sub");
                        List<Address> pList = new ArrayList<>();
                        for (int j = 0; j < array.length(); j++) {
                            // A fresh list for each second-level entry means it holds only its own
                            // children.
                            List<Address> muniList = new ArrayList<>();
                            JSONObject muniJson = array.getJSONObject(j);
                            Address muniAddress = new Address(muniJson.getString("name"), muniJson.getString("region"));
                            JSONArray areaArray = muniJson.getJSONArray("sub");
                            for (int k = 0; k < areaArray.length(); k++) {
                                JSONObject areaJson = areaArray.getJSONObject(k);
                                Address areaAddress = new Address(areaJson.getString("name"), areaJson.getString("region"));
                                muniList.add(areaAddress);
                            }
                            muniAddress.setList(muniList);
                            pList.add(muniAddress);
                        }
                        address.setList(pList);
                        addrList.add(address);
                    }
                    Log.e("addrss", addrList.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The parse message is queued at once, while the redirect in goToLogin is posted 1000 ms
        // later on the same main thread, so the tree is built before that runnable runs.
        getAddressData();
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        code = sharedPreferences.getString("code", "");
        username = sharedPreferences.getString("account", "");
        pwd = sharedPreferences.getString("pwd", "");
        goToLogin();
    }

    public void goToLogin() {
        // The 1000 ms delay keeps the splash layout on screen for a second before any navigation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If either value is empty, including after a password change has blanked them,
                // the app goes straight to the login screen without a network call.
                if (!Common.isnotNull(username) || !Common.isnotNull(pwd)) {
                    Common.goToOtherClass(SplashActivity.this, LoginActivity.class);
                    finish();
                } else {
                    WebServiceImpl webService = new WebServiceImpl();
                    webService.login(username, pwd, new WebService.HttpResponseListener() {
                        @Override
                        public void onResult(String result) {
                            try {
                                // The reply format matches LoginActivity: a non-empty "rows" array
                                // means success, and the first row's "code" is stored again and
                                // passed to TabMainActivity.
                                JSONArray jsonArray = new JSONArray(result);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    JSONArray array = json.getJSONArray("rows");
                                    if (array.length() > 0 && array != null) {
                                        JSONObject jsonObject = array.getJSONObject(0);
                                        String code = jsonObject.getString("code");
                                        //保存登录状态信息
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        //.put.put.put.commit 把用户名密码保存在本地，这样刷新页面就不需要每次再重新登录了
                                        editor.putString("account", username);
                                        editor.putString("pwd", pwd);
                                        editor.putString("code", code);
                                        editor.commit();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("code", code);
                                        Common.goToOtherClass(SplashActivity.this, TabMainActivity.class, bundle);
                                        finish();
                                    } else {
                                        // On rejection the saved credentials are left in place, so
                                        // the next launch tries them again.
                                        Common.goToOtherClass(SplashActivity.this, LoginActivity.class);
                                        Common.ShowToast(SplashActivity.this, "账号或密码错误，请重试登录");
                                        finish();
                                    }
                                }
                            } catch (JSONException e) {
                                // Here the splash screen only shows a toast and closes; no other
                                // screen is opened.
                                e.printStackTrace();
                                Common.ShowToast(SplashActivity.this, "网络错误");
                                finish();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Common.ShowToast(SplashActivity.this, "网络错误");
                            finish();
                        }
                    });
                }
            }
        }, 1000);

    }

    /**
     * 从asset读取b.txt文本
     */

    public void getAddressData() {
        try {
            //读取assets中的文本文件
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("b.txt"));
            //输入流
            BufferedReader br = new BufferedReader(inputReader);
            //行读取通道
            String str = "";
            //记录读取的一行
            String line;
            // Lines are joined with nothing between them, so the file's line breaks are dropped
            // and the text is parsed as a single line.
            while ((line = br.readLine()) != null) {
                str = str + line;
            }
            Message msg = new Message();
            msg.what = 1;
            msg.obj = str;
            handler.sendMessage(msg);
            inputReader.close();
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only calls the superclass; nothing extra happens on resume or destroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
