/*
 * Shows the text in msg as a short toast centred on screen, using the activity of the
 * BindLogonCallback it belongs to. BindLogonCallback.showToast posts it to a Handler bound to the
 * main looper, so it runs on the main thread whichever thread asked for the toast. An Exception
 * while building or showing the toast is logged under the BindLogonCallback tag and does not
 * propagate into the looper.
 */
package com.evdetra.account.manager.callback;

import android.view.Gravity;
import android.widget.Toast;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Product = "登录", Level = "product")
public class BindLogonCallback$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final BindLogonCallback this$0;
    final String msg;

    public static ChangeQuickRedirect redirectTarget;

    /**
     * On the patched path this$0 and msg are read by index from the ConstructorCode. Otherwise the
     * arguments are stored as given.
     */
    public BindLogonCallback$1(BindLogonCallback this$0, String msg) {
        ChangeQuickRedirect redirect = BindLogonCallback$1.redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, msg});
            if (code != null) {
                this.this$0 = (BindLogonCallback) code.getFieldValue(0);
                this.msg = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.msg = msg;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = BindLogonCallback$1.redirectTarget;
            // The toast is skipped only when a redirect target exists and the proxy reports call
            // "2" as supported.
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
                return;
            }

            try {
                Toast toast = Toast.makeText(this.this$0.activity, this.msg, Toast.LENGTH_SHORT);
                // Gravity.CENTER with zero x and y offsets places the toast in the middle of the
                // screen instead of the default position.
                toast.setGravity(Gravity.CENTER, 0, 0);
                DexAOPEntry.android_widget_Toast_show_proxy(toast);
            } catch (Exception e) {
                SmartAssistantUserLog.e("BindLogonCallback", "showToast error :" + e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = BindLogonCallback$1.redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = BindLogonCallback$1.redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, an instance whose class is exactly
            // BindLogonCallback$1 goes to DexAOPEntry. Otherwise the body runs here after redirect
            // check "3".
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == BindLogonCallback$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BindLogonCallback$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
