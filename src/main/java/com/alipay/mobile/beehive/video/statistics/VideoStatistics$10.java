/*
 * Reports the start of a playback retry. run marks the captured VideoReportEvent with its monitor
 * type, zeroes the five seek-related fields and stamps the network state, then reports and logs
 * it. Afterwards it resets the two downgrade fields to empty strings. As a result, the retry-start
 * report still carries any downgrade reason set earlier, but later reports on this shared event do
 * not. Every entry point defers to the hot-patch redirect first when that redirect handles the
 * call.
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
public class VideoStatistics$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The caller's event object itself, mutated in place; resets done here carry over to every
     * later report built from it.
     */
    final VideoReportEvent val$event;

    /**
     * A patched constructor supplies the field through getFieldValue(0) and runs afterSuper;
     * otherwise the argument is stored directly.
     */
    public VideoStatistics$10(VideoReportEvent event) {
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
        this.val$event.monitorType = "retryStart";
        // Seek state is cleared before reporting, so a retry never reports leftover values from an
        // earlier seek; for example, a seekCostTime of 350 becomes 0.
        this.val$event.seekStartPos = 0;
        this.val$event.seekDstPos = 0;
        this.val$event.playPosAfterSeek = 0;
        this.val$event.seekCostTime = 0;
        this.val$event.isSeeking = 0;
        this.val$event.dtnNetState = DTNNetworkTools.getDtnNetState();
        VideoStatistics.report(this.val$event, "retryStart");
        LogUtils.i("BeeReport", "reportRetryStart, event=" + this.val$event);
        // These are cleared only after report and logging, so this report still includes the
        // downgrade values.
        this.val$event.downgradeReason = "";
        this.val$event.downgradePlay = "";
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == VideoStatistics$10.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoStatistics$10.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any throwable, checked or not, without wrapping; it never actually returns a value.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
