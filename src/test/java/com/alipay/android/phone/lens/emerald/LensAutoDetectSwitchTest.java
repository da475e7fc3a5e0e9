/*
 * Starts the whole app through StartProgram, opens the lens tab from the bottom navigation, and
 * taps the title bar's auto-detect switch twice. The shown icon is identified by the resource id
 * its drawable was created from, read through Robolectric's shadow. The test only requires the
 * first tap to change that id and the second tap to restore it. Main-looper idling after each step
 * lets posted UI work run before the next check.
 */
package com.alipay.android.phone.lens.emerald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lens tab puts its auto-detect switch into the main title bar; a tap turns live detection off and the switch
 * shows the off icon, a second tap turns it back on.
 */
@RunWith(RobolectricTestRunner.class)
public class LensAutoDetectSwitchTest {
    @Test
    public void theAutoDetectSwitchTogglesItsIcon() throws Exception {
        // Both permissions are granted before launch so the lens tab goes straight to its live
        // view without a permission guide.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        // The message carries the actual top activity, so a failure shows which page was open.
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        LeopardBottomNavView nav = top.findViewById(com.pelrilia.leopard.biz.R.id.bottom_nav_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tab bar drops taps near uptime 0
        nav.getTabRootView("homeOpenEye").performClick();
        // The top activity is read again after the tab click, and the lookups below search this
        // one.
        top = program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ImageView button = top.findViewById(R.id.lens_emerald_eyes_function_bottom_button);
        assertNotNull("no auto-detect switch in the title bar", button);
        // lens_emerald_eyes_ic_live_auto_detect_on / _off
        int on = shadowOf(button.getDrawable()).getCreatedFromResId();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int off = shadowOf(button.getDrawable()).getCreatedFromResId();
        // Only inequality is checked, so either icon may be the starting one.
        assertTrue(on + " " + off, on != off);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second tap must bring back exactly the id read before the first tap.
        assertEquals(on, shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}
