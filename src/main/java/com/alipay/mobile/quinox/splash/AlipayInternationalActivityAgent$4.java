/*
 * Click listener for the two buttons of the user tip dialog. On the OK button it dismisses the
 * dialog if it is showing, and when the dialog's checkbox is checked it records false through
 * ChannelPackage.setUserConfirm for the activity. On the No button, and only while the dialog is
 * showing, it dismisses the dialog, finishes the activity, notifies NativeCrashHandlerApi.onExit
 * and ends the process. Clicks on any other view do nothing.
 */
package com.alipay.mobile.quinox.splash;

import android.app.Activity;
import android.view.View;

import com.alipay.android.tablauncher.uientry.R;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.nativecrash.NativeCrashHandlerApi;
import com.alipay.mobile.commonbiz.biz.dialog.UserTipDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class AlipayInternationalActivityAgent$4 implements View.OnClickListener {
    public static ChangeQuickRedirect redirectDialogClick;
    final Activity activity;
    final AlipayInternationalActivityAgent agent;
    final UserTipDialog dialog;

    public AlipayInternationalActivityAgent$4(AlipayInternationalActivityAgent agent, UserTipDialog dialog, Activity activity) {
        if (redirectDialogClick != null) {
            ConstructorCode code = PatchProxy.proxy(redirectDialogClick, "0", new Object[]{agent, dialog, activity});
            if (code != null) {
                this.agent = (AlipayInternationalActivityAgent) code.getFieldValue(0);
                this.activity = (Activity) code.getFieldValue(1);
                this.dialog = (UserTipDialog) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.agent = agent;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if ((redirectDialogClick != null) && (PatchProxy.proxy(view, this, redirectDialogClick, "1", View.class, Void.TYPE).isSupported))
            return;
        if (view.getId() == R.id.btn_user_tip_ok) {
            if ((this.dialog != null) && (this.dialog.isShowing()))
                this.dialog.dismiss();
            // This check runs whether or not the dialog was showing, so in the usual case it reads
            // the checkbox after dismissal.
            if (this.dialog.getCheckBoxState())
                ChannelPackage.setUserConfirm(this.activity, false);
        } else if (view.getId() == R.id.btn_user_tip_no) {
            if ((this.dialog != null) && (this.dialog.isShowing())) {
                this.dialog.dismiss();
                this.activity.finish();
                // The crash handler is notified before the process is torn down.
                NativeCrashHandlerApi.onExit();
                // killProcess on the process's own pid ends it, and System.exit(10) follows as a
                // second exit path with status 10 in case that call returns.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }
        }
    }
}
