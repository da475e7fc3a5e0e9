/*
 * Abstract external service through which other bundles reach the home frame: snapshots and screen
 * areas looked up by tag, refresh listeners, the primary colour and a rect transform.
 */
package com.alipay.mobile.openplatform.biz;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.openplatform.component.model.HomeRefreshListener;

/** The home frame as a service (the older face of HomeFrameWorkCPService). */
public abstract class HomeFrameWorkService extends ExternalService {
    public abstract Bitmap getHomeSnapshot(String tag);

    public abstract void recycleHomeSnapshot(String tag);

    public abstract Rect getAreaByTag(String tag);

    public abstract void addRefreshListener(HomeRefreshListener listener);

    /**
     * Returns a boolean, unlike addRefreshListener, so callers can tell whether a listener was
     * removed.
     */
    public abstract boolean removeRefreshListener(HomeRefreshListener listener);

    public abstract int getPrimaryColor();

    /**
     * Returns nothing, so any result must come back by changing the passed Rect in place.
     */
    public abstract void transformHugeAdEndRect(Rect rect);
}
