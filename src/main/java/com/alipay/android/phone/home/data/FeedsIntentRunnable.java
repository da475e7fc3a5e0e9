/*
 * Carries one Intent from HeadDataProcessor.FeedsBroadcastReceiver to the processor's
 * handleFeedsIntent, so the intent is handled wherever this Runnable is executed. Both references
 * are captured at construction and only read when the task runs. run chooses between calling the
 * private body directly and the DexAOPEntry run proxy, and __run_stub enters the same body.
 */
package com.alipay.android.phone.home.data;

import android.content.Intent;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FeedsIntentRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public final HeadDataProcessor.FeedsBroadcastReceiver receiver;
    public final Intent intent;

    public FeedsIntentRunnable(HeadDataProcessor.FeedsBroadcastReceiver receiver, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{receiver, intent});
            if (code != null) {
                // On the redirected path, field value 0 is the intent and field value 1 is the
                // receiver, the reverse of the constructor's parameter order.
                this.intent = (Intent) code.getFieldValue(0);
                this.receiver = (HeadDataProcessor.FeedsBroadcastReceiver) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.receiver = receiver;
        this.intent = intent;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private void runStubPrivate() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // The processor is reached through the receiver's processor field at run time rather than
        // being captured separately.
        this.receiver.processor.handleFeedsIntent(this.intent);
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        runStubPrivate();
    }



    @Override
    public void run() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // The body is called directly when bit 2 of sFlag is clear or this is a subclass. For
            // example, sFlag 2 gives 2 & 2 = 2, so an exact FeedsIntentRunnable is routed through
            // the proxy instead.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != FeedsIntentRunnable.class) {
                runStubPrivate();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(FeedsIntentRunnable.class, this);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
