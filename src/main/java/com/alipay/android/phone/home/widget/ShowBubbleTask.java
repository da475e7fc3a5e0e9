package com.alipay.android.phone.home.widget;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ShowBubbleTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UpdateTipTask updateTipTask;

    public ShowBubbleTask(UpdateTipTask updateTipTask) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{updateTipTask});
            if (code != null) {
                // When the proxy returns constructor code, the field comes from its slot 0 instead
                // of the argument.
                this.updateTipTask = (UpdateTipTask) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.updateTipTask = updateTipTask;
    }

    private void runPrivate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        AddHomeReplaceV4View addHomeReplaceV4View = this.updateTipTask.loadAppsTask.marketView;
        // The flag is set first, so refreshPopTip runs with it already true.
        addHomeReplaceV4View.tipReady = true;
        addHomeReplaceV4View.refreshPopTip();
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runPrivate();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, run goes through the DexAOP proxy instead
            // of runPrivate. The exact-class check keeps subclasses on the direct path.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ShowBubbleTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShowBubbleTask.class, this);
                return;
            }
            runPrivate();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping. The generic cast satisfies
     * the compiler, and the declared return value is never produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
