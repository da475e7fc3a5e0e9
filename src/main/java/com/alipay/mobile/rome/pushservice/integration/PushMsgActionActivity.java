package com.alipay.mobile.rome.pushservice.integration;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by a tap on a push notice (PushNoticeDisplay.createClickIntent): opens the message's link
 * as PushDistributerService does, and closes.
 */
public class PushMsgActionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushDistributerService.openClickedLink(getIntent());
        finish();
    }
}
