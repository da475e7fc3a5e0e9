/*
 * Runnable that runs on the main thread after the annual bill image has loaded. It logs the
 * success and, through the callback, asks the owning view to show itself with the callback's super
 * background URL.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleAnnualBillView$1$1 implements Runnable {

    public final TitleAnnualBillView$1 callback;

    public TitleAnnualBillView$1$1(TitleAnnualBillView$1 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        HomeLoggerUtils.info("TitleAnnualBillView", "showAnnualBill, loadImage success");
        this.callback.titleAnnualBillView.showRealView(this.callback.superBgUrl);
    }
}
