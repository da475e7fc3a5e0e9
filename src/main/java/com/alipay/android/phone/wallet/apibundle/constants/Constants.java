/*
 * Holds three string key constants and a constructor whose body a hotfix patch can take over
 * through patchRedirect.
 */
package com.alipay.android.phone.wallet.apibundle.constants;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-arplatform_api", Level = "product", BundleName = "android-phone-wallet-arplatform_api")
public final class Constants {
    public static final String CONFIG_EMERALD_AR_FU_2026 = "config_emerald_ar_fu_2026";

    /**
     * This key and the next both extend the base key above with a suffix.
     */
    public static final String CONFIG_EMERALD_AR_FU_2026_BC_BG_DIM_ENABLED = "config_emerald_ar_fu_2026_bc_bg_dim_enabled";
    
    public static final String CONFIG_EMERALD_AR_FU_2026_SCAN_TAB_BADGE = "config_emerald_ar_fu_2026_scan_tab_badge";// 红点

    // Set by the hotfix framework to redirect the constructor
    public static ChangeQuickRedirect patchRedirect;
    
    public Constants() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            // A null result means no patch applies here, so the normal empty constructor body
            // runs.
            if (code != null) {
                // Runs the patched constructor body on this instance; the return then skips the
                // normal body.
                code.afterSuper(this);
                return;
            }
        }
    }
}
