package com.alipay.mobile.framework.service;

import com.alipay.mobile.common.lbs.LBSLocation;

/** Answer of a location request: the fix, or the error code of a failed request. */
public interface OnLBSLocationListener {
    void onLocationUpdate(LBSLocation location);

    void onLocationFailed(int errorCode);
}
