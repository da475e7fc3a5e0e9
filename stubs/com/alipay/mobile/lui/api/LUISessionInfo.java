package com.alipay.mobile.lui.api;

import java.util.Map;

/* Stand-in for the LUI stream-hub SDK (client of the xUI agent server, not in this build; no server here). */
public class LUISessionInfo {
    public String sessionId;
    public String userId;
    public String agentId;
    public String sceneCode;
    public Map<String, String> extParams;
}
