package com.alipay.mobile.rome.longlinkservice.syncmodel;

import java.util.Map;

/** The app identity the sync service runs under, set before it is initialized. */
public class SyncInitInfo {
    public String appName;
    public String productId;
    public String productVersion;
    public Map<String, String> extParaMap;
}
