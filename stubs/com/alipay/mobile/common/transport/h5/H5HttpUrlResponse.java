// Stand-in for the mPaaS network SDK's H5 HTTP response (outside code, not served).
package com.alipay.mobile.common.transport.h5;

import com.alipay.mobile.common.transport.http.HttpUrlHeader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.message.BasicStatusLine;

/**
 * isSuccess counts only 2xx codes. getStatusLine builds a new HTTP/1.1 line with no reason phrase
 * on each call, and release disconnects without closing the stream.
 */
public class H5HttpUrlResponse {
    private final int code;
    private final String contentType;
    private final HttpUrlHeader header;
    private final InputStream inputStream;
    private final HttpURLConnection connection;

    public H5HttpUrlResponse(int code, String contentType, HttpUrlHeader header, InputStream inputStream, HttpURLConnection connection) {
        this.code = code;
        this.contentType = contentType;
        this.header = header;
        this.inputStream = inputStream;
        this.connection = connection;
    }

    public int getCode() { return code; }
    public boolean isSuccess() { return code >= 200 && code < 300; }
    public StatusLine getStatusLine() { return new BasicStatusLine(HttpVersion.HTTP_1_1, code, null); }
    public String getContentType() { return contentType; }
    public HttpUrlHeader getHeader() { return header; }
    public InputStream getInputStream() { return inputStream; }

    /** Closes the connection. */
    public void release() {
        if (connection != null) connection.disconnect();
    }
}
