package com.alipay.mobile.rome.pushservice.callback;

import android.view.View;

import java.util.Map;

/** The business side of an important notification: builds its view (style 2 = top float) and hears its lifecycle. */
public interface IShowImportantNotificationCallback {
    View onCreateView(int style, Map<String, Integer> extParams);

    void onShowView();

    void onDestroyView();

    boolean onFullScreenActivityBackPressed();
}
