/*
 * Singleton that starts payment for an order the backend created: WeChat Pay through the IWXAPI,
 * or otherwise Alipay through PayTask on a pool thread. setActivity and setApi must be called
 * first. Each path posts a PayEvent with the order number; for WeChat it only tells whether the
 * request was sent.
 */
package com.sl.sxtnet;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.sl.sxtnet.common.vo.OrderVO;
import com.sl.sxtnet.constants.PayTypeEnum;
import com.sl.sxtnet.event.PayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Takes an order's payment in the payment app; the answer is posted as a PayEvent.
 */
public class PayDao {
    private static PayDao instance;
    /**
     * Needed by Alipay's PayTask.
     */
    private Activity activity;
    private IWXAPI api;

    public static synchronized PayDao getInstance() {
        if (instance == null) {
            instance = new PayDao();
        }
        return instance;
    }

    public PayDao setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PayDao setApi(IWXAPI api) {
        this.api = api;
        return this;
    }

    public void pay(OrderVO order, PayTypeEnum payType) {
        if (payType == PayTypeEnum.WXPAY_APP) {
            // With no API set or no WeChat app installed, a failure is posted at once.
            if (api == null || !api.isWXAppInstalled()) {
                EventBus.getDefault().post(new PayEvent(false, order.getOrderNo(), "请先安装微信"));
                return;
            }
            PayReq req = new PayReq();
            // The app id comes from the server config wxappId, and is empty when that is missing.
            req.appId = CacheUtils.getLoginData().getConfig("wxappId", "");
            req.prepayId = order.getPayInfo();
            boolean sent = api.sendReq(req);
            EventBus.getDefault().post(new PayEvent(sent, order.getOrderNo(), sent ? "" : "微信支付启动失败"));
            return;
        }
        // The Alipay call blocks until the payment ends, so it runs off the main thread.
        Activity payActivity = activity;
        AppExecutors.runNetworkIO(() -> {
            // The second argument asks the SDK to show its loading UI.
            Map<String, String> result = new PayTask(payActivity).payV2(order.getPayInfo(), true);
            // 9000: paid
            EventBus.getDefault().post(new PayEvent("9000".equals(result.get("resultStatus")), order.getOrderNo(), result.get("memo")));
        });
    }
}
