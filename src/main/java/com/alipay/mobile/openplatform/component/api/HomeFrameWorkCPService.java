/*
 * Declares the home frame component, bound by @Impl to a named implementation class. Other code
 * uses it to read home state such as areas, colour, snapshot and drawer state, to drive the second
 * floor, drawer and tab bar, and to register HomeRefreshListener callbacks.
 */
package com.alipay.mobile.openplatform.component.api;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.openplatform.component.model.HomeRefreshListener;

/** The home frame for other bundles: page snapshot and areas, colour, second floor, drawer and tab bar. */
@Impl("com.alipay.android.phone.home.component.api.HomeFrameWorkCPServiceImpl")
public interface HomeFrameWorkCPService extends Component {
    void closeSecondFloor();

    boolean currentIsSecondFloor();

    Rect getAreaByTag(String areaTag);

    /**
     * Snapshots are keyed by tag; recycleHomeSnapshot takes the same tag to release the Bitmap
     * fetched here.
     */
    Bitmap getHomeSnapshot(String tag);

    void recycleHomeSnapshot(String tag);

    int getPrimaryColor();

    String getSubPageAppId();

    boolean hrtUpgradeEnable();

    /**
     * Returns a boxed Boolean, so callers must allow for null before unboxing.
     */
    Boolean isDrawerOpen();

    void operateDrawer(boolean isOpen);

    void operateTabBar(boolean isShow);

    void addRefreshListener(HomeRefreshListener listener);

    /**
     * Unlike addRefreshListener, this returns a boolean result.
     */
    boolean removeRefreshListener(HomeRefreshListener listener);

    void transformHugeAdEndRect(Rect rect);
}
