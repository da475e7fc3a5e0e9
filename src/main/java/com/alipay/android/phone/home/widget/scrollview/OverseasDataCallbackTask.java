/*
 * Main-thread half of the overseas data load: it holds the list fetched by an OverseasDataLoader
 * and, when run, passes it to that loader's callback.
 */
package com.alipay.android.phone.home.widget.scrollview;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
/*package*/ class OverseasDataCallbackTask implements Runnable {
	private final List overseasItems;
	private final OverseasDataLoader loader;
	
	public OverseasDataCallbackTask(OverseasDataLoader loader, List overseasItems) {
		this.loader = loader;
		this.overseasItems = overseasItems;
	}

	@Override
	public void run() {
		loader.callback.onResult(overseasItems);
	}
}
