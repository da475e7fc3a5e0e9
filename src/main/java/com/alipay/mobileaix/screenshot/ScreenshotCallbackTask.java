/*
 * Runnable that sends one screenshot bitmap to a plugin callback as an XUIEvent tagged with the
 * task id. The public fields are set by the constructor and read once when run executes, so it is
 * meant to be posted to whatever thread should deliver the result.
 */
package com.alipay.mobileaix.screenshot;

import android.graphics.Bitmap;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.xui.runtime.event.XUIEvent;
import com.alipay.xui.runtime.plugin.XUIPluginCallback;

/**
 * Delivers a screenshot result to the plugin callback of a task.
 */
public final class ScreenshotCallbackTask implements Runnable {

    public ScreenshotCallbackTask(Bitmap bitmap, XUIPluginCallback callback, String taskId) {
        this.bitmap = bitmap;
        this.callback = callback;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        // The fields are copied into locals once, so the event and the callback use the same
        // values even if the public fields are reassigned.
        Bitmap b = bitmap;
        XUIPluginCallback cb = callback;
        String id = taskId;
        XUIEvent event = new XUIEvent();
        event.eventName = "XUI_EVENT_NAME_Screenshot_onScreenshotResult";
        event.eventType = "XUI_EVENT_TYPE_Screenshot";
        event.params.put("pluginName", "XUIScreenshotPluginImpl");
        // The bitmap is passed as is, with no null check, unlike the strategy task.
        event.params.put("image", b);
        cb.onEventCallback(id, event);
        LoggerFactory.getTraceLogger().info("XUIScreenshotPluginImpl", "screenshotWithTaskId onEventCallback");
    }

    public Bitmap bitmap;
    public XUIPluginCallback callback;
    public String taskId;
}
