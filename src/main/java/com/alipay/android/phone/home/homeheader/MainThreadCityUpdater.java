/*
 * Runnable posted by LocationView.initCityService when the current city is read off the main
 * thread; it carries that city and applies it to the view once the main thread runs it.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MainThreadCityUpdater implements Runnable {
	public final LocationView locationView;
	public final HomeCityInfo info;

	public MainThreadCityUpdater(LocationView locationView, HomeCityInfo info) {
		this.locationView = locationView;
		this.info = info;
	}

	@Override
	public void run() {
		locationView.setCityName(info);
	}
}
