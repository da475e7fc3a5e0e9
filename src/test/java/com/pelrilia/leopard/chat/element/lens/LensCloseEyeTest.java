package com.pelrilia.leopard.chat.element.lens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.obfuscated.ContainerActionRunnable;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lens tab's lens screen tells its host through the lens callback: when the camera permission is refused, the
 * lens asks to close, and the host ends the lens tab and goes back to the tab before it.
 */
@RunWith(RobolectricTestRunner.class)
public class LensCloseEyeTest {
    @Test
    public void refusedCameraClosesTheLensTab() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        LeopardBottomNavView nav = top.findViewById(com.pelrilia.leopard.biz.R.id.bottom_nav_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tab bar drops taps near uptime 0
        nav.getTabRootView("homeOpenEye").performClick();
        top = program.follow();
        assertTrue(MainHostNavDispatcher.INSTANCE.isTabSelected("homeOpenEye"));
        Fragment host = ((MainActivity) top).getSupportFragmentManager().findFragmentByTag("main_host_fragment");
        Fragment lens = host.getChildFragmentManager().findFragmentByTag("homeOpenEye");

        // the camera permission guide's refusal, as the lens runs it
        new ContainerActionRunnable(find(lens.getView(), EmeraldEyesVideoContainer4.class), 6).run();
        program.follow();

        assertFalse(MainHostNavDispatcher.INSTANCE.isTabSelected("homeOpenEye"));
    }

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
