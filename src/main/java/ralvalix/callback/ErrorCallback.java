/*
 * Ends the certification activity when page creation reports an error. onError records process
 * state 5, logs the callback text at debug level, and asks the activity to finish with a fixed
 * reason. The only state is the activity given to the constructor, which onError uses directly.
 */
package ralvalix.callback;

import com.alibaba.ariver.kernel.api.singlePage.CaprSinglePageProxy;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.certify.page.CertifyTransparentActivity;
import com.alipay.mobile.common.logging.api.LoggerFactory;

public final class ErrorCallback implements CaprSinglePageProxy.CaprErrorCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CertifyTransparentActivity activity;

    public ErrorCallback(CertifyTransparentActivity certifyTransparentActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the static redirect is set and returns constructor code, that code completes
            // construction and the activity field is left unassigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{certifyTransparentActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = certifyTransparentActivity;
    }

    @Override
    public void onError(int i, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported redirect replaces the whole body, so neither the state report nor the finish
        // happens.
        if (redirect != null && PatchProxy.proxy(new Object[]{i, str, int.class, String.class, void.class}, this,
                redirect, "1").isSupported) {
            return;
        }
        CertifyTransparentActivity activity = this.activity;
        // State 5 is reported before safeFinishByError is called. The callback's text goes only to
        // the debug log, and the activity gets a fixed message.
        activity.reportCertifyProcessState(5);
        LoggerFactory.getTraceLogger().debug("CertifyTransparentActivity", "createCaprPage error" + str);
        activity.safeFinishByError("CertifyCaprApp createCaprPage error");
    }

}
