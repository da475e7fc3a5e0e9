package com.alipay.android.phone.lens.multimodal;

import android.text.TextUtils;

import com.alipay.android.phone.lens.obfuscated.TrackingRecognizeThreadFactory;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallet.gaze.video.model.GazeVideoFlowingManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manager dedicated to subject tracking within a multimodal video context.
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public class MultiModalSubjectTrackingManager {
	public static ChangeQuickRedirect changeQuickRedirect;
	public MultiModalSubjectTrackingCallback callback;
	public ThreadPoolExecutor executor;
	public int trackFps;
	public AtomicBoolean running;
	public GazeVideoFlowingManager flowingManager;
	public long startTime;

	/**
	 * Initializes a new MultiModalSubjectTrackingManager instance with a tracking callback.
	 * Configures the thread pool executor for processing tracking tasks and reads the tracking frame rate from config.
	 * @param trackingCallback The callback to receive tracking updates.
	 */
	public MultiModalSubjectTrackingManager(MultiModalSubjectTrackingCallback trackingCallback) {
		// If a patch returns a ConstructorCode, it finishes construction. Every field below is
		// then left at its Java default: executor and running are null, and trackFps is 0.
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 != null) {
			ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{trackingCallback});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		executor = null;
		// Used when the config service is missing, the value is empty, or parsing fails.
		trackFps = 15;
		running = new AtomicBoolean(false);
		flowingManager = new GazeVideoFlowingManager();
		callback = trackingCallback;

		// Single-thread executor with a custom thread factory.
		executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
		// Set before any task is submitted, so the pool's single thread is always created by
		// TrackingRecognizeThreadFactory.
		executor.setThreadFactory(new TrackingRecognizeThreadFactory());
		executor.setKeepAliveTime(1, TimeUnit.SECONDS); // Keep threads alive for reuse up to 1 second.
		executor.allowCoreThreadTimeOut(true);

		// Only the service lookup result is null-checked; the agent and context are expected to
		// exist.
		ConfigService configSrv = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
		if(configSrv != null) {
			try {
				String s = configSrv.getConfig("CONFIG_TRACK_FRAME_FPS");
				if (!TextUtils.isEmpty(s)) {
					// A non-numeric value throws here and is caught below, leaving 15. Any integer
					// is accepted, including 0 or a negative value.
					trackFps = Integer.parseInt(s);
				}
			} catch (Throwable e) {
				LogCatLog.e("MultiModalSubjectTrackingManager", "initConfig KEY_CONFIG_TRACK_FRAME_FPS error:" + e.getMessage());
			}
		}
	}

	/**
	 * Tasks are dropped without notice when the executor is null or shut down. Otherwise they run
	 * one at a time, in submission order.
	 */
	public final void execute(Runnable runnable) throws Throwable {
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 == null || !PatchProxy.proxy(runnable, this, changeQuickRedirect2, "1", Runnable.class, Void.TYPE).isSupported) {
			ThreadPoolExecutor threadPoolExecutor = executor;
			if (threadPoolExecutor != null && !threadPoolExecutor.isShutdown()) {
				DexAOPEntry.executorExecuteProxy(executor, runnable);
			}
		}
	}

}
