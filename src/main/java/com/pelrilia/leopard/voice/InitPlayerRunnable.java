/*
 * Captures a NoStreamVoiceMarsView and four player settings so that running the Runnable calls
 * NoStreamVoiceMarsView$initPlayer$2.runInitPlayer with them. The work sits in __run_stub_private.
 * It is reached from run, either directly or through the DexAOPEntry proxy when flag bit 2 is set,
 * or from __run_stub. Each entry point first checks the static redirectTarget with selector "3",
 * "1" or "2", and a supported PatchProxy result ends that call. run rethrows any throwable
 * unchanged through rethrow$.
 */
package com.pelrilia.leopard.voice;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView;
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView$initPlayer$2;

public final class InitPlayerRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared by all instances. When null, no entry point consults PatchProxy.
     */
    public static ChangeQuickRedirect redirectTarget;
    public NoStreamVoiceMarsView voiceMarsView;
    /**
     * Together with the next three fields, these are fixed at construction and passed, in
     * declaration order, to runInitPlayer on every run.
     */
    public boolean showFlag;
    public long startPosition;
    public boolean autoPlay;
    public boolean looping;

    public InitPlayerRunnable(NoStreamVoiceMarsView voiceMarsView, boolean showFlag, long startPosition, boolean autoPlay, boolean looping) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The primitive arguments are boxed so that all five fit the Object[] that PatchProxy
            // receives, in the same order as the parameters.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{voiceMarsView, Boolean.valueOf(showFlag), Long.valueOf(startPosition), Boolean.valueOf(autoPlay), Boolean.valueOf(looping)});
            if (code != null) {
                // A returned ConstructorCode ends construction here, leaving every field at its
                // default: null, false or 0.
                code.afterSuper(this);
                return;
            }
        }
        this.voiceMarsView = voiceMarsView;
        this.showFlag = showFlag;
        this.startPosition = startPosition;
        this.autoPlay = autoPlay;
        this.looping = looping;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The argument order must match the runInitPlayer signature. Swapping the two booleans
        // after startPosition would compile but change behaviour.
        NoStreamVoiceMarsView$initPlayer$2.runInitPlayer(this.voiceMarsView, this.showFlag, this.startPosition, this.autoPlay, this.looping);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When sFlag has bit value 2 set, for example 6 & 2 = 2, the DexAOPEntry proxy gets
            // the class and this instance and run returns. With 4 & 2 = 0, __run_stub_private is
            // called directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InitPlayerRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, leaves run as the same object via rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast means the original throwable is thrown as is. The declared
        // RuntimeException return exists only so the caller can write throw.
        throw (T) thrown;
    }
}
