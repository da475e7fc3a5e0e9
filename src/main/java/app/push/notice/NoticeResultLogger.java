/*
 * Logs the success flag, result code and description from a notice status callback in one line
 * under the push app's tag, and does nothing else.
 */
package app.push.notice;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.rome.pushservice.callback.NoticeStatusCallback;
import com.alipay.pushsdk.util.PushLogUtils;

public final class NoticeResultLogger implements NoticeStatusCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onResult(boolean z, int i, String str) {
        // Primitive z and i are boxed into the array, followed by the parameter types and the
        // return type.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{z, i, str, boolean.class, int.class, String.class, void.class}, this, changeQuickRedirect, "0").isSupported) {
            PushLogUtils.i("Push_PushApp", "print result: " + z + ", code: " + i + ", desc: " + str);
        }
    }
}
