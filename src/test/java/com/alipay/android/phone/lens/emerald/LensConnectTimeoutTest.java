package com.alipay.android.phone.lens.emerald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lens tab's live session waits for its voice connection; when none comes within the connect timeout (8 s), the
 * audio panel says the network is poor instead of preparing the voice for ever (no call engine answers here).
 */
@RunWith(RobolectricTestRunner.class)
public class LensConnectTimeoutTest {
    @Test
    public void noConnectionWithinTheTimeoutSaysTheNetworkIsPoor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        LeopardBottomNavView nav = top.findViewById(com.pelrilia.leopard.biz.R.id.bottom_nav_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tab bar drops taps near uptime 0
        nav.getTabRootView("homeOpenEye").performClick();
        top = program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView message = top.findViewById(com.alipay.android.phone.lens.R.id.hwa_lens_eyes_audio_panel_action_state_message);
        assertEquals("语音准备中", message.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(message.isShown());
        assertEquals("当前网络不佳", message.getText().toString());
    }
}
