/*
 * Reaches the main screen by launching, opening 20002117, and closing sign-in. It waits one second
 * of looper time, then taps the homeOpenEye tab root in the bottom navigation view. openLensTab
 * checks that the dispatcher selected that tab and that the host fragment's child under that tag
 * is a visible LensFragment. The test then looks for an EmeraldEyesVideoContainer4 in the lens
 * view and expects the latest dialog to be a showing EmeraldEyesCameraPermissionGuideDialog.
 */
package com.pelrilia.leopard.livecall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.emerald.EmeraldEyesCameraPermissionGuideDialog;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher;
import com.pelrilia.leopard.ui.LensFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The lens tab (homeOpenEye) of the main screen, tapped in the tab bar: the lens page opens its
 * video container (the gaze and crosser native libraries stood in by the test set-up) and, without
 * the camera permission, shows the camera permission guide.
 */
@RunWith(RobolectricTestRunner.class)
public class LensTabTest {
    @Test
    public void lensTabOpensTheCameraPageAndAsksForTheCamera() throws Exception {
        Fragment lens = openLensTab();

        assertNotNull(find(lens.getView(), EmeraldEyesVideoContainer4.class));
        // No camera permission is granted anywhere in the test, so the latest dialog must be the
        // permission guide.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof EmeraldEyesCameraPermissionGuideDialog);
        assertTrue(dialog.isShowing());
    }

    private static Fragment openLensTab() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        // closeSignIn returns the activity left on top; it must be MainActivity for the tab bar
        // lookup that follows.
        Activity top = program.closeSignIn();
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        LeopardBottomNavView nav = top.findViewById(com.pelrilia.leopard.biz.R.id.bottom_nav_view);
        // the tab bar drops taps within 500 ms of device uptime 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        nav.getTabRootView("homeOpenEye").performClick();
        // follow() returns the activity on top after the tap, and the cast below requires it to
        // still be MainActivity.
        top = program.follow();

        assertTrue(MainHostNavDispatcher.INSTANCE.isTabSelected("homeOpenEye"));
        // Tabs are nested: the host fragment tagged main_host_fragment holds each tab as a child
        // fragment tagged with the tab id.
        Fragment host = ((MainActivity) top).getSupportFragmentManager().findFragmentByTag("main_host_fragment");
        Fragment lens = host.getChildFragmentManager().findFragmentByTag("homeOpenEye");
        assertTrue(String.valueOf(lens), lens instanceof LensFragment);
        assertTrue(lens.isVisible());
        return lens;
    }

    /**
     * Depth-first search returning the first view that is an instance of type, checking the root
     * first, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
