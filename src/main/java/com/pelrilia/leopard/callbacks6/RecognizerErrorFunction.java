/*
 * Adapts a three-argument Kotlin function to LPVoiceRecognizerNew.forwardSessionResult. The
 * function passes the captured recognizer plus a String, a Boolean and an ErrorCode, and returns
 * that call's result. Unlike RecognizerCallbackFunction, it holds no XUI callback, so only the
 * recognizer is captured. Whenever the static redirect is set, the constructor and invoke are
 * first offered to PatchProxy.
 */
package com.pelrilia.leopard.callbacks6;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.middleware.speech.ErrorCode;
import com.pelrilia.leopard.speech.LPVoiceRecognizerNew;

import kotlin.jvm.functions.Function3;

public final class RecognizerErrorFunction implements Function3 {
    public static ChangeQuickRedirect instantRunRedirect;
    public LPVoiceRecognizerNew recognizerNew;

    public RecognizerErrorFunction(LPVoiceRecognizerNew recognizerNew) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // A returned ConstructorCode runs afterSuper on this instance, and the recognizerNew
            // assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{recognizerNew});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.recognizerNew = recognizerNew;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // Arguments, then their parameter types, then the return type
            Object[] args = new Object[7];
            args[0] = p1;
            args[3] = Object.class;
            args[1] = p2;
            args[4] = Object.class;
            args[2] = p3;
            args[5] = Object.class;
            args[6] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // The three casts fix the expected argument order, and a mismatched type throws
        // ClassCastException. Null values are cast without error and forwarded.
        String text = (String) p1;
        Boolean flag = (Boolean) p2;
        ErrorCode errorCode = (ErrorCode) p3;
        return LPVoiceRecognizerNew.forwardSessionResult(this.recognizerNew, text, flag, errorCode);
    }
}
