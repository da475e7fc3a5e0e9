// Stand-in for the mPaaS network SDK's H5 HTTP request (outside code, not served): holds what
// H5NetworkManager sends (URL, method, headers, timeout, form body); tags, DTN, cache, link type and
// log flags are kept only.
package com.alipay.mobile.common.transport.h5;

import com.alipay.mobile.common.transport.http.HttpForm;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Method defaults to GET and timeout to 30000 ms, which H5NetworkManager uses for both connect and
 * read; headers keep insertion order, and a repeated name replaces the earlier value.
 */
public class H5HttpUrlRequest {
    private final String url;
    private String requestMethod = "GET";
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> tags = new LinkedHashMap<>();
    private long timeout = 30000L;
    private boolean useCache = true;
    private boolean enableDtn;
    private HttpForm httpForm;
    private boolean asyncMonitorLog;
    private String bizLog;
    public int linkType;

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
    public HttpForm getHttpForm() { return httpForm; }
    public void setHttpForm(HttpForm httpForm) { this.httpForm = httpForm; }
    public void setAsyncMonitorLog(boolean asyncMonitorLog) { this.asyncMonitorLog = asyncMonitorLog; }
    public void setBizLog(String bizLog) { this.bizLog = bizLog; }
}
