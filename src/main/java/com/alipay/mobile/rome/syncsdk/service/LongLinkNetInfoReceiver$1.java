/*
 * Handles one connectivity broadcast on the sync executor. When the intent's action is
 * CONNECTIVITY_ACTION, the job refreshes the shared static network type and tells the receiver's
 * listeners whether the network is up. It then either hands a disconnect to the receiver or clears
 * LinkConstants.IS_LINK_TIMEOUT. The run method reroutes through DexAOPEntry when bit 1 of
 * DexAOPCenter.sFlag is set; otherwise it ends in __run_stub_private, which holds the logic, as
 * __run_stub also does.
 */
package com.alipay.mobile.rome.syncsdk.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.constant.LinkConstants;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncsdk.util.NetInfoHelper;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public class LongLinkNetInfoReceiver$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Every method checks this static first. When it is non-null, PatchProxy may take the call,
     * and a supported result skips the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final Intent intent;
    public final LongLinkNetInfoReceiver receiver;

    public LongLinkNetInfoReceiver$1(LongLinkNetInfoReceiver longLinkNetInfoReceiver, Intent intent, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode supplies the final fields as values 0, 1 and 2 in
            // receiver, context, intent order, which differs from the parameter order. The plain
            // assignments below are then skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{longLinkNetInfoReceiver, intent, context});
            if (code != null) {
                this.receiver = (LongLinkNetInfoReceiver) code.getFieldValue(0);
                this.context = (Context) code.getFieldValue(1);
                this.intent = (Intent) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.receiver = longLinkNetInfoReceiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The exact-class check keeps any subclass off the DexAOP route, so a subclass runs
            // the body directly.
            if ((DexAOPCenter.sFlag & 1) != 0 && this.getClass() == LongLinkNetInfoReceiver$1.class) {
                DexAOPEntry.bg_java_lang_Runnable_run_proxy(LongLinkNetInfoReceiver$1.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape run without wrapping, because run declares
            // none.
            throw rethrow(thrown);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            //do nothing
        } else {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Exceptions from NetInfoHelper or from a listener are only logged here, so a failure ends
        // this job without reaching the executor.
        try {
            String action = intent.getAction();
            if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                final boolean isNetAvailable = NetInfoHelper.isNetAvailable(context);
                // If the extra is missing it defaults to true, so the disconnect decision then
                // rests on isNetAvailable alone.
                final boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
                // The type is stored before listeners are notified, so the access$000 read on the
                // next call passes them this fresh value.
                LongLinkNetInfoReceiver.access$002(NetInfoHelper.getNetworkType(context));

                // Both signals must agree. For example, isNetAvailable=false with
                // noConnectivity=true gives a disconnect, while isNetAvailable=true or
                // noConnectivity=false counts as connected.
                final boolean isDisconnect = !isNetAvailable && noConnectivity;

                //notify client net info changed
                LongLinkNetInfoReceiver._access$100(receiver, !isDisconnect, LongLinkNetInfoReceiver.access$000());

                // On a disconnect the receiver checks the MMTP socket and may schedule a delayed
                // recheck; on a connect only the timeout flag is reset.
                if (isDisconnect) {
                    LongLinkNetInfoReceiver._access$200(receiver);
                } else {
                    LogUtils.d("LongLinkNetInfoReceiver", "onReceive [ isNetAvailable=" + isNetAvailable + " ][action=" + action + "]");
                    LinkConstants.IS_LINK_TIMEOUT = false;
                }
            }
        } catch (final Exception e) {
            LogUtils.e("LongLinkNetInfoReceiver", "Net state handle found exception:" + e);
        }
    }

    /**
     * Rethrows the given throwable unchanged without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
