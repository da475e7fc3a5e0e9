package com.alipay.mobile.lui.api;

import com.alipay.mobile.lui.pb.XUIMessageContentPB;
import com.alipay.mobile.lui.util.LUIMessageInfo;

import java.util.List;

/* Stand-in for the LUI stream-hub SDK (client of the xUI agent server, not in this build; no server here). */
public class LUIRequestInfo extends LUIMessageInfo {
    public List<XUIMessageContentPB> contents;
}
