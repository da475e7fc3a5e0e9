/*
 * Each test starts the app fresh, opens the lens tab with the camera and microphone granted, and
 * takes the LensFragment from the main host fragment's child fragments by tag. find walks the
 * fragment's view tree to reach EmeraldEyesVideoContainer4. The tests then click its sidebar views
 * and read its fields directly (audio panel, tooltip, fold flag). Every click is followed by one
 * second of main-looper time, so posted changes have applied before the assertions.
 */
package com.alipay.android.phone.lens.emerald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.ui.LensFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * With the camera and microphone allowed, the lens tab starts its live session at once (no permission guide): the
 * audio panel says the voice is being prepared while the session connects; its transcript button hides the subtitles;
 * its fold button folds the toolbar, and a second tap unfolds it with its tips.
 */
@RunWith(RobolectricTestRunner.class)
public class LensLiveSessionTest {
    /**
     * Returns the lens tab's fragment once startup and tab switching have settled. The type
     * assertion makes a wrong lookup fail here with the found object in the message.
     */
    private static Fragment openLensTabAllowed() throws Exception {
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
        // The host fragment's tag is fixed, and the child fragment is tagged with the same key
        // that was used to click the tab.
        Fragment host = ((MainActivity) top).getSupportFragmentManager().findFragmentByTag("main_host_fragment");
        Fragment lens = host.getChildFragmentManager().findFragmentByTag("homeOpenEye");
        assertTrue(String.valueOf(lens), lens instanceof LensFragment);
        return lens;
    }

    /**
     * Depth-first, pre-order search. It returns the view itself if it matches, otherwise the first
     * match among the children in index order, or null if nothing matches. A caller that
     * dereferences the result then fails with a NullPointerException.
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
    public void allowedCameraStartsTheLiveSessionPreparingTheVoice() throws Exception {
        Fragment lens = openLensTabAllowed();
        // A null latest dialog means no dialog at all, and so no permission guide, was shown
        // during startup.
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() == null);
        TextView message = lens.getView().findViewById(com.alipay.android.phone.lens.R.id.hwa_lens_eyes_audio_panel_action_state_message);
        // isShown needs the view and every ancestor to be visible and attached, so a hidden audio
        // panel fails here.
        assertTrue(message.isShown());
        assertEquals("语音准备中", message.getText().toString());
    }

    @Test
    public void theTranscriptButtonHidesTheSubtitlesAndSaysSo() throws Exception {
        EmeraldEyesVideoContainer4 container = find(openLensTabAllowed().getView(), EmeraldEyesVideoContainer4.class);
        assertTrue(container.audioPanelView.isShown());
        container.bottomLeftShadow.imageView.performClick(); // the sidebar's transcript button
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The hidden audio panel is the subtitles-off state, and the tooltip text below must
        // confirm it.
        assertFalse(container.audioPanelView.isShown());
        assertEquals("字幕已关闭", container.beautyTooltip.textView.getText().toString());
        // the button now shows the subtitles-off icon (lens_sidebar_transcript_off)
        assertEquals(0x29a5023f, shadowOf(container.bottomLeftShadow.imageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theFoldButtonFoldsTheToolbarAndASecondTapUnfoldsItWithItsTips() throws Exception {
        EmeraldEyesVideoContainer4 container = find(openLensTabAllowed().getView(), EmeraldEyesVideoContainer4.class);
        container.coverImage.performClick(); // the sidebar's fold button: the open toolbar folds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The fold flag is read straight from the container, not from any view's visibility.
        assertTrue(container.isFold);
        // Folding must also dismiss the tooltip.
        assertTrue(container.beautyTooltip.isDismissed);
        container.coverImage.performClick(); // and unfolds again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(container.isFold);
        // Unfolding must show the tooltip again, and its text must be the transcript hint.
        assertFalse(container.beautyTooltip.isDismissed);
        assertEquals("点这里查看文字记录", container.beautyTooltip.textView.getText().toString());
    }
}
