/*
 * Main-thread runnable that RecentCollapseTask posts when no collapse animation should play; it
 * reports false to the recent-app listener held by its parent task. run checks a DexAOPCenter flag
 * bit and either hands itself to DexAOPEntry or runs the body directly, and __run_stub runs the
 * same body.
 */
package home.blueDot;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.collapse.RecentAppCallback;

@MpaasClassInfo(Product = ":android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome")
public class RecentCollapseFailTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parent task whose listener receives the result; the body reads it on each run.
     */
    public final RecentCollapseTask task;

    public RecentCollapseFailTask(RecentCollapseTask task) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{task});
            if (code != null) {
                this.task = (RecentCollapseTask) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.task = task;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // With no listener there is nobody to notify, so the task ends without any result.
        if (task.listener == null) {
            return;
        }
        // The cast requires the listener to be a RecentAppCallback; any other implementation would
        // throw ClassCastException here.
        RecentAppCallback callback = (RecentAppCallback) task.listener;
        HomeLoggerUtils.debug("HomeMoreViewHolder", "showMoreCollapseAnim, onFail");
        callback.recentListener.onResult(false);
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
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // When the bit with value 2 of sFlag is set and this object is exactly this class, not a
        // subclass, the run is routed through DexAOPEntry and the body is not called directly
        // here.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RecentCollapseFailTask.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RecentCollapseFailTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
