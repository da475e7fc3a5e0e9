package com.alipay.mobile.antcamera.controller;

/** Sensor exposure time (ns) and sensitivity (ISO) for a capture request. */
public class ExposureParameters {
    public long exposureTime;
    public int sensitivity;

    public ExposureParameters(long exposureTime, int sensitivity) {
        this.exposureTime = exposureTime;
        this.sensitivity = sensitivity;
    }
}
