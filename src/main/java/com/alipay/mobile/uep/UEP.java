package com.alipay.mobile.uep;

import com.alipay.mobile.uep.framework.UEPEnvironment;

/**
 * Entry of the UEP event framework: the environment events are injected into. None is set until an
 * engine installs one; events emitted before that are dropped (see UEPEvent.Builder.emit).
 */
public final class UEP {
    private static volatile UEPEnvironment sEnvironment;

    private UEP() {
    }

    public static UEPEnvironment getEnvironment() {
        return sEnvironment;
    }

    public static void setEnvironment(UEPEnvironment environment) {
        sEnvironment = environment;
    }
}
