package android.daqsoft.com.fourareas;

import android.daqsoft.com.fourareas.web.WebActivity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The region filter and pull to refresh of a statistics screen (the A-level scenic spots).
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends TestSupport {
    private WebActivity activity;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        activity = StatisticsScreenTest.open(R.id.ll_main_08);
        web = (WebView) activity.findViewById(R.id.web);
        // Robolectric's WebView loads nothing, so the finished page is reported by hand, through
        // the screen's own WebViewClient and with the last loaded URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
    }

    /** The regions of the 5A spots' distribution, the part that the region decides. */
    private String regions() throws Exception {
        // Reads the five javascript: calls of one load, keyed by function, and keeps the argument
        // of setChart5AData: an array of objects whose name is a region code.
        TreeMap<String, JSONArray> calls = StatisticsScreenTest.calls(web, 5);
        JSONArray data = calls.get("setChart5AData");
        StringBuilder regions = new StringBuilder();
        for (int i = 0; i < data.length(); i++) {
            // Names are joined by single spaces in array order, so three entries give "510100
            // 510700 511100".
            regions.append(i > 0 ? " " : "").append(data.getJSONObject(i).getString("name"));
        }
        return regions.toString();
    }

    /** Clicks the filter and chooses the named row of its popup list. */
    private void choose(int filter, String name) {
        activity.findViewById(filter).performClick();
        // The popup is found as the application's latest popup window, so the click just before
        // must have opened it, and its content view is taken to be the ListView of rows.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built through the adapter and matched on its text; performItemClick
            // passes a null view, with position and id both set to i.
            if (((TextView) list.getAdapter().getView(i, null, list)).getText().toString().equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A name that no row shows fails the test instead of leaving the filter as it was.
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void provinceCityAndDistrictChoicesReloadTheirRegionsData() throws Exception {
        assertEquals("510100 510700 511100", regions());
        choose(R.id.tv_province, "云南省");
        assertEquals("云南省", ((TextView) activity.findViewById(R.id.tv_province)).getText().toString());
        assertEquals("530100 530700", regions());
        // leaving the screen and coming back keeps the chosen province's cities
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        choose(R.id.tv_municipal, "昆明市");
        assertEquals("530102 530103", regions());
        choose(R.id.tv_area, "五华区");
        assertEquals("530102", regions());
        // Choosing 不限 for the city goes back to the province's cities and also resets the district
        // filter to 不限.
        choose(R.id.tv_municipal, "不限");
        assertEquals("530100 530700", regions());
        assertEquals("不限", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
    }

    @Test
    public void areaNeedsACityFirst() {
        // With no city chosen, clicking the district filter shows this toast at once, without
        // waiting for any request.
        activity.findViewById(R.id.tv_area).performClick();
        assertEquals("请选择市级城市", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        String first = regions();
        // onRefresh is called directly, as a pull would call it, and must load the same regions
        // again for the unchanged filter.
        activity.onRefresh();
        assertEquals(first, regions());
    }
}
