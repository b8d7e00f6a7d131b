package com.meltavex.mobile.rmsdk.core.utils;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * The login statistics request StatUtil sends once the client info is set: the three times of the last count
 * (the server's "now" of the previous answer); the answer carries the new counts.
 */
@RestMethodName("client.getCount")
public class GetClientCountRequest extends RequestBase<GetClientCountResponse> {

    @RequiredParam("last_time_1")
    private long lastTime1;

    @RequiredParam("last_time_2")
    private long lastTime2;

    @RequiredParam("last_time_3")
    private long lastTime3;

    public GetClientCountRequest(long lastTime1, long lastTime2, long lastTime3) {
        super();
        this.lastTime1 = lastTime1;
        this.lastTime2 = lastTime2;
        this.lastTime3 = lastTime3;
    }
}
