/*
 * JavaScript plugin that shows a native alert dialog for an "invoke" call. execute validates the
 * call, reads the title, the message and an optional buttons array from the JSON parameter, and
 * wraps them with the document and callback id in an InvokeAlertPlugin$1 task. It posts that task
 * to a handler on the main looper, where the dialog and its button callbacks run later, so execute
 * returns before the user answers.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.android.app.template.JSPlugin;
import com.alipay.android.app.template.LogCatLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.braletro.FBDocument;

import org.json.JSONArray;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class InvokeAlertPlugin extends JSPlugin {
    public static ChangeQuickRedirect redirectTarget;
    public static final String TAG = "InvokeAlertPlugin";
    /**
     * Bound to the main looper so the dialog is created on the main thread, whichever thread calls
     * execute.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public InvokeAlertPlugin() {
        super();
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public Object execute(FromCall fromCall, String action, final String param, final FBDocument doc, final long callbackID, final Context context) {
        if (redirectTarget != null) {
            // arguments first, then their types, then the return type
            Object[] args = new Object[13];
            args[0] = fromCall;
            args[6] = FromCall.class;
            args[1] = action;
            args[7] = String.class;
            args[2] = param;
            args[8] = String.class;
            args[3] = doc;
            args[9] = FBDocument.class;
            args[4] = callbackID;
            args[10] = long.class;
            args[5] = context;
            args[11] = Context.class;
            args[12] = Object.class;
            PatchProxyResult proxyResult = PatchProxy.proxy(args, this, redirectTarget, "1");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Calls not of type INVOKE, and calls lacking a parameter string, a context or a document,
        // return -1 without showing anything.
        if (fromCall != FromCall.INVOKE || TextUtils.isEmpty(param) || context == null || doc == null) {
            return -1;
        }
        try {
            JSONObject jsonObject = new JSONObject(param);
            String title = "";
            if (jsonObject.optString("title") != null) {
                title = jsonObject.optString("title");
            }
            String message = "";
            if (jsonObject.optString("message") != null) {
                message = jsonObject.optString("message");
            }
            // optJSONArray yields null when "buttons" is missing or is not an array, and the task
            // then shows the dialog with no button names.
            final JSONArray buttons = jsonObject.optJSONArray("buttons");
            InvokeAlertPlugin$1 showTask = new InvokeAlertPlugin$1(this, buttons, context, title, message, doc, callbackID);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(showTask);
            DexAOPEntry.hanlerPostProxy(this.mainHandler, showTask);
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
        return null;
    }
}
