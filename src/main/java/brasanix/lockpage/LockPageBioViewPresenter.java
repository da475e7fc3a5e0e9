/*
 * Presenter for the biometric lock page that starts fingerprint unlock. It logs the start event
 * and, when fingerprint is a registered authenticate mode, lazily creates a fingerprint service.
 * It then hands that service a FingerprintResultListener for the result and a BioDialogListener
 * for the dialog buttons. Both listeners point back at this presenter to reach its event listener
 * and activity. onResume does nothing beyond the redirect check.
 */
package brasanix.lockpage;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.service.ext.security.AuthenticateMode;
import com.alipay.mobile.security.gesture.fingerprint.FingerPrintServiceImpl;
import brasanix.obf.config.UiConfig;
import brasanix.obf.util.GestureTrackerUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-brasanix", ExportJarName = "unknown", Level = "product", Product = "解锁产品")
public class LockPageBioViewPresenter extends LockPageBasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResume() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
        }
    }

    public void startFingerprintUnlock() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // extras stays null when UiConfig has no config. The same map, or null, goes to the
            // start event here and to the dialog listener's later events.
            HashMap<String, String> extras = null;
            if (UiConfig.getInstance().config != null) {
                extras = new HashMap<>();
                extras.put("isNewUI", String.valueOf(UiConfig.getInstance().isNewUi()));
            }
            GestureTrackerUtil.logEvent("UC-ZW-180206-03", "authenticate", extras);
            LoggerFactory.getTraceLogger().info("LockPageBioViewPresenter", "startFingerprintUnlock");
            // The service is built only once and then reused on later calls. It is built only when
            // a gesture service exists and fingerprint is registered. showVerifyGesture is true
            // only if gesture is registered as well.
            if (this.fingerprintService == null && this.gestureService != null && this.gestureService.getRegisteredAuthModeSet().contains(AuthenticateMode.FINGERPRINT)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("showVerifyGesture", this.gestureService.getRegisteredAuthModeSet().contains(AuthenticateMode.GESTURE));
                bundle.putBoolean("isGesturePage", true);
                this.fingerprintService = FingerPrintServiceImpl.create(this.activityRef.get(), bundle);
            }
            // If no service could be created, the call ends after logging, with no dialog and no
            // callbacks.
            if (this.fingerprintService != null) {
                this.fingerprintService.authenticate(new FingerprintResultListener(this), new BioDialogListener(this, extras));
            }
        }
    }

    public LockPageBioViewPresenter(WeakReference<BaseActivity> weakReferenceActivity, WeakReference<LockPageBaseView> weakReferenceView) {
        // super runs first, so the inherited fields such as activityRef and gestureService are set
        // up by the base presenter before the redirect hook acts.
        super(weakReferenceActivity, weakReferenceView);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{weakReferenceActivity, weakReferenceView});
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
