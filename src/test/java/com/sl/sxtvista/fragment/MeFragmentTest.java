/*
 * Tests the account page hosted in MeActivity. The logged-out page offers login and refuses exit
 * and account deletion. A login made in LoginActivity must refresh the page while it stays open,
 * and exit with confirmation logs the user out. Deleting the account removes the user on the
 * backend, so a later login with the same name fails. Before each test, the user tom is registered
 * with the backend.
 */
package com.sl.sxtvista.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qiuhua.jiejin.R;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtvista.AppTestBase;
import com.sl.sxtvista.activity.AboutMeActivity;
import com.sl.sxtvista.activity.LoginActivity;
import com.sl.sxtvista.activity.LoginActivityTest;
import com.sl.sxtvista.activity.MeActivity;
import com.sl.sxtvista.activity.ShareAppActivity;
import com.sl.sxtvista.activity.XieyiActivity;
import com.sl.sxtvista.activity.YijianfankuiActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


public class MeFragmentTest extends AppTestBase {
    /**
     * Kept so that a test can destroy the screen and check that the fragment unregisters.
     */
    private ActivityController<MeActivity> controller;
    private MeActivity activity;

    @Before
    public void registerTom() {
        register("tom", "abc123");
    }

    private void openPage() {
        controller = Robolectric.buildActivity(MeActivity.class).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void confirmLatestDialog() {
        // Confirms the latest alert and drains the main looper, so that the confirmed action has
        // run before the test asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggedOutThePageOffersLoginAndRefusesExitAndDelete() {
        openPage();
        assertEquals(View.VISIBLE, visibility(R.id.notLogin));
        assertEquals("立即登录", text(R.id.notLogin));
        assertEquals(View.GONE, visibility(R.id.llExit));
        // The delete row only has to be not visible, so either GONE or INVISIBLE passes.
        assertFalse(visibility(R.id.llDeleteAccount) == View.VISIBLE);

        click(R.id.llExit);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Cleared so that the check below sees the delete row's own toast and not the one left by
        // exit.
        ShadowToast.reset();
        click(R.id.llDeleteAccount);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        click(R.id.llUserAgreement);
        Intent intent = nextStarted();
        assertEquals(XieyiActivity.class.getName(), intent.getComponent().getClassName());
        // Type 1 opens the user agreement, and the privacy row below uses type 2.
        assertEquals(1, intent.getIntExtra("type", 0));
        click(R.id.llPrivacy);
        assertEquals(2, nextStarted().getIntExtra("type", 0));
        click(R.id.llFeedback);
        assertEquals(YijianfankuiActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.llAbout);
        assertEquals(AboutMeActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.llShare);
        assertEquals(ShareAppActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginFromThePageShowsTheUserThenExitLogsOut() throws InterruptedException {
        // The user gets VIP and is then logged out, so the page opens logged out while the account
        // still holds VIP.
        buyVip("tom", "abc123");
        CacheUtils.exitLogin();
        openPage();
        click(R.id.notLogin);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The page stays resumed, so only the login event can refresh it.
        LoginActivity login = LoginActivityTest.login("tom", "abc123");
        // The login has finished once LoginActivity is finishing; by then the page must show the
        // user and the VIP state.
        waitFor(login::isFinishing);
        assertEquals("用户名：tom", text(R.id.tvUserName));
        assertEquals(View.GONE, visibility(R.id.notLogin));
        assertEquals("VIP用户", text(R.id.vip));
        assertEquals(View.VISIBLE, visibility(R.id.mapVipText));
        assertEquals(View.VISIBLE, visibility(R.id.llExit));

        click(R.id.llExit);
        confirmLatestDialog();
        assertFalse(CacheUtils.isLogin());
        assertEquals(View.VISIBLE, visibility(R.id.notLogin));
        assertEquals(View.GONE, visibility(R.id.llExit));

        MeFragment fragment = (MeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        controller.destroy();
        // Destroying the screen must unregister the fragment from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }

    @Test
    public void deletingTheAccountRemovesItOnTheServerAndLogsOut() {
        // Logging in before open makes the page show the logged-in state from creation, as a plain
        // user since nothing was bought.
        waitFor(LoginActivityTest.login("tom", "abc123")::isFinishing);
        openPage();
        assertEquals("普通用户", text(R.id.vip));
        assertEquals(View.GONE, visibility(R.id.mapVipText));

        click(R.id.llDeleteAccount);
        confirmLatestDialog();
        // Deletion goes through the backend, so the test waits for the page to turn logged out.
        waitFor(() -> visibility(R.id.notLogin) == View.VISIBLE);
        assertFalse(CacheUtils.isLogin());
        assertEquals(View.GONE, visibility(R.id.llExit));

        LoginActivity login = LoginActivityTest.login("tom", "abc123");
        // The backend's delete route removed tom, so login answers with the wrong-credentials
        // message and LoginActivity stays open.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }
}
