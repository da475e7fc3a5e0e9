/*
 * Runnable that SmartAssistantUserManager$23 posts to the UI thread once an upgrade check finds a
 * newer version. It passes the outer task's activity, title, message and positive-button text,
 * together with the ClientUpgradeRes it was built with, to
 * SmartAssistantUserManager.showUpgradeDialogInner. It keeps no state beyond those two references.
 */
package com.evdetra.account.manager;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeRes;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class SmartAssistantUserManager$23$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the dialog's activity and texts, which are read from the outer task when this one
     * runs.
     */
    final SmartAssistantUserManager$23 outer;
    /**
     * The converted upgrade reply that showUpgradeDialogInner receives along with the texts.
     */
    final ClientUpgradeRes upgradeRes;

    /**
     * When a patch supplies a ConstructorCode, slot 0 gives the outer task and slot 1 gives the
     * upgrade result.
     */
    public SmartAssistantUserManager$23$1(SmartAssistantUserManager$23 outer, ClientUpgradeRes clientUpgradeRes) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{outer, clientUpgradeRes});
            if (code != null) {
                this.outer = (SmartAssistantUserManager$23) code.getFieldValue(0);
                this.upgradeRes = (ClientUpgradeRes) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.upgradeRes = clientUpgradeRes;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Runs on the UI thread because the outer task posts this task through
        // ThreadUtil.runOnUiThread with its activity.
        SmartAssistantUserManager.showUpgradeDialogInner(this.outer.activity, this.outer.title, this.outer.msg, this.outer.positive, this.upgradeRes);
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Let DexAOP intercept the call when its Runnable hook is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$23$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$23$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
