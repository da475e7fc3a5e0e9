/*
 * Holds static helpers for the home title bar. initTitleMenuButton tags a TitleMenuButton and
 * attaches a new TitleUtils$1 listener, which manages the menu badges. getBadgeSdkService looks up
 * and caches the badge SDK service that the listener uses for queries and CLICK reports.
 * jumpToSelectCityView logs a click and opens the city picker service when that service is
 * available. Each method first defers to PatchProxy when changeQuickRedirect is set, and returns
 * the proxy's result if the proxy supports the call.
 */
package com.alipay.android.phone.home.titlebar;

import android.os.Bundle;

import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.badgesdk.api.BadgeSDKService;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityPickerService;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class TitleUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static BadgeSDKService badgeSDKService;

    public TitleUtils() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }
    
    public static BadgeSDKService getBadgeSdkService(){
       if (changeQuickRedirect != null) {
           PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "1", BadgeSDKService.class);
           if (proxyResult.isSupported) {
               return (BadgeSDKService) proxyResult.result;
           }
       }
       // The service is cached after the first non-null lookup. While the lookup returns null, it
       // is repeated on every call.
       if(badgeSDKService == null){
            badgeSDKService = MicroServiceUtil.getExtServiceByInterface(BadgeSDKService.class);
       }
       return badgeSDKService;
    }
    

    public static void initTitleMenuButton(TitleMenuButton btn){
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(btn, null, changeQuickRedirect, "2", TitleMenuButton.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Each call installs a fresh listener, so item and badge state held by an earlier listener
        // is no longer used for this button.
        btn.setTag("TITLEMENUBUTTON_HOME");
        btn.setEventListener(new TitleUtils$1(btn));

    }
    
    private static final String TAG = "TitleUtils";

  public static final String KEY_PLUS_BADGE_SPACE_CODE = "HOME_PLUS_BUTTON_BADGE_SPACE_CODE";

  public static final String KEY_PLUS_BADGE_WIDGET_ID = "90100000057";
  
  /**
     * 进入选择城市列表
     */
    public static void jumpToSelectCityView(Map<String, String> params) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(params, null, changeQuickRedirect, "3", Map.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // The click is logged with the given params before the picker service is looked up, so it
        // is recorded even when no service is found.
        SpmTracker.click(SpmTracker.getTopPage(), "a14.b62.c1248.d86664", "ALIPAYHOME", params);
        HomeCityPickerService spiService = MicroServiceUtil.getExtServiceByInterface(HomeCityPickerService.class);
        if (spiService != null) {
            Bundle extra = new Bundle();
            // The flag is read from the home config key city_atmosphere, defaulting to false, and
            // handed to the picker in the Bundle.
            extra.putBoolean("city_atmosphere", ToolUtils.isHomeConfigNeedShow("city_atmosphere", false));
            spiService.showCitySelectView(extra);
        }
    }
}
