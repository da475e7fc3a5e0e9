/*
 * Image download callback created by TitleAnnualBillView.showAnnualBill; it holds the view and the
 * super background URL until the result arrives. Each result is passed to
 * ThreadUtils.runOnMainThread so that view changes happen on the main thread. On success,
 * TitleAnnualBillView$1$1 shows the view; on failure, TitleAnnualBillView$1$2 hides it.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleAnnualBillView$1 implements APImageDownLoadCallback {
    public final TitleAnnualBillView titleAnnualBillView;
    public final String superBgUrl;

    public TitleAnnualBillView$1(TitleAnnualBillView titleAnnualBillView, String superBgUrl) {
        this.titleAnnualBillView = titleAnnualBillView;
        this.superBgUrl = superBgUrl;
    }

    /**
     * Progress updates are ignored; only the final result changes the view.
     */
    @Override
    public void onProcess(String file, int progress) {
    }

    @Override
    public void onError(APImageDownloadRsp apImageDownloadRsp, Exception e) {
        ThreadUtils.runOnMainThread(new TitleAnnualBillView$1$2(this, e));
    }

    @Override
    public void onSucc(APImageDownloadRsp apImageDownloadRsp) {
        ThreadUtils.runOnMainThread(new TitleAnnualBillView$1$1(this));
    }
}
