package com.alipay.mobile.framework.service;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.lbs.LBSResidentCity;
import com.alipay.mobile.framework.service.ext.ExternalService;

/** The location service: the last known fix within a request's cache age, and the user's resident cities. */
public abstract class LBSLocationManagerService extends ExternalService {
    public abstract LBSLocation getLastKnownLocation(LBSLocationRequest request);

    public abstract LBSResidentCity getLBSResidentCity(LBSLocationRequest request);

    public LocationPermissionSettingExecutor getLocationPermissionSettingExecutor() {
        return new LocationPermissionSettingExecutor();
    }
}
