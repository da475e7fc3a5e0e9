/*
 * Holds three integer thresholds with defaults of 5, 10 and 20, assigned in the constructor and
 * left as public fields for direct reading or overwriting.
 */
package com.alipay.android.phone.home.model;

import android.support.annotation.Keep;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@Keep
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RecommendTipConfigModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int clickToShowInterval;
    public int clickToShowStartCount;
    public int shownToDismissPop;

    public RecommendTipConfigModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the redirect returns a code, construction ends here and the three counts keep the
            // int default 0 instead of 5, 10 and 20.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.clickToShowStartCount = 5;
        this.clickToShowInterval = 10;
        this.shownToDismissPop = 20;
    }
}
