/*
 * Tests the push settings service that StartProgram registers. The system notification switch is
 * simulated through the shadow NotificationManager. Answers collects every callback code in order,
 * so a whole sequence of answers can be compared at once. The tests cover the guide page shown
 * without permission, a silent guide that follows a recent check, the check's rejection codes, and
 * how the push state text is read back.
 */
package com.alipay.mobile.rome.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.quinox.StartProgram;
import com.alipay.mobile.rome.pushservice.callback.NoticeStatusCallback;
import com.alipay.mobile.rome.pushservice.integration.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The push settings service, started with the framework: a business asks for the push-open guide,
 * and without the system permission the guide page opens; its answer reaches the business.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSettingServiceTest {
    /**
     * Only the code is kept, and success and message are ignored, so the assertions compare lists
     * of integers.
     */
    private static final class Answers implements NoticeStatusCallback {
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void onResult(boolean success, int code, String message) {
            codes.add(code);
        }
    }

    private static MicroApplicationContext context() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext();
    }

    private static PushSettingService service() {
        return (PushSettingService) context().findServiceByInterface(PushSettingService.class.getName());
    }

    /**
     * Sets the app-wide notification switch that NotificationManager reports, which is what the
     * service treats as the system permission.
     */
    private static void notificationsEnabled(boolean enabled) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(enabled);
    }

    @Test
    public void guideWithoutSystemPermissionTurnsOnAndSendsToSettings() {
        StartProgram program = new StartProgram();
        program.launch();
        notificationsEnabled(false);
        PushSettingService service = service();
        assertNotNull(service);
        Answers answers = new Answers();
        service.showPushOpenGuide("3", "chat", answers);
        // program.follow() yields the activity the guide request started, whose class and intent
        // are checked next.
        Activity guide = program.follow();
        assertEquals("com.alipay.mobile.rome.pushservice.integration.PushOpenGuideActivity", guide.getClass().getName());
        // The default of true means a missing extra fails the check, so the intent must carry
        // hasSysPermission as false.
        assertFalse(guide.getIntent().getBooleanExtra("hasSysPermission", true));
        // the page draws edge to edge: its bars are made transparent through PushAppUtils's window task
        assertEquals(Color.TRANSPARENT, guide.getWindow().getNavigationBarColor());
        // the insets go to the navigation bar's placeholder below the card, and the card stays in view
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the queued inset handling run before visibility is checked.
        assertTrue(guide.findViewById(R.id.root_layout).isShown());
        // without the system permission the card that asks for it shows
        assertTrue(guide.findViewById(R.id.system_permission_off_layout).isShown());

        // Tapping turn-on answers the business with 200 and starts the app's notification settings
        // screen.
        guide.findViewById(R.id.turn_on_btn).performClick();
        assertEquals(Collections.singletonList(200), answers.codes);
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        // the guide is recorded for the report once notifications are on
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("PushSettingsPage", Context.MODE_PRIVATE)
                .getString("uep_info", "").contains("\"openType\":\"3\""));
    }

    @Test
    public void silentGuideReusesTheCheckOfTheLastTwoSeconds() {
        StartProgram program = new StartProgram();
        Activity top = program.launch();
        notificationsEnabled(false);
        PushSettingService service = service();
        Answers answers = new Answers();
        // With notifications off, the check answers 201, and this is the answer the silent guide
        // then reuses.
        service.checkPushOpenState("1", "card", answers);
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        // showGuide set to "N" asks for no guide page.
        params.put("showGuide", "N");
        service.showPushOpenGuide("1", "card", params, answers);
        // no guide page: the business is answered at once and the user is sent to the settings
        assertEquals(java.util.Arrays.asList(201, 200), answers.codes);
        // With no guide page, the settings screen is started from the top activity that launch
        // returned.
        Intent next = shadowOf(top).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
    }

    @Test
    public void checkRejectsBadRequestsAndReportsMissingPermission() {
        new StartProgram().launch();
        notificationsEnabled(false);
        PushSettingService service = service();
        Answers answers = new Answers();
        // An empty second argument is rejected with 401.
        service.checkPushOpenState("0", "", answers);
        // Open type "7" is rejected with 402, while "0" passes the same check.
        service.checkPushOpenState("7", "card", answers);
        // A valid request with notifications off answers 201, meaning the permission is missing.
        service.checkPushOpenState("0", "card", answers);
        ((ConfigService) context().findServiceByInterface(ConfigService.class.getName()))
                .saveConfigs(Collections.singletonMap("push_notification_guide", "N"));
        service.checkPushOpenState("0", "card", answers);
        assertEquals(java.util.Arrays.asList(401, 402, 201, 400), answers.codes);
    }

    @Test
    public void pushStateOtherThanTrueReadsAsFalse() {
        // "yes" reads back as "false", while "TRUE" is returned unchanged, so upper-case true is
        // kept as it was set.
        new StartProgram().launch();
        PushSettingService service = service();
        service.setPushState("yes");
        assertEquals("false", service.getPushState());
        service.setPushState("TRUE");
        assertEquals("TRUE", service.getPushState());
    }
}
