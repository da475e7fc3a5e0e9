package com.alipay.xui.utils;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.framework.service.OnLBSLocationListener;

/** Receives the location fetched for a request; a failed request delivers null. */
public interface BirdNestCallback extends OnLBSLocationListener {
    void onLBSLocation(LBSLocation location);

    @Override
    default void onLocationUpdate(LBSLocation location) {
        onLBSLocation(location);
    }

    @Override
    default void onLocationFailed(int errorCode) {
        onLBSLocation(null);
    }
}
