/*
 * Delivers a bitmap and its scan results to a scan listener as a java.util.function.Consumer.
 * accept casts its argument to ScanCodeActivity and calls onScanResults with both stored values
 * and the constant arguments 0 and false. Any other listener type fails the cast with
 * ClassCastException, and a null argument throws NullPointerException on the call. A supported
 * changeQuickRedirect skips the delivery.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Bitmap;

import com.alipay.android.phone.lens.emerald.scancode.ScanCodeActivity;
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeEngine;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.mascanengine.MaScanResult;

import java.util.function.Consumer;

public final class ScanResultConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are handed over by reference at accept time, so changes made to them before then
     * are seen by the listener.
     */
    public Bitmap bitmap;
    public MaScanResult[] results;

    public ScanResultConsumer(Bitmap bitmap, MaScanResult[] results) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bitmap, results});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bitmap = bitmap;
        this.results = results;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(obj, this, redirect, "1", Object.class, void.class).isSupported) {
            return;
        }
        ((ScanCodeActivity) (ScanCodeEngine.Listener) obj).onScanResults(this.bitmap, this.results, 0, false);
    }
}
