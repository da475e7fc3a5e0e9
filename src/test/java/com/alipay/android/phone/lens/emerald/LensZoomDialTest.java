/*
 * Opens the lens tab with the camera and microphone granted and finds ZoomView in the tab's view
 * tree. It dispatches one finger-down event at (300, 400), then draws the view onto an offscreen
 * bitmap, since no real draw pass runs here. The assertion reads ZoomView's notifying flag after
 * that draw.
 */
package com.alipay.android.phone.lens.emerald;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lens tab's pan zoom: a finger on the picture draws the zoom dial, and dragging then zooms. */
@RunWith(RobolectricTestRunner.class)
public class LensZoomDialTest {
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
    public void aTouchDrawsTheZoomDial() throws Exception {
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
        Fragment host = ((MainActivity) top).getSupportFragmentManager().findFragmentByTag("main_host_fragment");
        ZoomView zoom = find(host.getChildFragmentManager().findFragmentByTag("homeOpenEye").getView(), ZoomView.class);

        // Using the current uptime for both the down time and the event time makes the event look
        // fresh to the view.
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent and no move follows, so the test checks the state after
        // drawing, not a zoom change.
        zoom.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 400, 0));
        // The sizes are clamped to at least 1 because createBitmap throws on a zero width or
        // height, which an unmeasured view would give.
        Bitmap frame = Bitmap.createBitmap(Math.max(zoom.getWidth(), 1), Math.max(zoom.getHeight(), 1), Bitmap.Config.ARGB_8888);
        zoom.draw(new Canvas(frame)); // the dial's scale and arc
        assertTrue(zoom.notifying); // a drawn dial lets the drag report zoom progress
    }
}
