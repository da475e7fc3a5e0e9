package com.alipay.mobile.bqcscanservice.business;

/** What a business engine is told with each frame: the camera API ("API1"/"API2") and its business type. */
public class BQCBusinessEngineContext {
    public String cameraAPI;
    public String businessType;
}
