package android.daqsoft.com.fourareas;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host, not a test (the test run takes *Test classes only): starts the server
 * stand-in, saves the login given as -Dstart.account and -Dstart.pwd, if any, launches the manifest's
 * launcher activity under Robolectric and prints the screen it reaches. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("login", 0).edit().putString("account", System.getProperty("start.account", ""))
                .putString("pwd", System.getProperty("start.pwd", "")).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Activity launcher = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        System.out.println("launcher: " + launcher.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitFor(() -> launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        System.out.println("reached: " + screen.getClass().getSimpleName());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("told: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
