package com.sl.sxtnet;

import android.app.Activity;

import com.sl.sxtnet.common.CommonApiService;
import com.sl.sxtnet.common.dto.CreateOrderDto;
import com.sl.sxtnet.common.vo.LoginVO;
import com.sl.sxtnet.common.vo.OrderVO;
import com.sl.sxtnet.common.vo.ProductVO;
import com.sl.sxtnet.constants.PayTypeEnum;
import com.sl.sxtnet.event.AutoLoginEvent;
import com.sl.sxtnet.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend calls that answer by EventBus.
 */
public class InterfaceManager {

    private static CommonApiService service() {
        return HttpUtils.getInstance().getService(CommonApiService.class);
    }

    public static class PayInterface {

        /**
         * Posts the products as an ArrayList<ProductVO>, empty when they could not be had.
         */
        public static void getProductList() {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<List<ProductVO>> response = service().products(new BaseDto());
                ArrayList<ProductVO> products = new ArrayList<>();
                if (response.success() && response.getData() != null) {
                    products.addAll(response.getData());
                }
                EventBus.getDefault().post(products);
            });
        }

        /**
         * Creates the order, then starts its payment through PayDao from the activity's main thread.
         * The outcome is posted as a PayEvent.
         */
        public static void pay(Activity activity, ProductVO productVO, PayTypeEnum payType, String attach, String remark) {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<OrderVO> response = service().createOrder(new CreateOrderDto(productVO.getId(), payType, attach, remark));
                if (!response.success()) {
                    EventBus.getDefault().post(new PayEvent(false, null, response.getMessage()));
                    return;
                }
                activity.runOnUiThread(() -> PayDao.getInstance().pay(response.getData(), payType));
            });
        }
    }

    public static class LoginInterface {

        /**
         * Logs in again with the saved credentials, keeps the new login data (features, configs)
         * and posts an AutoLoginEvent.
         */
        public static void resetLoginData() {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<LoginVO> response = service().login(CacheUtils.getUserPassword());
                if (response.success()) {
                    CacheUtils.setLoginData(response.getData());
                }
                EventBus.getDefault().post(new AutoLoginEvent(response.success()));
            });
        }
    }
}
