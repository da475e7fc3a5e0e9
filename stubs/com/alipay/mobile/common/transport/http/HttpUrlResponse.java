// Stand-in for the mPaaS network SDK's HTTP response (outside code, not served): status code, body bytes,
// content type and the time the response was made.
package com.alipay.mobile.common.transport.http;

public class HttpUrlResponse {
    private final int code;
    private final byte[] resData;
    private final String contentType;
    private final long createTime = System.currentTimeMillis();

    public HttpUrlResponse(int code, byte[] resData, String contentType) {
        this.code = code;
        this.resData = resData;
        this.contentType = contentType == null ? "" : contentType;
    }

    public int getCode() { return code; }
    public byte[] getResData() { return resData; }
    public String getContentType() { return contentType; }
    public long getCreateTime() { return createTime; }
}
