/*
 * Background step of getOverseasData: it fetches the overseas items with the blocking
 * getOverseasDataSync and logs them. It then posts an OverseasDataCallbackTask so the callback
 * receives the list on the main thread.
 */
package com.alipay.android.phone.home.widget.scrollview;

import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
/*package*/ class OverseasDataLoader implements Runnable {
	final Callback callback;
	public OverseasDataLoader(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		final List overseasItems = OverseasDataHelper.getOverseasDataSync();
        HomeLoggerUtils.debug("OverseasDataHelper", "overseas_city::"+overseasItems);
		// Only the callback moves to the main thread; the fetch runs on the executor thread.
		ThreadUtils.runOnMainThread(new OverseasDataCallbackTask(this, overseasItems));
	}
}
