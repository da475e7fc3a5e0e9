package com.alipay.mobile.rome.pushservice.callback;

import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResult;

/** Outcome of asking the user for the important-notification permission. */
public interface IImportantNotificationPermissionCallback {
    void onPermissionResult(ImportantNotificationResult result);
}
