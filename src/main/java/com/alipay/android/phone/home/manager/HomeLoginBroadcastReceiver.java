/*
 * Handles a broadcast: when the intent has extras, a true withPwd extra, sorting is enabled in
 * config and the stored order flag reads true, it queues an OrderPullTask on the sort manager's
 * ordered executor. onReceive either hands the call to the AOP proxy or runs
 * __onReceive_stub_private directly. The proxy is used when flag bit 2 is set and the receiver is
 * exactly this class. __onReceive_stub is the entry that leads back into the same private body.
 * Any throwable is rethrown unchanged through sneakyThrow.
 */
package com.alipay.android.phone.home.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.kingkong2.OrderPullTask;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeLoginBroadcastReceiver extends BroadcastReceiver
        implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeLoginBroadcastReceiver() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The patch hook is asked after super and notified at once.
        ConstructorCode code = redirect != null ? PatchProxy.proxy(redirect, "0") : null;
        if (code != null) {
            code.afterSuper(this);
        }
    }

    private void __onReceive_stub_private(Context context, Intent intent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] os = {context, intent, Context.class, Intent.class, void.class};
                if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                    return;
                }
            }
            // Intents without extras are ignored. Otherwise all extras are dumped to the debug log
            // first.
            if (intent.getExtras() != null) {
                HomeLoggerUtils.debug("HomeLoginBroadcastReceiver", "intent.getExtras::" + intent.getExtras().toString());
                // Defaults to false, so an intent missing this extra never schedules a pull.
                boolean withPwd = intent.getBooleanExtra("com.alipay.security.withPwd", false);
                if (withPwd && HomeConfig.homeKingKongSortEnable()) {
                    // Also true when there is no current user id or no flag has been stored for
                    // the user.
                    if (KingKongSortManager.isOrderUploadPending()) {
                        HomeLoggerUtils.debug("KingKongSortManager", "pullKingKongOrder");
                        if (!HomeConfig.homeKingKongSortEnable()) {
                            HomeLoggerUtils.debug("KingKongSortManager", "pullKingKongOrder enable false");
                        } else {
                            OrderPullTask orderPullTask = new OrderPullTask();
                            // The runnable is reported to the AOP layer before it is queued under
                            // the manager's single executor key.
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(orderPullTask);
                            KingKongSortManager.submitOrderedTask(orderPullTask);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // Rethrows checked and unchecked throwables alike without wrapping. The throw form
            // just ends the method for flow analysis; no value is ever returned.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void __onReceive_stub(Context context, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = {context, intent, Context.class, Intent.class, void.class};
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        __onReceive_stub_private(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] os = {context, intent, Context.class, Intent.class, void.class};
                if (PatchProxy.proxy(os, this, redirect, "3").isSupported) {
                    return;
                }
            }
            // The exact-class check keeps subclasses on the direct path, even when the proxy flag
            // bit is set.
            if (((DexAOPCenter.sFlag & 2) != 0) && (getClass() == HomeLoginBroadcastReceiver.class)) {
                DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(HomeLoginBroadcastReceiver.class, this, context, intent);
                return;
            }
            __onReceive_stub_private(context, intent);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
