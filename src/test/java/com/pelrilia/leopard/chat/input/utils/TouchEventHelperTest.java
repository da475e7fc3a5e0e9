/*
 * Drives a TouchEventHelper, built with 500L and 10f, through hand-made touch events and counts
 * its callbacks. The tests wait 600 ms or 100 ms after a press, on either side of the 500. They
 * drift by 2 by 1 px or move 60 px, on either side of the 10. setUp wires all three callbacks,
 * then makes the touch listener that every event goes to.
 */
package com.pelrilia.leopard.chat.input.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.mobile.quinox.StartProgram;

import java.time.Duration;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The input touch helper's gestures: a still press becomes a long press, a short one a click, a move cancels the long press. */
@RunWith(RobolectricTestRunner.class)
public class TouchEventHelperTest {
    /**
     * JUnit builds a fresh instance per test, so each counter starts at zero in every test.
     */
    private final int[] clicks = new int[1];
    private final int[] longPresses = new int[1];
    private final int[] upsAfterLong = new int[1];
    private TouchEventHelper helper;
    private View.OnTouchListener listener;
    private View view;

    @Before
    public void setUp() {
        Activity top = new StartProgram().launch();
        view = new View(top);
        helper = new TouchEventHelper(500L, 10f, "TouchEventHelperTest");
        helper.setOnClickListener((v, x, y) -> { clicks[0]++; return Unit.INSTANCE; });
        helper.setOnLongPressListener((v, x, y) -> { longPresses[0]++; return Unit.INSTANCE; });
        helper.setOnUpAfterLongPress(v -> { upsAfterLong[0]++; return Unit.INSTANCE; });
        listener = helper.createOnTouchListener();
    }

    /**
     * Builds an event whose down time and event time are both now and sends it straight to the
     * listener, with no view dispatch; the event is recycled after use.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        listener.onTouch(view, e);
        e.recycle();
    }

    @Test
    public void stillPressBecomesLongPressAndItsUpIsNoClick() {
        touch(MotionEvent.ACTION_DOWN, 20, 20);
        // 600 ms of looper time passes the 500 ms mark, so the long-press task posted on down runs
        // before the up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        touch(MotionEvent.ACTION_UP, 20, 20);
        assertEquals(1, longPresses[0]);
        assertEquals(1, upsAfterLong[0]);
        assertEquals(0, clicks[0]);
    }

    @Test
    public void shortPressIsAClickAndAMoveCancelsTheLongPress() {
        touch(MotionEvent.ACTION_DOWN, 20, 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(MotionEvent.ACTION_UP, 22, 21);
        assertEquals(1, clicks[0]);

        // The second gesture reuses the same counters. The click count must stay at 1, because the
        // move from x 20 to 80 cancels the long press and the up after it is not a click.
        touch(MotionEvent.ACTION_DOWN, 20, 20);
        touch(MotionEvent.ACTION_MOVE, 80, 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, longPresses[0]);
        touch(MotionEvent.ACTION_UP, 80, 20);
        assertEquals(1, clicks[0]);
    }
}
