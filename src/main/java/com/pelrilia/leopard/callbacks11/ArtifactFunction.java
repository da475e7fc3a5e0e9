/*
 * Adapts FlashAppPlugin.putArtifactIdentity to the Kotlin one-argument function shape. The
 * ArtifactInfo is fixed at construction, and each invoke supplies only the JSONObject. Both the
 * constructor and invoke first let an installed patch take over before running their own bodies.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo;

import kotlin.jvm.functions.Function1;

public final class ArtifactFunction implements Function1 {
    // Set by the hot-patch framework when a patch replaces these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured artifact, passed as the first argument of every putArtifactIdentity call.
     */
    public ArtifactInfo artifact;

    public ArtifactFunction(ArtifactInfo artifact) {
        ChangeQuickRedirect changeQuickRedirect = ArtifactFunction.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode hands construction to the patch through afterSuper, and
            // the early return skips the field assignment below.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{artifact});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.artifact = artifact;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = ArtifactFunction.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The cast means a non-JSONObject argument throws ClassCastException, while null reaches
        // putArtifactIdentity as is.
        return FlashAppPlugin.putArtifactIdentity(this.artifact, (JSONObject) obj);
    }
}
