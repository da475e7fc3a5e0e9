/*
 * Adapts an AigcCreativeActivity into a three-argument Kotlin function that passes three String
 * values, in order, to AigcCreativeActivity.sendPromptWrapper and returns its result. The
 * constructor and invoke both check the static redirectTarget first. Because invoke has three
 * arguments, it packs them and their types into one array for PatchProxy. When the hook reports a
 * supported call, its result is returned instead of sending.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function3;

public final class AigcActivityFunctionG implements Function3 {
    /**
     * Shared by all instances. Null means every call goes straight to the default path.
     */
    public static ChangeQuickRedirect redirectTarget;
    public AigcCreativeActivity activity;

    public AigcActivityFunctionG(AigcCreativeActivity activity) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            // With a ConstructorCode from PatchProxy, afterSuper completes construction and
            // activity is not assigned here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object str, Object str2, Object str3) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // Arguments in slots 0-2, their parameter types in 3-5, the return type in 6.
            Object[] args = new Object[7];
            args[0] = str;
            args[3] = Object.class;
            args[1] = str2;
            args[4] = Object.class;
            args[2] = str3;
            args[5] = Object.class;
            args[6] = Object.class;
            // Unlike the one-argument classes, which pass the value and its types separately, this
            // uses the array form of PatchProxy.proxy.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Each argument must be a String or null. Any other type throws ClassCastException at its
        // cast, before the prompt is sent.
        return AigcCreativeActivity.sendPromptWrapper(this.activity, (String) str, (String) str2, (String) str3);
    }
}
