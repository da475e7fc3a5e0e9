package com.alipay.mobile.framework.service;

import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

/** Receives the address found for a location (reverse geocoding) of a location request. */
public interface OnReGeocodeListener {
    void onReGeocoded(ReGeocodeResult reGeocodeResult);
}
