/*
 * Receives a loaded bitmap and hands it, with the emotion key and the shared StateMap captured at
 * construction, to AUEmotionKt.getBitmapResult. The three fields are set once, from the arguments
 * or from a hot patch's ConstructorCode, and invoke only reads them. An installed patch can also
 * replace invoke's result entirely.
 */
package com.alipay.multiplatform.kmp.widgets.antui.text.internal;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import x.image.BitmapResource2;
import x.snapshots.StateMap;

public final class BitmapResultCallback implements Function1 {
    /**
     * Hot-patch hook shared by every instance; while it is null, both the constructor and invoke
     * run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int richTextMode;
    public final String key;
    public final StateMap contentMap;

    public BitmapResultCallback(String key, StateMap contentMap, int richTextMode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An installed hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{key, contentMap, Integer.valueOf(richTextMode)});
            if (code != null) {
                this.richTextMode = (Integer) code.getFieldValue(0);
                this.key = (String) code.getFieldValue(1);
                this.contentMap = (StateMap) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.richTextMode = richTextMode;
        this.key = key;
        this.contentMap = contentMap;
    }

    @Override
    public final Object invoke(Object bitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch result short-circuits the method, and its value is returned in
            // place of Unit.
            PatchProxyResult patchResult = PatchProxy.proxy(bitmap, this, redirect, "1", Object.class, Object.class);
            if (patchResult.isSupported) {
                return patchResult.result;
            }
        }
        StateMap map = this.contentMap;
        String key = this.key;
        // The argument is cast without a check, so any value other than a BitmapResource2 or null
        // throws ClassCastException here.
        final BitmapResource2 it = (BitmapResource2) bitmap;
        // Mode 0 and every other value reach the same call with the same key, bitmap and map.
        switch (this.richTextMode) {
            case 0:
                AUEmotionKt.getBitmapResult(key, it, map);
                break;
            default:
                AUEmotionKt.getBitmapResult(key, it, map);
                break;
        }
        // Returns Unit so the object meets Function1's Object result type.
        return Unit.INSTANCE;
    }
}
