/*
 * Runnable that builds and shows the alert dialog requested by InvokeAlertPlugin.execute, which
 * posts it to the main looper. The constructor captures the button array, context, title, message,
 * document and callback id. Running it reads up to two button names, creates an AUNoticeDialog,
 * attaches the listeners InvokeAlertPlugin$1$1 and InvokeAlertPlugin$1$2 only for non-empty names,
 * and shows the dialog. Those listeners read val$doc and val$callbackID back from this object to
 * answer the script.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.app.template.LogCatLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.braletro.FBDocument;

import org.json.JSONArray;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class InvokeAlertPlugin$1 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    final JSONArray val$buttons;
    final Context val$context;
    final String val$title;
    final String val$message;
    final FBDocument val$doc;
    final long val$callbackID;
    final InvokeAlertPlugin this$0;

    public InvokeAlertPlugin$1(InvokeAlertPlugin this$0, JSONArray jSONArray, Context context, String str, String str2, FBDocument fBDocument, long j) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0",
                    new Object[]{this$0, jSONArray, context, str, str2, fBDocument, Long.valueOf(j)});
            if (code != null) {
                // In this path the captured values are read by index in field order, buttons at 0
                // through the owning plugin at 6, whereas the argument array above puts the plugin
                // first.
                this.val$buttons = (JSONArray) code.getFieldValue(0);
                this.val$context = (Context) code.getFieldValue(1);
                this.val$title = (String) code.getFieldValue(2);
                this.val$message = (String) code.getFieldValue(3);
                this.val$doc = (FBDocument) code.getFieldValue(4);
                this.val$callbackID = (Long) code.getFieldValue(5);
                this.this$0 = (InvokeAlertPlugin) code.getFieldValue(6);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$buttons = jSONArray;
        this.val$context = context;
        this.val$title = str;
        this.val$message = str2;
        this.val$doc = fBDocument;
        this.val$callbackID = j;
    }

    private void __run_stub_private() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            return;
        }
        try {
            String positiveName = "";
            String negativeName = "";
            // Example: buttons ["OK"] gives positive "OK" and negative "", so only the positive
            // listener is attached. A null or empty array leaves both names empty and attaches no
            // listener.
            if (this.val$buttons != null) {
                if (this.val$buttons.length() > 0) {
                    positiveName = this.val$buttons.getString(0);
                }
                if (this.val$buttons.length() > 1) {
                    negativeName = this.val$buttons.getString(1);
                }
            }
            AUNoticeDialog dialog = new AUNoticeDialog(this.val$context, this.val$title, this.val$message, positiveName, negativeName, true);
            if (!TextUtils.isEmpty(positiveName)) {
                dialog.setPositiveListener(new InvokeAlertPlugin$1$1(this));
            }
            if (!TextUtils.isEmpty(negativeName)) {
                dialog.setNegativeListener(new InvokeAlertPlugin$1$2(this));
            }
            DexAOPEntry.android_app_Dialog_show_proxy(dialog);
        } catch (Throwable e) {
            LogCatLog.e(InvokeAlertPlugin.TAG, e);
        }
    }

    @Override
    public void __run_stub() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set and this object is exactly this class rather
            // than a subclass, the run is handed to DexAOPEntry's Runnable proxy instead of
            // executing the dialog code here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == InvokeAlertPlugin$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InvokeAlertPlugin$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable without wrapping it or declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
