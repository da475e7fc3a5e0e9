/*
 * Launches the framework, then polls and drains the main looper until PushDirectManager's private
 * processors map, read by reflection, holds an entry keyed by ReadyData. It checks that an INITIAL
 * broadcast was sent and hands doChain a ReadyData wrapping a message bundle. It then polls
 * NotificationManager's active notifications until a non-summary one appears, whose title must
 * equal the bundle's title. Both waits are capped at ten seconds of wall time.
 */
package com.alipay.pushsdk.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.alipay.mobile.quinox.StartProgram;
import com.alipay.pushsdk.direct.data.ReadyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push service started with the framework sets up the push-direct chain (the initial broadcast and the message
 * processor), so a push message handed to the chain is shown as a notice.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDirectChainTest {
    @Test
    public void messageHandedToTheChainIsShown() throws Exception {
        new StartProgram().launch();
        Application app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field field = PushDirectManager.class.getDeclaredField("processors");
        field.setAccessible(true);
        // Map<?, ?> is enough because only containsKey with a class object is used, so the map's
        // actual key and value types do not matter.
        java.util.Map<?, ?> processors = (java.util.Map<?, ?>) field.get(PushDirectManager.get());
        long end = System.currentTimeMillis() + 10000;
        while (!processors.containsKey(ReadyData.class) && System.currentTimeMillis() < end) {
            Thread.sleep(50); // the push queue registers the message processor after the initial broadcast
            shadowOf(Looper.getMainLooper()).idle();
        }
        boolean initial = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // The |= keeps the flag set once any recorded broadcast matches, whatever order the
            // intents were recorded in.
            initial |= "com.alipay.push.direct.INITIAL".equals(sent.getAction());
        }
        assertTrue("the push-direct chain was announced", initial);

        Bundle data = new Bundle();
        data.putString("push_msg_key", "direct-chain-1");
        data.putString("push_show_title", "直达消息");
        data.putString("push_show_text", "点开看看");
        data.putString("push_msg_data", "leopards://platformapi/startapp?appId=20002117");
        data.putString("push_show_style", "2");
        // The title put in the bundle is the value the final assertion expects to find on the
        // posted notification.
        PushDirectManager.get().doChain(new ReadyData(0, data));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = null;
        end = System.currentTimeMillis() + 10000;
        while (notice == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (StatusBarNotification posted : manager.getActiveNotifications()) {
                // Group summary notifications are skipped, so only the message's own notification
                // is taken.
                if ((posted.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) == 0) {
                    notice = posted.getNotification();
                }
            }
        }
        assertNotNull("the message was shown", notice);
        assertEquals("直达消息", notice.extras.getString(Notification.EXTRA_TITLE));
    }
}
