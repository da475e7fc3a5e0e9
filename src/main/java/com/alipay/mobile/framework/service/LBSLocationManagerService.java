package com.alipay.mobile.framework.service;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.lbs.LBSResidentCity;
import com.alipay.mobile.framework.service.ext.ExternalService;

/** The location service: the last known fix within a request's cache age, and the user's resident cities. */
public abstract class LBSLocationManagerService extends ExternalService {
    /** Age (ms) up to which a cached last location is good enough for callers that ask for the last known one. */
    public static final long LAST_LOCATION_CACHETIME = 30 * 60 * 1000L;

    public abstract LBSLocation getLastKnownLocation(LBSLocationRequest request);

    public abstract LBSResidentCity getLBSResidentCity(LBSLocationRequest request);

    public LocationPermissionSettingExecutor getLocationPermissionSettingExecutor() {
        return new LocationPermissionSettingExecutor();
    }

    /** Answers a location request through the listener: the last known location, or a failure when there is none. */
    /** Ends the continuous updates of [listener]; a one-shot request (locationWithRequest below) holds none. */
    public void stopLocation(OnLBSLocationListener listener) {
    }

    public void locationWithRequest(LBSLocationRequest request, OnLBSLocationListener listener) {
        LBSLocation location = getLastKnownLocation(request);
        if (listener == null) {
            return;
        }
        if (location != null) {
            listener.onLocationUpdate(location);
        } else {
            listener.onLocationFailed(-1);
        }
    }

    /** As above; the address listener is not called here: this service keeps no geocoder. */
    public void locationWithRequest(LBSLocationRequest request, OnLBSLocationListener listener, OnReGeocodeListener reGeocodeListener) {
        locationWithRequest(request, listener);
    }
}
