/*
 * Holds one decoded scan, meaning its bitmap, results and scan type, and replays it into whatever
 * listener is passed to accept as a java.util.function.Consumer.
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

/**
 * Consumes scan result by calling listener.onScanResults.
 */
public final class ScanCodeResultConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bitmap bitmap;
    public int scanType;
    public MaScanResult[] results;

    /**
     * On the redirected path the fields stay unset. A later accept would then pass a null bitmap,
     * null results and a scan type of zero.
     */
    public ScanCodeResultConsumer(Bitmap bitmap, MaScanResult[] results, int scanType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bitmap, results, Integer.valueOf(scanType)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bitmap = bitmap;
        this.results = results;
        this.scanType = scanType;
    }

    /**
     * The listener must be a ScanCodeActivity, or the cast throws ClassCastException. The final
     * argument is true on every call.
     */
    @Override
    public final void accept(Object listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(listener, this, redirect, "1", Object.class, void.class).isSupported) {
            return;
        }
        ((ScanCodeActivity) (ScanCodeEngine.Listener) listener).onScanResults(bitmap, results, scanType, true);
    }
}
