/*
 * Runnable that runs on the main thread when the annual bill image fails to load. It logs the
 * failure with the exception it was given and hides the owning view, which also clears the
 * manager's bill state.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleAnnualBillView$1$2 implements Runnable {
    public final TitleAnnualBillView$1 callback;
    public final Exception exception;

    public TitleAnnualBillView$1$2(TitleAnnualBillView$1 callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        HomeLoggerUtils.error("TitleAnnualBillView", "showAnnualBill, loadImage error", this.exception);
        this.callback.titleAnnualBillView.hideAnnualBill();
    }
}
