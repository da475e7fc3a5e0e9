package com.alipay.dexaop;

/**
 * Switches of the AOP weaving. Woven classes read {@link #sFlag}: with bit 2 set, a woven method
 * of the exact class goes through its {@link DexAOPEntry} proxy; with bit 1 set, so do the
 * background tasks ({@code bg_} proxies). With the flag 0 the classes run their own bodies
 * directly, which is what the proxies end in too.
 */
public final class DexAOPCenter {

    /** Bit 1: background tasks go through DexAOPEntry; bit 2: woven methods do. */
    public static int sFlag = 0;

    private DexAOPCenter() {
    }
}
