/*
 * Tests of the tab host screen: switching tabs with its radio buttons, the first back press, the
 * version check run on start, and the update download. The update case lowers the app's reported
 * version so that the check offers an update, confirms the dialog, then runs the recorded
 * UpdateService start by hand. It then reads back the file the install intent points at.
 * Asynchronous steps are awaited with TestSupport's waitFor and waitForToast.
 */
package android.daqsoft.com.fourareas;

import android.app.Dialog;
import android.content.Intent;
import android.daqsoft.com.fourareas.service.UpdateService;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static android.daqsoft.com.fourareas.TestSupport.waitFor;
import static android.daqsoft.com.fourareas.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabMainActivityTest extends TestSupport {

    @Test
    public void radioButtonsSwitchTheTabs() {
        TabMainActivity activity = Robolectric.setupActivity(TabMainActivity.class);
        ((RadioButton) activity.findViewById(R.id.rbtn_mine_main)).setChecked(true);
        // Checking a radio button selects the tab with tag "Mine" or "Main".
        assertEquals("Mine", activity.getTabHost().getCurrentTabTag());
        ((RadioButton) activity.findViewById(R.id.rbtn_home_main)).setChecked(true);
        assertEquals("Main", activity.getTabHost().getCurrentTabTag());
    }

    @Test
    public void firstBackPressAsksForASecond() {
        TabMainActivity activity = Robolectric.setupActivity(TabMainActivity.class);
        // the fake clock starts near 0, which the last press's time 0 would take as within 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only ACTION_UP is sent; the first press shows the hint toast and keeps the screen open.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void currentVersionIsTold() throws Exception {
        Robolectric.setupActivity(TabMainActivity.class);
        // With the package's own version the check ends with the up-to-date toast.
        waitForToast("已是最新版本！");
    }

    @Test
    public void olderVersionOffersTheUpdateWhichIsFetchedAndOpened() throws Exception {
        // Setting versionName to 0.9 before setup makes the screen report a version the server
        // treats as older.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
        TabMainActivity activity = Robolectric.setupActivity(TabMainActivity.class);
        // The version check is asynchronous, so the dialog is awaited rather than read at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.z_system_dialog_btn_dialog_sure).performClick();
        // Confirming closes the dialog and records a start of UpdateService carrying the app_name
        // resource id.
        assertFalse(dialog.isShowing());
        Intent update = shadowOf(activity).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
        assertEquals(R.string.app_name, update.getIntExtra("app_name", 0));

        // startCommand runs onStartCommand, whose worker thread downloads; the install start is
        // recorded on the application, because the service starts it, and is awaited there.
        Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The test relies on the content URI's last segment being the cached file's name.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), install.getData().getLastPathSegment());
        // The saved bytes must begin with the package text the server sends.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("stand-in update package"));
    }

    @Test
    public void failedUpdateFetchIsTold() throws Exception {
        // Built without the tab screen: the URL points at CLOSED, so the download fails and the
        // toast is posted to the main thread.
        Intent update = new Intent().putExtra("app_name", R.string.app_name).putExtra("updatepath", TestSupport.CLOSED + "update.apk");
        Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1);
        waitForToast("新版本下载失败！");
    }
}
