/*
 * Handles the fingerprint authentication dialog buttons for a LockPageBaseView, with the same
 * branches as BioDialogListener but reading the event listener and activity from the view instead
 * of a presenter. Button 0 switches verify mode, button 2 starts VerifyHelper and button 3 fires a
 * SheetPasswordBaseEvent. Any other button, like a cancel, only logs a behaviour event carrying
 * the extras map.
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
public class LockPageDialogListener implements DialogCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Map extras;
    public final LockPageBaseView view;

    /**
     * A ConstructorCode from the redirect hook fills extras from value 0 and view from value 1,
     * and skips the plain assignments.
     */
    public LockPageDialogListener(LockPageBaseView lockPageBaseView, Map map) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lockPageBaseView, map});
            if (code != null) {
                this.extras = (Map) code.getFieldValue(0);
                this.view = (LockPageBaseView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.view = lockPageBaseView;
        this.extras = map;
    }

    @Override
    public void onDialogButtonClick(int which) {
        // The body runs only when no redirect is installed or when the proxy leaves the call
        // unhandled.
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(which), this, changeQuickRedirect, "2", int.class, void.class).isSupported) {
            if (which == 0) {
                LoggerFactory.getTraceLogger().info("LockPageBaseView", "fingerprint authenticate dialog verify login pwd onclick");
                // Without an event listener on the view, a tap on button 0 is only logged.
                // Otherwise the switch receives 0.
                if (view.eventListener != null) {
                    view.eventListener.onSwitchVerifyMode(which);
                    return;
                }
                return;
            }
            if (which == 2) {
                // The view keeps a direct reference to the activity, and setup assigns it from its
                // argument, so after setup this is the activity that setup received.
                VerifyHelper.instance.startVerify(view.activity, true);
            } else if (which == 3) {
                new SheetPasswordBaseEvent(true).doEvent();
            } else {
                // Every value other than 0, 2 and 3 is tracked as the gesture choice.
                LoggerFactory.getTraceLogger().info("LockPageBaseView", "fingerprint authenticate dialog verify gesture onclick");
                GestureTrackerUtil.logBehavior("UC-ZW-180206-04", "authenticate", "G", null, null, this.extras);
            }
        }
    }

    @Override
    public void reportCancelAuthenticate() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            // A cancel logs the same event id as the gesture branch, tagged "C" instead of "G".
            GestureTrackerUtil.logBehavior("UC-ZW-180206-04", "authenticate", "C", null, null, this.extras);
        }
    }
}
