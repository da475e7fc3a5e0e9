package com.alipay.mobile.lui.util;

/* Stand-in for the LUI stream-hub SDK (client of the xUI agent server, not in this build; no server here). */
public class LUIStreamInfo {
    public String opType;
    public String streamId;
}
