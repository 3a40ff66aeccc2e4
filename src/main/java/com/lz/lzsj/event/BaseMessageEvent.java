/*
 * Shared event payload: a success flag, result text and a DataResponse.
 */
package com.lz.lzsj.event;

import com.sl.sxtnet.DataResponse;

public class BaseMessageEvent {
    public boolean success;

    public String result;


    public DataResponse response;

}
