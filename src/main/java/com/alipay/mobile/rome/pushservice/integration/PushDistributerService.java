package com.alipay.mobile.rome.pushservice.integration;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that the push notices' click and delete intents target and that posts the group
 * summaries (NotificationGroupHelper.dealPopularEvent). Only its type is used by the code that is
 * built so far; the intents' handling comes with the notice display.
 */
public class PushDistributerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
