package com.alipay.mobile.rome.pushservice.integration;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.service.common.SchemeService;

/**
 * Opened by a tap on a push notice (PushNoticeDisplay.createClickIntent): opens the message's link
 * (push_data) through the scheme service and closes.
 */
public class PushMsgActionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String link = getIntent().getStringExtra("push_data");
        LoggerFactory.getTraceLogger().info("PushMsgActionActivity", "click msgKey=" + getIntent().getStringExtra("push_key")
                + ", link=" + link);
        if (!TextUtils.isEmpty(link)) {
            SchemeService schemeService = (SchemeService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(SchemeService.class.getName());
            if (schemeService != null) {
                schemeService.process(Uri.parse(link));
            }
        }
        finish();
    }
}
