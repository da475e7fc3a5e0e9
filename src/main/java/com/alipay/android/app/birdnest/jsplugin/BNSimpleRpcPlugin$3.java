/*
 * Starts the page's title-bar progress indicator. executeRpc queues this task through runOnMain
 * when the request sets showTitleLoading, so the view is touched on the main thread. run and
 * __run_stub both lead to doRun unless the static quickRedirect hook claims the call. run may
 * instead pass itself to DexAOPEntry when bit 0x2 of DexAOPCenter.sFlag is set and the object is
 * exactly this class.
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
public class BNSimpleRpcPlugin$3  implements Runnable , com.alipay.dexaop.stub.java.lang.Runnable_run__stub {

    public static ChangeQuickRedirect quickRedirect;

    public BNSimpleRpcPlugin$3(BNSimpleRpcPlugin plugin, AUTitleBar bar) {
        ChangeQuickRedirect localChangeQuickRedirect = quickRedirect;

        ConstructorCode localConstructorCode;
        if (localChangeQuickRedirect != null)
        {
            // Hook-supplied constructor data overrides the arguments: index 0 fills bar and index
            // 1 fills plugin, then the normal assignments are skipped.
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

        // bar is null when findViewById found no view with R.id.bn_tpl_title_bar; in that case the
        // task does nothing. If the lookup threw instead, this task is never built.
        if (this.bar != null)
        {
            this.bar.startProgressBar();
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

        if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == BNSimpleRpcPlugin$3.class))
        {
            DexAOPEntry.java_lang_Runnable_run_proxy(BNSimpleRpcPlugin$3.class, this);
            return;
        }

        doRun();
    }

    /**
     * Title bar taken from the page's activity by executeRpc; it may be null.
     */
    final AUTitleBar bar;
    final BNSimpleRpcPlugin plugin;
}
