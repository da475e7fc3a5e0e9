/*
 * Turns a fixed string key into a one-argument Kotlin function: invoke takes a map and returns
 * what ManagePersonalizedDataActivity.putUrlIntoMap gives for the stored key and that map. While
 * changeQuickRedirect is set, a patch can take over the constructor or invoke before the normal
 * path runs.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.person.ManagePersonalizedDataActivity;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ManagePersonalizedDataMapFunction implements Function1 {
    // Hot-patch hook; while set, a patch may take over any member below
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only on the normal constructor path; if the patch returns constructor code, this
     * constructor leaves it unassigned.
     */
    public String key;

    public ManagePersonalizedDataMapFunction(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{key});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.key = key;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for a non-Map argument, while null passes the cast
        // and reaches putUrlIntoMap as null.
        return ManagePersonalizedDataActivity.putUrlIntoMap(key, (Map) o);
    }
}
