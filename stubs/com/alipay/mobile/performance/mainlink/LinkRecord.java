/*
 * Stand-in for one main-link performance record (performance reporting SDK, not rebuilt): its phases and params.
 */
package com.alipay.mobile.performance.mainlink;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinkRecord {
    public final String linkName;
    public final Map<String, Long> phases = new LinkedHashMap<String, Long>();
    public final Map<String, String> params = new LinkedHashMap<String, String>();

    public LinkRecord(String linkName) {
        this.linkName = linkName;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }
}
