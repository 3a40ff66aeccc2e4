// Stand-in for the Alipay SDK's payment: no Alipay app here, so it answers cancelled unless the
// order is already paid on the backend, which only a test's own call does.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.sl.sxtnet.HttpUtils;
import com.sl.sxtnet.common.CommonApiService;
import com.sl.sxtnet.common.dto.OrderStatusDto;
import com.sl.sxtnet.common.vo.OrderVO;
import com.sl.sxtnet.constants.PayStatusEnum;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo is the backend's order string, "out_trade_no=..&total_amount=..".
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String orderNo = Uri.parse("?" + orderInfo).getQueryParameter("out_trade_no");
        OrderVO order = HttpUtils.getInstance().getService(CommonApiService.class)
                .orderStatus(new OrderStatusDto(orderNo)).getData();
        boolean paid = order != null && order.getPayStatus() == PayStatusEnum.PAID;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "支付成功" : "用户中途取消");
        return result;
    }
}
