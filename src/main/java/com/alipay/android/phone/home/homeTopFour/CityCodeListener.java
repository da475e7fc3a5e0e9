/*
 * Attaches the current city code to logging events as they are emitted. The listener keeps no
 * state, so each OnEvent call reads the city fresh from DynamicResUtil and, unless a HomeConfig
 * switch returns true, adds its code as the curCityCode extra parameter.
 */
package com.alipay.android.phone.home.homeTopFour;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CityCodeListener implements OnEventListener<Object> {
    public static ChangeQuickRedirect quickRedirect;

    public CityCodeListener(KingKongContainerView kingKongContainerView) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{kingKongContainerView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void OnEvent(LogEvent<Object> event) {
        ChangeQuickRedirect redirect = quickRedirect;
        // If a patch is installed and reports the call as handled, the default tagging below is
        // skipped and the event is left as the patch left it.
        if (redirect != null && PatchProxy.proxy(event, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        // A true result from this switch turns the tagging off. With no current city, the event is
        // also left without curCityCode.
        if (!HomeConfig.homeKingKongUepCityCodeRb()) {
            HomeCityInfo currentCity = DynamicResUtil.getCurrentCity();
            if (currentCity != null) {
                event.addExtParam("curCityCode", currentCity.code);
            }
        }
    }
}
