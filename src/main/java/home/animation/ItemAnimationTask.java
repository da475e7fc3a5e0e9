/*
 * Holds one ItemAnimationCache and, when run, writes it through
 * DynamicOptimizationManager.writeItemAnimationCache. The call path matches AnimationResetTask:
 * run lets a patch intercept, may hand the call to DexAOPEntry, and otherwise calls runImpl.
 * __run_stub is a second way into runImpl. The cache reference is fixed at construction, so each
 * task writes the object it was given, whatever its contents are by then.
 */
package home.animation;

import com.alipay.android.phone.home.animation.DynamicOptimizationManager;
import com.alipay.android.phone.home.animation.ItemAnimationCache;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimationTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be replaced by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When a patch supplies a ConstructorCode, the field is taken from getFieldValue(0) instead of
     * the argument. The final field is assigned on exactly one path either way.
     */
    public ItemAnimationTask(ItemAnimationCache itemAnimationCache) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{itemAnimationCache});
            if (code != null) {
                this.itemAnimationCache = (ItemAnimationCache) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.itemAnimationCache = itemAnimationCache;
    }

    private void runImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The reference is passed on as given, with no null check here.
        DynamicOptimizationManager.writeItemAnimationCache(this.itemAnimationCache);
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
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through DexAOP when enabled and this is not a subclass.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ItemAnimationTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ItemAnimationTask.class, this);
                return;
            }
            runImpl();
        } catch (Throwable throwable) {
            // Checked and unchecked throwables from either path leave run() unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The erased cast throws the original Throwable without wrapping it. The declared return type
     * exists only so callers can write "throw sneakyThrow(t)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Public but final, so other code can read the cache but cannot replace it after construction.
     */
    public final ItemAnimationCache itemAnimationCache;
}
