/*
 * Mutable data holder with only public fields and no methods; callers read and write identifiers,
 * participant lists, status codes and timestamps directly.
 */
package com.alipay.android.phone.wallet.chatRTC.model;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-chatRTC", ExportJarName = "unknown", Level = "product", Product = ":android-phone-chatRTC")
public class VoiceSyncModel {
    public Long callTime;
    public int callType;
    public String callerId;
    public int callingStatus;
    public Long expireTime;
    public String groupId;
    /**
     * Starts as null, since no list is created here.
     */
    public List<String> groupParticipateIds;
    public String msgOptType;
    public int participateType;
    public String roomId;
    public String sessionId;
}
