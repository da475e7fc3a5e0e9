/*
 * Defers cancelling one system notification. The id and the PushSystemNotificationProxy captured
 * at construction are handed to runCancel when invoke is called, and its result is returned.
 */
package ap.ps.notify;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.rome.pushservice.impl.PushSystemNotificationProxy;

import kotlin.jvm.functions.Function0;

public final class SystemNotificationIdTask implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int $notifyId;
    public PushSystemNotificationProxy this$0;

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The fields are read at call time, so the id used is the one current when invoke runs.
        return PushSystemNotificationProxy.runCancel(this.$notifyId, this.this$0);
    }

    public SystemNotificationIdTask(int i, PushSystemNotificationProxy pushSystemNotificationProxy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(i), pushSystemNotificationProxy});
            // On the patched path the constructor returns after afterSuper without setting the id
            // or proxy.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$notifyId = i;
        this.this$0 = pushSystemNotificationProxy;
    }
}
