// Stand-in for the beehive capture SDK's camera service (outside SDK, not served); no
// implementation is registered, so findServiceByInterface finds none.
package com.alipay.mobile.beehive.capture.service;

import android.os.Bundle;

import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.service.ext.ExternalService;

public abstract class CaptureService extends ExternalService {
    /** Opens the camera; the listener gets (canceled, media). */
    public abstract void capture(MicroApplication app, CaptureListener listener, String businessId, Bundle params);
}
