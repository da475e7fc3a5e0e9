/*
 * BroadcastReceiver that reacts to any intent it receives by logging the intent's action and
 * posting a TitleSearchButton$2$1 task to the main thread. That task then updates or cancels the
 * button's young style. The action itself is never checked, so which broadcasts arrive depends
 * only on the IntentFilter the receiver is registered with. onReceive either calls
 * __onReceive_stub_private directly or routes the call through DexAOPEntry, and __onReceive_stub
 * reaches the same private method.
 */
package com.alipay.android.phone.home.titlebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$2 extends BroadcastReceiver implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub {
    public static ChangeQuickRedirect quickRedirect;
    public final TitleSearchButton titleSearchButton;

    public TitleSearchButton$2(TitleSearchButton button) {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{button});
            if (constructorCode != null) {
                this.titleSearchButton = (TitleSearchButton) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.titleSearchButton = button;
    }

    private void __onReceive_stub_private(Context context, Intent intent) {
        // The arguments and their types are packed into one array for PatchProxy; if the proxy
        // supports the call, the whole body is skipped.
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class}, this, quickRedirect, "2").isSupported) {
            // A null intent is logged and ignored, so no style task is posted for it.
            if (intent == null) {
                LogCatLog.i("TitleSearchButtonTag", "intent is null");
                return;
            }
            LogCatLog.i("TitleSearchButtonTag", "action = " + intent.getAction());
            // The style work is posted through ThreadUtils.runOnMainThread instead of running on
            // the receiving thread, so the button's views are only touched from the main thread.
            // DexAOPEntry is told about the new Runnable before it is posted.
            TitleSearchButton$2$1 task = new TitleSearchButton$2$1(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            ThreadUtils.runOnMainThread(task);
        }
    }

    @Override
    public void __onReceive_stub(Context context, Intent intent) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class}, this, quickRedirect, "1").isSupported) {
            __onReceive_stub_private(context, intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class}, this, quickRedirect, "3").isSupported) {
            // When the 2 bit of DexAOPCenter.sFlag is clear, or the object is a subclass, the work
            // runs here directly.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != TitleSearchButton$2.class) {
                __onReceive_stub_private(context, intent);
                return;
            }
            // Only an instance of exactly TitleSearchButton$2 with the flag bit set reaches this
            // proxy, which receives the class, the receiver, the context and the intent.
            DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(TitleSearchButton$2.class, this, context, intent);
        }
    }
}
