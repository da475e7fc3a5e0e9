/*
 * Runnable that defers one call to HeadDataProcessor.loadHeadData, passing the force flag and
 * source string captured at construction. run checks the redirect target, then, if DexAOP's
 * run-hook bit is set, hands itself to DexAOPEntry. Otherwise it goes, like __run_stub, to
 * __run_stub_private, which makes the call.
 */
package home.headdata;

import com.alipay.android.phone.home.data.HeadDataProcessor;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class HeadDataLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public boolean force;
    public HeadDataProcessor processor;
    public String source;

    public HeadDataLoadTask(HeadDataProcessor headDataProcessor, boolean force, String source) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The flag is boxed because PatchProxy takes the constructor arguments as an Object
            // array. When it returns a ConstructorCode, the fields stay at their defaults: null
            // processor, false and null source.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headDataProcessor, Boolean.valueOf(force), source});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.processor = headDataProcessor;
        this.force = force;
        this.source = source;
    }

    private final void __run_stub_private() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            // processor is dereferenced without a check; force and source are passed through
            // unchanged.
            this.processor.loadHeadData(this.force, this.source);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(HeadDataLoadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Throwables keep their original type as they leave run, checked ones included.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
