// Stand-in for the mPaaS network SDK's H5 request manager (outside code, not served): sends each
// request (with its form as the POST body) with HttpURLConnection on a background thread.
package com.alipay.mobile.common.transport.h5;

import android.content.Context;
import com.alipay.mobile.common.transport.http.HttpUrlHeader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The context is ignored, and each enqueue runs on one shared cached pool. Future.get wraps any
 * IOException. For codes 400 and up the body comes from getErrorStream, which can be null.
 */
public class H5NetworkManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public H5NetworkManager(Context context) {
    }

    public Future<H5HttpUrlResponse> enqueue(final H5HttpUrlRequest request) {
        return EXECUTOR.submit(() -> {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setRequestMethod(request.getRequestMethod());
            conn.setConnectTimeout((int) request.getTimeout());
            conn.setReadTimeout((int) request.getTimeout());
            conn.setUseCaches(request.getUseCache());
            for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
            if (request.getHttpForm() != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (java.io.OutputStream out = conn.getOutputStream()) {
                    out.write(request.getHttpForm().encode().getBytes("UTF-8"));
                }
            }
            int code = conn.getResponseCode();
            HttpUrlHeader header = new HttpUrlHeader();
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                for (String v : e.getValue()) header.addHead(e.getKey(), v);
            }
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return new H5HttpUrlResponse(code, conn.getContentType(), header, in, conn);
        });
    }
}
