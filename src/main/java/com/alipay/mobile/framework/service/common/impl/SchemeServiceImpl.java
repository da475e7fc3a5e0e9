/*
 * Opens scheme URIs, asking registered handlers first and falling back to starting the app the URI
 * names. Handlers sit in one list sorted by descending priority and guarded by its own lock.
 * processAsync runs process on the main thread and passes the result to the callback.
 */
package com.alipay.mobile.framework.service.common.impl;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.framework.service.common.SchemeProcessCallback;
import com.alipay.mobile.framework.service.common.SchemeService;

import java.util.ArrayList;
import java.util.List;

public class SchemeServiceImpl extends SchemeService {
    private final List<SchemeHandler> mHandlers = new ArrayList<>();

    @Override
    public int process(Uri uri) {
        return process(uri, false, null, null);
    }

    @Override
    public int process(Uri uri, boolean fromOutside, String sourceAppId, Bundle params) {
        if (uri == null) {
            return 1;
        }
        List<SchemeHandler> handlers;
        synchronized (mHandlers) {
            // The copy lets handlers run outside the lock, so a handler may register another
            // without a ConcurrentModificationException; one registered meanwhile is not asked
            // this time.
            handlers = new ArrayList<>(mHandlers);
        }
        for (SchemeHandler handler : handlers) {
            // handle runs only after canHandle accepts the string; a handler returning false from
            // handle lets the next one try.
            if (handler.canHandle(uri.toString()) && handler.handle(uri)) {
                return 0;
            }
        }
        String appId = getAppId(uri);
        if (appId == null) {
            return 1;
        }
        Bundle appParams = new Bundle();
        if (params != null) {
            appParams.putAll(params);
        }
        // Query values go in after the caller's params, so params from=a with query from=b start
        // the app with from=b.
        for (String name : uri.getQueryParameterNames()) {
            appParams.putString(name, uri.getQueryParameter(name));
        }
        getMicroApplicationContext().startApp(sourceAppId, appId, appParams);
        return 0;
    }

    @Override
    public void processAsync(final Uri uri, final boolean fromOutside, final String sourceAppId, final Bundle params,
                             final SchemeProcessCallback callback) {
        // Posted even when already on the main thread, so the callback always runs later on the
        // main thread, never within this call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int result = process(uri, fromOutside, sourceAppId, params);
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    @Override
    public String getAppId(Uri uri) {
        if (uri == null || uri.isOpaque() || !"platformapi".equals(uri.getHost())
                || !"/startapp".equalsIgnoreCase(uri.getPath())) {
            return null;
        }
        String appId = uri.getQueryParameter("appId");
        return appId != null ? appId : uri.getQueryParameter("saId");
    }

    @Override
    public void registerSchemeHandler(SchemeHandler handler) {
        synchronized (mHandlers) {
            int i = 0;
            // Inserting after every handler of equal or higher priority keeps the list descending
            // and equal priorities in registration order: [5,3] plus a new 3 gives [5,3,new 3].
            while (i < mHandlers.size() && mHandlers.get(i).getPriority() >= handler.getPriority()) {
                i++;
            }
            mHandlers.add(i, handler);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
