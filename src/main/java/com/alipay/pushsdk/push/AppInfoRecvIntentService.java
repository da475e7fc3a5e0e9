package com.alipay.pushsdk.push;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.pushsdk.AliPushAppInfo;
import com.alipay.pushsdk.util.PushLogUtils;

/**
 * Receives the app's push triggers from ServiceManager.startRecvService: the intent's action is the trigger and
 * "appinfo_parcelable" the AliPushAppInfo. The vendor channel steps (ap.sps.thirdpush.*) act on this service.
 */
public class AppInfoRecvIntentService extends IntentService {
    private static final String TAG = "AppInfoRecvIntentService";

    public AppInfoRecvIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        AliPushAppInfo appInfo = extras != null ? (AliPushAppInfo) extras.getParcelable("appinfo_parcelable") : null;
        String trigger = intent.getAction() != null ? intent.getAction() : appInfo != null ? appInfo.getTrigger() : null;
        PushLogUtils.i(TAG, "onHandleIntent trigger: " + trigger);
    }
}
