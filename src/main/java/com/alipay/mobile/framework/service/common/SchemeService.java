package com.alipay.mobile.framework.service.common;

import android.net.Uri;
import android.os.Bundle;

import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * Opens a scheme URI: a registered handler that takes it, else the app it names
 * (x://platformapi/startapp?appId=ID&...; the query becomes the app's params). The result is 0
 * when the URI was handled, 1 when nothing took it.
 */
public abstract class SchemeService extends ExternalService {
    /** Takes the URIs whose string it can handle, before the app start; the higher priority first. */
    public interface SchemeHandler {
        boolean canHandle(String uri);

        boolean handle(Uri uri);

        int getPriority();
    }

    public abstract int process(Uri uri);

    public abstract int process(Uri uri, boolean fromOutside, String sourceAppId, Bundle params);

    public abstract void processAsync(Uri uri, boolean fromOutside, String sourceAppId, Bundle params, SchemeProcessCallback callback);

    /** The app id the URI names, or null. */
    public abstract String getAppId(Uri uri);

    public abstract void registerSchemeHandler(SchemeHandler handler);
}
