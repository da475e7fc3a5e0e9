/*
 * Applies the smart-list selection after the dialog's first layout. With no smart items it toggles
 * the smart page helper between pages 0 and 1. Otherwise it delegates to
 * owner.applySmartSelection. This is the same branch that ends ClickListener's smart-list handler,
 * but without that handler's debounce, its animation and already-selected checks, or its flag
 * updates. run() consults PatchProxy, then uses the DexAOPEntry proxy when sFlag bit 2 is set and
 * the instance is exact, and otherwise runs the body.
 */
package com.alipay.android.phone.home.update;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 应用首选列表选中动画
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SelectionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final UpdateGuideDialog owner;

    public SelectionRunnable(UpdateGuideDialog owner) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner});
            if (code != null) {
                this.owner = (UpdateGuideDialog) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A null map and an empty map both take the toggle branch. Page 0 leads to
        // scrollToPage(true, 1); page 1 or any other page leads to scrollToPage(false, 0).
        if (owner.smartItemMap == null || owner.smartItemMap.size() == 0) {
            if (owner.smartPageHelper.currentPage == 0) {
                owner.smartPageHelper.scrollToPage(true, 1);
            } else {
                owner.smartPageHelper.scrollToPage(false, 0);
            }
        } else {
            // With at least one smart item, page movement is left to the owner.
            owner.applySmartSelection();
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
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The proxy is used only when bit value 2 is set and the instance is exactly this
            // class.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SelectionRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SelectionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
