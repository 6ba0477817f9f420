/*
 * Service that watches connectivity for as long as it exists: onCreate registers a receiver for
 * CONNECTIVITY_ACTION, onDestroy unregisters it, and each broadcast that finds no connected active
 * network shows a toast. It cannot be bound, because onBind returns null.
 */
package android.daqsoft.com.fourareas.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.daqsoft.com.fourareas.commom.Common;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

/**
 * 网络状态监听服务，网络断开时提示用户
 */
public class NetService extends Service {
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, hence the null check
            // before isConnected.
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                Common.ShowToast(NetService.this, "网络连接不可用，请检查网络");
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        // Must pair with the registration in onCreate; without it the receiver would outlive the
        // service.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
