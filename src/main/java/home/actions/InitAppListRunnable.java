/*
 * Background job scheduled by InitAppListTask that logs a timing mark and then runs the header's
 * list initialisation through an accessor, reaching the header via the owning task. Failures in
 * that work are caught and logged rather than thrown, so a failed initialisation does not
 * propagate out of the scheduled job. Entry points follow the same patch-check and DexAOP routing
 * as the other tasks in this package.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class InitAppListRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /** Hot-patch redirect, set by the instant-run runtime */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**  Owning init task */
    public final InitAppListTask task;

    /**
     * Patch-built instances read task from ConstructorCode slot 0; the early return keeps the
     * final field from being assigned twice.
     */
    public InitAppListRunnable(InitAppListTask initAppListTask){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{initAppListTask});
            if (code != null) {
                task = (InitAppListTask) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.task = initAppListTask;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Any Throwable from the log call or the initialisation is logged under the header's tag
        // and swallowed, so the scheduler never sees it from this body.
        try {
            HomeLoggerUtils.time(HomeHeadV2View.access$600(), "Help start initAppListData");
            HomeHeadV2View._access$2500(this.task.header);
        } catch (Throwable t){
            HomeLoggerUtils.error(HomeHeadV2View.access$600(), t);
        }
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
            // route through the AOP proxy when runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == InitAppListRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InitAppListRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
