/*
 * Holds the arguments of a back-handler call so that Compose can run it later as a two-argument
 * function of a composer and an Integer. The constructor stores the flag, callback and index.
 * invoke passes those three values, followed by its own two arguments, to
 * NavBackHandler_androidKt.restartBackHandler and returns that call's result. A patch redirect
 * that reports support replaces either step.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.navigation.backhandler.NavBackHandler_androidKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackHandlerComposable2 implements Function2 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Forwarded unchanged as the first argument to restartBackHandler, ahead of onBack and index.
     */
    public boolean flag;
    public Function0 onBack;
    public int index;

    public BackHandlerComposable2(boolean flag, Function0 onBack, int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Boolean.valueOf(flag), onBack, Integer.valueOf(index)});
            // A non-null ConstructorCode runs its own logic after super and returns early, so
            // flag, onBack and index keep their defaults of false, null and 0.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.flag = flag;
        this.onBack = onBack;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both arguments and three Object.class entries are packed into one array, which is
            // the form this proxy overload takes for two arguments.
            Object[] args = new Object[5];
            args[0] = composer;
            args[2] = Object.class;
            args[1] = num;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // composer must be a Composer and num an Integer, or these casts throw ClassCastException
        // before the handler runs.
        return NavBackHandler_androidKt.restartBackHandler(this.flag, this.onBack, this.index, (Composer) composer,
                (Integer) num);
    }
}
