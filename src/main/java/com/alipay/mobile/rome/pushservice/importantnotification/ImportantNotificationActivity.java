/*
 * Shows the manager's current notice view only when the started bizCode matches it, else closes at
 * once. On a match it moves the view into this page, subscribes to the close event and calls the
 * business's show hooks. onDestroy undoes each step and clears the manager's shared currentBizInfo
 * only if it still holds this notice.
 */
package com.alipay.mobile.rome.pushservice.importantnotification;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import ap.ps.important.ImportantNotificationBizInfo;
import ap.ps.important.ImportantNotificationManager;

import com.alipay.mobile.beehive.eventbus.EventBusManager;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.app.ui.BaseActivity;

/**
 * The full-screen page of the current important notice (ImportantNotificationManager.currentBizInfo)
 * for the bizCode it is started with: shows the business's view until the business closes the notice
 * ("PushCloseFullScreenPage") or the user leaves.
 */
public class ImportantNotificationActivity extends BaseActivity implements IEventSubscriber {
    private static final String TAG = "Push_ImportantNotificationActivity";
    /**
     * Stays null when onCreate closes early, so the later methods skip every business callback.
     */
    public ImportantNotificationBizInfo bizInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String bizCode = getIntent().getStringExtra("bizCode");
        Pair current = ImportantNotificationManager.getInstance().currentBizInfo;
        // The pair holds the biz code first and its info second; a null pair or a different code
        // means there is nothing to show.
        if (current == null || !TextUtils.equals(bizCode, (String) current.first)) {
            LogCatLog.i(TAG, "onCreate: no notice for bizCode=" + bizCode);
            finish();
            return;
        }
        bizInfo = (ImportantNotificationBizInfo) current.second;
        View view = bizInfo.view;
        // A view can have only one parent, so it is taken out of any earlier container before
        // setContentView adds it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setContentView(view);
        EventBusManager.getInstance().register(this, ThreadMode.UI, "PushCloseFullScreenPage");
        bizInfo.callback.onShowView();
        if (bizInfo.extraCallback != null) {
            bizInfo.extraCallback.onContentViewSet(this, view);
        }
    }

    @Override
    public void onEvent(String event, Object data) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // When the business returns true, the page stays open.
        if (bizInfo == null || !bizInfo.callback.onFullScreenActivityBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bizInfo != null) {
            EventBusManager.getInstance().unregister(this);
            bizInfo.callback.onDestroyView();
            ImportantNotificationManager manager = ImportantNotificationManager.getInstance();
            // Compared by identity, so a newer notice stored here in the meantime is left in
            // place.
            if (manager.currentBizInfo != null && manager.currentBizInfo.second == bizInfo) {
                manager.currentBizInfo = null;
            }
        }
    }
}
