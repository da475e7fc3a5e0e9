/*
 * Runnable that shows a local notification for a stored message through the push app. run first
 * offers the call to the patch redirect. Then, if the AOP flag bit is set, it hands itself to the
 * AOP entry point; otherwise it calls the private body directly. __run_stub is the stub
 * interface's entry into that same body.
 */
package app.push.notice;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.rome.pushservice.app.PushApp;

public final class LocalMsgClickTask implements Runnable_run__stub, Runnable {

    public PushApp pushApp;
    public String message;
    public static ChangeQuickRedirect changeQuickRedirect;

    public LocalMsgClickTask(PushApp pushApp, String str) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{pushApp, str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.pushApp = pushApp;
        this.message = str;
    }

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            String actionType = PushApp.ACTION_TYPE_HANDLE_LOCAL_MSG_CLICK;
            // pushApp and message are set by the constructor; a patched constructor leaves them
            // null.
            this.pushApp.showLocalNotification(this.message);
        }
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when Runnable interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0) {
            // The proxy receives both the class and the instance, and this method returns without
            // running the body itself.
            DexAOPEntry.java_lang_Runnable_run_proxy(LocalMsgClickTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
