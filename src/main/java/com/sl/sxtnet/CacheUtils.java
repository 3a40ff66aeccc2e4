package com.sl.sxtnet;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.sl.sxtnet.common.dto.RegisterUserDto;
import com.sl.sxtnet.common.vo.LoginVO;
import com.sl.sxtnet.common.vo.UserFeatureVO;
import com.sl.sxtnet.constants.FeatureEnum;

import java.util.Map;

/**
 * The login data (token, features, server configs) and the saved credentials, kept as JSON in
 * shared preferences.
 */
public class CacheUtils {
    private static final String LOGIN_DATA = "loginData";
    private static final String USER_PASSWORD = "userPassword";
    private static final Gson GSON = new Gson();

    private static SPUtils sp() {
        return SPUtils.getInstance("cache");
    }

    /**
     * Never null: logged out it holds only the server configs.
     */
    public static LoginVO getLoginData() {
        LoginVO loginVO = GSON.fromJson(sp().getString(LOGIN_DATA, "{}"), LoginVO.class);
        return loginVO == null ? new LoginVO() : loginVO;
    }

    public static void setLoginData(LoginVO loginData) {
        sp().put(LOGIN_DATA, GSON.toJson(loginData));
    }

    public static void setConfigs(Map<String, String> configs) {
        LoginVO loginData = getLoginData();
        loginData.setConfigs(configs);
        setLoginData(loginData);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getLoginData().getToken());
    }

    /**
     * The server config needPay is a number, 1 unless the server says otherwise.
     */
    public static boolean isNeedPay() {
        return Integer.parseInt(getLoginData().getConfig("needPay", "1")) == 1;
    }

    public static boolean canUse(FeatureEnum feature) {
        LoginVO loginData = getLoginData();
        if (!isLogin() || loginData.getUserFeatures() == null) {
            return false;
        }
        for (UserFeatureVO userFeature : loginData.getUserFeatures()) {
            if (userFeature.getFeature() == feature
                    && (userFeature.getExpireTime() == null || userFeature.getExpireTime() > System.currentTimeMillis())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Never null: logged out the name and password are empty.
     */
    public static RegisterUserDto getUserPassword() {
        RegisterUserDto userPassword = GSON.fromJson(sp().getString(USER_PASSWORD, ""), RegisterUserDto.class);
        return userPassword == null ? new RegisterUserDto("", "") : userPassword;
    }

    public static void setUserPassword(RegisterUserDto userPassword) {
        sp().put(USER_PASSWORD, GSON.toJson(userPassword));
    }

    /**
     * Drops the session and the credentials, keeping the server configs.
     */
    public static void exitLogin() {
        LoginVO loginData = new LoginVO();
        loginData.setConfigs(getLoginData().getConfigs());
        setLoginData(loginData);
        sp().remove(USER_PASSWORD);
    }
}
