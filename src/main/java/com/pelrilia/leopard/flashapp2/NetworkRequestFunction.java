/*
 * Captures eight request values at construction. When invoked with an EventBuilder, it passes them
 * all, plus that builder, to NetworkPathHandler.recordEvent and returns its result. The
 * constructor and invoke both check the static changeQuickRedirect first. If it is set and
 * PatchProxy reports the call supported, the constructor skips storing the values and invoke
 * returns the proxy's result instead of calling recordEvent.
 */
package com.pelrilia.leopard.flashapp2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.NetworkPathHandler;
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder;

import kotlin.jvm.functions.Function1;

public final class NetworkRequestFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean flag;
    public String url;
    public String mimeType;
    public long timeoutMs;
    public int retryCount;
    public String path;
    public String host;
    public String referer;

    public NetworkRequestFunction(boolean flag, String url, String mimeType, long timeoutMs, int retryCount, String path, String host, String referer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Boolean.valueOf(flag), url, mimeType, Long.valueOf(timeoutMs), Integer.valueOf(retryCount), path, host, referer});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips every assignment below, so the fields keep their defaults:
                // false, null, 0L and 0.
                return;
            }
        }
        this.flag = flag;
        this.url = url;
        this.mimeType = mimeType;
        this.timeoutMs = timeoutMs;
        this.retryCount = retryCount;
        this.path = path;
        this.host = host;
        this.referer = referer;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The fields are read at call time, so public writes made after construction change what
        // is sent. A p1 that is not an EventBuilder fails the cast with ClassCastException.
        return NetworkPathHandler.recordEvent(flag, url, mimeType, timeoutMs, retryCount, path, host, referer, (EventBuilder) p1);
    }
}
