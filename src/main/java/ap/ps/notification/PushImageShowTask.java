/*
 * Holds one of three jobs to run later. Type 0 shows a PushImageCallback's message with a bitmap
 * made from the drawable, type 1 sets that bitmap as the message's smallIcon and then shows it,
 * and type 2 passes a Bundle to PushApp.cancelLocalNotification. target and payload are untyped
 * and are cast by type in the body, so the constructor used must match. The first constructor
 * stores a callback and drawable with the caller's type, and the second stores a PushApp and
 * Bundle with type fixed at 2. run() either routes through DexAOPEntry or runs the body directly.
 */
package ap.ps.notification;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.rome.pushservice.app.PushApp;
import com.alipay.pushsdk.util.PushLogUtils;

public final class PushImageShowTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Selects the work done in run(): 0 and 1 show a loaded image, 2 hands a local message to PushApp.
    public final int type;
    public Object target;
    public String key;
    public Object payload;

    /**
     * payload holds the drawable and target the PushImageCallback. Patched values come back in
     * field declaration order: type, target, key, payload.
     */
    public PushImageShowTask(int type, BitmapDrawable bitmapDrawable, PushImageCallback mergeListQueryTask, String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(type), bitmapDrawable, mergeListQueryTask, key});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                this.key = (String) code.getFieldValue(2);
                this.payload = code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.target = mergeListQueryTask;
        this.key = key;
        this.payload = bitmapDrawable;
    }

    public PushImageShowTask(PushApp pushApp, Bundle bundle, String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Uses the same index order as the first constructor. The patched values replace the
            // fixed type 2, the PushApp target and the Bundle payload.
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{pushApp, bundle, key});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                this.key = (String) code.getFieldValue(2);
                this.payload = code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.type = 2;
        this.target = pushApp;
        this.payload = bundle;
        this.key = key;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Fields are read into locals once, and each case casts target and payload to what its
        // constructor stored. A type that does not match them throws ClassCastException.
        String key = this.key;
        Object payload = this.payload;
        Object target = this.target;
        switch (this.type) {
            case 0: {
                PushImageCallback mergeListQueryTask = (PushImageCallback) target;
                String tag = PushImageCallback.TAG;
                PushLogUtils.i(tag, "invoke PushImageWorkerCallback::showMsg newLogic inner start");
                NoticeInfo message = mergeListQueryTask.request;
                // The image is used only when the key matches imageInfo.text, ignoring case.
                // Otherwise nothing is shown and only the two log lines are written. A null text
                // throws here, while a null key just fails the match.
                if (message.state.imageInfo.text.equalsIgnoreCase(key)) {
                    // importance is set to 1 on the callback's own request object before display.
                    message.state.imageInfo.importance = 1;
                    new PushNoticeDisplay(mergeListQueryTask.context, message).showMsg(PushImageCallback.drawableToBitmap((BitmapDrawable) payload));
                }
                PushLogUtils.i(tag, "invoke PushImageWorkerCallback::showMsg newLogic inner end");
                return;
            }
            case 1: {
                PushImageCallback mergeListQueryTask = (PushImageCallback) target;
                String tag = PushImageCallback.TAG;
                PushLogUtils.i(tag, "invoke PushImageWorkerCallback::showMsg newLogic inner start, flag == 1");
                NoticeInfo message = mergeListQueryTask.request;
                // Type 1 matches against imageInfo.url instead. On a match it sets priority to 1
                // and stores the bitmap as smallIcon on the same request object, then calls
                // showMsg with null.
                if (message.state.imageInfo.url.equalsIgnoreCase(key)) {
                    NotificationContent imageInfo = message.state.imageInfo;
                    imageInfo.priority = 1;
                    imageInfo.smallIcon = PushImageCallback.drawableToBitmap((BitmapDrawable) payload);
                    new PushNoticeDisplay(mergeListQueryTask.context, message).showMsg(null);
                }
                PushLogUtils.i(tag, "invoke PushImageWorkerCallback::showMsg newLogic inner end, flag == 1");
                return;
            }
            default:
                ((PushApp) target).cancelLocalNotification((Bundle) payload, key);
                return;
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                return;
            }
            // Bit 2 of DexAOPCenter.sFlag decides whether the call goes to DexAOPEntry with this
            // class and instance or runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PushImageShowTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws any Throwable on unchanged, checked ones included, since the cast to the erased T is
     * unchecked.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
