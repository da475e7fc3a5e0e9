package com.alipay.mobile.rome.pushservice.callback;

import android.app.Activity;
import android.view.View;

/** Told when the notification's content view is placed in its host activity. */
public interface IShowImportantNotificationExtraCallback {
    void onContentViewSet(Activity host, View contentView);
}
