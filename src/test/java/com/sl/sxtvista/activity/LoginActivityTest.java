package com.sl.sxtvista.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lz.lzsj.event.LoginSucceedEvent;
import com.lz.lzsj.network.ApiClient;
import com.qiuhua.jiejin.R;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtnet.common.dto.RegisterUserDto;
import com.sl.sxtvista.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {
    private int logins;

    @Subscribe
    public void onLogin(LoginSucceedEvent event) {
        logins++;
    }

    @Before
    public void registerTom() {
        ApiClient.getApiService().register(new RegisterUserDto("tom", "abc123")).blockingFirst();
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public static LoginActivity login(String name, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.userNameEdit)).setText(name);
        ((EditText) activity.findViewById(R.id.passwordEdit)).setText(password);
        activity.findViewById(R.id.loginButton).performClick();
        return activity;
    }

    @Test
    public void loginCachesTheUserAndTellsTheApp() {
        LoginActivity activity = login("tom", "abc123");
        waitFor(activity::isFinishing);
        assertTrue(CacheUtils.isLogin());
        assertEquals("1", CacheUtils.getLoginData().getConfig("needPay", null));
        assertEquals(1, logins);
    }

    @Test
    public void aWrongPasswordShowsTheServerMessage() {
        LoginActivity activity = login("tom", "abc124");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(CacheUtils.isLogin());
        assertEquals(0, logins);

        activity.findViewById(R.id.registerText).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
