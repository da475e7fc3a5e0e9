/*
 * Holds a lazily created singleton that picks the card-page variant, either benefit or common.
 * Construction runs the base class load, which either sets common by default or reads the
 * enableCardUpToBenefit config. reset drops the instance, so the next getInstance call builds a
 * fresh one and reloads.
 */
package com.alipay.mobile.alipassapp.biz.global;

import com.alipay.mobile.alipassapp.alkb.data.AlkbVersionConfig;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product="卡包")
public class CardPageVersionGlobal extends DefaultBusinessVersionLoader {
    private static final String TAG = "CardPageVersionGlobal";
    private static volatile CardPageVersionGlobal sInstance = null;

    public static CardPageVersionGlobal getInstance() {
        if(sInstance == null){
            synchronized (CardPageVersionGlobal.class) {
                if (sInstance == null) {
                    sInstance = new CardPageVersionGlobal();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void loadDefault() {
        version = "common";
    }

    @Override
    public void loadIml() {
        version = loadCardVersion();
    }

    private String loadCardVersion() {
        String enableCardUpToBenefit = AlkbVersionConfig.getEnableCardUpToBenefit();
        AlipassLogger.debug(TAG, "enableCardUpToBenefit:" + enableCardUpToBenefit);
        // Any non-empty value, including false, is passed on in versionParams; only the variant
        // choice below depends on the value being true.
        if (!StringUtils.isEmpty(enableCardUpToBenefit)) {
            versionParams.put("enableCardUpToBenefit", enableCardUpToBenefit);
        }
        // Boolean.parseBoolean returns true only for the text true, in any letter case, so null or
        // any other value selects common.
        return Boolean.parseBoolean(enableCardUpToBenefit) ? "benefit" : "common";
    }

    @Override
    public void reset() {
        AlipassLogger.debug(TAG, "onDestroy" + version);
        synchronized (CardPageVersionGlobal.class) {
            sInstance = null;
        }
    }
}
