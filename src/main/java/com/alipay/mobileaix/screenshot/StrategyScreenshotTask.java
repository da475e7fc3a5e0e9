/*
 * Runnable that sends one strategy screenshot bitmap to each waiting task in a list. Every list
 * element must be an XUIScreenshotTaskEvent, whose task holds the callback and task id. With a
 * null bitmap each task gets an Error status and no image. Otherwise each task gets its own
 * XUIEvent with role Plugin that carries the same bitmap. An empty list produces no callbacks, but
 * the summary log line is still written.
 */
package com.alipay.mobileaix.screenshot;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobileaix.plugin.XUIScreenshotPluginImpl;
import com.alipay.xui.runtime.event.XUIEvent;
import com.alipay.xui.runtime.event.XUIEventRole;
import com.alipay.xui.runtime.plugin.XUIPluginCallback;

import java.util.List;

/**
 * Delivers a strategy screenshot result, or an error status when there is no bitmap,
 * to every waiting screenshot task.
 */
public final class StrategyScreenshotTask implements Runnable {

    public StrategyScreenshotTask(Bitmap bitmap, List event) {
        this.bitmap = bitmap;
        this.events = event;
    }

    @Override
    public void run() {
        Bitmap b = bitmap;
        List events = this.events;
        // Checked once before the loops, so every task in the list gets the same outcome: all
        // errors or all results.
        if (b == null) {
            //error
            for (Object eo: events) {
                // The list is raw, so each element is cast, and any other type throws
                // ClassCastException partway through the loop.
                XUIScreenshotPluginImpl.XUIScreenshotTaskEvent e = (XUIScreenshotPluginImpl.XUIScreenshotTaskEvent) eo;
                JSONObject ext = new JSONObject();
                ext.put("pluginName", "XUIScreenshotPluginImpl");
                // The ext object only names the plugin, so receivers get no error detail beyond
                // the Error status.
                e.task.callback.onStatusCallback(e.task.taskId, XUIPluginCallback.XUIClientPluginStatus.Error, ext);
            }
            LoggerFactory.getTraceLogger().error("XUIScreenshotPluginImpl", "strategyScreenshot bitmap is null");
            // The return keeps the result loop from sending a null image after the error
            // callbacks.
            return;
        }
        for (Object eo: events) {
            XUIScreenshotPluginImpl.XUIScreenshotTaskEvent e = (XUIScreenshotPluginImpl.XUIScreenshotTaskEvent) eo;
            // A new event is built for each task so that no two callbacks share an XUIEvent
            // object.
            XUIEvent event = new XUIEvent();
            event.role = XUIEventRole.Plugin;
            event.eventName = "XUI_EVENT_NAME_Screenshot_onStrategyScreenshotResult";
            event.eventType = "XUI_EVENT_TYPE_Screenshot";
            event.params.put("pluginName", "XUIScreenshotPluginImpl");
            event.params.put("image", b);
            e.task.callback.onEventCallback(e.task.taskId, event);
        }
        LoggerFactory.getTraceLogger().info("XUIScreenshotPluginImpl", "strategyScreenshot onEventCallback");
    }

    public Bitmap bitmap;
    public List events;
}
