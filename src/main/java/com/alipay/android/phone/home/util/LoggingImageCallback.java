/*
 * Image-download callback whose only effect is debug logging under the tag "ToolUtils". A failure
 * logs the exception's message, a success logs a fixed line, and progress reports are ignored. The
 * class holds no per-download state; every method first checks the PatchProxy redirect, and a
 * supported result skips the local body.
 */
package com.alipay.android.phone.home.util;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product")
public class LoggingImageCallback implements APImageDownLoadCallback {
    public static ChangeQuickRedirect redirectTarget;

    public LoggingImageCallback() {
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void onError(APImageDownloadRsp aPImageDownloadRsp, Exception exception) {
        // When PatchProxy reports the call as supported, its handling replaces the log line below
        // entirely.
        Object[] arrobject = new Object[]{aPImageDownloadRsp, exception, APImageDownloadRsp.class, Exception.class, void.class};
        if (redirectTarget != null) {
            if (PatchProxy.proxy(arrobject, this, redirectTarget, "1").isSupported) {
                return;
            }
        }
        // Only the exception's message is logged; neither the stack trace nor the response object
        // appears.
        HomeLoggerUtils.debug("ToolUtils", "load image error:" + exception.getMessage());
    }

    @Override
    public void onProcess(String string, int n) {
        // Progress values are dropped; the redirect check is the only work done here.
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{string, n, String.class, int.class, void.class}, this, redirectTarget, "2").isSupported) {
            return;
        }
    }

    @Override
    public void onSucc(APImageDownloadRsp aPImageDownloadRsp) {
        if (redirectTarget != null && PatchProxy.proxy(aPImageDownloadRsp, this, redirectTarget, "3", APImageDownloadRsp.class, void.class).isSupported) {
            return;
        }
        // The response itself is not logged, so the message is the same for every successful
        // download.
        HomeLoggerUtils.debug("ToolUtils", "load image success:");
    }
}
