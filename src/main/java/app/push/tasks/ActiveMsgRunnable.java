/*
 * Runs an AppActiveMsgReceiver's handleReceive for a stored context and intent in one of two
 * modes. Mode 0 locks the receiver and, if the receiver's optimizeFlag is set, clears it and waits
 * six seconds before handling. Because of this, only the first mode 0 run after the flag is set is
 * delayed. Any other mode handles at once without the lock. run either goes through the AOP proxy
 * or calls the private body directly, and rethrows any throwable unchanged.
 */
package app.push.tasks;

import android.content.Context;
import android.content.Intent;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.rome.pushservice.adapter.msg.AppActiveMsgReceiver;

public final class ActiveMsgRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect, set by the patch runtime
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 selects the locked path that may be delayed; any other value handles the intent
     * immediately.
     */
    public final int mode;
    public final Context context;
    public final Intent intent;
    public final AppActiveMsgReceiver receiver;

    public ActiveMsgRunnable(AppActiveMsgReceiver appActiveMsgReceiver, Context context, Intent intent, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{appActiveMsgReceiver, context, intent, Integer.valueOf(i)});
            if (code != null) {
                // The final fields must still be assigned on the patched path, so they are filled
                // from the constructor code's field values in slot order: mode, context, intent,
                // receiver.
                this.mode = (Integer) code.getFieldValue(0);
                this.context = (Context) code.getFieldValue(1);
                this.intent = (Intent) code.getFieldValue(2);
                this.receiver = (AppActiveMsgReceiver) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = i;
        this.receiver = appActiveMsgReceiver;
        this.context = context;
        this.intent = intent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (this.mode != 0) {
            int unused = AppActiveMsgReceiver.state;
            this.receiver.handleReceive(this.context, this.intent);
            return;
        }
        // Locking the receiver makes the flag test-and-clear atomic across mode 0 runs. A second
        // run waits until the first has slept and handled, then sees the flag false and handles at
        // once.
        synchronized (this.receiver) {
            LoggerFactory.getTraceLogger().info(this.receiver.tag, "optimizeFlag=" + this.receiver.optimizeFlag);
            if (this.receiver.optimizeFlag) {
                this.receiver.optimizeFlag = false;
                try {
                    // The sleep runs while the receiver lock is held, so other mode 0 runs block
                    // for up to these 6000 ms. An interruption or other throwable is logged, and
                    // handling still goes ahead.
                    Thread.sleep(6000);
                } catch (Throwable th) {
                    LoggerFactory.getTraceLogger().error(this.receiver.tag, "onReceive, onRun, err=" + th);
                }
                this.receiver.handleReceive(this.context, this.intent);
            } else {
                this.receiver.handleReceive(this.context, this.intent);
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Both this entry point and run lead to the same private body, each behind its own patch
        // check.
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ActiveMsgRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves run unchanged even though Runnable.run
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
