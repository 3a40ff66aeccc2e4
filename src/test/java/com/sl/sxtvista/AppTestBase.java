package com.sl.sxtvista;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lz.lzsj.network.ApiClient;
import com.qiuhua.jiejin.R;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtnet.common.dto.RegisterUserDto;
import com.sl.sxtnet.constants.FeatureEnum;
import com.sl.sxtnet.util.PublicUtil;
import com.sl.sxtvista.activity.PayVipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.PayRoutes;

/**
 * Runs each test with the backend stand-in up at the app's API_BASE_URL setting, a new EventBus
 * and the preferences that blankj's SPUtils caches across tests emptied.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // a new EventBus: none of the last test's subscribers, and its main-thread poster is not
        // left waiting for a message the last test's looper dropped
        Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        eventBus.set(null, null);
        SPUtils.getInstance().clear(true);
        SPUtils.getInstance("cache").clear(true);
        server = new BackendServer(PublicUtil.metadata(RuntimeEnvironment.getApplication(), "API_BASE_URL"));
        server.start(5000, false);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Registers the user on the backend stand-in.
     */
    public static RegisterUserDto register(String userName, String password) {
        RegisterUserDto user = new RegisterUserDto(userName, password);
        ApiClient.getApiService().register(user).blockingFirst();
        return user;
    }

    /**
     * Registers the user and leaves it logged in, as the login screen does.
     */
    public static void logIn(String userName, String password) {
        RegisterUserDto user = register(userName, password);
        CacheUtils.setUserPassword(user);
        CacheUtils.setLoginData(ApiClient.getApiService().login(user).blockingFirst().getData());
    }

    /**
     * Logs the user in and buys VIP as a user would, on PayVipActivity.
     */
    protected void buyVip(String userName, String password) throws InterruptedException {
        logIn(userName, password);
        ActivityController<PayVipActivity> pay = Robolectric.buildActivity(PayVipActivity.class).setup();
        RecyclerView products = pay.get().findViewById(R.id.recyclerView);
        waitFor(() -> products.getChildCount() > 0);
        pay.get().findViewById(R.id.pay).performClick();
        payTheOrder();
        // the success dialog: EventBus has handed on the result
        waitFor(() -> CacheUtils.canUse(FeatureEnum.MAP_VR) && ShadowAlertDialog.getLatestAlertDialog() != null);
        pay.destroy();
    }

    /**
     * The user pays the order the app has just made, in the payment app before it answers: the
     * test's own call marks it paid on the backend stand-in. The main looper is left alone, so the
     * app asks for the order's status only afterwards.
     */
    protected void payTheOrder() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (PayRoutes.lastOrderNo(server) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
        PayRoutes.markPaid(server, PayRoutes.lastOrderNo(server));
    }

    /**
     * Runs the main looper until the condition holds, for answers that come from other threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
