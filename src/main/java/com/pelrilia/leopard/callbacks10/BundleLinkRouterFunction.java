/*
 * Captures a map, six strings and a Bundle, then, when invoked as a one-argument Kotlin function,
 * passes them with the incoming map to OuterLinkRouterUtil.fillShareDetailParams and returns its
 * result. The constructor stores the values and invoke only reads them, so all captured state is
 * fixed at construction. Both members first consult the static changeQuickRedirect; when it is set
 * and the proxy handles the call, the normal path is skipped.
 */
package com.pelrilia.leopard.callbacks10;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.OuterLinkRouterUtil;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class BundleLinkRouterFunction implements Function1  {

    // patch hook; when set, the methods below may be handled by PatchProxy instead
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map map;
    public String appId;
    public String userId;
    public String token;
    public String scene;
    public String source;
    public String target;
    public Bundle extras;

    // constructors //

    public BundleLinkRouterFunction(Map map, String appId, String userId, String token, String scene, String source, String target, Bundle extras) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means the proxy took over construction: afterSuper(this)
            // runs and the field assignments below are skipped, so any field setup is left to that
            // code.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{map, appId, userId, token, scene, source, target, extras});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.map = map;
        this.appId = appId;
        this.userId = userId;
        this.token = token;
        this.scene = scene;
        this.source = source;
        this.target = target;
        this.extras = extras;
    }

    // methods //

    @Override
    public final Object invoke(Object newMap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(newMap, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to Map here, so a non-Map argument throws ClassCastException before
        // the utility runs; the captured map goes first and the invoke argument last.
        return OuterLinkRouterUtil.fillShareDetailParams(map, appId, userId, token, scene, source, target, extras, (Map) newMap);
    }
}
