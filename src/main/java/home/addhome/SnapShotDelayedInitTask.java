/*
 * Runnable that performs the delayed form of snapshot initialisation. When run, it logs a debug
 * line and passes its SnapShotLayoutInitListener's layout and bitmap result holder to
 * SnapShotLayout.access$100. run reaches the private body either directly or through DexAOPEntry,
 * and __run_stub is a second entry to the same body.
 */
package home.addhome;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.SnapShotLayout;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SnapShotDelayedInitTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    
    /**
     * The task reads only snapShotLayout and bitmapResultHolder from this listener. It reads them
     * when run, not when constructed.
     */
    public final SnapShotLayoutInitListener outer;
	public static ChangeQuickRedirect changeQuickRedirect;

    
    public SnapShotDelayedInitTask ( SnapShotLayoutInitListener outer) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{outer});
            if (code != null) {
                this.outer = (SnapShotLayoutInitListener) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
    }
    
    private void __run_stub_private() {
		if (changeQuickRedirect != null) {
			// The private body has its own patch key, "2", separate from "1" for __run_stub and
			// "3" for run. A patch can therefore replace the body alone.
			PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", void.class);
			if (proxyResult.isSupported) {
				return;
			}
		}
        
        HomeLoggerUtils.debug("SnapShotLayout", "initWithCache:with delay");
        SnapShotLayout.access$100(this.outer.snapShotLayout, this.outer.bitmapResultHolder);
    }
 
    @Override
    public void __run_stub() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", void.class);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // A set bit 2 in DexAOPCenter.sFlag, together with an instance of exactly this class,
            // routes the call to DexAOPEntry. For example, sFlag 3 gives 3 & 2 = 2, so the call is
            // routed, while sFlag 1 gives 0 and the body runs directly. Subclass instances always
            // run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SnapShotDelayedInitTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SnapShotDelayedInitTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Every throwable, checked ones included, leaves run unchanged through rethrow$, even
            // though Runnable.run declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept a checked throwable here. The
        // RuntimeException return type is never produced, because the method always throws.
        throw (T) thrown;
    }
}
