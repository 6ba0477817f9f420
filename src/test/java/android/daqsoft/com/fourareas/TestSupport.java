package android.daqsoft.com.fourareas;

import android.os.Looper;
import android.webkit.WebView;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the tests: the server stand-in, started before each test, and the main looper run while
 * it answers.
 */
public class TestSupport {
    /** An address where nothing listens, for the network's failure. */
    public static final String CLOSED = "http://127.0.0.1:1/";
    /** An address of the server stand-in whose answer is no JSON. */
    public static final String UNREADABLE = URI.create(System.getProperty("fourareas.url")).resolve("/update.apk").toString();

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    /** Lets the requests in flight answer within the test that made them. */
    @After
    public void finishRequests() throws Exception {
        final Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is posted to the main thread until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // the fake clock stands still here: count real sleeps of 10 ms
        for (int waited = 0; !condition.call(); waited++) {
            if (waited > 1000) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Runs the main thread's tasks one by one until the web view has been given count javascript: calls. */
    public static List<String> javascriptCalls(WebView webView, int count) throws Exception {
        List<String> calls = new ArrayList<>();
        for (int waited = 0; calls.size() < count; ) {
            if (waited > 1000) {
                fail("timed out with " + calls);
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                waited++;
                Thread.sleep(10);
                continue;
            }
            webView.loadUrl("about:blank");
            shadowOf(Looper.getMainLooper()).runOneTask();
            String url = shadowOf(webView).getLastLoadedUrl();
            if (url.startsWith("javascript:")) {
                calls.add(url);
            }
        }
        return calls;
    }
}
