package com.alipay.mobile.rome.pushservice.integration;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.service.common.SchemeService;

/**
 * The service that the push notices' click and delete intents target and that posts the group
 * summaries (NotificationGroupHelper.dealPopularEvent). A click ("alipay.pushservice.action.CLICK"
 * followed by the message key) opens the message's link (push_data).
 */
public class PushDistributerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null && intent.getAction().startsWith("alipay.pushservice.action.CLICK")) {
            openClickedLink(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Opens the link of a clicked push (push_data) through the scheme service. */
    public static void openClickedLink(Intent intent) {
        String link = intent.getStringExtra("push_data");
        LoggerFactory.getTraceLogger().info("PushDistributerService", "click msgKey=" + intent.getStringExtra("push_key")
                + ", link=" + link);
        if (TextUtils.isEmpty(link)) {
            return;
        }
        SchemeService schemeService = (SchemeService) AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(SchemeService.class.getName());
        if (schemeService != null) {
            schemeService.process(Uri.parse(link));
        }
    }
}
