/*
 * Turns notifications off on the shadowed NotificationManager, opens 20002117 and closes sign-in.
 * It then checks that the MainActivity it lands on made a last permission request for exactly
 * POST_NOTIFICATIONS.
 */
package com.pelrilia.leopard.middleware.api.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** With notifications off, the main screen asks for the notification permission when it shows after the start. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionGuideTest {
    @Test
    public void theMainScreenAsksForNotifications() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are disabled before the screen opens, because the request is expected when
        // the main screen shows.
        shadowOf(notifications).setNotificationsEnabled(false);
        program.open("20002117");
        Activity main = program.closeSignIn();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue("not asked", asked != null);
        // assertArrayEquals requires POST_NOTIFICATIONS to be the only permission in the request,
        // not merely one of several.
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"}, asked.requestedPermissions);
    }
}
