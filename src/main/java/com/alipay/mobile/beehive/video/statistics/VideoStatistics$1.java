/*
 * Reports a seek-start event for a video. run stamps the captured VideoReportEvent with its
 * monitor type, the current network state from DTNNetworkTools and a cleared impairment flag, then
 * passes it to VideoStatistics.report and logs it. Each entry point first offers the call to the
 * hot-patch redirect and returns early when that redirect handles it. The event is shared with
 * whoever built this Runnable, so the fields set here stay set after run returns.
 */
package com.alipay.mobile.beehive.video.statistics;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.utils.DTNNetworkTools;
import com.alipay.mobile.beehive.utils.LogUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
public class VideoStatistics$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the caller's event reference itself, so every change made in run is visible to the
     * caller and to later reports on the same event.
     */
    final VideoReportEvent val$event;

    /**
     * With a patched constructor the field takes the patch's first value instead of the argument,
     * and afterSuper runs before returning; otherwise the argument is stored as given.
     */
    public VideoStatistics$1(VideoReportEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{event});
            if (code != null) {
                this.val$event = (VideoReportEvent) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.val$event = event;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.val$event.monitorType = "seekStart";
        this.val$event.dtnNetState = DTNNetworkTools.getDtnNetState();
        // Reset on every seek start, overwriting any earlier impairment value on the shared event.
        this.val$event.isImpaired = 0;
        VideoStatistics.report(this.val$event, "seekStart");
        LogUtils.d("BeeReport", "reportSeekStart, event=" + this.val$event);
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
            // Route through the AOP proxy when Runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == VideoStatistics$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoStatistics$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to the inferred type parameter lets a checked throwable leave run unwrapped; the
     * method never returns, and its return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
