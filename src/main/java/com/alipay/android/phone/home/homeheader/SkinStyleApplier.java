/*
 * Callback that LocationView.refreshStyle passes to the skin center; when the skin style arrives,
 * it logs the colour and applies it to the city text and the arrow tint.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.antui.tokens.utils.ColorUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.skincenter.basic.AntSkinStyle;
import com.alipay.mobile.skincenter.basic.SkinStyleCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SkinStyleApplier implements SkinStyleCallback {
	public final LocationView locationView;

	public SkinStyleApplier(LocationView locationView) {
		this.locationView = locationView;
	}

	@Override
	public void onCompletion(AntSkinStyle antSkinStyle) {
		HomeLoggerUtils.debug("LocationViewTAG","refreshStyle-" + "antSkinStyle.color"
			+ ColorUtils.colorInt2String(antSkinStyle.color));
		// Text and arrow take the same antSkinStyle.color, so the label and arrow always match
		// under a skin.
		locationView.setTextColor(antSkinStyle.color);

		locationView.setArrowTintColor(antSkinStyle.color);
	}
}
