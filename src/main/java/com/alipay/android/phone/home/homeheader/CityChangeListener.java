/*
 * Adapter that lets the city picker service push a newly selected city into a LocationView, which
 * redraws the label and records the city code.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityChangeListener;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CityChangeListener implements HomeCityChangeListener {
	public final LocationView locationView;

	public CityChangeListener(LocationView locationView) {
		this.locationView = locationView;
	}

	@Override
	public void onSelect(HomeCityInfo info) {
		// Info may be null, in which case setCityName shows the localized default city and clears
		// the code.
		locationView.setCityName(info);
	}
}
