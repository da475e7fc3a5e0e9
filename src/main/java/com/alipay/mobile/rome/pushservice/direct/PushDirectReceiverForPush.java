/*
 * Handles one broadcast action that sets up direct push handling. For that action it registers a
 * new MessageShowProcessor for ReadyData and a new VoiceBroadcastProcessor for VoiceOnlyData with
 * the PushDirectManager singleton. Any other action is logged and ignored. onReceive sends the
 * call to the AOP dispatcher when bit 2 of DexAOPCenter.sFlag is set, and otherwise runs the
 * private body directly.
 */
package com.alipay.mobile.rome.pushservice.direct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ap.ps.voice.MessageShowProcessor;
import ap.ps.voice.VoiceBroadcastProcessor;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.pushsdk.direct.PushDirectManager;
import com.alipay.pushsdk.direct.data.ReadyData;
import com.alipay.pushsdk.direct.data.VoiceOnlyData;

@MpaasClassInfo(BundleName = "android-phone-wallet-pushservice", ExportJarName = "api", Level = "base-component", Product = "PUSH")
public final class PushDirectReceiverForPush extends BroadcastReceiver
        implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub {
    /**
     * Static patch redirect. Whenever it is set, each method checks it before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PushDirectReceiverForPush() {
        // Hot-patch hook
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a patch returns constructor code, afterSuper runs. Nothing follows, because the
            // constructor has no fields to set.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    private void __onReceive_stub_private(Context context, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(
                new Object[]{context, intent, Context.class, Intent.class, void.class},
                this, redirect, "2").isSupported) {
            return;
        }
        // A null intent returns with nothing logged, before getAction would be called on it.
        if (intent == null) {
            return;
        }
        LoggerFactory.getTraceLogger().info("PushDirect.PushDirectReceiverForPush", "onReceive, action=" + intent.getAction());
        // The constant sits on the left so that an intent with no action gives false instead of
        // throwing.
        if ("com.alipay.push.direct.INITIAL".equals(intent.getAction())) {
            try {

                // Each matching broadcast builds new processor instances. The boolean results are
                // only logged, so a failed registration does not stop the second one or change the
                // outcome.
                boolean msgProcessor = PushDirectManager.get().registerProcessor(
                        ReadyData.class, new MessageShowProcessor());
                boolean voiceBroadcast = PushDirectManager.get().registerProcessor(
                        VoiceOnlyData.class, new VoiceBroadcastProcessor());

                LoggerFactory.getTraceLogger().debug("PushDirect.PushDirectReceiverForPush",
                        "initialPushDirectServer, register completed, "
                                + "msgProcessor: " + msgProcessor
                                + ", voiceBroadcast: " + voiceBroadcast);
            } catch (Throwable e) {
                // Registration failures are logged and swallowed, so the receiver returns normally
                // even when setup fails.
                LoggerFactory.getTraceLogger().error(
                        "PushDirect.PushDirectReceiverForPush", "initialPushDirectServer", e);
            }
        }
    }

    @Override
    public final void __onReceive_stub(Context context, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This stub entry checks the patch under index "1" before forwarding to the private body,
        // which checks "2".
        if (redirect != null && PatchProxy.proxy(
                new Object[]{context, intent, Context.class, Intent.class, void.class},
                this, redirect, "1").isSupported) {
            return;
        }
        __onReceive_stub_private(context, intent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // Any throwable from the dispatch passes out unchanged through sneakyThrow.
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(
                    new Object[]{context, intent, Context.class, Intent.class, void.class},
                    this, redirect, "3").isSupported) {
                return;
            }
            // Route through the AOP dispatcher when receiver hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Example: with sFlag 3, 3 & 2 = 2, so the dispatcher handles the broadcast. With
                // sFlag 1, 1 & 2 = 0, so the private body runs directly below.
                DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(PushDirectReceiverForPush.class, this,
                        context, intent);
                return;
            }
            __onReceive_stub_private(context, intent);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the throwable is thrown unwrapped. The return
        // type exists only so callers can write a throw statement.
        throw (T) thrown;
    }

}
