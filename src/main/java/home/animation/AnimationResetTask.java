/*
 * Wraps one call, writing DynamicOptimizationManager's animation filter from its current
 * appDynamicIds, in a Runnable that can be handed to an executor. run() is the entry point: a
 * patch may intercept it, DexAOPEntry may take the call, and otherwise it calls runImpl directly.
 * __run_stub reaches the same runImpl through the stub interface.
 */
package home.animation;

import com.alipay.android.phone.home.animation.DynamicOptimizationManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AnimationResetTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be replaced by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * If a patch supplies a ConstructorCode, afterSuper runs and the constructor returns early.
     * There is no field to set on either path.
     */
    public AnimationResetTask(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private void runImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // appDynamicIds is read when the task runs, not when it is built, so any change made
        // between scheduling and running is what gets written.
        DynamicOptimizationManager.writeAnimationFilter(DynamicOptimizationManager.appDynamicIds);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runImpl();
    }

    @Override
    public void run(){
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through DexAOP when enabled and this is not a subclass.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AnimationResetTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AnimationResetTask.class, this);
                return;
            }
            runImpl();
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged. Nothing is wrapped or
            // swallowed.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as it is and
     * callers need no throws clause. The RuntimeException return type only lets callers write
     * "throw sneakyThrow(t)". No value is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
