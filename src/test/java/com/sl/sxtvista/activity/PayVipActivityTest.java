/*
 * Tests the VIP purchase page against the test backend after logging in through the base class.
 * open() builds the page and waits until either the product list has rows or the load-failure
 * dialog shows. Each test then drives the page: it picks a product, pays, retries a failed load,
 * or posts a payment event straight onto the default EventBus. The shared controller lets the page
 * be destroyed after each test, and also mid-test before it is reopened.
 */
package com.sl.sxtvista.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qiuhua.jiejin.R;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtnet.constants.FeatureEnum;
import com.sl.sxtnet.event.PayEvent;
import com.sl.sxtnet.util.PublicUtil;
import com.sl.sxtvista.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

public class PayVipActivityTest extends AppTestBase {
    /**
     * Holds the most recently opened page. It stays null when a test never opens one.
     */
    private ActivityController<PayVipActivity> controller;

    @After
    public void close() {
        // EventBus outlives the test: unregister the page
        if (controller != null) {
            controller.destroy();
        }
    }

    private PayVipActivity open() {
        controller = Robolectric.buildActivity(PayVipActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // The page either lists products or shows a dialog whose message starts with "初始化", so the
        // wait ends on success and on failure alike.
        waitFor(() -> list.getChildCount() > 0 || message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("初始化"));
        return controller.get();
    }

    private static String message(AlertDialog dialog) {
        // Gives an empty string for a missing or hidden dialog, so the wait conditions can call
        // startsWith or equals without a null check.
        return dialog == null || !dialog.isShowing() ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static int checkIcon(View item, int id) {
        // Returns the resource id the ImageView's drawable was created from, which tells the
        // checked and unchecked icons apart.
        return shadowOf(((ImageView) item.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void productsAreListedWithTheMiddleOneSelectedAndAlipayOnly() {
        logIn("vipuser", "123456");
        PayVipActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        assertEquals("用户名：vipuser", text(activity, R.id.tvUserName));
        // Three products are listed, and the middle one is preselected with its average daily
        // price; only the Alipay option is visible, and it is checked.
        assertEquals(3, list.getChildCount());
        assertEquals(R.drawable.ic_check_on_pay, checkIcon(list.getChildAt(1), R.id.ivCheck));
        assertEquals(R.drawable.ic_check_off_pay, checkIcon(list.getChildAt(0), R.id.ivCheck));
        assertEquals("*平均每天最多0.20元/天", text(activity, R.id.tvPriceAverage));
        assertEquals(View.GONE, activity.findViewById(R.id.wxpay).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.alipay).getVisibility());
        assertEquals(R.drawable.ic_check_on_pay, checkIcon(activity.findViewById(R.id.alipay), R.id.ivAlipayCheck));

        list.getChildAt(0).performClick();
        // Idling lets the list redraw its rows, so the icons below reflect the new selection.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_check_on_pay, checkIcon(list.getChildAt(0), R.id.ivCheck));
        assertEquals(R.drawable.ic_check_off_pay, checkIcon(list.getChildAt(1), R.id.ivCheck));
        assertEquals("*平均每天最多1.00元/天", text(activity, R.id.tvPriceAverage));
    }

    @Test
    public void anUnpaidPaymentShowsItsMessageAndGivesNoVip() {
        logIn("vipuser", "123456");
        PayVipActivity activity = open();
        activity.findViewById(R.id.pay).performClick();

        // Without the order being paid, the payment flow ends in a toast carrying the server's
        // message, and the VIP feature stays locked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户中途取消", ShadowToast.getTextOfLatestToast());
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
    }

    @Test
    public void aPaidOrderMakesTheUserVip() throws InterruptedException {
        logIn("vipuser", "123456");
        PayVipActivity activity = open();
        activity.findViewById(R.id.pay).performClick();
        // The order is paid through the base class while the page is waiting on it.
        payTheOrder();

        waitFor(() -> message(ShadowAlertDialog.getLatestAlertDialog()).equals("支付成功"));
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        String token = CacheUtils.getLoginData().getToken();
        // Confirming the success dialog finishes the page with RESULT_OK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // logged in again: new session, the VIP still there
        waitFor(() -> !token.equals(CacheUtils.getLoginData().getToken()));
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        // Destroyed by hand so the reopened page below is the only one subscribed to the EventBus.
        controller.destroy();

        open();
        // Once the user is VIP, opening the page again warns against buying twice.
        assertEquals("当前已是VIP，请谨慎购买。", message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void aFailedProductListOffersARetry() throws Exception {
        logIn("vipuser", "123456");
        // Stopping the server before opening makes the product load fail and brings up the retry
        // dialog.
        server.stop();
        PayVipActivity activity = open();
        assertEquals("初始化数据失败，请重试！", message(ShadowAlertDialog.getLatestAlertDialog()));

        // A new server is built from the app's API_BASE_URL metadata and stored in the shared
        // field; the retry button then reloads the three products.
        server = new BackendServer(PublicUtil.metadata(activity, "API_BASE_URL"));
        server.start(5000, false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
    }

    @Test
    public void aFailedOrderStatusEndsThePolling() {
        logIn("vipuser", "123456");
        open();
        // The event names an order the backend doesn't know, so the page's status check is
        // expected to end with the backend's error toast.
        EventBus.getDefault().post(new PayEvent(true, "no-such-order", ""));

        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
