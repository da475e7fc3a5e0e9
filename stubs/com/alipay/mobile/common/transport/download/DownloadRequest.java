// Stand-in for the mPaaS network SDK's download request (outside code, not served): the URL, the file the
// body is saved to (none: kept in memory only) and a cancel flag the download service reads while streaming.
package com.alipay.mobile.common.transport.download;

public class DownloadRequest {
    private final String url;
    private String path;
    private String cloudType;
    private volatile boolean canceled;

    public DownloadRequest(String url) { this.url = url; }

    public String getUrl() { return url; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCloudType() { return cloudType; }
    public void cancel() { canceled = true; }
    public boolean isCanceled() { return canceled; }
}
