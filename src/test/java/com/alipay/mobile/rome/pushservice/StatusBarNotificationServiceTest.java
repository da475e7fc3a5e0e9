/*
 * Tests the status-bar notification service that StartProgram registers. A show request carries
 * only a business code, so the notification's texts must come from the service's whitelist entry
 * for that code. The first test reads the posted notification back from NotificationManager and
 * checks its title and its click link. It then cancels the notice by business code and id, and
 * checks that a second cancel is refused. The second test checks the refusal codes for a code
 * outside the whitelist, a call off the main thread, and the system switch turned off, and that
 * nothing was posted.
 */
package com.alipay.mobile.rome.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;
import com.alipay.mobile.rome.pushservice.model.statusbarnotification.StatusBarNotificationCancelRequest;
import com.alipay.mobile.rome.pushservice.model.statusbarnotification.StatusBarNotificationResultCode;
import com.alipay.mobile.rome.pushservice.model.statusbarnotification.StatusBarNotificationShowRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The status-bar notification service, started with the framework: a whitelisted business's local
 * notice shows the whitelist's texts and opens the push app's click handling; it can be taken away.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusBarNotificationServiceTest {
    private static StatusBarNotificationService service() {
        return (StatusBarNotificationService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(StatusBarNotificationService.class.getName());
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Only bizCode is set, and every other field keeps its default.
     */
    private static StatusBarNotificationShowRequest show(String bizCode) {
        StatusBarNotificationShowRequest request = new StatusBarNotificationShowRequest();
        request.bizCode = bizCode;
        return request;
    }

    @Test
    public void whitelistedNoticeShowsAndIsTakenAway() {
        new StartProgram().launch();
        StatusBarNotificationService service = service();
        assertEquals(StatusBarNotificationResultCode.SUCCESS, service.showLocalNotification(show("OnsiteOverseaNFCPayTransit")));
        StatusBarNotification[] active = notificationManager().getActiveNotifications();
        assertEquals(1, active.length);
        Notification notification = active[0].getNotification();
        // The expected title is the whitelist's text, since the request set no title.
        assertEquals("感应成功", notification.extras.getString(Notification.EXTRA_TITLE));
        // The link in the tap intent's data routes the click to the push app's handleLocalMsgClick
        // with this notification's id and business code. The assertion prints the link if it does
        // not match.
        String link = shadowOf(notification.contentIntent).getSavedIntent().getDataString();
        assertTrue(link, link.contains("appId=20002161&actionType=handleLocalMsgClick&notificationId=" + active[0].getId()
                + "&bizCode=OnsiteOverseaNFCPayTransit"));

        StatusBarNotificationCancelRequest cancel = new StatusBarNotificationCancelRequest();
        cancel.bizCode = "OnsiteOverseaNFCPayTransit";
        // The id is the one assigned when the notice was shown, read from the active notification,
        // so cancel has to follow show.
        cancel.notificationId = active[0].getId();
        assertEquals(StatusBarNotificationResultCode.SUCCESS, service.cancelLocalNotification(cancel));
        assertEquals(0, notificationManager().getActiveNotifications().length);
        // A second cancel with the same id gets INVALID_NOTIFICATION_ID once the notification is
        // gone.
        assertEquals(StatusBarNotificationResultCode.INVALID_NOTIFICATION_ID, service.cancelLocalNotification(cancel));
    }

    @Test
    public void noticeIsRefusedOutsideTheRules() throws Exception {
        new StartProgram().launch();
        StatusBarNotificationService service = service();
        assertEquals(StatusBarNotificationResultCode.INVALID_BIZ_CODE, service.showLocalNotification(show("SomeOtherBiz")));
        final AtomicReference<StatusBarNotificationResultCode> offMain = new AtomicReference<>();
        // join makes sure the worker thread has stored its code before it is read.
        Thread thread = new Thread(() -> offMain.set(service.showLocalNotification(show("OnsiteOverseaNFCPayTransit"))));
        thread.start();
        thread.join();
        assertEquals(StatusBarNotificationResultCode.INVALID_THREAD, offMain.get());
        // With notifications switched off, show returns SYSTEM_SWITCH_OFF, and the count below
        // shows nothing was posted.
        shadowOf(notificationManager()).setNotificationsEnabled(false);
        assertEquals(StatusBarNotificationResultCode.SYSTEM_SWITCH_OFF, service.showLocalNotification(show("OnsiteOverseaNFCPayTransit")));
        assertEquals(0, notificationManager().getActiveNotifications().length);
    }
}
