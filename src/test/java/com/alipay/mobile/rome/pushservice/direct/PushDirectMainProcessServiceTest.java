/*
 * Drives one push message end to end under Robolectric. The framework is launched and the
 * service's binder is wrapped as an IPushDirectMainProcess client, and a Bundle of push fields is
 * posted through that client. The test then polls the notification manager and the service's
 * started activities until both a non-summary notice and the dialog intent appear, and checks
 * their title and text. It then builds the dialog activity from that intent, clicks its OK button
 * and runs by hand the service start the click produced. findButton locates that button in the
 * dialog's view tree.
 */
package com.alipay.mobile.rome.pushservice.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alipay.mobile.quinox.StartProgram;
import com.alipay.mobile.rome.pushservice.integration.PushDialogActivity;
import com.alipay.mobile.rome.pushservice.integration.PushDistributerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push process hands a message to the main process through PushDirectMainProcessService's
 * binder; its show style picks the ways it is shown: bit 2 a notice, bit 1 the push dialog, whose
 * open button opens the message's link.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDirectMainProcessServiceTest {
    @Test
    public void postedMessageIsShownAsNoticeAndDialogByItsStyleAndTheDialogOpensItsLink() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        PushDirectMainProcessService service = Robolectric.buildService(PushDirectMainProcessService.class).create().get();
        // In the same process asInterface returns the service's own stub, so postNotification runs
        // straight on the service rather than through a parcel round trip.
        IPushDirectMainProcess client = IPushDirectMainProcess.Stub.asInterface(
                service.onBind(new Intent(RuntimeEnvironment.getApplication(), PushDirectMainProcessService.class)));

        Bundle data = new Bundle();
        data.putString("push_msg_key", "direct-1");
        data.putString("push_show_title", "直达消息");
        data.putString("push_show_text", "点开看看");
        data.putString("push_msg_data", "leopards://platformapi/startapp?appId=20002117");
        // Style "3" is binary 11, so both bit 1 and bit 2 are set and this one message is expected
        // to produce a notice and a dialog.
        data.putString("push_show_style", "3");
        client.postNotification(data);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = null;
        Intent dialog = null;
        // The results may arrive after postNotification returns, so the loop allows up to ten
        // seconds. Each round sleeps 50 ms and drains the main looper, and the loop stops as soon
        // as both are seen.
        long end = System.currentTimeMillis() + 10000;
        while ((notice == null || dialog == null) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (StatusBarNotification posted : manager.getActiveNotifications()) {
                // Group summary notices are skipped, so only the message's own notice is kept; if
                // several non-summary notices are active, the last one listed wins.
                if ((posted.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) == 0) {
                    notice = posted.getNotification();
                }
            }
            // getNextStartedActivity removes the intent it returns, so an intent once caught is
            // kept rather than asked for again on later rounds.
            dialog = dialog != null ? dialog : shadowOf(service).getNextStartedActivity();
        }
        assertNotNull("a notice for style bit 2", notice);
        assertEquals("直达消息", notice.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull("the dialog for style bit 1", dialog);
        assertEquals(PushDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("点开看看", dialog.getStringExtra("push_show_text"));

        // The dialog's open button hands the message's link to the click service, which opens it.
        PushDialogActivity page = Robolectric.buildActivity(PushDialogActivity.class, dialog).setup().get();
        // The button is matched by text equal to the platform's OK string, searched from the
        // window's decor view down.
        Button open = findButton((ViewGroup) page.getWindow().getDecorView(), page.getString(android.R.string.ok));
        open.performClick();
        assertTrue(page.isFinishing());
        // Robolectric only records a started service, so the click's service intent is taken here
        // and the service is created and started with it explicitly.
        Intent click = shadowOf(page).getNextStartedService();
        assertEquals(PushDistributerService.class.getName(), click.getComponent().getClassName());
        Robolectric.buildService(PushDistributerService.class, click).create().startCommand(0, 1);
        // The link counts as opened when the activity handed back by program.closeSignIn() is of
        // the named main activity class.
        assertEquals("the link opened the leopard app", "com.pelrilia.leopard.MainActivity", program.closeSignIn().getClass().getName());
    }

    /**
     * Depth-first search: each child is tested before its own children, so the first Button whose
     * text matches in that order is returned, and null if none matches. contentEquals compares the
     * button's CharSequence text directly.
     */
    private static Button findButton(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                return (Button) child;
            }
            if (child instanceof ViewGroup) {
                Button found = findButton((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
