/*
 * Packs the six arguments of ViewCapture.assembleBitmap into a Runnable, so the call can be
 * scheduled and made later. The fields are read only when runStubPrivate executes, and the list is
 * held by reference. Any change to the list or to these public fields before then is what the
 * helper sees. run calls runStubPrivate directly, or passes this instance to DexAOPEntry when
 * DexAOPCenter.sFlag has bit value 2 set. __run_stub also reaches runStubPrivate. Each method lets
 * PatchProxy take over first while redirectTarget is non-null.
 */
package com.pelrilia.leopard.capture;

import android.graphics.Bitmap;
import android.os.Handler;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.util.ViewCapture;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ViewCaptureRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public Bitmap.Config config;
    public ViewCapture capture;
    public Function1 callback;
    public Handler handler;
    public int index;
    public List views;

    public ViewCaptureRunnable(List views, int index, Bitmap.Config config, ViewCapture capture, Handler handler, Function1 callback) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{views, Integer.valueOf(index), config, capture, handler, callback});
            if (proxy != null) {
                proxy.afterSuper(this);
                // When the proxy supplies construction, skipping the assignments leaves every
                // reference field null and index at 0.
                return;
            }
        }
        this.views = views;
        this.index = index;
        this.config = config;
        this.capture = capture;
        this.handler = handler;
        this.callback = callback;
    }

    private final void runStubPrivate() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // The handler and callback given to the constructor are passed on unchanged.
            ViewCapture.assembleBitmap(this.views, this.index, this.config, this.capture, this.handler, this.callback);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            runStubPrivate();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // For example, sFlag 2 or 6 has bit value 2 set and routes through DexAOPEntry. sFlag
            // 0 or 5 runs assembleBitmap directly.
            if ((DexAOPCenter.sFlag & 2) == 0) {
                runStubPrivate();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(ViewCaptureRunnable.class, this);
            }
        }
    }
}
