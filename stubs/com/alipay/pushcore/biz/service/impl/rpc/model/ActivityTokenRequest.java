// Stand-in: the push core server's RPC facade/model (not reachable from the build; calls go through the RPC gateway stand-in).
package com.alipay.pushcore.biz.service.impl.rpc.model;

/** Request to report a live-activity token and its status. */
public class ActivityTokenRequest {
    public String activityToken;
    public String activityId;
    public String tokenStatus;
    public MapStringString extInfo;
}
