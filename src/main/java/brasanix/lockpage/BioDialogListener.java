/*
 * Handles the buttons and the cancel of the fingerprint authentication dialog that
 * LockPageBioViewPresenter.startFingerprintUnlock opens, and routes each choice back through that
 * presenter. Button 0 asks the presenter's event listener to switch verify mode. Button 2 starts
 * VerifyHelper on the presenter's activity, and button 3 fires a SheetPasswordBaseEvent. Any other
 * button, and a cancel, only log a behaviour event tagged with the extras map.
 */
package brasanix.lockpage;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.security.gesture.data.SheetPasswordBaseEvent;
import brasanix.obf.callback.DialogCallback;
import brasanix.obf.config.verify.VerifyHelper;
import brasanix.obf.util.GestureTrackerUtil;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-brasanix", ExportJarName = "unknown", Level = "product", Product = "解锁产品")
public class BioDialogListener implements DialogCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tracking extras handed in by the presenter. They are null when UiConfig had no config, and
     * they go unchanged to every logBehavior call here.
     */
    public final Map extras;
    public final LockPageBioViewPresenter presenter;

    /**
     * When the redirect hook returns a ConstructorCode, the final fields are filled from its
     * values instead (value 0 into extras, value 1 into presenter), and the plain assignments
     * below are skipped.
     */
    public BioDialogListener(LockPageBioViewPresenter lockPageBioViewPresenter, Map map) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lockPageBioViewPresenter, map});
            if (code != null) {
                this.extras = (Map) code.getFieldValue(0);
                this.presenter = (LockPageBioViewPresenter) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.presenter = lockPageBioViewPresenter;
        this.extras = map;
    }

    @Override
    public void onDialogButtonClick(int which) {
        // The body runs only when no redirect is installed or when the proxy reports that it did
        // not handle the call.
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(which), this, changeQuickRedirect, "2", int.class, void.class).isSupported) {
            if (which == 0) {
                LoggerFactory.getTraceLogger().info("LockPageBioViewPresenter", "fingerprint authenticate dialog verify login pwd onclick");
                // With no event listener on the presenter, a tap on button 0 is only logged.
                // Otherwise the switch receives 0, the button value itself.
                if (this.presenter.eventListener != null) {
                    this.presenter.eventListener.onSwitchVerifyMode(which);
                    return;
                }
                return;
            }
            if (which == 2) {
                // activityRef is a weak reference, so startVerify receives whatever the reference
                // still holds, which is null once the activity has been collected.
                VerifyHelper.instance.startVerify(this.presenter.activityRef.get(), true);
            } else if (which == 3) {
                new SheetPasswordBaseEvent(true).doEvent();
            } else {
                // Reached for every value other than 0, 2 and 3, so any such button is tracked as
                // the gesture choice with the "G" tag.
                LoggerFactory.getTraceLogger().info("LockPageBioViewPresenter", "fingerprint authenticate dialog verify gesture onclick");
                GestureTrackerUtil.logBehavior("UC-ZW-180206-04", "authenticate", "G", null, null, this.extras);
            }
        }
    }

    @Override
    public void reportCancelAuthenticate() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            // A cancel logs the same event id as the gesture branch, but tagged "C" instead of
            // "G".
            GestureTrackerUtil.logBehavior("UC-ZW-180206-04", "authenticate", "C", null, null, this.extras);
        }
    }
}
