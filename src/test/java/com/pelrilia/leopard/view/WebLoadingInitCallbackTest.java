/*
 * Robolectric test that a WebLoadingView shown in an activity adds its player as its only child
 * after the first play. The app is launched first, and idling the main looper lets the player's
 * init callback run.
 */
package com.pelrilia.leopard.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebLoadingInitCallbackTest {
    /** The first play of a new loading view puts the player into it once its init succeeds. */
    @Test
    public void firstInitAddsThePlayerView() throws Exception {
        new StartProgram().launch();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebLoadingView view = new WebLoadingView(activity);
        activity.setContentView(view);
        view.play();
        shadowOf(Looper.getMainLooper()).idle();
        // The view starts with no children, so a count of 1 means the player view was added.
        assertEquals(1, view.getChildCount());
    }
}
