/*
 * Defers one of three media tasks to whatever thread runs it: two file-service tasks that take a
 * string and a MultimediaFileService, and one activity task that takes an Activity and a string.
 * The constructor chosen fixes mode and stores the service or activity in the untyped target
 * field, and __run_stub_private later casts target back according to mode. run first offers the
 * call to the redirect hook; then, when bit 2 of DexAOPCenter.sFlag is set, it routes the call
 * through DexAOPEntry instead of running the body directly. __run_stub reaches the same body
 * without the flag check.
 */
package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp;

import android.app.Activity;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mpass_multimediakmp.ability.TeclaImageServiceAbilityImpl;
import com.alipay.mpass_multimediakmp.ability.TeclaMultimediaFileServiceAbilityImpl;

public final class MediaServiceRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // 0 and 1 run file service tasks, 2 runs the activity task.
    public final int mode;
    /**
     * Holds a MultimediaFileService for modes 0 and 1 and an Activity for mode 2; the cast in
     * __run_stub_private relies on that pairing.
     */
    public Object target;
    public String param;
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Callers should pass 0 or 1 here: any other mode sends the run body to the activity branch,
     * whose cast to Activity fails for a MultimediaFileService.
     */
    public MediaServiceRunnable(String param, MultimediaFileService multimediaFileService, int mode) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{param, multimediaFileService, Integer.valueOf(mode)});
            if (constructorCode != null) {
                this.mode = (Integer) constructorCode.getFieldValue(0);
                this.param = (String) constructorCode.getFieldValue(1);
                this.target = constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.param = param;
        this.target = multimediaFileService;
    }

    public MediaServiceRunnable(Activity activity, String param) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, param});
            if (constructorCode != null) {
                this.mode = (Integer) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Mode is fixed at 2 so the run body takes the activity branch.
        this.mode = 2;
        this.target = activity;
        this.param = param;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        int mode = this.mode;
        // Mode 0 runs runFileTask and 1 runs runAlternateFileTask; any other value, including 2 or
        // a negative, falls through to runOnActivity.
        if (mode != 0) {
            if (mode != 1) {
                TeclaImageServiceAbilityImpl.runOnActivity((Activity) this.target, this.param);
                return;
            }
            TeclaMultimediaFileServiceAbilityImpl.runAlternateFileTask(this.param, (MultimediaFileService) this.target);
            return;
        }
        TeclaMultimediaFileServiceAbilityImpl.runFileTask(this.param, (MultimediaFileService) this.target);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Method id "2" here, "3" for the private body and "4" for run, so the hook can intercept
        // each entry separately.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "4", void.class).isSupported) {
                return;
            }
            // Only bit 2 is tested: sFlag 2 or 3 diverts to DexAOPEntry, and sFlag 0 or 1 runs the
            // body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MediaServiceRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Whether checked or unchecked, the caught throwable leaves run unchanged, so checked
            // exceptions escape even though Runnable.run does not declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
