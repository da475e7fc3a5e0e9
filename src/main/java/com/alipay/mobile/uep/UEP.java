package com.alipay.mobile.uep;

import com.alipay.mobile.uep.framework.UEPEnvironment;

/**
 * Entry of the UEP event framework: the environment (the running event engine) events are injected
 * into. The engine (uepbiz) is not part of this build, so there is none and emitted events are
 * dropped, as UEPEvent.Builder.emit does without an environment.
 */
public final class UEP {
    private UEP() {
    }

    public static UEPEnvironment getEnvironment() {
        return null;
    }
}
