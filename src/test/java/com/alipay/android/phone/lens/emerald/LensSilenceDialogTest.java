/*
 * Opens the lens tab with the camera and microphone granted and finds EmeraldEyesVideoContainer4
 * in the tab's view tree. It calls the container's silence-timer reset directly instead of
 * producing a real change in the picture. Advancing the main looper by five minutes runs the
 * delayed silence task, which must show EmeraldEyesLiveAmaSilenceDialog. Tapping the dialog's
 * button must dismiss it and put the audio panel back on its preparing message.
 */
package com.alipay.android.phone.lens.emerald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveAmaSilenceDialog;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The lens tab's live session: when the pointed-at thing changes and nothing is said for the silence time (five
 * minutes by default), the session stops and the silence notice shows; its button closes the notice and connects
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class LensSilenceDialogTest {
    /**
     * Depth-first, pre-order search of the view tree for the first view of the given type, or null
     * when none exists.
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

    @Test
    public void silenceShowsTheNoticeAndItsButtonClosesItAndConnectsAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        LeopardBottomNavView nav = top.findViewById(com.pelrilia.leopard.biz.R.id.bottom_nav_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tab bar drops taps near uptime 0
        nav.getTabRootView("homeOpenEye").performClick();
        top = program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The fragment lookup uses the host tag and then the tab key that was clicked above.
        Fragment host = ((MainActivity) top).getSupportFragmentManager().findFragmentByTag("main_host_fragment");
        View lens = host.getChildFragmentManager().findFragmentByTag("homeOpenEye").getView();
        EmeraldEyesVideoContainer4 container = find(lens, EmeraldEyesVideoContainer4.class);

        container.resetShowSilenceDialogRunnable("midChange"); // what a new thing in the middle of the picture does
        // The idle time equals the default silence time; any shorter wait would leave the delayed
        // task still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // Robolectric reports the most recently shown dialog, so a dialog shown after the silence
        // notice would make this check fail.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof EmeraldEyesLiveAmaSilenceDialog && dialog.isShowing());
        // The button id comes from the multimodel widgets' resources, not from the lens module's.
        TextView button = dialog.findViewById(com.alipay.android.phone.lens.emerald.widgets.multimodel.R.id.shrink_current_position_btn);
        assertEquals("继续", button.getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        TextView message = lens.findViewById(com.alipay.android.phone.lens.R.id.hwa_lens_eyes_audio_panel_action_state_message);
        // After the notice closes, the session connects again, so the panel shows the same
        // preparing-voice text as at start.
        assertEquals("语音准备中", message.getText().toString());
    }
}
