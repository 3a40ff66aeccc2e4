/*
 * Tests the address search screen in domestic mode and in overseas mode. Before each test the
 * shared location is cleared and the city is unset, so distances and the city scope only appear
 * where a test sets them. Search history survives from one screen instance to the next. The static
 * helpers search, answered, row and text are package-visible, so the POI tests can drive this
 * screen too.
 */
package com.sl.sxtvista.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qiuhua.jiejin.R;
import com.sl.sxtvista.AppTestBase;
import com.sl.sxtvista.base.Application;
import com.sl.sxtvista.bean.CacheConfig;
import com.sl.sxtvista.bean.PoiBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivityTest extends AppTestBase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void noFix() {
        // An empty PoiBean counts as having no location fix, and a null city leaves the search
        // scope unset.
        Application.myLocation = new PoiBean();
        CacheConfig.setCity(null);
    }

    @After
    public void close() {
        opened.forEach(ActivityController::destroy);
    }

    @Test
    public void searchInTheCityShowsDistancesAndKeepsTheHistory() {
        CacheConfig.setCity("北京市");
        Application.myLocation.setLatitude(39.908722);
        Application.myLocation.setLongitude(116.397499);
        SearchAddressActivity activity = open();
        search(activity, "天安门");
        search(activity, "故宫");
        ListView result = activity.findViewById(R.id.lvResult);
        assertEquals(View.GONE, activity.findViewById(R.id.lvHistory).getVisibility());
        // Distances are measured from the set location: below 1 km in metres, otherwise in whole
        // kilometres.
        assertEquals(4, result.getCount()); // the city's own three, then Shenyang's
        assertEquals("故宫博物院", text(result, 0, R.id.text_name));
        assertEquals("848米", text(result, 0, R.id.text_info));
        assertEquals("沈阳故宫博物院", text(result, 3, R.id.text_name));
        assertEquals("629公里", text(result, 3, R.id.text_info));

        // A new screen shows the history newest first, and the result list is hidden.
        ListView history = open().findViewById(R.id.lvHistory);
        assertEquals(2, history.getCount());
        assertEquals("故宫", text(history, 0, R.id.text_start));
        // Deleting a history row shrinks the list at once, and the next screen instance still
        // leaves out the deleted keyword.
        row(history, 0).findViewById(R.id.btn_close).performClick();
        assertEquals(1, history.getCount());
        SearchAddressActivity again = open();
        history = again.findViewById(R.id.lvHistory);
        assertEquals("天安门", text(history, 0, R.id.text_start));
        // Clicking a history entry fills in the keyword and runs the search again, so the result
        // list has to wait for the answer.
        history.performItemClick(row(history, 0), 0, 0);
        answered();
        result = again.findViewById(R.id.lvResult);
        assertEquals("天安门广场", text(result, 0, R.id.text_name));
        assertEquals("天安门", ((EditText) again.findViewById(R.id.etKeyword)).getText().toString());
    }

    @Test
    public void overseasSearchGoesThroughTheWebSearchAndOpensTheWorldPoi() {
        SearchAddressActivity activity = open();
        activity.findViewById(R.id.rbOverseas).performClick();
        search(activity, "东京");
        ListView result = activity.findViewById(R.id.lvResult);
        // Overseas results come from the web search, in the order it returns them.
        assertEquals(2, result.getCount()); // 明治神宫 is filtered out when no cloud id is configured
        assertEquals("东京塔", text(result, 0, R.id.text_name));
        assertEquals("浅草寺", text(result, 1, R.id.text_name));
        assertEquals(View.GONE, row(result, 0).findViewById(R.id.text_info).getVisibility()); // no fix

        // The chosen result is passed to the POI screen as a parcelable flagged as a world POI,
        // together with an isSearchWorld extra set to true.
        result.performItemClick(row(result, 0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoiAddressActivity.class.getName(), intent.getComponent().getClassName());
        PoiBean poi = intent.getParcelableExtra("poiBean");
        assertEquals("东京塔", poi.getName());
        assertEquals(35.658581, poi.getLatitude(), 1e-9);
        assertTrue(poi.isWorld());
        assertTrue(intent.getBooleanExtra("isSearchWorld", false));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndASearchWithoutHitOrAnswerReportsFailure() {
        SearchAddressActivity activity = open();
        ((EditText) activity.findViewById(R.id.etKeyword)).setText("  ");
        activity.findViewById(R.id.tvSearch).performClick();
        assertEquals("请输入要搜索的地点", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        search(activity, "不存在的地方");
        activity.findViewById(R.id.rbOverseas).performClick();
        search(activity, "故宫"); // the web search answers an empty list
        server.stop();
        // With the server stopped, the request fails. This failure shows the same no-result toast
        // as the two searches above, which makes four toasts counted, the blank keyword included.
        search(activity, "东京");
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("没有搜索到相关地点", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.lvResult).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lvHistory).getVisibility());
        // Results are hidden and history is shown again. History holds the three failed searches
        // but not the blank keyword.
        assertEquals(3, ((ListView) activity.findViewById(R.id.lvHistory)).getCount());
    }

    private SearchAddressActivity open() {
        ActivityController<SearchAddressActivity> controller = Robolectric.buildActivity(SearchAddressActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Types the keyword, taps search and waits for the answer.
     */
    static void search(SearchAddressActivity activity, String key) {
        ((EditText) activity.findViewById(R.id.etKeyword)).setText(key);
        activity.findViewById(R.id.tvSearch).performClick();
        answered();
    }

    /**
     * Expects the latest dialog to be the progress dialog of a search that has just started, and
     * waits until it is hidden; it needs a dialog to exist.
     */
    static void answered() {
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    static View row(ListView list, int position) {
        // Asks the adapter for a new row view instead of reading an on-screen child, so it works
        // even before the list has been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Reads one TextView from a row that row() has just built for that position.
     */
    static String text(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
