// Stand-in implementation of the mPaaS download service (outside SDK, not served): a GET with HttpURLConnection
// on a background pool; a 200 body is saved to the request's path (when set) and kept as the response data;
// a cancelled request stops reading and gives an IOException from the future.
package com.alipay.mobile.framework.service.common.impl;

import com.alipay.mobile.common.transport.download.DownloadRequest;
import com.alipay.mobile.common.transport.http.HttpUrlResponse;
import com.alipay.mobile.framework.service.common.DownloadService;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DownloadServiceImpl extends DownloadService {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    @Override
    public Future<?> addDownload(final DownloadRequest request) {
        return EXECUTOR.submit(() -> {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            try {
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) return new HttpUrlResponse(code, null, conn.getContentType());
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        if (request.isCanceled()) throw new IOException("download canceled: " + request.getUrl());
                        body.write(buf, 0, n);
                    }
                }
                if (request.getPath() != null && !request.getPath().isEmpty()) {
                    try (OutputStream out = new FileOutputStream(request.getPath())) {
                        body.writeTo(out);
                    }
                }
                return new HttpUrlResponse(code, body.toByteArray(), conn.getContentType());
            } finally {
                conn.disconnect();
            }
        });
    }
}
