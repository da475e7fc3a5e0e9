/*
 * Bundles a Function3, a string, two FlashAppUserRelationType values, an Android Context and a
 * Function4. Calling it as a no-argument Kotlin function passes all six to
 * FlashAppUserRelationHelper.b in constructor order and returns b's result. The two
 * FlashAppUserRelationType parameters share a type, so passing them to the constructor in the
 * wrong order still compiles and reaches b swapped. A patch through changeQuickRedirect can take
 * over the constructor or invoke.
 */
package com.pelrilia.leopard.relation;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationHelper;
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class RelationHelperQuery
        implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function3 callback;
    public String text;
    public FlashAppUserRelationType type;
    public FlashAppUserRelationType otherType;
    public Context context;
    public Function4 resultCallback;

    public RelationHelperQuery(Function3 callback, String text, FlashAppUserRelationType flashAppUserRelationType, FlashAppUserRelationType flashAppUserRelationType2, Context context, Function4 resultCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a ConstructorCode comes back, none of the six fields are set, and invoke would
            // pass nulls to b.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, text, flashAppUserRelationType, flashAppUserRelationType2, context, resultCallback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
        this.text = text;
        this.type = flashAppUserRelationType;
        this.otherType = flashAppUserRelationType2;
        // The Context is held for as long as this object is reachable.
        this.context = context;
        this.resultCallback = resultCallback;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        return FlashAppUserRelationHelper.b(this.callback, this.text, this.type, this.otherType, this.context, this.resultCallback);
    }
}
