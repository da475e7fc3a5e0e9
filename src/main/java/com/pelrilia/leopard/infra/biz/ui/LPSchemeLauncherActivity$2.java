/*
 * Handles the outcomes of the scheme control dialog that SchemeLauncher shows for the captured
 * Uri, turning each into calls on the owning LPSchemeLauncherActivity. Showing the dialog records
 * an enter behaviour and clears the StartupSafeguard flags; allowing or confirming continues
 * through doSchemeInit at CONTROL_LEVEL_TIP, while cancelling, dismissing or refusing finishes the
 * activity. Cancel, confirm and dismiss also record a control-tip behaviour for the Uri with NO,
 * YES or DISMISS respectively. Each callback first lets an installed ChangeQuickRedirect handle it
 * under its own key.
 */
package com.pelrilia.leopard.infra.biz.ui;

import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.flowcustoms.launcher.SchemeLauncher;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.startup.StartupSafeguard;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.pelrilia.leopard.infra.biz.scheme.util.SchemeSecurityControlUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPSchemeLauncherActivity$2 implements SchemeLauncher.SchemeLauncherCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LPSchemeLauncherActivity this$0;
    /**
     * The Uri the dialog concerns; the tip-recording callbacks pass its toString() form to
     * addControlTipBehavior.
     */
    final Uri val$uri;

    public LPSchemeLauncherActivity$2(LPSchemeLauncherActivity launcherActivity, Uri uri) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{launcherActivity, uri});
            if (code != null) {
                this.this$0 = (LPSchemeLauncherActivity) code.getFieldValue(0);
                this.val$uri = (Uri) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = launcherActivity;
        this.val$uri = uri;
    }

    @Override // com.alipay.mobile.flowcustoms.launcher.SchemeLauncher.SchemeLauncherCallback
    public void onDialogShow() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        // The enter behaviour is recorded first, then both StartupSafeguard flags are set to false
        // while the dialog is on screen.
        this.this$0.addEnterBehavior(this.val$uri, false, SchemeSecurityControlUtils.CONTROL_LEVEL_TIP);
        LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "showControlDialog onDialogShow");
        StartupSafeguard.getInstance().setStartupPending(false);
        StartupSafeguard.getInstance().setStartupCrash(false);
    }

    @Override // com.alipay.mobile.flowcustoms.launcher.SchemeLauncher.SchemeLauncherCallback
    public void onAllow() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "showControlDialog isAllowScheme");
        // Unlike onDialogConfirm, this path also calls updateSourceUri, and does so after
        // doSchemeInit.
        this.this$0.doSchemeInit(SchemeSecurityControlUtils.CONTROL_LEVEL_TIP);
        this.this$0.updateSourceUri();
    }

    @Override // com.alipay.mobile.flowcustoms.launcher.SchemeLauncher.SchemeLauncherCallback
    public void onDialogCancel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "showControlDialog onDialogCancel");
        // Cancel is the only outcome here that reports a launch error (HG_POP_CANCEL); it then
        // records NO and finishes.
        this.this$0.reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.HG_POP_CANCEL);
        this.this$0.addControlTipBehavior(this.val$uri.toString(), "NO");
        this.this$0.finish();
    }

    @Override // com.alipay.mobile.flowcustoms.launcher.SchemeLauncher.SchemeLauncherCallback
    public void onDialogConfirm() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "showControlDialog onDialogConfirm");
        // YES is recorded before the scheme is initialised, and no finish() is called on this
        // path.
        this.this$0.addControlTipBehavior(this.val$uri.toString(), "YES");
        this.this$0.doSchemeInit(SchemeSecurityControlUtils.CONTROL_LEVEL_TIP);
    }

    @Override // com.alipay.mobile.flowcustoms.launcher.SchemeLauncher.SchemeLauncherCallback
    public void onDialogDismiss() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "showControlDialog onDialogDismiss");
        // Dismiss records DISMISS and ends the activity but, unlike cancel, reports no launch
        // error.
        this.this$0.addControlTipBehavior(this.val$uri.toString(), "DISMISS");
        this.this$0.finish();
    }

    @Override // com.alipay.mobile.flowcustoms.launcher.SchemeLauncher.SchemeLauncherCallback
    public void onRefuse() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        // Refusal finishes the activity without recording any behaviour or reporting an error.
        LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "showControlDialog mIsAllowScheme is 2");
        this.this$0.finish();
    }
}
