/*
 * Shows a short, centred toast with a message for a QueryAuthUrlCallback, using that callback's
 * activity as the context. QueryAuthUrlCallback.showToast posts it on the main looper.
 */
package com.evdetra.account.manager.callback;

import android.view.Gravity;
import android.widget.Toast;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class QueryToastRunnable implements Runnable{
    final QueryAuthUrlCallback callback;
    final String msg;
    public QueryToastRunnable(QueryAuthUrlCallback callback, String msg) {
        this.callback = callback;
        this.msg = msg;
    }
    public void run() {
        try {
            Toast toast = Toast.makeText(callback.activity, msg, Toast.LENGTH_SHORT);
            // Gravity.CENTER with zero x and y offsets places the toast in the middle of the
            // screen instead of the default position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            SmartAssistantUserLog.e("QueryAuthUrlCallback", "showToast error :" + e);
        }
    }
}
