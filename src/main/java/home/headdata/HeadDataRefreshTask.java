/*
 * Runnable that calls HeadDataProcessor.refreshHeadData with a boolean chosen at construction. The
 * call happens in __run_stub_private, reached from __run_stub or from run. run first offers the
 * call to the redirect target and then, when bit 2 of DexAOPCenter.sFlag is set, to DexAOPEntry.
 */
package home.headdata;

import com.alipay.android.phone.home.data.HeadDataProcessor;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class HeadDataRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public boolean flag;
    public HeadDataProcessor processor;

    public HeadDataRefreshTask(HeadDataProcessor headDataProcessor, boolean flag) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The boolean is boxed for the Object array that PatchProxy takes; on the redirect
            // path processor stays null and flag false.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headDataProcessor, Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.processor = headDataProcessor;
        this.flag = flag;
    }

    private final void __run_stub_private() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            // processor must be non-null here, or the task throws NullPointerException when it
            // runs.
            this.processor.refreshHeadData(this.flag);
        }
    }

    @Override
    public final void __run_stub() {
        if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // Let DexAOP intercept the call when run() hooking is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HeadDataRefreshTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // rethrow lets a checked throwable leave run, which declares none, without being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
