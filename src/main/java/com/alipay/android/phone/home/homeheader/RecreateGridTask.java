/*
 * Rebuilds the home grid of the captured HomeHeadV2View only while its current content is a
 * ScrollGridLayout. After the patch checks, __run_stub_private tests the first child of the
 * container from access$2100 and calls recreateHomeGrid when that child is a ScrollGridLayout.
 * run() picks either the DexAOPEntry route or the direct call. __run_stub exposes the same body.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.widget.scrollview.ScrollGridLayout;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RecreateGridTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * View whose grid may be recreated. It is set once, from patch field 0 or from the constructor
     * argument.
     */
    public final HomeHeadV2View this$0;

    public static ChangeQuickRedirect $redirectTarget;

    public RecreateGridTask(HomeHeadV2View homeHeadV2View) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // On the patched path the field and the post-super step come from the ConstructorCode,
            // and the direct assignment is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View});
            if (code != null) {
                this$0 = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = homeHeadV2View;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Only the first child is checked. instanceof is false for null, so a missing first child,
        // or one of another type, leaves the grid as it is.
        if (HomeHeadV2View.access$2100(this$0).getChildAt(0) instanceof ScrollGridLayout) {
            // Recreation happens at most once per run.
            this$0.recreateHomeGrid();
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The AOP route applies only when sFlag has bit 1 set, for example 2 or 3, and the
            // runtime class is exactly RecreateGridTask.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RecreateGridTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RecreateGridTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Throwables from the patch calls, the AOP entry or the grid rebuild reach the caller
            // unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
