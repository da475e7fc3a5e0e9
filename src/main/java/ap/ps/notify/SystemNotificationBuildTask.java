/*
 * Defers PushSystemNotificationProxy.runNotify behind a Kotlin Function0. The constructor captures
 * the notification id, the proxy and the Notification. invoke passes them on and returns whatever
 * runNotify returns.
 */
package ap.ps.notify;

import android.app.Notification;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.rome.pushservice.impl.PushSystemNotificationProxy;

import kotlin.jvm.functions.Function0;

public final class SystemNotificationBuildTask implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Notification $notification;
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
        // Nothing runs until invoke. The fields are public and mutable, so runNotify receives
        // whatever values they hold at that moment.
        return PushSystemNotificationProxy.runNotify(this.$notifyId, this.this$0, this.$notification);
    }

    public SystemNotificationBuildTask(int i, PushSystemNotificationProxy pushSystemNotificationProxy, Notification notification) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(i), pushSystemNotificationProxy, notification});
            // These fields are not final, so unlike the $kind tasks the patched path returns after
            // afterSuper without assigning them here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$notifyId = i;
        this.this$0 = pushSystemNotificationProxy;
        this.$notification = notification;
    }
}
