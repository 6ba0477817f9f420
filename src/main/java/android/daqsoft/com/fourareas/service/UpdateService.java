/*
 * Started service that downloads an APK into the app's cache directory and asks the system to
 * install it. onStartCommand reads a string-resource id for the file name and the download URL
 * from the intent, then downloads on a new thread. On success it starts an ACTION_VIEW intent for
 * the file through a FileProvider URI; on any exception it posts a toast to the main thread.
 * Either way the service stops itself, and START_NOT_STICKY keeps it from restarting if it is
 * killed.
 */
package android.daqsoft.com.fourareas.service;

import android.app.Service;
import android.content.Intent;
import android.daqsoft.com.fourareas.R;
import android.daqsoft.com.fourareas.commom.Common;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包，下载完成后打开安装界面
 */
public class UpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The file name is the string resource passed as app_name, or R.string.app_name if the
        // extra is absent, plus ".apk".
        final File file = new File(getCacheDir(), getString(intent.getIntExtra("app_name", R.string.app_name)) + ".apk");
        final String updatePath = intent.getStringExtra("updatepath");
        // Created on the thread that runs onStartCommand, the main thread, so posted toasts run
        // there and not on the worker.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A blocking execute() is fine on this worker thread; it reuses the client
                    // held by OkHttpUtils.
                    Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(updatePath).build()).execute();
                    // Non-2xx answers become an exception, so they take the same toast path as
                    // network failures.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(response.body().bytes());
                    out.close();
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // FileProvider needs a provider declared with this authority, the package name
                    // plus ".fileprovider", whose paths cover the cache directory; otherwise
                    // getUriForFile throws and the failure toast is shown.
                    install.setDataAndType(FileProvider.getUriForFile(UpdateService.this, getPackageName() + ".fileprovider", file),
                            "application/vnd.android.package-archive");
                    // NEW_TASK is required to start an activity from a service context; the read
                    // grant lets the installer open the content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(install);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Common.ShowToast(UpdateService.this, "新版本下载失败！");
                        }
                    });
                }
                // Reached after success and after failure alike, so each download ends the
                // service.
                stopSelf();
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
