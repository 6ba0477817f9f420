/*
 * Tests of NetService's no-network toast and of the countdown dialog from Common.showDialog, with
 * MineActivity as a plain host screen. Robolectric's main looper is paused, so broadcasts and the
 * dialog's countdown happen only when the test idles it or moves its clock.
 */
package android.daqsoft.com.fourareas;

import android.content.Intent;
import android.daqsoft.com.fourareas.commom.Common;
import android.daqsoft.com.fourareas.service.NetService;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceAndDialogTest {

    @Test
    public void everyScreenStartsTheNetworkWatchWhichTellsOfNoNetwork() {
        MineActivity activity = Robolectric.setupActivity(MineActivity.class);
        // MineActivity's own code starts no service, so this recorded start comes through
        // BaseActivity.
        assertEquals(NetService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // A recorded start does not run the service, so it is built and created here to register
        // its receiver.
        Robolectric.buildService(NetService.class).create();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, which is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's default active network counts as connected, so the first broadcast shows
        // nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(ConnectivityManager.class);
        // With no active network, the receiver's null check shows the toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接不可用，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingDialogClosesItsScreenWhenTheCountdownEnds() {
        MineActivity activity = Robolectric.setupActivity(MineActivity.class);
        // A 3-second countdown: after 2 s the screen is still open, and the third second closes it
        // and shows the message as a toast.
        Common.showDialog(activity, "", "数据加载失败", 3, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hiddenLoadingDialogLeavesItsScreenOpen() {
        MineActivity activity = Robolectric.setupActivity(MineActivity.class);
        Common.showDialog(activity, "", "数据加载失败", 3, null);
        // Hiding the dialog before the countdown ends stops it; 5 s, past the 3-second countdown,
        // shows the screen stays open.
        Common.hideDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(activity.isFinishing());
    }
}
