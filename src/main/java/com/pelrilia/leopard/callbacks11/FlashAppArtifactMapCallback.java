/*
 * Binds an ArtifactInfo into a one-argument Kotlin function. When invoked with a Map, it passes
 * the stored artifact and that map to FlashAppPlugin.putArtifactParams and returns the result. A
 * static patch redirect is checked first in both the constructor and invoke, and a supported patch
 * result replaces the normal path.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FlashAppArtifactMapCallback implements Function1 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArtifactInfo artifact;

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast requires a Map argument; any other non-null type throws ClassCastException,
        // while null passes through the cast unchanged.
        return FlashAppPlugin.putArtifactParams(this.artifact, (Map) obj);
    }

    public FlashAppArtifactMapCallback(ArtifactInfo artifactInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{artifactInfo});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.artifact = artifactInfo;
    }
}
