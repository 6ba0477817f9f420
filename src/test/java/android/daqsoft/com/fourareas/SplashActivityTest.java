/*
 * Tests of the splash screen, which fills SplashActivity.addrList with the region tree and then,
 * depending on the saved login, opens the login screen or the tabs. Each test saves an account and
 * password, sets the splash up and moves the main looper on by one second. It then waits for the
 * splash to finish and reads which activity it started. Failure cases swap Constant.LOGINURL and
 * restore it in finally.
 */
package android.daqsoft.com.fourareas;

import android.app.Activity;
import android.daqsoft.com.fourareas.commom.Constant;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.daqsoft.com.fourareas.TestSupport.waitFor;
import static android.daqsoft.com.fourareas.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends TestSupport {

    private Activity start(String account, String pwd) {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit()
                .putString("account", account).putString("pwd", pwd).commit();
        Activity activity = Robolectric.setupActivity(SplashActivity.class);
        // One second of fake main-looper time passes before any outcome is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private String next(final Activity activity) throws Exception {
        waitFor(() -> activity.isFinishing());
        // Throws NullPointerException if the splash finished without starting anything; the
        // network-error test checks that case with assertNull instead.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutSavedLoginOpensLoginAfterReadingTheRegions() throws Exception {
        Activity activity = start("", "");
        assertEquals(LoginActivity.class.getName(), next(activity));
        // The root region is the province; its first child is the "不限" choice, and the second
        // child's first child has region code 510104.
        assertEquals("四川省", SplashActivity.addrList.get(0).getName());
        assertEquals("不限", SplashActivity.addrList.get(0).getList().get(0).getName());
        assertEquals("510104", SplashActivity.addrList.get(0).getList().get(1).getList().get(0).getRegion());
    }

    @Test
    public void savedLoginReachesTheTabs() throws Exception {
        // help/help123 is a login the server accepts; help/old is one it refuses.
        assertEquals(TabMainActivity.class.getName(), next(start("help", "help123")));
    }

    @Test
    public void wrongSavedLoginGoesBackToLogin() throws Exception {
        Activity activity = start("help", "old");
        assertEquals(LoginActivity.class.getName(), next(activity));
        // The refused-login toast is awaited after the move back to login.
        waitForToast("账号或密码错误，请重试登录");
    }

    @Test
    public void unreachableServerOrUnreadableAnswerClosesWithANetworkError() throws Exception {
        String url = Constant.LOGINURL;
        try {
            // Both a closed address and an answer that cannot be read must close the splash with
            // the network-error toast and start nothing.
            for (String failing : new String[]{TestSupport.CLOSED, TestSupport.UNREADABLE}) {
                Constant.LOGINURL = failing;
                Activity activity = start("help", "help123");
                waitFor(() -> activity.isFinishing());
                assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
        } finally {
            Constant.LOGINURL = url;
        }
    }
}
