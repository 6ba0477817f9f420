/*
 * Parameterized over the eight home entries that load data: each row gives the entry's view id,
 * its asset page name and the space-separated page functions it must call. A run opens the screen,
 * fires the page-finished callback by hand, and turns the javascript: URLs the screen loads into a
 * map from function name to data. It checks that exactly the listed functions were called, each
 * with a positive first value, and that the page includes page.js, which defines each function.
 * MainActivityTest reuses open.
 */
package android.daqsoft.com.fourareas;

import android.app.Activity;
import android.content.Intent;
import android.daqsoft.com.fourareas.web.WebActivity;
import android.webkit.WebView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Scanner;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each statistics screen, opened from the home grid, sends each part of its data to its page.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class StatisticsScreenTest extends TestSupport {
    private final int entry;
    private final String page;
    private final List<String> functions;

    public StatisticsScreenTest(int entry, String page, String functions) {
        this.entry = entry;
        this.page = page;
        // Split on single spaces, so names must be separated by exactly one space and listed in
        // sorted order, to match the sorted keys of the TreeMap they are compared with.
        this.functions = Arrays.asList(functions.split(" "));
    }

    /**
     * "{1}" names each run after its page.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {R.id.ll_main_01, "invite", "setInviteChart setInviteMap setInviteProject setInviteSocitey"},
                {R.id.ll_main_02, "project", "setProjectMap setProjectMoney setProjectMoneySocitey setProjectSort setProjectState"},
                {R.id.ll_main_03, "government", "setFinanceChart setFinanceCount setFinanceMap"},
                {R.id.ll_main_04, "toursim", "setToursimData setToursimMap"},
                {R.id.ll_main_05, "funding", "setHelpPoor setHelpPoorMap"},
                {R.id.ll_main_06, "demonstration", "setBrand setBrandMap setBrandRegion1 setBrandRegion2 setBrandRegion3"},
                {R.id.ll_main_07, "tourismtoilet", "setToilet setToiletChart setToiletMap setToiletMoney"},
                {R.id.ll_main_08, "scenicspot", "setChart3AData setChart4AData setChart5AData setCountData setMapData"},
        });
    }

    /** Opens the home entry's screen as the home grid does, the regions read as the splash reads them. */
    static WebActivity open(int entry) {
        // The splash activity itself is discarded; only the static regions it fills are kept.
        Robolectric.setupActivity(SplashActivity.class);
        // Code scs enables all nine entries, so any entry id given here is clickable.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("code", "scs").commit();
        Activity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric only records the start, so the intent is built into a real activity here.
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** The page functions called, each with its data, by name. */
    static TreeMap<String, JSONArray> calls(WebView web, int count) throws Exception {
        TreeMap<String, JSONArray> calls = new TreeMap<>();
        // Each call has the form javascript:name(args); for "javascript:setMapData([{...}])" the
        // name is the text between the 11-character prefix and the first "(", and the text from
        // after that "(" up to the last character is parsed as a JSON array.
        for (String call : TestSupport.javascriptCalls(web, count)) {
            int open = call.indexOf('(');
            // If a function is called twice only its last data is kept, and arguments that are not
            // a JSON array make the JSONArray constructor throw.
            calls.put(call.substring("javascript:".length(), open), new JSONArray(call.substring(open + 1, call.length() - 1)));
        }
        return calls;
    }

    @Test
    public void sendsEachPartOfItsDataToItsPage() throws Exception {
        WebActivity activity = open(entry);
        WebView web = (WebView) activity.findViewById(R.id.web);
        assertEquals("file:///android_asset/web/" + page + ".html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        TreeMap<String, JSONArray> calls = calls(web, functions.size());
        // Comparing whole lists catches both a missing call and an extra one.
        assertEquals(functions, new ArrayList<>(calls.keySet()));
        for (JSONArray data : calls.values()) {
            // Only the first element's value is checked to be positive.
            assertTrue(data.getJSONObject(0).getLong("value") > 0);
        }

        String html = read(activity, "web/" + page + ".html");
        String script = read(activity, "web/page.js");
        assertTrue(html.contains("<script src=\"page.js\">"));
        for (String function : functions) {
            // The function name is the failure message, so a failure names the missing definition.
            assertTrue(function, script.contains("var " + function + " = part("));
        }
    }

    private static String read(Activity activity, String asset) throws Exception {
        InputStream in = activity.getAssets().open(asset);
        // The "\\A" delimiter makes next() return the whole stream; an empty asset would throw
        // NoSuchElementException.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
}
