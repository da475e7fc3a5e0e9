/*
 * Captures a map, a url and a file path, then on invoke passes them with the incoming
 * reply-parameter map to OuterLinkRouterUtil.fillReplyParams and returns its result. The values
 * are fixed at construction and invoke only reads them. Both members defer to the static
 * changeQuickRedirect when it handles the call.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.OuterLinkRouterUtil;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PathLinkRouterFunction implements Function1  {

    // patch hook; when set, the methods below may be handled by PatchProxy instead
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map map;
    public String url;
    public String filePath;

    // constructors //

    public PathLinkRouterFunction(Map map, String url, String filePath) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode replaces the three assignments below with
            // afterSuper(this).
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{map, url, filePath});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.map = map;
        this.url = url;
        this.filePath = filePath;
    }

    // methods //

    @Override
    public final Object invoke(Object replyParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(replyParams, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The invoke argument comes last and is cast to Map; it is not stored, so each call may
        // pass a different map.
        return OuterLinkRouterUtil.fillReplyParams(map, url, filePath, (Map) replyParams);
    }
}
