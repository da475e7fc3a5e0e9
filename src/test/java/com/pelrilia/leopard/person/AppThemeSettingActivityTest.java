/*
 * Signs a user in, routes to the setting page, finds the theme row by its visible label and taps
 * it, then taps the dark option on AppThemeSettingActivity. It checks that ThemePreferenceManager
 * stores dark and that the UI mode of AppCompatDelegate becomes DARK. The finally block restores
 * follow_system whether or not the asserts pass.
 */
package com.pelrilia.leopard.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate;
import com.pelrilia.leopard.infra.compat.theme.UiMode;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.loading.ThemePreferenceManager;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings page's theme row opens the theme page; choosing dark stores and applies it. */
@RunWith(RobolectricTestRunner.class)
public class AppThemeSettingActivityTest {
    @Test
    public void choosingDarkStoresAndAppliesIt() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        RouteDSLKt.postcard("setting", null).navigation();
        Activity settings = program.follow();
        assertTrue(String.valueOf(settings), settings instanceof SettingActivity);
        // findText returns the label view itself, which is not necessarily the view that handles
        // the tap.
        View row = StartProgram.findText(settings.getWindow().getDecorView(), "主题设置");
        assertNotNull(row);
        // Climbs one parent at a time to the nearest clickable ancestor, the container that
        // carries the row's click handling.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        row.performClick();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof AppThemeSettingActivity);
        try {
            top.findViewById(R.id.ll_dark_theme).performClick();
            // follow runs whatever the tap started before the stored and applied modes are read.
            program.follow();
            assertEquals("dark", ThemePreferenceManager.INSTANCE.getThemeMode());
            assertEquals(UiMode.DARK, AppCompatDelegate.INSTANCE.getUiMode());
        } finally {
            // the mode is kept in statics of the JVM, which later tests share
            ThemePreferenceManager.INSTANCE.setThemeMode("follow_system");
            // applyTheme after setThemeMode restores the applied UI mode as well as the stored
            // value.
            ThemePreferenceManager.INSTANCE.applyTheme(RuntimeEnvironment.getApplication());
        }
    }

}
