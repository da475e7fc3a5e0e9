/*
 * Runs one "rpc" event away from the caller's thread. BNSimpleRpcPlugin.onHandleEvent builds this
 * task with the plugin and the event, then submits it to the "RPC" executor. When the task runs,
 * doRun asks the plugin's executeRpc for a JSON reply and hands any non-empty reply to the event
 * for delivery on the main looper. Both entry points, run and __run_stub, end in doRun unless the
 * static quickRedirect hook claims the call first.
 */
package com.alipay.android.app.birdnest.jsplugin;

import android.text.TextUtils;

import com.alipay.android.app.birdnest.event.BNEvent;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", Product = ":android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product")
public class BNSimpleRpcPlugin$1  implements Runnable , com.alipay.dexaop.stub.java.lang.Runnable_run__stub {

    public static ChangeQuickRedirect quickRedirect;

    public BNSimpleRpcPlugin$1(BNSimpleRpcPlugin plugin, BNEvent event) {
        ChangeQuickRedirect localChangeQuickRedirect = quickRedirect;

        ConstructorCode localConstructorCode;
        if (localChangeQuickRedirect != null)
        {
            // When the hook returns constructor data, both fields come from it instead of the
            // arguments, and the method returns early. Index 0 is the event and index 1 is the
            // plugin, the reverse of the parameter order.
            localConstructorCode = PatchProxy.proxy(localChangeQuickRedirect, "0", new Object[] { plugin, event });
            if (localConstructorCode != null)
            {
                this.event = ((BNEvent)localConstructorCode.getFieldValue(0));
                this.plugin = ((BNSimpleRpcPlugin)localConstructorCode.getFieldValue(1));
                localConstructorCode.afterSuper(this);
                return;
            }
        }

        this.plugin = plugin;
        this.event = event;
    }

    private void doRun()
    {
        ChangeQuickRedirect localChangeQuickRedirect = quickRedirect;

        if ((localChangeQuickRedirect != null) && PatchProxy.proxy(this, localChangeQuickRedirect, "2", Void.TYPE).isSupported)
            return;

        // This call blocks on the remote request, which is why the task runs on the executor
        // rather than the caller's thread.
        String result = this.plugin.executeRpc(this.event);

        // executeRpc returns "" when operationType is missing or empty, so in that case no reply
        // is sent back at all.
        if (TextUtils.isEmpty(result))
        {
            return;
        }
        this.event.sendNativeResultToMainLooper(result);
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

        // Only an exact instance of this class, with bit 0x2 of DexAOPCenter.sFlag set, is routed
        // through the proxy entry; a subclass or a clear bit runs doRun directly.
        if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == BNSimpleRpcPlugin$1.class))
        {
            DexAOPEntry.java_lang_Runnable_run_proxy(BNSimpleRpcPlugin$1.class, this);
            return;
        }

        doRun();
    }

    final BNEvent event;
    final BNSimpleRpcPlugin plugin;
}
