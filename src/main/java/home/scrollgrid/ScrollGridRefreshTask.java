/*
 * Runnable that refreshes the visible view holders of the scroll grid held by an
 * OverseasDataCallback. The grid and its adapter are looked up through host when the task runs, so
 * it acts on whatever scrollGridLayout and adapter the host holds at that moment. run() goes
 * through DexAOPEntry's run proxy when bit 2 of DexAOPCenter.sFlag is set and the object is
 * exactly this class, and otherwise runs the body directly; __run_stub() reaches the same body.
 */
package home.scrollgrid;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ScrollGridRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final OverseasDataCallback host;

    public ScrollGridRefreshTask(OverseasDataCallback host){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{host});
            if (code != null) {
                this.host = (OverseasDataCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.host = host;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A null scrollGridLayout or adapter on the host at run time throws NullPointerException
        // out of run().
        host.scrollGridLayout.adapter.refreshVisibleHolders();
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ScrollGridRefreshTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ScrollGridRefreshTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
