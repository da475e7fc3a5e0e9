/*
 * Runs a self-rescheduling preload job on the shared preload handler thread. The first
 * triggerPreload call after a log context exists posts the singleton job. Each run waits
 * synchronously for the RTC bundle to load, preloads the quick model for the current user, and
 * then reposts itself after the configured interval. If the bundle is not loaded, the job returns
 * without reposting and the cycle ends.
 */
package com.alipay.android.phone.rtcapi.lingguang;

import com.alipay.android.phone.multimedia.rtcloaderapi.LoadOptions;
import com.alipay.android.phone.rtcapi.adapter.BizAdapter;
import com.alipay.android.phone.rtcapi.cloud.MobileAiCloudManager;
import com.alipay.android.phone.rtcapi.impl.Utils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.artvcs.loader.DownloadThreadUtils;
import com.alipay.mobile.artvcs.loader.PreloadSwitcher;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xmedia.common.biz.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(
    ExportJarName = "unknown",
    BundleName = "mobile-artvcs-dynamic-loader",
    Level = "product",
    Product = ":mobile-artvcs-dynamic-loader")
public class PeriodProad implements Runnable {

    private Logger logger;
    /**
     * Set once and never cleared, so the job can be started only once in the singleton's lifetime.
     */
    private AtomicBoolean hasTriggerAction;

    public PeriodProad() {
        logger = Utils.getLogger("PeriodProad");
        hasTriggerAction = new AtomicBoolean(false);
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.syncLoad = true;
        loadOptions.syncLoadTimeoutSecond = 60;
        loadOptions.bizType = LoadOptions.BizType.RTC_APP;
        // Blocks the preload handler thread for up to 60 seconds while the RTC bundle loads.
        boolean isRtcLoaded = PreloadSwitcher.getIns().isRtcLoaded(loadOptions);
        logger.d("download cost:" + (System.currentTimeMillis() - start) + " isRtcLoaded:" + isRtcLoaded);
        if (!isRtcLoaded) {
            return;
        }

        SignalModelManager.getInstance().preloadQuickModel(LoggerFactory.getLogContext().getUserId());

        // reschedule the next periodic preload
        DexAOPEntry.hanlerRemoveCallbacksProxy(DownloadThreadUtils.getPreloadHandler(), this);
        // The interval is in seconds; the default 3600 gives a delay of 3,600,000 ms, one hour.
        DexAOPEntry.hanlerPostDelayedProxy(DownloadThreadUtils.getPreloadHandler(), this,
                MobileAiCloudManager.getIns().getSignalModelConfig().preloadInterval * 1000);
    }

    public void triggerPreload() {
        // This returns before the flag is touched, so a later call can still start the job once a
        // log context exists.
        if (LoggerFactory.getLogContext() == null) {
            logger.d("LoggerFactory.getLogContext() == null");
            return;
        }
        // Only the first caller to flip the flag records the broadcast time and posts the job; the
        // delayed reposts in run keep it going after that.
        if (hasTriggerAction.compareAndSet(false, true)) {
            try {
                logger.d("process name:" + LoggerFactory.getProcessInfo().getProcessName() + ",id:" + LoggerFactory.getProcessInfo().getProcessId());
            } catch (Throwable e) {
                logger.e("triggerPreload error", e);
            }
            BizAdapter.getInstance().markBroadcastReceiveTime();
            DexAOPEntry.hanlerPostProxy(DownloadThreadUtils.getPreloadHandler(), this);
        }
    }

    /**
     * The holder class creates the single instance when getIns first touches it, and class loading
     * makes that creation thread-safe.
     */
    public static class Inner {
        private static final PeriodProad mIns = new PeriodProad();
    }

    public static PeriodProad getIns() {
        return Inner.mIns;
    }
}
