/*
 * Adapts a stored back-handler recompose call to Kotlin's two-argument function shape, taking a
 * Composer and an Integer changed value. It holds a flag, a content function and two int values.
 * On each invoke it forwards them, with the supplied composer and changed argument, to
 * LocalOnBackPressedDispatcherOwnerKt.backHandlerRecompose and returns the result. The fields are
 * public and read at call time, so writes between calls take effect on the next invoke.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.navigation.backhandler.LocalOnBackPressedDispatcherOwnerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackHandlerComposable implements Function2 {
    public boolean flag;
    public Function0 content;
    public int startOffset;
    public int endOffset;
    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect $redirectTarget$;
    public BackHandlerComposable(boolean flag, Function0 content, int startOffset, int endOffset) {
        ChangeQuickRedirect redirect = $redirectTarget$;
        // If the proxy hands back constructor code, the early return leaves flag false, content
        // null and both ints zero.
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{flag, content, startOffset, endOffset});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.flag = flag;
        this.content = content;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
    @Override
    public final Object invoke(Object composer, Object changed) {
        ChangeQuickRedirect redirect = $redirectTarget$;
        if (redirect != null) {
            // Arguments, then parameter types, then the return type.
            Object[] args = new Object[]{composer, changed, Object.class, Object.class, Object.class};
            // A supported result short-circuits the recompose delegation below.
            PatchProxyResult war = PatchProxy.proxy(args, this, redirect, "1");
            if (war.isSupported) {
                return war.result;
            }
        }
        // The casts throw ClassCastException if the first argument is not a Composer or the second
        // is not an Integer; a null second argument still passes its cast.
        return LocalOnBackPressedDispatcherOwnerKt.backHandlerRecompose(this.flag, this.content, this.startOffset, this.endOffset, (Composer)composer, (Integer)changed);
    }
}
