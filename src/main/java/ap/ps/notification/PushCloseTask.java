/*
 * Runs a PushNotificationManager notify call as a Runnable, for the message held by a
 * PushImageCallback, with a null drawable and false as the last argument. run() first lets an
 * installed ChangeQuickRedirect claim the call. It then either hands the call to DexAOPEntry or
 * runs the private body, which picks the notify call by type.
 */
package ap.ps.notification;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PushCloseTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int type;
    public final String key;
    public final PushImageCallback mergeListQueryTask;

    public PushCloseTask(PushImageCallback mergeListQueryTask, String key, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mergeListQueryTask, key, Integer.valueOf(type)});
            // A returned ConstructorCode fills the final fields by index in declaration order
            // (type, key, callback), not parameter order. The early return is needed because final
            // fields may be assigned only once.
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.key = (String) code.getFieldValue(1);
                this.mergeListQueryTask = (PushImageCallback) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.mergeListQueryTask = mergeListQueryTask;
        this.key = key;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Types 0 and 2 pass the callback's context, while 1 and any other value use the
        // context-free call. Every branch reads the callback's request, so the callback must not
        // be null.
        switch (this.type) {
            case 0: {
                Context context = this.mergeListQueryTask.context;
                PushNotificationManager.getInstance().notifyWithContext(context, this.mergeListQueryTask.request, null, this.key, false);
                return;
            }
            case 1:
                PushNotificationManager.getInstance().notifyWithoutContext(this.mergeListQueryTask.request, null, this.key, false);
                return;
            case 2: {
                Context context = this.mergeListQueryTask.context;
                PushNotificationManager.getInstance().notifyWithContext(context, this.mergeListQueryTask.request, null, this.key, false);
                return;
            }
            default:
                PushNotificationManager.getInstance().notifyWithoutContext(this.mergeListQueryTask.request, null, this.key, false);
                return;
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, the call goes to DexAOPEntry with this
            // class and instance instead of running the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PushCloseTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, because the cast to the erased T is
     * unchecked. The return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
