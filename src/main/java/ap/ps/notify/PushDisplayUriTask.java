/*
 * Wraps one of three single-argument push display calls as a Kotlin Function0, picked by the $kind
 * value given to the constructor.
 */
package ap.ps.notify;

import android.net.Uri;

import ap.ps.notification.NoticeInfo;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.rome.pushservice.impl.PushDisplayOn;
import com.alipay.mobile.rome.pushservice.impl.PushSystemNotificationProxy;

import kotlin.jvm.functions.Function0;

public final class PushDisplayUriTask implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int $kind;
    public final Object $param1;

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // $kind 0 converts a Uri with convertUriLink, 1 runs checkShouldShowIn70PCT on a
        // NoticeInfo, and every other value runs runCancelAll on a PushSystemNotificationProxy. So
        // kind 2 and kind -1 both cancel through the proxy. $param1 is cast only here, so a
        // mismatched type throws at invoke time.
        return this.$kind != 0 ? this.$kind != 1 ? PushSystemNotificationProxy.runCancelAll((PushSystemNotificationProxy) this.$param1) : PushDisplayOn.checkShouldShowIn70PCT((NoticeInfo) this.$param1) : PushDisplayOn.convertUriLink((Uri) this.$param1);
    }

    public PushDisplayUriTask(Object obj, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{obj, Integer.valueOf(i)});
            if (code != null) {
                // Both fields are final, so the patched constructor path still fills them from the
                // ConstructorCode before returning.
                this.$kind = (Integer) code.getFieldValue(0);
                this.$param1 = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.$kind = i;
        this.$param1 = obj;
    }
}
