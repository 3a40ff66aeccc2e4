package com.lz.lzsj.network;

import com.sl.sxtnet.ApiResponse;
import com.sl.sxtnet.BaseDto;
import com.sl.sxtnet.DataResponse;
import com.lz.wllz.PagedList;
import com.sl.sxtnet.common.dto.FeedbackDto;
import com.sl.sxtnet.common.dto.RegisterUserDto;
import com.lz.wllz.common.dto.SearchScenicSpotDto;
import com.sl.sxtnet.common.vo.LoginVO;
import com.lz.wllz.common.vo.ScenicSpot;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api 服务
 */

public interface ApiService {

    /**
     * 注册
     *
     * @param dto 请求实体
     * @return 注册接口
     */
    @POST(value = "/xly/webcloud/user/register")
    Observable<ApiResponse> register(@Body RegisterUserDto dto);

    /**
     * 登录接口
     *
     * @param dto
     * @return 返回登录数据
     */
    @POST(value = "/xly/webcloud/user/login")
    Observable<DataResponse<LoginVO>> login(@Body RegisterUserDto dto);

    /**
     * 搜索的接口
     *
     * @param dto
     * @return 返回数据
     */
    @POST(value = "/xly/webcloud/mapvr/search_scenicspots")
    Observable<DataResponse<PagedList<ScenicSpot>>> getSearchScenicspots(@Body SearchScenicSpotDto dto);


    /**
     * 服务端配置接口
     *
     * @param dto
     * @return 返回数据
     */
    @POST(value = "/xly/webcloud/config/configs")
    Observable<DataResponse<Map<String, String>>> configs(@Body BaseDto dto);

    /**
     * 注销账号
     *
     * @param dto
     * @return 注销结果
     */
    @POST(value = "/xly/webcloud/user/delete")
    Observable<ApiResponse> deleteAccount(@Body BaseDto dto);

    /**
     * 意见反馈
     *
     * @param dto 反馈内容
     * @return 提交结果
     */
    @POST(value = "/xly/webcloud/feedback/add")
    Observable<ApiResponse> feedback(@Body FeedbackDto dto);
}
