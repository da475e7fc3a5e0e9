/*
 * Fetches the important-notification service from the micro application context once StartProgram
 * has launched, and drives it with a fake business callback. The first test denies overlay drawing
 * and then shows a notice. It finds the posted system notification and follows its tap intent into
 * ImportantNotificationActivity. It checks that the business's own view fills the page, then
 * closes the notice and sees the page finish. The second test checks the result codes for a
 * business that is not allowed, a null callback, and a call made off the main thread.
 */
package com.alipay.mobile.rome.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;
import com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationCallback;
import com.alipay.mobile.rome.pushservice.importantnotification.ImportantNotificationActivity;
import com.alipay.mobile.rome.pushservice.model.ImportanceNotificationInfo;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The important-notification service, started with the framework: an allowed business's notice
 * comes up as a system notification whose tap opens the full-screen page with the business's view,
 * and the business can close it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportantNotificationServiceTest {
    /**
     * Records each lifecycle callback in the order it arrives, for example "create" followed by
     * the style. It keeps the last view it built so the test can compare identity with what the
     * page shows.
     */
    private static final class Business implements IShowImportantNotificationCallback {
        final List<String> calls = new ArrayList<>();
        View view;

        @Override
        public View onCreateView(int style, Map<String, Integer> extParams) {
            calls.add("create" + style);
            TextView text = new TextView(RuntimeEnvironment.getApplication());
            text.setText("incoming call");
            view = text;
            return view;
        }

        @Override
        public void onShowView() {
            calls.add("show");
        }

        @Override
        public void onDestroyView() {
            calls.add("destroy");
        }

        @Override
        public boolean onFullScreenActivityBackPressed() {
            return false;
        }
    }

    /**
     * The lookup only yields the service after StartProgram.launch has run, so every test launches
     * first.
     */
    private static ImportantNotificationService service() {
        return (ImportantNotificationService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ImportantNotificationService.class.getName());
    }

    private static ImportanceNotificationInfo info() {
        ImportanceNotificationInfo info = new ImportanceNotificationInfo();
        info.title = "Jack";
        info.content = "calling";
        return info;
    }

    @Test
    public void noticeWithoutOverlayPermissionOpensFullScreenPageFromItsNotification() {
        new StartProgram().launch();
        // With drawing over other apps denied, the notice has to go through the status bar, and
        // the page is reached from the notification's tap.
        ShadowSettings.setCanDrawOverlays(false);
        Business business = new Business();
        ImportantNotificationResult result = service().showNotification("ChatRTC", info(), business);
        assertTrue(result.success);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read back by the id 100001 with no tag.
        Notification notification = shadowOf(manager).getNotification(100001);
        assertNotNull(notification);
        assertEquals("calling", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent reads the intent inside the PendingIntent without firing it, so the page
        // is started by hand below.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ImportantNotificationActivity.class.getName(), tap.getComponent().getClassName());

        // Starting the page with the tap intent and calling setup runs create, start and resume,
        // as a real tap would.
        Activity page = Robolectric.buildActivity(ImportantNotificationActivity.class, tap).setup().get();
        assertFalse(page.isFinishing());
        // assertSame requires the exact instance returned by onCreateView as the first child of
        // the content frame, not a copy.
        assertSame(business.view, ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(business.calls.contains("show"));

        assertTrue(service().closeNotification("ChatRTC").success);
        // The page finishes only after the main looper runs, so the close is checked after idle.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        // A second close for the same business fails because no notice is showing any more.
        assertFalse(service().closeNotification("ChatRTC").success);
    }

    @Test
    public void noticeIsRefusedOutsideTheRules() throws Exception {
        new StartProgram().launch();
        ImportantNotificationService service = service();
        // 401 answers a business that is not allowed, and 400 answers a missing callback.
        assertEquals(401, service.showNotification("SomeOtherBiz", info(), new Business()).resultCode);
        assertEquals(400, service.showNotification("ChatRTC", info(), null).resultCode);
        final ImportantNotificationResult[] offMain = new ImportantNotificationResult[1];
        // The result goes through a one-element array because the lambda can only capture
        // effectively final locals. join makes sure it is written before it is read.
        Thread thread = new Thread(() -> offMain[0] = service.showNotification("ChatRTC", info(), new Business()));
        thread.start();
        thread.join();
        assertEquals(501, offMain[0].resultCode);
    }
}
