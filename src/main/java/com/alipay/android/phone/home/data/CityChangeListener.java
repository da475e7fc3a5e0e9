/*
 * Reacts to the user picking a home city by resetting city-dependent state around a
 * HeadDataProcessor. onSelect clears the weather cache, asks the processor to refresh ads, and
 * passes the new city to the object HeadDataProcessor.access$000 returns. When the corner switch
 * is enabled, it also tags the dynamic resource update as a city change and clears the item
 * animation request time, with one more processor call if the home KingKong dynamic flag is on.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.titlebar.WeatherModelManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityChangeListener;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CityChangeListener implements HomeCityChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Processor whose ads and city-dependent data are refreshed on each selection; set once in the
     * constructor.
     */
    public final HeadDataProcessor headDataProcessor;

    public CityChangeListener(HeadDataProcessor processor) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{processor});
            if (code != null) {
                this.headDataProcessor = (HeadDataProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.headDataProcessor = processor;
    }

    @Override // com.alipay.mobile.openplatform.biz.city.HomeCityChangeListener
    public void onSelect(HomeCityInfo homeCityInfo) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(homeCityInfo, this, changeQuickRedirect, "1", HomeCityInfo.class, Void.TYPE).isSupported) {
            // A null homeCityInfo only logs as "null" here; it is passed on unchecked to
            // onSelectedCityChanged below.
            HomeLoggerUtils.debug("HeadDataProcessor", "onSelect, cityCode: " + homeCityInfo);
            WeatherModelManager.getInstance().clearWeatherCache();
            this.headDataProcessor.refreshAds();
            HeadDataProcessor.access$000(this.headDataProcessor).onSelectedCityChanged(homeCityInfo);
            if (AdCornerManager.getInstance().isCornerSwitchEnable()) {
                // This is a static field, so every reader of DynamicResUtil.updateType sees the
                // "cityChange" tag until other code overwrites it.
                DynamicResUtil.updateType = "cityChange";
                // Clears the request time held by the shared ItemAnimationManager singleton, not a
                // copy owned by this listener.
                ItemAnimationManager.getInstance().clearRpcRequestTime();
                if (HomeConfig.homeKingKongDynamicRb()) {
                    // Runs only when both isCornerSwitchEnable and homeKingKongDynamicRb return
                    // true.
                    HeadDataProcessor.access$400(this.headDataProcessor);
                }
            }
        }
    }
}
