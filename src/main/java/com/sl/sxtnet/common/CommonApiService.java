/*
 * Backend endpoints, each a POST with a JSON body. Each returns a DataResponse directly through
 * the HttpUtils adapter, so a failure shows as a response that is not a success rather than as an
 * exception. Login sends the saved name and password; the other calls rely on the token header.
 */
package com.sl.sxtnet.common;

import com.sl.sxtnet.BaseDto;
import com.sl.sxtnet.DataResponse;
import com.sl.sxtnet.common.dto.CreateOrderDto;
import com.sl.sxtnet.common.dto.OrderStatusDto;
import com.sl.sxtnet.common.dto.RegisterUserDto;
import com.sl.sxtnet.common.vo.LoginVO;
import com.sl.sxtnet.common.vo.OrderVO;
import com.sl.sxtnet.common.vo.ProductVO;
import com.sl.sxtnet.common.vo.UserFeatureVO;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Synchronous backend calls (HttpUtils); run them off the main thread.
 */
public interface CommonApiService {

    @POST(value = "/xly/webcloud/user/login")
    DataResponse<LoginVO> login(@Body RegisterUserDto dto);

    @POST(value = "/xly/webcloud/product/products")
    DataResponse<List<ProductVO>> products(@Body BaseDto dto);

    @POST(value = "/xly/webcloud/order/create")
    DataResponse<OrderVO> createOrder(@Body CreateOrderDto dto);

    /**
     * Looks an order up by its number so that its payStatus can be read.
     */
    @POST(value = "/xly/webcloud/order/status")
    DataResponse<OrderVO> orderStatus(@Body OrderStatusDto dto);

    @POST(value = "/xly/webcloud/user/features")
    DataResponse<List<UserFeatureVO>> userFeatures(@Body BaseDto dto);
}
