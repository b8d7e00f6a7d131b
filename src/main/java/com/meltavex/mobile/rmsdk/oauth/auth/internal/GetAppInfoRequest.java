/*
 * Declares the app.getInfo call, which adds no parameters of its own and expects
 * GetAppInfoResponse as its reply.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.annotations.ModelTypeMarker;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("app.getInfo")
@ModelTypeMarker
public class GetAppInfoRequest extends RequestBase<GetAppInfoResponse>
{
}
