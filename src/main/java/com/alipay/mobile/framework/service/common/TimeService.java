package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.framework.service.ext.ExternalService;

/** The server clock: the time in ms the server gives (the device clock corrected by the server's offset). */
public abstract class TimeService extends ExternalService {
    /** Server time in ms; 0 or less when it is not known. */
    public abstract long getServerTime();

    /** Server time in ms, answered from the last known offset without asking the server. */
    public abstract long getServerTimeMayOffline();
}
