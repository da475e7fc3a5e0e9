/*
 * Dialog click listener that starts downloading the new version described by its ClientUpgradeRes.
 * onClick hands the click to DexAOP when the object is exactly this class and runs the private
 * body directly for subclasses. The body ignores which button was pressed, logs, and calls
 * SmartAssistantUserManager.startDownloadNewVersion.
 */
package com.evdetra.account.manager;

import android.content.DialogInterface;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeRes;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class SmartAssistantUserManager$24 implements DialogInterface.OnClickListener,
        DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The upgrade result captured when the listener is built; this same object is passed to the
     * download.
     */
    final ClientUpgradeRes upgradeRes;

    /**
     * When a patch supplies a ConstructorCode, its slot 0 provides the single field.
     */
    public SmartAssistantUserManager$24(ClientUpgradeRes clientUpgradeRes) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{clientUpgradeRes});
            if (code != null) {
                this.upgradeRes = (ClientUpgradeRes) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.upgradeRes = clientUpgradeRes;
    }

    /**
     * Neither dialog nor which affects the result, so any button this listener is attached to
     * starts the download.
     */
    private void __onClick_stub_private(DialogInterface dialog, int which) {
        if (changeQuickRedirect != null) {
            // The array lists the two arguments, followed by their types and the void return type.
            if (PatchProxy.proxy(new Object[]{dialog, which, DialogInterface.class, int.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
                return;
            }
        }
        SmartAssistantUserLog.d("SmartAssistantUser", "smartAssistantQueryLogon: user confirm upgrade");
        SmartAssistantUserManager.startDownloadNewVersion(this.upgradeRes);
    }

    @Override
    public void __onClick_stub(DialogInterface dialog, int which) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{dialog, which, DialogInterface.class, int.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        __onClick_stub_private(dialog, which);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(new Object[]{dialog, which, DialogInterface.class, int.class, void.class}, this, changeQuickRedirect, "3").isSupported) {
                    return;
                }
            }
            // Subclasses skip the DexAOP proxy
            if (getClass() != SmartAssistantUserManager$24.class) {
                __onClick_stub_private(dialog, which);
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(SmartAssistantUserManager$24.class,
                    this, dialog, which);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
