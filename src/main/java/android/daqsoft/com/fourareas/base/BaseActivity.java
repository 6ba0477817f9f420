/*
 * Gives every subclass, through super.onCreate, a 20-second connect timeout on the shared
 * OkHttpUtils instance and a start request for NetService; both run again on each creation.
 */
package android.daqsoft.com.fourareas.base;

import android.app.Activity;
import android.content.Intent;
import android.daqsoft.com.fourareas.service.NetService;
import android.os.Bundle;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

/**
 * Activity 基类 主要负责网络请求基础配置
 */
public class BaseActivity extends Activity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OkHttpUtils.getInstance().setConnectTimeout(20000, TimeUnit.MILLISECONDS);
        Intent it = new Intent(this, NetService.class);
        startService(it);

    }
}
