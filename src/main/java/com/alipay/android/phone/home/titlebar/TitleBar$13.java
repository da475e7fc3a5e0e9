/*
 * Show-state callback for an APAdvertisementView: after the patch check it logs the flag and
 * passes it unchanged to TitleBar.access$1000 on the owning TitleBar.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.android.phone.businesscommon.advertisement.ui.APAdvertisementView;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$13 implements APAdvertisementView.IonShowNotify {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TitleBar this$0;

    public TitleBar$13(TitleBar titleBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            if (code != null) {
                this$0 = (TitleBar) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = titleBar;
    }

    @Override
    public void onShow(boolean z) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The flag is boxed for PatchProxy. A supported patch ends the call before the log runs
        // and before the TitleBar sees the flag.
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(z), this, redirect, "1", boolean.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("TitleBarTag", "IonShowNotify, b: " + z);
        // Both true and false are forwarded; what happens with either value is up to access$1000.
        TitleBar.access$1000(this$0, z);
    }
}
