/*
 * Tears down the loading UI of one RPC. dismissProgress in BNSimpleRpcPlugin creates this task
 * with the title bar found for the request and runs it through runOnMain, so it executes on the
 * main thread. doRun closes the progress dialog of the plugin's myContext activity, then stops the
 * title-bar progress indicator. Each step is skipped when its target is missing. The same
 * quickRedirect hook and DexAOP routing as in the other tasks apply to run and __run_stub.
 */
package com.alipay.android.app.birdnest.jsplugin;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", Product = ":android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product")
public class BNSimpleRpcPlugin$5  implements Runnable , com.alipay.dexaop.stub.java.lang.Runnable_run__stub {

    public static ChangeQuickRedirect quickRedirect;

    public BNSimpleRpcPlugin$5(BNSimpleRpcPlugin plugin, AUTitleBar bar) {
        ChangeQuickRedirect localChangeQuickRedirect = quickRedirect;

        ConstructorCode localConstructorCode;
        if (localChangeQuickRedirect != null)
        {
            // Hook-supplied constructor data replaces the arguments, with index 0 going to bar and
            // index 1 to plugin, and the normal assignments are skipped.
            localConstructorCode = PatchProxy.proxy(localChangeQuickRedirect, "0", new Object[] { plugin, bar });
            if (localConstructorCode != null)
            {
                this.bar = ((AUTitleBar)localConstructorCode.getFieldValue(0));
                this.plugin = ((BNSimpleRpcPlugin)localConstructorCode.getFieldValue(1));

                localConstructorCode.afterSuper(this);
                return;
            }

        }

        this.plugin = plugin;
        this.bar = bar;
    }

    private void doRun()
    {
        ChangeQuickRedirect localChangeQuickRedirect = quickRedirect;

        if ((localChangeQuickRedirect != null) && PatchProxy.proxy(this, localChangeQuickRedirect, "2", Void.TYPE).isSupported)
            return;

        // myContext is read when the task runs, not when it is built. A null or finishing activity
        // is left alone, so no dialog call reaches a screen that is closing.
        if ((this.plugin.myContext != null) && (!this.plugin.myContext.isFinishing()))
        {
            this.plugin.myContext.dismissProgressDialog();
        }
        // A null bar only skips this step; the dialog step above has already run independently.
        if (this.bar != null)
        {
            this.bar.stopProgressBar();
        }
    }

    @Override
    public void __run_stub() {

        ChangeQuickRedirect localChangeQuickRedirect = quickRedirect;

        if ((localChangeQuickRedirect != null) && PatchProxy.proxy(this, localChangeQuickRedirect, "1", Void.TYPE).isSupported)
            return;

        doRun();
    }

    @Override
    public void run()
    {
        ChangeQuickRedirect localChangeQuickRedirect = quickRedirect;
 
        if ((localChangeQuickRedirect != null) && PatchProxy.proxy(this, localChangeQuickRedirect, "3", Void.TYPE).isSupported)
            return;

        if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == BNSimpleRpcPlugin$5.class))
        {
            DexAOPEntry.java_lang_Runnable_run_proxy(BNSimpleRpcPlugin$5.class, this);
            return;
        }

        doRun();
    }

    final AUTitleBar bar;
    final BNSimpleRpcPlugin plugin;
}
