/*
 * Reaches the main screen the same way as the lens tab test (launch, open 20002117, close sign-in)
 * but selects homeCall through MainHostNavDispatcher instead of a tap. It checks the dispatcher's
 * selection, a visible LiveCallFragment under the host fragment's homeCall tag with a container
 * component, and a visible bottom control bar that has children. It also checks that no live call
 * session is open.
 */
package com.pelrilia.leopard.livecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher;
import com.pelrilia.leopard.ui.LiveCallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live call tab (homeCall) of the main screen: its screen is built from the bundle layouts
 * (package 0x29, type ids 0xa1..0xa9, named through ShadowBundleAssetManager) and, with no RTC
 * engine, no call is open.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCallTabTest {
    @Test
    public void liveCallTabShowsTheCallScreen() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        // Selecting through the dispatcher bypasses the tab bar, so no wait for its tap window is
        // needed here.
        MainHostNavDispatcher.INSTANCE.selectHostTab("homeCall", false);
        // follow() returns the activity on top after the selection; it is cast to MainActivity
        // below.
        top = program.follow();

        assertTrue(MainHostNavDispatcher.INSTANCE.isTabSelected("homeCall"));
        Fragment host = ((MainActivity) top).getSupportFragmentManager().findFragmentByTag("main_host_fragment");
        Fragment call = host.getChildFragmentManager().findFragmentByTag("homeCall");
        assertTrue(String.valueOf(call), call instanceof LiveCallFragment);
        assertTrue(call.isVisible());
        assertNotNull(((LiveCallFragment) call).getContainerComponent());
        // R resolves to this package's own R class, which holds the livecall layout ids.
        View controls = call.getView().findViewById(R.id.livecall_bottom_control_bar);
        assertNotNull(controls);
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertTrue(((ViewGroup) controls).getChildCount() > 0);
        // The live call API must report no open session just from showing the call screen.
        assertFalse(LiveCallInstance.getLiveCallApi().isLiveCallSessionOpen());
    }
}
