/*
 * Captures a Function4 and a string and acts as a three-argument Kotlin function. It forwards them
 * to FlashAppUserRelationHelper.a, with the first two arguments cast to FlashAppUserRelationType
 * and the third cast to Boolean. It returns a's result unless a patch installed through
 * changeQuickRedirect claims the call.
 */
package com.pelrilia.leopard.relation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationHelper;
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class RelationTypeFunction
        implements Function3 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function4 resultHandler;
    public String tag;

    public RelationTypeFunction(Function4 resultHandler, String tag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A ConstructorCode result skips both assignments, leaving resultHandler and tag null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{resultHandler, tag});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.resultHandler = resultHandler;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object type, Object otherType, Object flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments, then their parameter types, then the return type.
            Object[] args = new Object[7];
            // The slots are filled out of order, but every slot from 0 to 6 is set before the
            // proxy call, so the order of these assignments has no effect.
            args[0] = type;
            args[3] = Object.class;
            args[1] = otherType;
            args[4] = Object.class;
            args[2] = flag;
            args[5] = Object.class;
            args[6] = Object.class;
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, redirect, "1");
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // Arguments of the wrong type throw ClassCastException here, while a null flag passes the
        // Boolean cast as null.
        return FlashAppUserRelationHelper.a(this.resultHandler, this.tag, (FlashAppUserRelationType) type, (FlashAppUserRelationType) otherType,
                (Boolean) flag);
    }
}
