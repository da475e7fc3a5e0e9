/*
 * Warms up the UC web engine in the background once a guide card has first been shown.
 * UniversalGuidePresenter.preLoadUc schedules it at most once per process, and only for scenes
 * listed in CFG_CARD_PRELOAD_UC_LIST. runTask times the UcService lookup. If that lookup took 20
 * ms or less, it runs five UcService preload steps in a fixed order and then looks up several H5
 * and Nebula services by interface name, discarding the results. run and __run_stub both end in
 * runTask.
 */
package com.ali.user.mobile.universalguide.presenter;

import com.ali.user.mobile.base.util.ADUniversalGuideLog;
import com.ali.user.mobile.log.AliUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.service.UcService;

@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
public class UcPreloadRunnable implements Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect patchRedirect;
    public final UniversalGuidePresenter presenter;

    public UcPreloadRunnable(UniversalGuidePresenter universalGuidePresenter) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{universalGuidePresenter});
            if (code != null) {
                this.presenter = (UniversalGuidePresenter) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.presenter = universalGuidePresenter;
    }

    private void runTask() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // Start of the lookup timing; the difference taken below is the lookup cost in
            // milliseconds.
            long currentTimeMillis = System.currentTimeMillis();
            LoggerFactory.getTraceLogger().warn("UniversalGuidePresenter", "step start UCBundleLoadTast = " + currentTimeMillis);
            UcService ucService = (UcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(UcService.class.getName());
            // A missing UcService ends the task with nothing preloaded and no log beyond the start
            // line.
            if (ucService != null) {
                // Lookup cost; for example, 12 ms lets the preload proceed, while 35 ms logs the
                // serviceCost message and stops.
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                // Skip preloading when obtaining the service was already slow.
                if (currentTimeMillis2 <= 20) {
                    LoggerFactory.getTraceLogger().warn("UniversalGuidePresenter", "step0 serviceCost = " + currentTimeMillis2);
                    // The steps run one after another on this thread, and each is followed by a
                    // timestamped warn log, so the gaps between logs give each step's duration.
                    ucService.ucPreDecompressAndPreLoadIO();
                    LoggerFactory.getTraceLogger().warn("UniversalGuidePresenter", "step1 ucPreDecompressAndPreLoadIO = " + System.currentTimeMillis());
                    ucService.ucPreloadJarAndSo();
                    LoggerFactory.getTraceLogger().warn("UniversalGuidePresenter", "step2 ucPreloadJarAndSo = " + System.currentTimeMillis());
                    ucService.ucPreloadClass();
                    LoggerFactory.getTraceLogger().warn("UniversalGuidePresenter", "step3 ucPreloadClass = " + System.currentTimeMillis());
                    ucService.ucPreInitWebview();
                    LoggerFactory.getTraceLogger().warn("UniversalGuidePresenter", "step4 ucPreInitWebview = " + System.currentTimeMillis());
                    ucService.ucPreInitPakAndIcu();
                    LoggerFactory.getTraceLogger().warn("UniversalGuidePresenter", "step5 ucPreInitPakAndIcu = " + System.currentTimeMillis());
                    // The results are discarded; each call only makes the framework resolve the
                    // named service.
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface("com.alipay.mobile.h5container.service.H5Service");
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface("com.alipay.mobile.h5container.service.H5EventHandlerService");
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface("com.alipay.mobile.h5container.service.H5AppCenterService");
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface("com.alipay.mobile.nebulax.integration.api.NebulaService");
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface("com.alipay.mobile.h5container.service.H5ConfigService");
                    return;
                }
                ADUniversalGuideLog.i("UniversalGuidePresenter", "preLoadUc serviceCost > 20 return");
            }
        } catch (Throwable th) {
            // Any Throwable, including one from a preload step, is logged, and the remaining steps
            // are skipped.
            AliUserLog.e("UniversalGuidePresenter", "preload UC error:" + th);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runTask();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, the call is routed through DexAOPEntry; the
            // exact-class test keeps subclasses on the direct path.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == UcPreloadRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UcPreloadRunnable.class, this);
                return;
            }
            runTask();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
