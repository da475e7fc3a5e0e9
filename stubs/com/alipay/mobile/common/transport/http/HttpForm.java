// Stand-in for the mPaaS network SDK's form body (outside code, not served): name/value pairs sent
// URL-encoded as the body of a POST.
package com.alipay.mobile.common.transport.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import org.apache.http.NameValuePair;

public class HttpForm {
    private final List<? extends NameValuePair> pairs;

    public HttpForm(List<? extends NameValuePair> pairs) { this.pairs = pairs; }

    /** The pairs as application/x-www-form-urlencoded text (UTF-8). */
    public String encode() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair p : pairs) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                    .append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
