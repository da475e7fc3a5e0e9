package com.pelrilia.leopard.chat.conversation.rpc.model;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * One cited source of an answer (an entry of the ref JSON's "data" array); domain is the site shown for its link.
 * publishTime is milliseconds as a string, as the server sends it; used is null when the server does not say
 * whether the answer used it.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class GRPCRefData {
    private String title = "";
    private String url = "";
    private String icon = "";
    private String summary = "";
    private String channel = "";
    private String domain = "";
    private String publishTime = "";
    private String queryId = "";
    private String traceId = "";
    private Boolean used;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }
    public String getPublishTime() { return publishTime; }
    public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
    public String getQueryId() { return queryId; }
    public void setQueryId(String queryId) { this.queryId = queryId; }
    public String getTraceId() { return traceId; }
    public void setTraceId(String traceId) { this.traceId = traceId; }
    public Boolean getUsed() { return used; }
    public void setUsed(Boolean used) { this.used = used; }
}
