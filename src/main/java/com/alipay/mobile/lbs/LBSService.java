package com.alipay.mobile.lbs;

import android.content.Context;

import com.alipay.mobile.common.lbs.LBSLocation;

/** Location component (ComponentService): permission state and the last known fix. */
public interface LBSService {
    boolean hasLocationPermission();

    LBSLocation getLastKnownLocation(Context context);
}
