// Stand-in: the push core server's RPC facade/model (not reachable from the build; calls go through the RPC gateway stand-in).
package com.alipay.pushcore.biz.service.impl.rpc.model;

/** Request to send a desktop (live-activity) card message for this device. */
public class DesktopCardMsgRequest {
    public String activityArgsJson;
    public String activityId;
    public String appId;
    public String brand;
    public String token;
    public MapStringString extInfo;
}
