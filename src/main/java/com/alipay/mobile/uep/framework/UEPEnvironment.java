package com.alipay.mobile.uep.framework;

import com.alipay.mobile.uep.event.UEPEvent;

/** The running UEP engine: takes the events the app emits. */
public interface UEPEnvironment {
    void injectEvent(UEPEvent event);
}
