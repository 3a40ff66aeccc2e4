package com.lz.lzsj.network;

import static com.sl.sxtvista.activity.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.qiuhua.jiejin.R;
import com.sl.sxtnet.BaseDto;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtnet.DataResponse;
import com.sl.sxtnet.common.dto.RegisterUserDto;
import com.sl.sxtnet.common.vo.LoginVO;
import com.sl.sxtvista.AppTestBase;
import com.sl.sxtvista.activity.LoginActivity;
import com.sl.sxtvista.dialog.TipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class ApiObserverTest extends AppTestBase {

    /** A path that needs a logged-in user and answers the user's name. */
    interface UserApi {
        @POST("/xly/webcloud/test/user")
        Observable<DataResponse<String>> user(@Body BaseDto dto);
    }

    @Test
    public void theServerDownIsToldAndTheScreenStays() {
        server.stop();
        LoginActivity activity = login("tom", "abc123");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络出错，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineTheNetworkDialogShowsOnceForTwoFailures() {
        server.stop();
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        LoginActivity activity = login("tom", "abc123");
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        activity.findViewById(R.id.loginButton).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        List<Dialog> tips = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TipDialog).collect(Collectors.toList());
        assertEquals(1, tips.size());
        tips.get(0).dismiss();
    }

    @Test
    public void theTokenTellsTheUserAndAnUnknownOneSendsToLogin() {
        server.userRoute("/xly/webcloud/test/user", (body, query, user) -> BackendServer.ok(user));
        UserApi api = ApiClient.create(UserApi.class);
        RegisterUserDto tom = new RegisterUserDto("tom", "abc123");
        ApiClient.getApiService().register(tom).blockingFirst();
        CacheUtils.setLoginData(ApiClient.getApiService().login(tom).blockingFirst().getData());
        assertEquals("tom", api.user(new BaseDto()).blockingFirst().getData());

        CacheUtils.setLoginData(new Gson().fromJson("{\"token\":\"forgotten\"}", LoginVO.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] answered = {false};
        ApiClient.requestData(activity, false, api.user(new BaseDto()), new ApiCallback<DataResponse<String>>() {
            @Override
            public void onSuccess(DataResponse<String> response) {
                answered[0] = true;
            }

            @Override
            public void onError(ApiException error) {
                answered[0] = true;
            }
        });
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录信息过期，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(answered[0]);
    }
}
