/*
 * Adapts four strings, fixed at construction, into a one-argument Kotlin function whose argument
 * must be a Map. Each call passes the strings in field order, followed by the map, to
 * VideoHandler.populateVideoParams and returns its result, unless the redirect answers first.
 */
package com.pelrilia.leopard.callbacks2;

/**
 * Passes the four captured strings, together with the map given to {@link #invoke(java.lang.Object)},
 * to {@link com.pelrilia.leopard.candyjar.view.web.handler.VideoHandler}.
 * <p>
 * Each member first asks the hot-patch redirect whether a patched implementation replaces it.
 */
public final class VideoHandlerCallback implements kotlin.jvm.functions.Function1 {
    public static com.alipay.instantrun.ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are positional: value0 through value3 reach populateVideoParams as its first four
     * arguments. Swapping two constructor arguments therefore swaps their roles there.
     */
    public java.lang.String value0;
    public java.lang.String value1;
    public java.lang.String value2;
    public java.lang.String value3;
    
    public VideoHandlerCallback(java.lang.String value0, java.lang.String value1, java.lang.String value2, java.lang.String value3) {
        com.alipay.instantrun.ChangeQuickRedirect quickRedirect = VideoHandlerCallback.changeQuickRedirect;
        if (quickRedirect != null) {
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(quickRedirect, "0", new java.lang.Object[]{value0, value1, value2, value3});
            // When the redirect takes over construction, the four strings stay null unless the
            // patched code sets them.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.value0 = value0;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }
    
    @java.lang.Override
    public final java.lang.Object invoke(java.lang.Object map) {
        com.alipay.instantrun.ChangeQuickRedirect quickRedirect = VideoHandlerCallback.changeQuickRedirect;
        if (quickRedirect != null) {
            com.alipay.instantrun.PatchProxyResult result = com.alipay.instantrun.PatchProxy.proxy(map, this, quickRedirect, "1", java.lang.Object.class, java.lang.Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-Map argument fails the cast with ClassCastException, while a null map is passed on
        // as null.
        return com.pelrilia.leopard.candyjar.view.web.handler.VideoHandler.populateVideoParams(value0, value1, value2, value3, (java.util.Map) map);
    }
}
