/*
 * Runs as a delayed task that reports a move to the background. It keeps the listener and a start
 * timestamp. When run, it reports the elapsed time only if FgBgMonitor still says the app is in
 * the background.
 */
package com.pelrilia.leopard.infra.biz.scheme;

import android.os.SystemClock;

import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.ContextHolder;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown",
		Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class GrowthFgBgListenerManaer$GrowthFgBgListener$1 implements Runnable {
	final GrowthFgBgListenerManaer.GrowthFgBgListener growthFgBgListener;
	/**
	 * Must come from SystemClock.elapsedRealtime, because run subtracts it from that clock; a time
	 * of 10000 run at 13000 reports 3000 ms.
	 */
	final long time;

	public GrowthFgBgListenerManaer$GrowthFgBgListener$1(GrowthFgBgListenerManaer.GrowthFgBgListener growthFgBgListener, long j) {
		this.growthFgBgListener = growthFgBgListener;
		this.time = j;
	}

	@Override
	public void run() {
		// 仍在后台时上报切后台事件及经过的时长
		if (FgBgMonitor.getInstance(ContextHolder.getContext()).isInBackground()) {
			growthFgBgListener.processToBgEvent(SystemClock.elapsedRealtime() - time);
		}
	}
}
