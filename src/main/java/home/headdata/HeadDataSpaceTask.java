/*
 * Runnable that calls HeadDataProcessor.loadHeadSpace with two strings stored at construction,
 * passed in the order first, second. The call lives in __run_stub_private and is reached from
 * __run_stub or from run. run consults the redirect target and the DexAOP run-hook flag first.
 */
package home.headdata;

import com.alipay.android.phone.home.data.HeadDataProcessor;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class HeadDataSpaceTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public String first;
    public HeadDataProcessor processor;
    public String second;

    public HeadDataSpaceTask(HeadDataProcessor headDataProcessor, String first, String second) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Both strings go to PatchProxy as given. If it returns a ConstructorCode, all three
            // fields keep their null defaults.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headDataProcessor, first, second});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.processor = headDataProcessor;
        this.first = first;
        this.second = second;
    }

    private final void __run_stub_private() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            // Swapping first and second changes the arguments of loadHeadSpace, since they are
            // passed by position; processor must be non-null.
            this.processor.loadHeadSpace(this.first, this.second);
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
            // When the redirect reports the call as supported, neither DexAOP nor the body sees
            // it.
            if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // Let DexAOP intercept the call when run() hooking is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HeadDataSpaceTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Failures propagate with their original type, checked exceptions included, rather
            // than being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
