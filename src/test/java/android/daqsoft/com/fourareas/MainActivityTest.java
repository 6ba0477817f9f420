/*
 * Tests of the home grid's nine entries: which entries each saved user code enables, what an
 * enabled entry starts, and the one entry whose page loads no data. Enabled state and icon colour
 * are checked together, so an entry that is clickable but grey, or grey but clickable, fails.
 * Codes are written into the "login" preferences before the screen is set up, because that is
 * where the screen reads them.
 */
package android.daqsoft.com.fourareas;

import android.content.Intent;
import android.daqsoft.com.fourareas.web.WebActivity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The three arrays are parallel: index i gives the i-th entry's container, its icon view and
     * the grey icon it shows when disabled.
     */
    private static final int[] ENTRIES = {R.id.ll_main_01, R.id.ll_main_02, R.id.ll_main_03, R.id.ll_main_04, R.id.ll_main_05,
            R.id.ll_main_06, R.id.ll_main_07, R.id.ll_main_08, R.id.ll_main_09};
    private static final int[] ICONS = {R.id.iv_main_01, R.id.iv_main_02, R.id.iv_main_03, R.id.iv_main_04, R.id.iv_main_05,
            R.id.iv_main_06, R.id.iv_main_07, R.id.iv_main_08, R.id.iv_main_09};
    private static final int[] GREY = {R.mipmap.icon_disk_h, R.mipmap.icon_files_h, R.mipmap.icon_bill_h, R.mipmap.icon_lvyou_h,
            R.mipmap.icon_fupin_h, R.mipmap.icon_shifan_h, R.mipmap.icon_cesuo_h, R.mipmap.icon_jingqu_h, R.mipmap.icon_picture_h};

    /**
     * Writes the code only when one is given, so null sets the screen up with whatever the
     * preferences already hold.
     */
    private MainActivity start(String code) {
        if (code != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("code", code).commit();
        }
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** "1" for each entry that is enabled and keeps its colour, "0" for each greyed one. */
    private String entries(MainActivity activity) {
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            // An entry counts as enabled when its container has a click listener.
            boolean enabled = activity.findViewById(ENTRIES[i]).hasOnClickListeners();
            // getCreatedFromResId gives the resource the icon drawable was loaded from, so the
            // grey variant is matched by its id.
            boolean grey = shadowOf(((ImageView) activity.findViewById(ICONS[i])).getDrawable()).getCreatedFromResId() == GREY[i];
            // Enabled must mean coloured and disabled must mean grey; any mix fails here.
            assertEquals(enabled, !grey);
            entries.append(enabled ? "1" : "0");
        }
        return entries.toString();
    }

    @Test
    public void eachCodeEnablesItsEntriesAndGreysTheRest() {
        // Strings read left to right as entries 01 to 09; for example xiangcunfupinP gives
        // 000111010, enabling 04, 05, 06 and 08. start(null) must come first: each later call
        // leaves its code saved, and null writes nothing to clear it.
        assertEquals("111000000", entries(start(null)));
        assertEquals("111111111", entries(start("scs")));
        assertEquals("000111010", entries(start("xiangcunfupinP")));
        assertEquals("000000100", entries(start("ComServicePAdmin")));
        assertEquals("000000001", entries(start("MatPAdmin")));
        assertEquals("111000000", entries(start("InvBuildPAdmin")));
    }

    @Test
    public void anEntryOpensItsStatisticsScreen() {
        MainActivity activity = start("scs");
        // Entry 08 passes its title, its index 8 and its bundled asset page to WebActivity.
        activity.findViewById(R.id.ll_main_08).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("A级景区", intent.getStringExtra("title"));
        assertEquals(8, intent.getIntExtra("index", 0));
        assertEquals("file:///android_asset/web/scenicspot.html", intent.getStringExtra("url"));
    }

    @Test
    public void newFormatsScreenShowsItsPageWithoutData() {
        // Opened through StatisticsScreenTest.open, which reads the regions through the splash and
        // saves code scs first.
        WebActivity screen = StatisticsScreenTest.open(R.id.ll_main_09);
        WebView web = (WebView) screen.findViewById(R.id.web);
        assertEquals("file:///android_asset/web/new-formats.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView does not load pages itself, so the test calls the page-finished
        // callback by hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertNull(ShadowDialog.getLatestDialog());
        // With no data to fetch, the loaded page is followed by no loading dialog and by no queued
        // main-thread work.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        // pull to refresh has no data to wait for: it ends at once and the screen stays
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.refresh_swipe);
        swipe.setRefreshing(true);
        screen.onRefresh();
        assertFalse(swipe.isRefreshing());
        // Fifteen seconds of fake time is longer than a countdown like the 3-second one in
        // ServiceAndDialogTest, so a delayed close would show here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(screen.isFinishing());
    }
}
