/*
 * Tests of the password-change screen, run as a logged-in user whose account, password and code
 * are saved before each test. Each case fills the old, new and repeated-new fields and clicks the
 * button. The cases cover the order of the local checks, a missing saved account, a wrong then a
 * right old password, and a failed request. The request URL is swapped through
 * Constant.MODIFYPWDURL and restored in finally.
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.daqsoft.com.fourareas.TestSupport.waitFor;
import static android.daqsoft.com.fourareas.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest extends TestSupport {
    private ModifyPwdActivity activity;

    @Before
    public void setUp() throws Exception {
        // Saved before the activity is set up, so the screen has them when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit()
                .putString("account", "change").putString("pwd", "change123").putString("code", "InvBuildPAdmin").commit();
        activity = Robolectric.setupActivity(ModifyPwdActivity.class);
    }

    private void modify(String oldPwd, String newPwd, String renewPwd) {
        ((EditText) activity.findViewById(R.id.et_old_pwd)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText(newPwd);
        ((EditText) activity.findViewById(R.id.et_renew_pwd)).setText(renewPwd);
        activity.findViewById(R.id.btn_modify_pwd).performClick();
    }

    @Test
    public void mineTabOpensIt() {
        // MineActivity's one click listener is the way to this screen.
        MineActivity mine = Robolectric.setupActivity(MineActivity.class);
        mine.findViewById(R.id.tv_modify_pwd_mine).performClick();
        assertEquals(ModifyPwdActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fieldsAreCheckedBeforeAnyRequest() {
        // Each click fails one check, in order: empty old password, empty new one, empty repeat,
        // then a mismatch ("a" vs "b"); each toast replaces the previous, so each is read right
        // after its click.
        modify("", "a", "a");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        modify("x", "", "a");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        modify("x", "a", "");
        assertEquals("请再次输入新密码", ShadowToast.getTextOfLatestToast());
        modify("x", "a", "b");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // None of the rejected attempts started another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutSavedAccountAsksToLogInAgain() {
        // The account is blanked, and a fresh activity is set up so that it sees the change.
        activity.getSharedPreferences("login", 0).edit().putString("account", "").commit();
        activity = Robolectric.setupActivity(ModifyPwdActivity.class);
        // The fields pass the local checks, then the missing account is reported and the login
        // screen is opened.
        modify("x", "a", "a");
        assertEquals("数据获取失败,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rightOldPasswordChangesItAndClearsTheSavedLogin() throws Exception {
        // The server rejects the wrong old password and the same activity stays open for the
        // second try.
        modify("wrong", "new456", "new456");
        waitForToast("原密码错误");
        modify("change123", "new456", "new456");
        waitFor(() -> activity.isFinishing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences login = activity.getSharedPreferences("login", 0);
        // Joining the three values, each with default "x", makes one check: the result is "" only
        // if each key holds an empty string, so a removed key would leave an "x".
        assertEquals("", login.getString("account", "x") + login.getString("pwd", "x") + login.getString("code", "x"));
    }

    @Test
    public void failedRequestIsTold() throws Exception {
        String url = Constant.MODIFYPWDURL;
        // A request to CLOSED fails and shows the generic fetch-failure toast.
        Constant.MODIFYPWDURL = TestSupport.CLOSED;
        try {
            modify("change123", "new456", "new456");
            waitForToast("获取数据失败，请重试");
        } finally {
            Constant.MODIFYPWDURL = url;
        }
    }
}
