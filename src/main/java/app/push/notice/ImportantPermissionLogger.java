/*
 * Logs the outcome of an important-notification permission request under the push app's tag: the
 * success flag, result code and message, in that order. Nothing else is done with the result.
 */
package app.push.notice;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.rome.pushservice.callback.IImportantNotificationPermissionCallback;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResult;

public final class ImportantPermissionLogger implements IImportantNotificationPermissionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.alipay.mobile.rome.pushservice.callback.IImportantNotificationPermissionCallback
    public final void onPermissionResult(ImportantNotificationResult importantNotificationResult) {
        // The result must be non-null, because its fields are read directly in the log line.
        if (changeQuickRedirect == null || !PatchProxy.proxy(importantNotificationResult, this, changeQuickRedirect, "0", ImportantNotificationResult.class, void.class).isSupported) {
            LogCatLog.i("Push_PushApp", "onPermissionResult: " + importantNotificationResult.success + "," + importantNotificationResult.resultCode + "," + importantNotificationResult.resultMsg);
        }
    }
}
