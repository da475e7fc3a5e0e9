package com.alipay.mobileaix.maiconfig.rpc.pb;

import java.util.List;

/** Config channel request: the wanted config ids and the device/user it is for. */
public class ConfigChannelRequestPB {
    public List<String> configIdList;
    public String userId;
    public String utdId;
    public String apdId;
    public String deviceModel;
    public String alipayProductId;
    public String osVersion;
    public String alipayProductVersion;
    public String edgeSecurityLevel;
}
