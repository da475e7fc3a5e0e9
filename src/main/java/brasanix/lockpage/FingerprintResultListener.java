/*
 * Receives the result of the fingerprint authentication that LockPageBioViewPresenter starts, and
 * reports a success to that presenter's event listener as the FINGERPRINT authenticate mode.
 */
package brasanix.lockpage;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AuthenticateMode;
import brasanix.obf.callback.FingerprintCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-brasanix", ExportJarName = "unknown", Level = "product", Product = "解锁产品")
public class FingerprintResultListener implements FingerprintCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LockPageBioViewPresenter presenter;

    /**
     * When the redirect hook returns a ConstructorCode, the presenter comes from its field value 0
     * and the direct assignment is skipped.
     */
    public FingerprintResultListener(LockPageBioViewPresenter lockPageBioViewPresenter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lockPageBioViewPresenter});
            if (code != null) {
                this.presenter = (LockPageBioViewPresenter) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.presenter = lockPageBioViewPresenter;
    }

    @Override
    public void onFingerprintResult(boolean reslut) {
        // The body runs only when no redirect is installed or when the proxy leaves the call
        // unhandled.
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(reslut), this, changeQuickRedirect, "1", boolean.class, void.class).isSupported) {
            LoggerFactory.getTraceLogger().info("LockPageBioViewPresenter", "fingerprint authenticate onResult, reslut=" + reslut);
            // A false result is only logged and nothing is forwarded. A success is also dropped,
            // after logging, when the presenter has no event listener.
            if (reslut && this.presenter.eventListener != null) {
                this.presenter.eventListener.onAuthenticateSuccess(AuthenticateMode.FINGERPRINT);
            }
        }
    }
}
