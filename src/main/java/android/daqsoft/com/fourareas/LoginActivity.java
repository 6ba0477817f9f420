/*
 * Signs a user in from two text fields. On a click, the trimmed name and password are checked for
 * emptiness and sent to WebServiceImpl.login while a loading dialog is shown; the JSON reply
 * decides the outcome. A reply object holding a non-empty "rows" array counts as success. The
 * name, the password and the "code" of the first row are then written to the "login"
 * SharedPreferences file, and the code is also passed in a Bundle to TabMainActivity before this
 * screen closes. The other screens read that preferences file to choose menu entries and to sign
 * in again at startup.
 */
package android.daqsoft.com.fourareas;

import android.content.SharedPreferences;
import android.daqsoft.com.fourareas.base.BaseActivity;
import android.daqsoft.com.fourareas.commom.Common;
import android.daqsoft.com.fourareas.http.WebService;
import android.daqsoft.com.fourareas.http.WebServiceImpl;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private String loginName = "";
    private String loginPwd = "";
    private EditText et_username;
    private EditText et_password;
    private Button btn_login;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The "login" file name is shared with the main, password and splash screens, so the keys
        // written here are the ones read there.
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        initView();
    }

    public void initView() {
        et_username = (EditText) findViewById(R.id.et_person_login);
        // An alpha of 100 out of 255 leaves the field backgrounds partly transparent.
        et_username.getBackground().setAlpha(100);
        et_password = (EditText) findViewById(R.id.et_password_login);
        et_password.getBackground().setAlpha(100);
        btn_login = (Button) findViewById(R.id.btn_login);
        // Only the login button is wired to onClick, so onClick does not need to switch on the
        // view id.
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        WebServiceImpl webService = new WebServiceImpl();
        final String username = et_username.getText().toString().trim();
        final String pwd = et_password.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty and no
        // request is sent.
        if (Common.isnotNull(username) && Common.isnotNull(pwd)) {
            //加载中弹框
            Common.showDialog(this, "", "", 15, null);
            webService.login(username, pwd, new WebService.HttpResponseListener() {
                //登陆后的回包
                @Override
                public void onResult(String result) {
                    Log.e("登录", result);
                    Common.hideDialog();
                    //java对服务器返回的result进行处理
                    //一般都是json
                    try {
                        // The reply is expected to be a JSON array of objects, each with a "rows"
                        // array, and the loop handles each object in turn.
                        JSONArray jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            JSONArray array = json.getJSONArray("rows");
                            if (array.length() > 0 && array != null) {
                                JSONObject jsonObject = array.getJSONObject(0);
                                // Only the first row's "code" is kept; MainActivity later compares
                                // it against role codes such as "HelpPAdmin" to choose which
                                // entries to enable.
                                String code = jsonObject.getString("code");
                                //保存登录状态信息
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                //.put.put.put.commit 把用户名密码保存在本地，这样刷新页面就不需要每次再重新登录了
                                editor.putString("account", username);
                                editor.putString("pwd", pwd);
                                editor.putString("code", code);
                                // commit writes synchronously, so the values are stored before the
                                // next screen reads them.
                                editor.commit();
                                Common.ShowToast(LoginActivity.this, "登录成功");
                                Bundle bundle = new Bundle();
                                bundle.putString("code", code);
                                Common.goToOtherClass(LoginActivity.this, TabMainActivity.class, bundle);
                                finish();
                            } else {
                                Common.ShowToast(LoginActivity.this, "账号或密码错误，请重试");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Common.ShowToast(LoginActivity.this, "网络错误");
                    }

                }

                @Override
                public void onError(Call call, Exception e) {
                    e.printStackTrace();
                    Common.ShowToast(LoginActivity.this, "网络错误");
                    Common.hideDialog();
                }
            });
        } else {
            // The name is checked first, so when both fields are empty only the name prompt is
            // shown.
            if (!Common.isnotNull(username)) {
                Common.ShowToast(this, "请输入用户名");
            } else {
                Common.ShowToast(this, "请输入密码");
            }
        }
    }
}
