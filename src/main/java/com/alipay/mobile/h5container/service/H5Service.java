package com.alipay.mobile.h5container.service;

import android.content.Context;

import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5PageReadyListener;

/** The H5 container: opens web pages and hands JS calls to the registered plug-ins. */
public abstract class H5Service extends ExternalService {
    /** Opens the page the bundle's params describe (u = url) on top of the given app. */
    public abstract void startPage(MicroApplication parent, H5Bundle bundle);

    /** Builds the page and hands it to the listener on the main thread. */
    public abstract void createPageAsync(Context context, H5Bundle bundle, H5PageReadyListener listener);

    /** Dispatches the event to the plug-ins that registered its action; true when one handled it. */
    public abstract boolean sendEvent(H5Event event, H5BridgeContext context);
}
