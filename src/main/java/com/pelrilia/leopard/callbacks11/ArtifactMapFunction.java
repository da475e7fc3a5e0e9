/*
 * Binds an ArtifactInfo and a Map of extras so FlashAppPlugin.putFromSceneInfo can be used where a
 * Kotlin one-argument function over a JSONObject is expected. Construction stores both values, and
 * each invoke forwards them with its argument after a patch check.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ArtifactMapFunction implements Function1 {
    // Set by the hot-patch framework when a patch replaces these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArtifactInfo artifact;
    /**
     * Raw Map passed through untouched as the second argument to putFromSceneInfo; its key and
     * value types are not checked here.
     */
    public Map extras;

    public ArtifactMapFunction(ArtifactInfo artifact, Map extras) {
        ChangeQuickRedirect changeQuickRedirect = ArtifactMapFunction.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // Both constructor arguments go to the patch in declaration order, artifact then
            // extras.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{artifact, extras});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.artifact = artifact;
        this.extras = extras;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = ArtifactMapFunction.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Argument order is artifact, extras, then the cast JSONObject; a non-JSONObject argument
        // throws ClassCastException.
        return FlashAppPlugin.putFromSceneInfo(this.artifact, this.extras, (JSONObject) obj);
    }
}
