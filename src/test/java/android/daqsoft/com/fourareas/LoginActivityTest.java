/*
 * Robolectric tests of the login screen. They fill the user-name and password fields and click the
 * login button. The cases are a correct login, which saves the account, password and a code and
 * opens the tabs; empty fields, rejected before any request; a wrong password; and an unreachable
 * server. The request finishes asynchronously, so outcomes are awaited with TestSupport's waitFor
 * and waitForToast rather than read at once.
 */
package android.daqsoft.com.fourareas;

import android.content.SharedPreferences;
import android.daqsoft.com.fourareas.commom.Constant;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.daqsoft.com.fourareas.TestSupport.waitFor;
import static android.daqsoft.com.fourareas.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestSupport {
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    private void login(String name, String pwd) {
        ((EditText) activity.findViewById(R.id.et_person_login)).setText(name);
        ((EditText) activity.findViewById(R.id.et_password_login)).setText(pwd);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void rightLoginSavesItAndOpensTheTabs() throws Exception {
        // scs/scs123 is a login the server accepts; the code saved for it is also "scs", the code
        // that MainActivityTest shows enabling all nine home entries.
        login("scs", "scs123");
        // The screen closes itself after starting the tabs, so finishing marks the point where the
        // saved values and toast can be checked.
        waitFor(() -> activity.isFinishing());
        assertEquals(TabMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences login = activity.getSharedPreferences("login", 0);
        assertEquals("scs", login.getString("account", ""));
        assertEquals("scs123", login.getString("pwd", ""));
        assertEquals("scs", login.getString("code", ""));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAreAskedForBeforeAnyRequest() {
        // The empty-field toasts come straight from the click, without a request, so they are read
        // at once; each one replaces the previous toast.
        login("", "x");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        login("scs", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt started another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsTold() throws Exception {
        login("scs", "wrong");
        // The server answers the wrong password, and the screen stays put.
        waitForToast("账号或密码错误，请重试");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unreachableServerIsANetworkError() throws Exception {
        // LOGINURL is a mutable static; it is swapped for TestSupport.CLOSED and restored in
        // finally, so later tests keep the working address.
        String url = Constant.LOGINURL;
        Constant.LOGINURL = TestSupport.CLOSED;
        try {
            login("scs", "scs123");
            waitForToast("网络错误");
        } finally {
            Constant.LOGINURL = url;
        }
    }
}
