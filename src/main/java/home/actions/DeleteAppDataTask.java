/*
 * Runnable that logs the end of an app-removal collapse animation and passes its two captured
 * lists to the header's deleteAppData. Each entry point first offers the call to the hot-patch
 * redirect and stops if the patch handles it. run() hands off to the DexAOP Runnable proxy when
 * bit 2 of DexAOPCenter.sFlag is set, and otherwise runs the private body itself.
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

import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class DeleteAppDataTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /** Hot-patch redirect, set by the instant-run runtime */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final List apps;
    public final List pendingApps;
    public final HomeHeadV2View header;

    /**
     * With a patch, the three final fields come from ConstructorCode by slot (0 apps, 1
     * pendingApps, 2 header), and the return skips the plain assignments, so each final field is
     * set once on either path.
     */
    public DeleteAppDataTask(HomeHeadV2View homeHeadV2View, List list, List list2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View, list, list2});
            if (code != null) {
                this.apps = (List) code.getFieldValue(0);
                this.pendingApps = (List) code.getFieldValue(1);
                this.header = (HomeHeadV2View) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.header = homeHeadV2View;
        this.apps = list;
        this.pendingApps = list2;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "appDelGuideAnim::应用移除-收起动画结束：" + System.currentTimeMillis());
        this.header.deleteAppData(this.apps, this.pendingApps, null);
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == DeleteAppDataTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DeleteAppDataTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast with T inferred as RuntimeException lets any Throwable, checked or not,
     * leave unwrapped; the return type only lets callers write throw, since the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
