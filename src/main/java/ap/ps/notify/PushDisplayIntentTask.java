/*
 * Wraps one of two PushDisplayOn calls as a Kotlin Function0, so it can be passed along and run
 * later. The call is chosen by the $kind value fixed at construction.
 */
package ap.ps.notify;

import android.content.Intent;

import ap.ps.notification.NoticeInfo;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.rome.pushservice.impl.PushDisplayOn;

import kotlin.jvm.functions.Function0;

public final class PushDisplayIntentTask implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int $kind;
    public final Object $param1;
    public final Object $param2;

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // $kind 0 calls queryShowSocialInAppPush with both params as Strings. Any other value
        // calls appendSupport70PCTExtras with a NoticeInfo and an Intent. For example, new
        // PushDisplayIntentTask(notice, intent, 1) runs appendSupport70PCTExtras(notice, intent).
        // Params of the wrong type for the kind fail with ClassCastException when invoke runs, not
        // at construction.
        return this.$kind != 0 ? PushDisplayOn.appendSupport70PCTExtras((NoticeInfo) this.$param1, (Intent) this.$param2) : PushDisplayOn.queryShowSocialInAppPush((String) this.$param1, (String) this.$param2);
    }

    public PushDisplayIntentTask(Object obj, Object obj2, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{obj, obj2, Integer.valueOf(i)});
            if (code != null) {
                // The fields are final, so the patched path must still assign all three, taking
                // their values from the ConstructorCode before afterSuper.
                this.$kind = (Integer) code.getFieldValue(0);
                this.$param1 = code.getFieldValue(1);
                this.$param2 = code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.$kind = i;
        this.$param1 = obj;
        this.$param2 = obj2;
    }
}
