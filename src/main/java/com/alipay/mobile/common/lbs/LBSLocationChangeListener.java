package com.alipay.mobile.common.lbs;

import com.alipay.mobile.framework.service.OnLBSLocationListener;

/** Listener of location changes; as a location-request listener an update is a change and a failure stops it. */
public interface LBSLocationChangeListener extends OnLBSLocationListener {
    void onLocationChanged(LBSLocation location);

    void onServiceStopped();

    @Override
    default void onLocationUpdate(LBSLocation location) {
        onLocationChanged(location);
    }

    @Override
    default void onLocationFailed(int errorCode) {
        onServiceStopped();
    }
}
