/*
 * Runs a PushNotificationManager notify call as a Runnable, for a PushImageCallback's message
 * together with a drawable and key, and both branches pass true as the last argument. run() first
 * lets an installed ChangeQuickRedirect claim the call. It then hands the call to DexAOPEntry when
 * bit 2 of DexAOPCenter.sFlag is set, or otherwise runs the private body.
 */
package ap.ps.notification;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Hands the push message, drawable and key to PushNotificationManager. Type 0 uses the
 * PushImageCallback's context and any other value uses the context-free call.
 */
public final class PushNotifyTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int type;
    public final BitmapDrawable bitmapDrawable;
    public final String key;
    /**
     * Supplies the request passed to notify and, for type 0, the context. It must not be null, or
     * the body throws NullPointerException.
     */
    public final PushImageCallback mergeListQueryTask;

    public PushNotifyTask(int type, BitmapDrawable bitmapDrawable, PushImageCallback mergeListQueryTask, String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode fills the final fields by index in declaration order
            // (type, drawable, key, callback), which differs from the parameter order. The early
            // return skips the normal assignments, since final fields may be set only once.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(type), bitmapDrawable, mergeListQueryTask, key});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.bitmapDrawable = (BitmapDrawable) code.getFieldValue(1);
                this.key = (String) code.getFieldValue(2);
                this.mergeListQueryTask = (PushImageCallback) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.mergeListQueryTask = mergeListQueryTask;
        this.bitmapDrawable = bitmapDrawable;
        this.key = key;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        switch (this.type) {
            case 0:
                Context context = this.mergeListQueryTask.context;
                // The drawable and true are passed here, where PushCloseTask passes null and false
                // for the same request and key.
                PushNotificationManager.getInstance().notifyWithContext(context, this.mergeListQueryTask.request, this.bitmapDrawable, this.key, true);
                return;
            default:
                PushNotificationManager.getInstance().notifyWithoutContext(this.mergeListQueryTask.request, this.bitmapDrawable, this.key, true);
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PushNotifyTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged through an unchecked cast to the erased T. Callers write
     * throw rethrow$(...) to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
