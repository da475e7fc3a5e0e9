/*
 * Dialog button handler that leaves gesture unlock and sends the user to login. Its body clears
 * the drawn path, tells the lock app service the app is unlocked, sets a data center flag for a
 * gesture reset after login, then starts login with the user's logon id. A click passes the hook,
 * then onClick, then either the DexAOP proxy or, for subclasses, the private body.
 */
package brasanix.gesture.ui;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.security.gesture.component.LockView;
import com.alipay.mobile.security.gesture.ui.GestureVerifyActivity;
import com.alipay.mobile.security.gesture.util.GestureDataCenter;

import brasanix.obf.util.GestureGlobals;

/**
 * 重置手势密码
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-brasanix", Level = "product", Product = "解锁产品")
public class ResetGestureClickListener implements DialogInterface.OnClickListener,
        DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GestureVerifyActivity activity;

    /**
     * Stores the activity, or, when the hook returns a ConstructorCode, takes it from that value
     * and runs afterSuper.
     */
    public ResetGestureClickListener(GestureVerifyActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                this.activity = (GestureVerifyActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private void __onClick_stub_private(DialogInterface dialog, int which) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = dialog;
            args[2] = DialogInterface.class;
            args[1] = which;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        LockView lockView = activity.lockView;
        // A null lock view only skips the clearing step; the rest of the steps still run.
        if (lockView != null) {
            lockView.clear();
        }
        activity.lockAppService.notifyunLockApp();
        int value = GestureGlobals.value;
        // Set before login starts, so the flag is already in place when the login flow runs.
        GestureDataCenter.getInstance().setGuideResetgestureAfterLogin(true);
        // The activity's userInfo must be non-null here; a null value throws, and onClick rethrows
        // it unchanged.
        activity.toLogin(activity.userInfo.getLogonId(), false, false);
    }

    @Override
    public void __onClick_stub(DialogInterface dialog, int which) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = dialog;
            args[2] = DialogInterface.class;
            args[1] = which;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        __onClick_stub_private(dialog, which);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = dialog;
                args[2] = DialogInterface.class;
                args[1] = which;
                args[3] = int.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                    return;
                }
            }
            // 子类直接执行，本类交给 DexAOP 代理
            if (getClass() != ResetGestureClickListener.class) {
                __onClick_stub_private(dialog, which);
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(ResetGestureClickListener.class, this, dialog, which);
        } catch (Throwable undeclared$) {
            // Any Throwable from the hook, the proxy or the body is rethrown unchanged instead of
            // being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
