/*
 * Runnable that scans the children of the owner's recyclerView2 for the BaseAddToHomeViewHolder
 * whose app id equals owner.rightAppModel.appId, and hands the first match to the owner through
 * access$502. The scan happens only when the runnable is executed. run() routes it through
 * DexAOPEntry's proxy or calls __run_stub_private directly, and patchRedirect can replace either
 * step.
 */
package com.alipay.android.phone.home.widget;

import android.text.TextUtils;

import com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PreViewHolderFinder implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final AddHomeReplaceV5View owner;

    public PreViewHolderFinder(AddHomeReplaceV5View addHomeReplaceV5View) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{addHomeReplaceV5View});
            if (constructorCode != null) {
                this.owner = (AddHomeReplaceV5View) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.owner = addHomeReplaceV5View;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        // Walks child positions from 0 up to getChildCount() minus 1, re-reading the count on each
        // pass. Children whose holder is not a BaseAddToHomeViewHolder are skipped.
        int i = 0;
        while (true) {
            try {
                if (i >= this.owner.recyclerView2.getChildCount()) {
                    break;
                }
                if (ViewUtils.getViewHolder(this.owner.recyclerView2, i) instanceof BaseAddToHomeViewHolder) {
                    BaseAddToHomeViewHolder baseAddToHomeViewHolder = (BaseAddToHomeViewHolder) ViewUtils.getViewHolder(this.owner.recyclerView2, i);
                    // A null rightAppModel does not skip this holder; it ends the whole scan at
                    // the first BaseAddToHomeViewHolder found, so nothing is handed over.
                    if (baseAddToHomeViewHolder == null || this.owner.rightAppModel == null) {
                        return;
                    }
                    String appId = baseAddToHomeViewHolder.getAppId();
                    // TextUtils.equals is null-safe, so two null app ids also count as a match.
                    // For example, children [other, app A, app B] with a right app id of B skip
                    // index 0, reject A at index 1 and pick B at index 2.
                    if (TextUtils.equals(appId, this.owner.rightAppModel.appId)) {
                        AddHomeReplaceV5View.access$502(this.owner, baseAddToHomeViewHolder);
                        HomeLoggerUtils.info("AddHomeReplaceV5View", "setPreViewHolder: equals app id = " + appId);
                        // Only the first match is used. If no child matches, the loop stops at the
                        // child count and the owner is left unchanged.
                        return;
                    }
                }
                i++;
            } catch (Exception e) {
                // Any exception while reading children or holders is logged and ends the scan
                // without being rethrown.
                HomeLoggerUtils.error("AddHomeReplaceV5View", "setPreViewHolder: ", e);
                return;
            }
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // Route through the AOP proxy when run() interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PreViewHolderFinder.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreViewHolderFinder.class, this);
                return;
            }
            // Reached for subclasses, or when the bit with value 2 in DexAOPCenter.sFlag is clear.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any Throwable escaping the proxy or the body is rethrown as is through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
