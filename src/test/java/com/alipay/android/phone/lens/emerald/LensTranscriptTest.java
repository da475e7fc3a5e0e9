/*
 * Opens the lens tab with the camera and microphone granted and locates the video container. It
 * feeds the container two speech-engine callbacks directly: a state change to "asking", then the
 * question text. After two seconds of main-looper time, the question text must be found inside the
 * audio panel and be visible.
 */
package com.alipay.android.phone.lens.emerald;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lens tab's live session: a question the assistant hears while it is asking shows in the transcript.
 */
@RunWith(RobolectricTestRunner.class)
public class LensTranscriptTest {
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
    public void aHeardQuestionShowsInTheTranscript() throws Exception {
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
        // The lookup goes by the host tag and then the tab key that was clicked above.
        Fragment host = ((MainActivity) top).getSupportFragmentManager().findFragmentByTag("main_host_fragment");
        View lens = host.getChildFragmentManager().findFragmentByTag("homeOpenEye").getView();
        EmeraldEyesVideoContainer4 container = find(lens, EmeraldEyesVideoContainer4.class);

        // what the speech engine reports while the user asks
        container.onAmaGenerateStateChanged(0, "s1", "q1", "asking", null, false);
        // The question uses the same s1/q1 ids as the state change above, so both callbacks refer
        // to one turn.
        container.onGenerateQuestionContent(false, true, "s1", "q1", "这是什么花");
        // Two seconds let the panel's posted updates run before it is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A null result means no view in the panel shows the question text.
        View question = StartProgram.findText(container.audioPanelView, "这是什么花");
        assertNotNull(question);
        // Finding the view is not enough: it and all its ancestors must also be visible.
        assertTrue(question.isShown());
    }
}
