/*
 * Checks how the app answers failed API calls. A stopped backend while the network is up gives an
 * error toast and leaves the screen open. With no network, failures show a toast and one network
 * dialog per screen. An unknown token sends the user to the login screen.
 */
package com.lz.lzsj.network;

import static com.sl.sxtvista.activity.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.lz.lzsj.dialog.FirstDialog;
import com.qiuhua.jiejin.R;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtnet.common.vo.LoginVO;
import com.sl.sxtvista.AppTestBase;
import com.sl.sxtvista.activity.LoginActivity;
import com.sl.sxtvista.activity.MeActivity;
import com.sl.sxtvista.activity.VistaAllActivity;
import com.sl.sxtvista.activity.WelcomeActivity;
import com.sl.sxtvista.dialog.TipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

public class ApiObserverTest extends AppTestBase {

    @Test
    public void theServerDownIsToldAndTheScreenStays() {
        // Only the backend is stopped; the network still reads as connected, so this is the
        // server-error case rather than the offline one.
        server.stop();
        LoginActivity activity = login("tom", "abc123");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络出错，请重试", ShadowToast.getTextOfLatestToast());
        // Whichever dialog the login showed last has been closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    private void goOffline() {
        server.stop();
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network is reported as disconnected Wi-Fi, so the app sees no connection at
        // all.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    private static List<Dialog> networkDialogs() {
        // Holds every TipDialog shown since the test began, including ones since closed.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TipDialog).collect(Collectors.toList());
    }

    @Test
    public void offlineTheNetworkDialogShowsOnceForTwoFailures() {
        goOffline();
        LoginActivity activity = login("tom", "abc123");
        // The first failure must be over before the second click, so the two requests fail one
        // after the other.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        activity.findViewById(R.id.loginButton).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        List<Dialog> tips = networkDialogs();
        // Two failures on one screen still produce a single dialog.
        assertEquals(1, tips.size());
        tips.get(0).dismiss();
    }

    @Test
    public void theNetworkDialogGoesWithTheScreenThatShowedIt() {
        goOffline();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FirstDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPrimary).performClick();
        // Destroying the welcome screen must also close the dialog it showed.
        welcome.pause().stop().destroy();
        assertFalse(networkDialogs().get(0).isShowing());

        Robolectric.buildActivity(VistaAllActivity.class).setup();
        // A new screen gets its own dialog even though one was shown before.
        waitFor(() -> networkDialogs().size() == 2);
        assertTrue(networkDialogs().get(1).isShowing());
    }

    @Test
    public void anUnknownTokenSendsToLogin() {
        // The backend knows no such token, so the next authenticated request is refused.
        CacheUtils.setLoginData(new Gson().fromJson("{\"token\":\"forgotten\"}", LoginVO.class));
        MeActivity activity = Robolectric.buildActivity(MeActivity.class).setup().get();
        activity.findViewById(R.id.llDeleteAccount).performClick();
        // Confirming the account deletion sends a request with that token.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录信息过期，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored login data is still there after the redirect.
        assertTrue(CacheUtils.isLogin());
    }
}
