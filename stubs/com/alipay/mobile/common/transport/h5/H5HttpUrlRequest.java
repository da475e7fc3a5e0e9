// Stand-in for the mPaaS network SDK's H5 HTTP request (outside code, not served): holds what
// H5NetworkManager sends (URL, method, headers, timeout); tags, DTN and cache flags are kept only.
package com.alipay.mobile.common.transport.h5;

import java.util.LinkedHashMap;
import java.util.Map;

public class H5HttpUrlRequest {
    private final String url;
    private String requestMethod = "GET";
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> tags = new LinkedHashMap<>();
    private long timeout = 30000L;
    private boolean useCache = true;
    private boolean enableDtn;

    public H5HttpUrlRequest(String url) { this.url = url; }

    public String getUrl() { return url; }
    public String getRequestMethod() { return requestMethod; }
    public void setRequestMethod(String method) { this.requestMethod = method; }
    public void addHeader(String name, String value) { headers.put(name, value); }
    public Map<String, String> getHeaders() { return headers; }
    public void addTags(String key, String value) { tags.put(key, value); }
    public String getTag(String key) { return tags.get(key); }
    public long getTimeout() { return timeout; }
    public void setTimeout(long timeout) { this.timeout = timeout; }
    public boolean getUseCache() { return useCache; }
    public void setUseCache(boolean useCache) { this.useCache = useCache; }
    public void setEnableDtn(boolean enableDtn) { this.enableDtn = enableDtn; }
}
