/*
 * Declares the important-notification API that callers reach as an ExternalService. Showing and
 * closing return an ImportantNotificationResult straight away. The permission request reports its
 * outcome later through a callback, because it may show a dialog on the given Activity. The shown
 * implementation hands showing to ImportantNotificationManager and reads the sound and vibration
 * switches from the app's default notification channel.
 */
package com.alipay.mobile.rome.pushservice;

import android.app.Activity;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.rome.pushservice.callback.IImportantNotificationPermissionCallback;
import com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationCallback;
import com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationExtraCallback;
import com.alipay.mobile.rome.pushservice.model.ImportanceNotificationInfo;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResult;

/** Shows a business's important (banner / full-screen) notification and keeps its permission and sound settings. */
public abstract class ImportantNotificationService extends ExternalService {
    public abstract ImportantNotificationResult showNotification(String bizCode, ImportanceNotificationInfo info,
                                                                 IShowImportantNotificationCallback callback);

    /**
     * Same as the three-argument form, plus a callback that is told when the content view is
     * placed in its host activity.
     */
    public abstract ImportantNotificationResult showNotification(String bizCode, ImportanceNotificationInfo info,
                                                                 IShowImportantNotificationCallback callback,
                                                                 IShowImportantNotificationExtraCallback extraCallback);

    /**
     * Takes only a biz code, so it can act only on a notification that biz has shown.
     */
    public abstract ImportantNotificationResult closeNotification(String bizCode);

    public abstract void requestPermission(String bizCode, Activity activity, IImportantNotificationPermissionCallback callback);

    public abstract boolean isSoundEnable(String bizCode);

    public abstract boolean isVibrateEnable(String bizCode);
}
