/*
 * Holds a parameter map with a scheme, host and path. When invoked with a second map, it passes
 * all five to OuterLinkRouterUtil.fillFlashCenterParams and returns its result. The constructor
 * keeps references rather than copies, so changes the caller makes to the map before invoke are
 * seen. A set $redirectTarget lets PatchProxy replace either step.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.OuterLinkRouterUtil;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class OuterLinkRouteHandler implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;

    public String host;

    /**
     * The caller's own map object; this class never reads or changes it except by passing it on.
     */
    public Map params;

    public String path;

    public String scheme;

    public OuterLinkRouteHandler(Map params, String scheme, String host, String path) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{params, scheme, host, path});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.params = params;
        this.scheme = scheme;
        this.host = host;
        this.path = path;
    }

    @Override
    public final Object invoke(Object extraParams) {
        if ($redirectTarget != null) {
            PatchProxyResult redirectResult = PatchProxy.proxy(extraParams, this, $redirectTarget, "1", Object.class, Object.class);
            if (redirectResult.isSupported) {
                return redirectResult.result;
            }
        }
        // The argument must be a Map or null; any other type throws ClassCastException before the
        // utility runs.
        return OuterLinkRouterUtil.fillFlashCenterParams(this.params, this.scheme, this.host, this.path, (Map) extraParams);
    }
}
