/*
 * Wraps a bitmap callback. The constructor binds a String key, a source object and a mode. invoke
 * casts its single argument to x.v1.b1, hands all three values to AUEmotionKt.getBitmapResult and
 * returns Unit. The static changeQuickRedirect lets a hot patch replace construction or
 * invocation.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.AUEmotionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmotionBitmapResultCallback implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final String bitmapKey;
    public final x.l1.y bitmapSource;

    public EmotionBitmapResultCallback(String bitmapKey, x.l1.y bitmapSource, int mode) {
        // An installed hot patch may take over this constructor
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bitmapKey, bitmapSource, Integer.valueOf(mode)});
            if (code != null) {
                // mode, bitmapKey and bitmapSource are final, so the patch path must fill them
                // from field slots 0 to 2 before returning. A null in slot 0 fails on unboxing.
                this.mode = (Integer) code.getFieldValue(0);
                this.bitmapKey = (String) code.getFieldValue(1);
                this.bitmapSource = (x.l1.y) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.bitmapKey = bitmapKey;
        this.bitmapSource = bitmapSource;
    }

    @Override
    public Object invoke(Object bitmapArg) {
        // An installed hot patch may take over this method
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bitmapArg, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for a non-null argument of another type. A null
        // passes the cast and reaches getBitmapResult as null.
        x.v1.b1 bitmapResult = (x.v1.b1) bitmapArg;
        switch (mode) {
            case 0:
                AUEmotionKt.getBitmapResult(this.bitmapKey, bitmapResult, this.bitmapSource);
                break;
            default:
                AUEmotionKt.getBitmapResult(this.bitmapKey, bitmapResult, this.bitmapSource);
                break;
        }
        return Unit.INSTANCE;
    }
}
