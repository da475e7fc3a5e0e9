/*
 * Rechecks the network after a delay; LongLinkNetInfoReceiver._access$200 schedules this five
 * seconds after a disconnect. If the MMTP socket is alive it only logs a warning. Otherwise, if
 * the application context still reports no network, it sets LinkManager's link state to
 * NOT_AVAILABLE. Calls to run and __run_stub follow the same PatchProxy and DexAOP routing as the
 * connectivity job and end in __run_stub_private.
 */
package com.alipay.mobile.rome.syncsdk.service;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.connection.LinkManager;
import com.alipay.mobile.rome.syncsdk.connection.LinkState;
import com.alipay.mobile.rome.syncsdk.util.AppContextHelper;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncsdk.util.NetInfoHelper;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public class LongLinkNetInfoReceiver$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LongLinkNetInfoReceiver receiver;

    public LongLinkNetInfoReceiver$2(LongLinkNetInfoReceiver longLinkNetInfoReceiver) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode supplies the receiver as value 0, and the plain
            // assignment is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{longLinkNetInfoReceiver});
            if (code != null) {
                this.receiver = (LongLinkNetInfoReceiver) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.receiver = longLinkNetInfoReceiver;
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 1 of DexAOPCenter.sFlag together with the exact-class check decides whether run
            // goes through DexAOPEntry.
            if ((DexAOPCenter.sFlag & 1) != 0 && this.getClass() == LongLinkNetInfoReceiver$2.class) {
                DexAOPEntry.bg_java_lang_Runnable_run_proxy(LongLinkNetInfoReceiver$2.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable thrown) {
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
        // The socket is checked again because it may have recovered during the five-second delay.
        // A live socket leaves the link state untouched.
        if (LongLinkNetInfoReceiver.access$300(receiver)) {
            LogUtils.w("LongLinkNetInfoReceiver", "[networkUnavailable] Amnet connected");
            return;
        }
        // The job holds no Context, so it uses the application context. If the network returned
        // within the delay, nothing changes.
        if (!NetInfoHelper.isNetAvailable(AppContextHelper.getApplicationContext()))
            LinkManager.getImpl().setLinkState(LinkState.NOT_AVAILABLE);
    }

    /**
     * Rethrows the given throwable unchanged without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
