/*
 * Sends a form-encoded POST through OkHttpUtils and hands the outcome to a caller-supplied
 * listener. post copies each map entry into the form, builds the call and executes it with a
 * string callback whose two branches forward to the listener, so the listener must be set before
 * post runs.
 */
package android.daqsoft.com.fourareas.http;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;

public class WebService {
    /**
     * Read by the callback only when the request finishes, not when post is called.
     */
    public HttpResponseListener httpResponseListener;

    public WebService() {

    }

    public interface HttpResponseListener {
        void onResult(String response);

        void onError(Call call, Exception e);
    }

    public WebService(HttpResponseListener httpResponseListener) {
        this.httpResponseListener = httpResponseListener;
    }

    public void post(String url, HashMap<String, String> params) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);

        // HashMap key order is unspecified, so form fields go out in hash order; an empty map adds
        // none.
        Iterator attrs = params.keySet().iterator();

        while (attrs.hasNext()) {
            String attr = attrs.next().toString();
            String val = params.get(attr);
            builder.addParams(attr, val);

        }
        RequestCall requestCall = builder.build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                httpResponseListener.onError(call, e);
            }

            @Override
            public void onResponse(String response) {
                httpResponseListener.onResult(response);
            }
        });
    }
}
