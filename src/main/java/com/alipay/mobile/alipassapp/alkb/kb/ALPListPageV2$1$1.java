/*
 * Once the card action helper reports that data is ready, this callback marks the page's right
 * button as shown and then refreshes the page. ALPListPageV2$1 creates it for each clear-expired
 * click, and it reaches the page through that enclosing click listener. If a PatchProxy redirect
 * is registered and returns constructor code, the constructor takes the outer reference from that
 * code.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.util.ExpiredCardCleaner;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPListPageV2$1$1 implements ExpiredCardCleaner.OnDataReady {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ALPListPageV2$1 this$1;

    public ALPListPageV2$1$1(ALPListPageV2$1 outer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this$1 = (ALPListPageV2$1) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$1 = outer;
    }

    @Override
    public void onDataReady() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The flag is set before the refresh. isRightButtonShown is read in ALPListPageV2$4, where
        // it makes a later result show the cleared toast and makes an error call
        // showTitleFallback(true).
        ALPListPageV2.setRightButtonShown(this$1.this$0, true);
        ALPListPageV2.refreshPage(this$1.this$0);
    }
}
