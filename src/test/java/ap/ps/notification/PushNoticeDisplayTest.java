/*
 * Runs on Robolectric. Each test launches the program, sends a local push broadcast built by
 * receive, and then polls the notification manager while idling the main looper until the expected
 * notices appear. The three cases are a single message, two messages that share a merge template,
 * and a rich message with a local picture.
 */
package ap.ps.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.quinox.StartProgram;
import com.alipay.mobile.rome.pushservice.integration.PushMsgActionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message arrives the way the program receives a local push (the show-with-sync broadcast
 * that PushLocalSyncShowReceiver takes): it is shown as a system notice with its title and text,
 * and a tap on the notice opens the message's link.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeDisplayTest {
    /**
     * Serves both as the message uri and as the push_data the click intent is expected to carry.
     */
    private static final String LINK = "leopards://platformapi/startapp?appId=20002117";

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The message is shown on a task thread: waits (up to 10 s) for count notices. */
    private static StatusBarNotification[] waitForNotices(int count) throws InterruptedException {
        // The notice is posted from another thread, so the method polls instead of reading once.
        // Each round sleeps 50 ms and idles the main looper to run work posted there. On timeout
        // the shorter array is returned, and the caller's asserts then fail.
        long end = System.currentTimeMillis() + 10000;
        StatusBarNotification[] active = notificationManager().getActiveNotifications();
        while (active.length < count && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            active = notificationManager().getActiveNotifications();
        }
        return active;
    }

    private static void receive(String msgKey, String title, String content) {
        // Default noticeExt with msgType S, the single-message form used by the first test.
        receive(msgKey, title, content, "{\"msgType\":\"S\"}");
    }

    private static void receive(String msgKey, String title, String content, String noticeExt) {
        JSONObject msgInfo = new JSONObject();
        msgInfo.put("msgKey", msgKey);
        JSONObject msg = new JSONObject();
        msg.put("title", title);
        msg.put("content", content);
        msg.put("uri", LINK);
        msg.put("appId", "20002117");
        msg.put("noticeExt", noticeExt);
        msg.put("msgInfo", msgInfo);
        // The broadcast is limited to the app's own package and carries the whole message as one
        // JSON string under localPushMsg. idle() then runs the receiver on the main looper before
        // receive returns.
        Intent intent = new Intent("com.eg.android.AlipayGphone.local.push.show.withsync.action");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("localPushMsg", msg.toJSONString());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void arrivingPushIsShownAndItsTapOpensItsLink() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        receive("msg-1", "新的回复", "你的问题有了新回答");

        // The notice joins its group, whose summary is posted beside it.
        StatusBarNotification[] active = waitForNotices(2);
        // Two notices are expected: the summary, recognised by FLAG_GROUP_SUMMARY, and the
        // message's own. The assert inside the loop fails if a second non-summary notice shows up.
        Notification notification = null;
        int summaries = 0;
        for (StatusBarNotification posted : active) {
            if ((posted.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
                summaries++;
            } else {
                assertEquals("one notice for one message", null, notification);
                notification = posted.getNotification();
            }
        }
        assertEquals(1, summaries);
        assertEquals("新的回复", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("你的问题有了新回答", notification.extras.getString(Notification.EXTRA_TEXT));
        // The small icon must be the app's notice icon resource.
        assertEquals("the app's notice icon", com.pelrilia.leopard.android.R.drawable.appicon, notification.getSmallIcon().getResId());

        // getSavedIntent recovers the Intent wrapped in the PendingIntent, so the tap can be
        // replayed without a real click.
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushMsgActionActivity.class.getName(), click.getComponent().getClassName());
        assertEquals(LINK, click.getStringExtra("push_data"));
        // setup() drives the click activity through create, start and resume. It is expected to
        // pass the link on and finish itself.
        Activity page = Robolectric.buildActivity(PushMsgActionActivity.class, click).setup().get();
        assertTrue("the click page closes", page.isFinishing());
        // After sign-in is closed, the top activity must be the target of the link.
        Activity top = program.closeSignIn();
        assertEquals("the link opened the leopard app", "com.pelrilia.leopard.MainActivity", top.getClass().getName());
    }

    /** The notices of the group, less its summary. */
    private static StatusBarNotification[] notices() {
        // Filters on the summary flag, so callers count only message notices.
        java.util.List<StatusBarNotification> notices = new java.util.ArrayList<>();
        for (StatusBarNotification posted : notificationManager().getActiveNotifications()) {
            if ((posted.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) == 0) {
                notices.add(posted);
            }
        }
        return notices.toArray(new StatusBarNotification[0]);
    }

    @Test
    public void messagesOfOneMergeTemplateShowAsOneCountedNotice() throws Exception {
        new StartProgram().launch();
        // Both messages share merge tid 7001. The merged notice is expected under id 7001, with
        // the merge's title, text and uri.
        String ext = "{\"msgType\":\"M\",\"merge\":{\"tid\":\"7001\",\"title\":\"你有新的回复\",\"content\":\"点开查看全部\","
                + "\"uri\":\"leopards://platformapi/startapp?appId=20002117&target=history\"}}";
        receive("msg-a", "回复一", "第一条回复", ext);
        long shown = System.currentTimeMillis() + 10000;
        StatusBarNotification[] first = notices();
        // Waits for the first message to show before the second one is sent, so that the second
        // arrives while a notice already exists.
        while (first.length == 0 && System.currentTimeMillis() < shown) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            first = notices();
        }
        assertEquals("回复一", first[0].getNotification().extras.getString(Notification.EXTRA_TITLE));

        receive("msg-b", "回复二", "第二条回复", ext);
        long end = System.currentTimeMillis() + 10000;
        // Ends only when the first notice has been replaced by a single notice with id 7001, or
        // after 10 s.
        while (!(notices().length == 1 && notices()[0].getId() == 7001) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StatusBarNotification[] notices = notices();
        assertEquals("the first notice gives way to the counted one", 1, notices.length);
        assertEquals(7001, notices[0].getId());
        Notification counted = notices[0].getNotification();
        // A number of 2 counts both merged messages.
        assertEquals(2, counted.number);
        assertEquals("你有新的回复", counted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("点开查看全部", counted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("leopards://platformapi/startapp?appId=20002117&target=history",
                shadowOf(counted.contentIntent).getSavedIntent().getStringExtra("push_data"));
    }

    @Test
    public void richMessageWithALocalPictureShowsItAsABigPicture() throws Exception {
        new StartProgram().launch();
        // rStyle 0 with an rPic that names a local drawable is expected to produce the big-picture
        // template.
        receive("msg-r", "新的回复", "你的问题有了新回答", "{\"msgType\":\"S\",\"rStyle\":\"0\",\"rPic\":\"push_chat_default\"}");
        long end = System.currentTimeMillis() + 10000;
        while (notices().length == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, notices().length);
        // EXTRA_TEMPLATE holds the style's class name, so the check compares it with the name of
        // BigPictureStyle.
        assertEquals(Notification.BigPictureStyle.class.getName(),
                notices()[0].getNotification().extras.getString(Notification.EXTRA_TEMPLATE));
    }
}
