/*
 * Opens JiejingActivity for each type and compares what it shows with the backend's scenic spot
 * data. open starts it through JiejingActivity.startActivity from a plain activity, then builds it
 * from the captured intent, so the real extras are used. spots gives the expected titles in data
 * order, and titles reads every row the adapter holds. The list tests also tap the first row and
 * check which viewer opens and with which address. The type 1 test fetches the local page while
 * the screen lives and checks that its port is free again afterwards.
 */
package com.sl.sxtvista.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qiuhua.jiejin.R;
import com.sl.sxtvista.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer;

public class JiejingActivityTest extends AppTestBase {

    private static ActivityController<JiejingActivity> open(int type) {
        // A bare Activity only serves to capture the intent that startActivity builds.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JiejingActivity.startActivity(home, type);
        return Robolectric.buildActivity(JiejingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** The titles of the data file's spots that pass the filter. */
    private static List<String> spots(Predicate<JsonObject> filter) {
        List<String> titles = new ArrayList<>();
        // The expected titles keep the data file's order, and the asserts compare them with the
        // list's order.
        for (JsonElement spot : BackendServer.data("scenicspots").getAsJsonArray()) {
            if (filter.test(spot.getAsJsonObject())) {
                titles.add(spot.getAsJsonObject().get("title").getAsString());
            }
        }
        return titles;
    }

    /** The titles the list shows, each row bound as the list binds it. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is bound for each position because RecyclerView attaches only the rows
            // that fit on screen; binding every position reads all items, not just those rows.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    private static void tapFirstOpens(Activity activity, RecyclerView list, Class<?> screen, String host) {
        // Child 0 is the first row that is laid out, which is position 0 here.
        TextView tags = list.getChildAt(0).findViewById(R.id.tvTags);
        assertTrue(tags.getText().length() > 0);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(titles(list).get(0), intent.getStringExtra("title"));
        // The host part of the address, "vr" or "street", tells which kind of view the row opens.
        assertTrue(intent.getStringExtra("url").startsWith("https://" + host + ".example.org/"));
    }

    @Test
    public void theVrListShowsOnlyVrSpotsAndOpensThemInTheVrView() {
        JiejingActivity activity = open(2).get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(spots(s -> s.get("openType").getAsString().equals("VR")), titles(list));
        tapFirstOpens(activity, list, WebViewVrActivity.class, "vr");
    }

    @Test
    public void theDomesticListShowsOnlyDomesticSpotsAndOpensStreetViews() {
        JiejingActivity activity = open(0).get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(spots(s -> !s.get("international").getAsBoolean()), titles(list));
        tapFirstOpens(activity, list, WebViewBaiduActivity.class, "street");
    }

    @Test
    public void vistaAllShowsEverySpotAPageMoreAtTheEnd() {
        RecyclerView list = Robolectric.buildActivity(VistaAllActivity.class).setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        List<String> all = spots(s -> true);
        // The first answer holds one page of 10 spots.
        assertEquals(all.subList(0, 10), titles(list));
        // Scrolling far past the end leaves the list unable to scroll down, which triggers the
        // next page.
        list.scrollBy(0, 100_000);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        // This holds after one more page only while the data file has at most 20 spots.
        assertEquals(all, titles(list));
    }

    private static String fetch(String path) throws Exception {
        // Plain HTTP to the loopback port that the fragment loads.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:9997" + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theThreeDWorldIsServedWhileTheScreenIsOpen() throws Exception {
        ActivityController<JiejingActivity> controller = open(1);
        WebView webView = controller.get().findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:9997/", shadowOf(webView).getLastLoadedUrl());
        // The page served at the root must equal the asset file byte for byte.
        assertEquals(Files.readString(Paths.get("src/main/assets/index.html")), fetch("/"));
        // Paths other than the root are answered with 404.
        assertEquals(404, ((HttpURLConnection) new URL("http://127.0.0.1:9997/world.js").openConnection()).getResponseCode());
        // turned: the restored page keeps serving
        controller.recreate();
        // After recreation the restored fragment is reused, not added a second time.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertEquals(Files.readString(Paths.get("src/main/assets/index.html")), fetch("/"));
        controller.pause().stop().destroy();
        // Binding port 9997 throws if the server is still holding it, so this checks that
        // onDestroy released it.
        new ServerSocket(9997, 1, InetAddress.getLoopbackAddress()).close();
    }
}
