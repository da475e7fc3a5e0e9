/*
 * A Runnable that, when run, calls HomeV2View.access$5000 on the view taken from its owner's
 * this$0 field, and it holds no data besides that owner. As in the sibling tasks, the constructor,
 * run, __run_stub and the private body each check changeQuickRedirect first, and run may hand
 * itself to DexAOPEntry instead of calling the body directly.
 */
package home.callbacks;

import com.alipay.android.phone.home.homecontainer.HomeRefreshCallback;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * 热修复补丁重定向入口
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view is read from owner.this$0 each time the body runs, not captured in the constructor.
     */
    public final HomeRefreshCallback owner;

    /**
     * When the redirect returns a ConstructorCode, owner comes from its index 0 and afterSuper
     * finishes construction, skipping the plain assignment.
     */
    public HomeRefreshTask(HomeRefreshCallback owner) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner});
            if (code != null) {
                this.owner = (HomeRefreshCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeV2View.access$5000(owner.this$0);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The DexAOPEntry route needs both bit 2 of sFlag and an exact class match, so
            // subclasses always call the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeRefreshTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HomeRefreshTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Passes the Throwable through unchanged, checked exceptions included.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
