/*
 * Defers PushSystemNotificationProxy.getNotificationManager behind a Kotlin Function0 with no
 * captured state.
 */
package ap.ps.notify;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.rome.pushservice.impl.PushSystemNotificationProxy;

import kotlin.jvm.functions.Function0;

public final class SystemNotificationTask implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "0", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Each invoke performs the lookup again, and nothing is cached here.
        return PushSystemNotificationProxy.getNotificationManager();
    }
}
