/*
 * Captures the arguments of EmbedLottieService.Companion.embedLottiePlayerWithPlayerCallback so
 * that Compose can call it later with a composer and an Integer. It follows the same pattern as
 * EmbedLottieCallbackComposable, but takes an EmbedLottiePlayerCallback and calls a different
 * service method. The constructor stores seven values and invoke forwards them in constructor
 * order, then appends its own two arguments. If a patch redirect supplies constructor code, the
 * fields stay null or 0 and are forwarded that way unless invoke is redirected too.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieParams;
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottiePlayerCallback;
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmbedLottiePlayerComposable implements Function2 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmbedLottieService.Companion companion;
    /**
     * This is the one captured value whose type differs from EmbedLottieCallbackComposable, which
     * holds an EmbedLottieCallback at this position instead.
     */
    public EmbedLottiePlayerCallback playerCallback;

    public EmbedLottiePlayerComposable(EmbedLottieService.Companion companion, EmbedLottieParams params, Modifier modifier,
            EmbedLottiePlayerCallback playerCallback, Function1 onEvent, int firstInt, int secondInt) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{companion, params, modifier, playerCallback, onEvent, Integer.valueOf(firstInt),
                            Integer.valueOf(secondInt)});
            // A non-null ConstructorCode runs its own logic after super and returns before any
            // field below is assigned.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.companion = companion;
        this.params = params;
        this.modifier = modifier;
        this.playerCallback = playerCallback;
        this.onEvent = onEvent;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both arguments and three Object.class entries are packed into one array, the form
            // this proxy overload takes for two arguments.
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
        // A composer that is not a Composer, or a num that is not an Integer, makes the cast throw
        // ClassCastException before the player call.
        return EmbedLottieService.Companion.embedLottiePlayerWithPlayerCallback(companion, params,
                modifier, playerCallback, onEvent, firstInt, secondInt, (Composer) composer, (Integer) num);
    }

    /**
     * These fields are assigned in the constructor, so they are set before invoke runs even though
     * they are declared after it.
     */
    public EmbedLottieParams params;
    public Modifier modifier;
    public Function1 onEvent;

    /**
     * Forwarded unchanged as the sixth and seventh arguments, just before the composer.
     */
    public int firstInt;
    public int secondInt;
}
