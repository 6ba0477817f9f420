/*
 * Changes the signed-in user's password. Three fields are read, checked locally and sent with the
 * stored account name to WebServiceImpl.modifyPwd. A true "rows" value in the first object of the
 * JSON reply means success. The account, password and code in the "login" SharedPreferences file
 * are then blanked and the user is sent to LoginActivity, so the splash screen will not sign in
 * again with the old password. Unlike the other screens, this one extends Activity directly rather
 * than BaseActivity.
 */
package android.daqsoft.com.fourareas;

import android.app.Activity;
import android.content.SharedPreferences;
import android.daqsoft.com.fourareas.commom.Common;
import android.daqsoft.com.fourareas.http.WebService;
import android.daqsoft.com.fourareas.http.WebServiceImpl;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdActivity extends Activity implements View.OnClickListener {
    private EditText etOldPwd, etNewPwd, etRenewPwd;
    private Button btnModifyPwd;
    private String oldPwd = "", newPwd = "", renewPwd = "";
    private SharedPreferences sharedPreferences;
    private ImageView ivBack;
    private String account = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        // The account is the name saved at login, or "" when none is stored; the click handler
        // treats "" as needing a fresh login.
        account = sharedPreferences.getString("account", "");
        initView();
    }

    public void initView() {
        etOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        etRenewPwd = (EditText) findViewById(R.id.et_renew_pwd);
        btnModifyPwd = (Button) findViewById(R.id.btn_modify_pwd);
        ivBack = (ImageView) findViewById(R.id.iv_back_modify_pwd);
        ivBack.setOnClickListener(this);
        btnModifyPwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_modify_pwd:
                finish();
                break;
            case R.id.btn_modify_pwd:
                // These values are not trimmed, unlike on the login screen.
                oldPwd = etOldPwd.getText().toString();
                newPwd = etNewPwd.getText().toString();
                renewPwd = etRenewPwd.getText().toString();
                // All four values must be non-empty before any comparison is made; otherwise the
                // else branch reports the first missing item, checking the account first.
                if (Common.isnotNull(oldPwd) && Common.isnotNull(newPwd) && Common.isnotNull(renewPwd) && Common.isnotNull(account)) {
                    // The new password must be typed the same way twice and must differ from the
                    // old one. For example, old "a1" with new "b2" and repeat "b2" passes, while a
                    // repeat of "b3" or a new value of "a1" is rejected with its own toast.
                    if (newPwd.equals(renewPwd) && !oldPwd.equals(newPwd)) {
                        Common.showDialog(ModifyPwdActivity.this, "", "获取数据失败,请重试", 15, ivBack);
                        WebServiceImpl webService = new WebServiceImpl();
                        webService.modifyPwd(account, oldPwd, newPwd, new WebService.HttpResponseListener() {
                            @Override
                            public void onResult(String result) {
                                try {
                                    // hideDialog runs first inside the try, so the dialog closes
                                    // even when parsing fails.
                                    Common.hideDialog();
                                    JSONArray jsonArray = new JSONArray(result);
                                    JSONObject json = jsonArray.getJSONObject(0);
                                    // In this reply "rows" is a boolean, not the array returned by
                                    // login.
                                    boolean res = json.getBoolean("rows");
                                    if (res) {
                                        Common.ShowToast(ModifyPwdActivity.this, "密码修改成功");
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        // The keys are set to "" rather than removed, so later
                                        // reads get "" instead of their defaults. SplashActivity
                                        // therefore routes to the login screen, and MainActivity's
                                        // "ProPAdmin" default does not apply.
                                        editor.putString("account", "");
                                        editor.putString("pwd", "");
                                        editor.putString("code", "");
                                        editor.commit();
                                        Common.goToOtherClass(ModifyPwdActivity.this, LoginActivity.class);
                                        finish();
                                    } else {
                                        Common.ShowToast(ModifyPwdActivity.this, "原密码错误");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Common.ShowToast(ModifyPwdActivity.this, "获取数据失败，请重试");
                                }

                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                Common.hideDialog();
                                Common.ShowToast(ModifyPwdActivity.this, "获取数据失败，请重试");
                            }
                        });
                    } else {
                        if (!newPwd.equals(renewPwd)) {
                            Common.ShowToast(this, "两次密码输入不一致");
                        } else if (oldPwd.equals(newPwd)) {
                            Common.ShowToast(this, "新旧密码一致");
                        }

                    }
                } else {
                    // A missing account is checked before the fields because no request can be
                    // made without it; the user is sent to log in again and this screen closes.
                    if (!Common.isnotNull(account)) {
                        Common.ShowToast(this, "数据获取失败,请重新登录");
                        Common.goToOtherClass(ModifyPwdActivity.this, LoginActivity.class);
                        finish();
                    } else {
                        if (!Common.isnotNull(oldPwd)) {
                            Common.ShowToast(this, "请输入原密码");
                        } else if (!Common.isnotNull(newPwd)) {
                            Common.ShowToast(this, "请输入新密码");
                        } else if (!Common.isnotNull(renewPwd)) {
                            Common.ShowToast(this, "请再次输入新密码");
                        }
                    }

                }
                break;
        }
    }
}
