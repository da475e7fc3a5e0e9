/*
 * Holds a lazily created singleton that decides how merchant group vouchers are laid out. It
 * stores the result as version and keeps the switches that led to it in versionParams. reset drops
 * the instance, so the next getInstance call rebuilds it and reloads the config.
 */
package com.alipay.mobile.alipassapp.biz.global;

import com.alipay.mobile.alipassapp.alkb.data.AlkbVersionConfig;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product="卡包")
public class MrchGroupVoucherGlobal extends DefaultBusinessVersionLoader {
    private static final String TAG = "MrchGroupVoucherGlobal";
    private static volatile MrchGroupVoucherGlobal sInstance = null;

    public static MrchGroupVoucherGlobal getInstance() {
        if (sInstance == null) {
            synchronized (MrchGroupVoucherGlobal.class) {
                if (sInstance == null) {
                    sInstance = new MrchGroupVoucherGlobal();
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
        version = loadVoucherVersion();
    }

    private String loadVoucherVersion() {
        String enableMrchGroupVoucher =  AlkbVersionConfig.getEnableMrchGroupVoucher();
        AlipassLogger.debug(TAG, "enableMrchGroupVoucher:" + enableMrchGroupVoucher);
        String mrchGroupStructure = AlkbVersionConfig.getMrchGroupStructure();
        AlipassLogger.debug(TAG, "mrchGroupStructure:" + mrchGroupStructure);
        // Only the text true, in any letter case, enables grouping; otherwise version is common
        // and no params are added.
        if (Boolean.parseBoolean(enableMrchGroupVoucher)) {
            versionParams.put("enableMrchGroupVoucher", enableMrchGroupVoucher);
            // For enable true and structure UPDOWN, the params hold both entries and the variant
            // is up_down; any other structure keeps only the enable entry and gives left_right.
            if (StringUtils.equals("UPDOWN", mrchGroupStructure)) {
                versionParams.put("mrchGroupStructure", mrchGroupStructure);
                if (AlipassBizConfig.isRollbackVoucherUpDown()) {
                    AlipassLogger.debug(TAG, "matchConfigOfRollbackVoucherUnDown");
                    // A rollback switch overrides UPDOWN: the params already added are cleared so
                    // none reach requests, and the variant falls back to common.
                    versionParams.clear();
                    return "common";
                }
                return "up_down";
            } else {
                return "left_right";
            }
        } else {
            return "common";
        }
    }

    @Override
    public void reset() {
        AlipassLogger.debug(TAG, "onDestroy" + version);
        synchronized (MrchGroupVoucherGlobal.class) {
            sInstance = null;
        }
    }
}
