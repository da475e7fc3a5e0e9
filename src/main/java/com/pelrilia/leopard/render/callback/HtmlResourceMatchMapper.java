/*
 * Maps a Kotlin regex MatchResult to the value HtmlResourceParser.extractFirstGroup returns for
 * it, packaged as a Function1. The class holds no fields, so one instance can be reused across
 * matches. A patch that reports support supplies the returned value instead.
 */
package com.pelrilia.leopard.render.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.HtmlResourceParser;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class HtmlResourceMatchMapper implements Function1 {
    // Hot-patch hook; when set, calls may be taken over by a patch.
    public static ChangeQuickRedirect patchRedirect;

    /**
     * No state is set here, so a patch's constructor code only matters if afterSuper does
     * something itself.
     */
    public HtmlResourceMatchMapper() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument is cast to MatchResult; a non-null argument of any other type throws
        // ClassCastException before the parser runs.
        return HtmlResourceParser.extractFirstGroup((MatchResult) obj);
    }
}
