/*
 * Shows the update guide dialog that GuideCheckRunnable prepared, when the handler runs this
 * posted task. It reaches the head view and its guide dialog manager through the check runnable it
 * was built with. It gives up when the head view's mIsShowing is false; otherwise it calls the
 * head view's access$7600 and then tryShowGridVersion3GuideDialog. The remaining state lives on
 * the manager: its needShowGuide flag, its previous and current app lists, and a guideDialog that
 * is created once and then reused.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.update.UpdateGuideDialog;
import com.alipay.android.phone.home.update.UpdateGuideDialogManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GuideShowRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GuideCheckRunnable checkRunnable;

    /**
     * If the redirect returns constructor code, checkRunnable comes from that code's field value
     * instead of the argument.
     */
    public GuideShowRunnable(GuideCheckRunnable guideCheckRunnable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{guideCheckRunnable});
            if (code != null) {
                this.checkRunnable = (GuideCheckRunnable) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.checkRunnable = guideCheckRunnable;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The head view may have stopped showing between the post and this run. In that case
        // nothing is shown.
        if (!this.checkRunnable.headView.mIsShowing) {
            HomeLoggerUtils.info(HomeHeadV2View.access$600(), "updateGuideAction: not showing");
            return;
        }
        HomeHeadV2View.access$7600(this.checkRunnable.headView);
        // This uses the manager that the check step created or reused before it posted this task.
        tryShowGridVersion3GuideDialog(HomeHeadV2View.access$7500(this.checkRunnable.headView));
        HomeLoggerUtils.info(HomeHeadV2View.access$600(), "updateGuideAction: end");
    }

    private static void tryShowGridVersion3GuideDialog(UpdateGuideDialogManager manager) {
        HomeLoggerUtils.info("UpdateGuideDialogManager", "tryShowGridVersion3GuideDialog: ");
        // Each gate below logs and returns, leaving the dialog unshown. Nothing in this class
        // retries the show.
        if (!manager.needShowGuide) {
            HomeLoggerUtils.debug("UpdateGuideDialogManager", "tryShowGridVersion3GuideDialog: no need show dialog, return");
            return;
        }
        List<BaseGridItemModel> preAppList = manager.preAppList;
        List<BaseGridItemModel> curAppList;
        // Both lists must be non-null and non-empty. For example, a previous list of 5 apps with
        // an empty current list returns here.
        if (preAppList == null || preAppList.size() == 0 || (curAppList = manager.curAppList) == null || curAppList.size() == 0) {
            HomeLoggerUtils.debug("UpdateGuideDialogManager", "tryShowGridVersion3GuideDialog: grid appList null, return");
            return;
        }
        // The dialog is built before the foreground check, so it exists and is reused on later
        // calls even when this call does not show it.
        if (manager.guideDialog == null) {
            manager.guideDialog = new UpdateGuideDialog(manager.context, manager.preAppList, manager.curAppList, manager.dialogListener, manager.guideStyle, manager.guideSource, manager.guideCallback);
        }
        try {
            // Either foreground signal is enough, and the method returns only when both report
            // false. A thrown exception is handled the same way as not being in the foreground.
            if (!ToolUtils.isHomeTabInForeGround() && !HomeConfig.isHomeTabInForeGroundRb()) {
                HomeLoggerUtils.debug("UpdateGuideDialogManager", "tryShowGridVersion3GuideDialog: not in home tab, return. rb = " + HomeConfig.isHomeTabInForeGroundRb());
                return;
            }
        } catch (Exception e) {
            HomeLoggerUtils.error("UpdateGuideDialogManager", "tryShowGridVersion3GuideDialog: e = ", e);
            return;
        }
        // Skipping a dialog that is already showing prevents it from being shown twice when this
        // task runs again.
        if (!manager.guideDialog.isShowing()) {
            DexAOPEntry.android_app_Dialog_show_proxy(manager.guideDialog);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // When bit 2 of DexAOPCenter.sFlag is set, and only for this exact class, the call goes to
        // DexAOPEntry's run proxy instead of the private body.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == GuideShowRunnable.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(GuideShowRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
