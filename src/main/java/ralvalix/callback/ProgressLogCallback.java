/*
 * Logs each progress string from the page proxy at info level under the CertifyTransparentActivity
 * tag, and holds no state. A null string appears as the text null, since it is concatenated.
 */
package ralvalix.callback;

import com.alibaba.ariver.kernel.api.singlePage.CaprSinglePageProxy;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;

public final class ProgressLogCallback implements CaprSinglePageProxy.CaprProgressCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onProgress(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported redirect skips the log line entirely.
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "0", String.class, void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info("CertifyTransparentActivity", "onProgress " + str);
    }

}
