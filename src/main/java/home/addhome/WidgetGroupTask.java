/*
 * Runnable that carries a HandlerThread and, when run, passes it to HomeWidgetGroup._lambda$new$0.
 * Every entry point first lets an installed PatchProxy redirect take the call, and run() may hand
 * the task to the DexAOP hook instead of running the body itself.
 */
package home.addhome;

import android.os.HandlerThread;

import com.alipay.android.phone.home.widget.HomeWidgetGroup;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class WidgetGroupTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public HandlerThread thread;

    public WidgetGroupTask(HandlerThread handlerThread) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // When patched constructor code is returned, afterSuper runs and thread is not
            // assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{handlerThread});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.thread = handlerThread;
    }

    private final void __run_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            // The thread is passed exactly as given at construction; nothing here checks it or
            // starts it.
            HomeWidgetGroup._lambda$new$0(this.thread);
        }
    }

    @Override
    public final void __run_stub() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                // Route through the DexAOP hook when it is enabled
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(WidgetGroupTask.class, this);
                } else {
                    // Direct path: this skips __run_stub and its patch check with key "1".
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // sneakyRethrow always throws before returning, so this outer throw never executes; a
            // checked Throwable leaves run() unwrapped.
            throw sneakyRethrow(throwable);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
