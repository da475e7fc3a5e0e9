/*
 * Runs one of five ScanCodeEngine jobs, picked by a type code. Type 0 makes the preview texture
 * view visible again and hands CameraEventDispatcher(4) to the listeners. Type 1 creates a
 * MaScanEngineImpl, layers remote configs over default parameters, and initialises it for QR
 * codes. Types 2 and 3 hand CameraEventDispatcher(5) and (3) to the listeners. Any other value
 * destroys the scan engine, clears the workHandler queue and quits its looper. run sends the call
 * to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set and otherwise calls __run_stub_private,
 * which is the same body __run_stub reaches. Each step first yields to the static
 * changeQuickRedirect hook.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.emerald.scancode.ScanCodeEngine;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.mascanengine.impl.MaScanEngineImpl;

import java.util.HashMap;

public final class ScanCodeEngineRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Values 0 to 3 pick the matching case; every other value, such as 4 or -1, takes the release
     * path.
     */
    public final int type;
    public final ScanCodeEngine engine;

    public ScanCodeEngineRunnable(ScanCodeEngine engine, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On the redirected path the final fields come back from getFieldValue, type at index
            // 0 and engine at index 1, which is the reverse of the parameter order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.engine = (ScanCodeEngine) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.engine = engine;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        switch (this.type) {
            case 0: {
                ScanCodeEngine scanCodeEngine = this.engine;
                // findTextureView can return null, so visibility is only restored when a view was
                // found.
                View textureView = ScanCodeEngine.findTextureView(scanCodeEngine.previewContainer);
                // A texture view left hidden is shown again before
                // the listeners hear about the first frame.
                if (textureView != null && textureView.getVisibility() != View.VISIBLE) {
                    LogCatLog.d(scanCodeEngine.getLogTag(), "onFirstFrameArrivedInfo, restore textureView visibility");
                    textureView.setVisibility(View.VISIBLE);
                }
                // forEach passes one CameraEventDispatcher instance to every entry in listeners,
                // in the collection's iteration order.
                scanCodeEngine.listeners.forEach(new CameraEventDispatcher(4));
                return;
            }
            case 1: {
                ScanCodeEngine scanCodeEngine = this.engine;
                scanCodeEngine.scanEngine = new MaScanEngineImpl();
                // The two colour flags are defaults. Each later putAll overwrites any key it
                // repeats, so for a key present in the plain, gray and experiment configs, the
                // experiment value wins.
                HashMap params = new HashMap();
                params.put("Engine_Support_Colorful", "yes");
                params.put("Camera2_Engine_Support_Colorful", "yes");
                String configs = AlipayUtils.getConfig2("masdk_configs");
                // TextUtils.isEmpty treats null and a zero-length string alike, so a config that
                // is missing or blank adds nothing.
                if (!TextUtils.isEmpty(configs)) {
                    params.putAll(scanCodeEngine.parseJsonToMap(configs));
                }
                String grayConfig = AlipayUtils.getConfig2("masdk_config_gray");
                if (!TextUtils.isEmpty(grayConfig)) {
                    params.putAll(scanCodeEngine.parseJsonToMap(grayConfig));
                }
                String experimentConfig = AlipayUtils.getConfig2("masdk_config_experiment");
                if (!TextUtils.isEmpty(experimentConfig)) {
                    params.putAll(scanCodeEngine.parseJsonToMap(experimentConfig));
                }
                params.putAll(scanCodeEngine.parseJsonToMap(experimentConfig));
                // init receives the merged map, and only after that is the sub scan type set to
                // QRCODE.
                scanCodeEngine.scanEngine.init(scanCodeEngine.appContext, params);
                scanCodeEngine.scanEngine.setSubScanType(BQCCameraParam.MaEngineType.QRCODE);
                return;
            }
            case 2:
                this.engine.listeners.forEach(new CameraEventDispatcher(5));
                return;
            case 3:
                this.engine.listeners.forEach(new CameraEventDispatcher(3));
                return;
            default: {
                ScanCodeEngine scanCodeEngine = this.engine;
                LogCatLog.d(scanCodeEngine.getLogTag(), "release, run");
                // The null check lets a repeated release skip destroy. Clearing the field
                // afterwards keeps later code from reaching an engine that has already been
                // destroyed.
                if (scanCodeEngine.scanEngine != null) {
                    scanCodeEngine.scanEngine.destroy();
                    scanCodeEngine.scanEngine = null;
                }
                // Passing null removes every pending callback and message. quitSafely then ends
                // the looper after messages already due have been handled, so nothing queued
                // earlier runs after release.
                scanCodeEngine.workHandler.removeCallbacksAndMessages(null);
                scanCodeEngine.workHandler.getLooper().quitSafely();
                return;
            }
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of DexAOPCenter.sFlag decides the route: when set, DexAOPEntry gets the class
            // and instance; when clear, the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ScanCodeEngineRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any Throwable passes through rethrow$ unchanged, checked ones included.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
