/*
 * Renders an AUSwipeActionsBox holding one 50 dp row and a single Delete end action inside a 300
 * by 100 pixel ComposeView. It drives the box with raw MotionEvents while advancing Robolectric's
 * main looper by hand. A leftward drag opens the action area, and a later tap near the right edge
 * must run the action's click exactly once.
 */
package com.alipay.multiplatform.kmp.widgets.antui.list

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AUSwipeActionsBoxTest {
    @Test
    fun tapOnRevealedActionRunsItsClick() {
        var clicks = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        view.setContent {
            AUSwipeActionsBox(ActionsStateImpl(), endActions = listOf(AUSwipeAction("Delete", Color.Red, { clicks++ }))) {
                Box(Modifier.fillMaxWidth().height(50.dp))
            }
        }
        activity.setContentView(view, ViewGroup.LayoutParams(300, 100))
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(100))
        val t = SystemClock.uptimeMillis()
        // Every event shares the gesture's down time t, and each is followed by 20 ms of looper
        // time so Compose processes it before the next one.
        fun touch(action: Int, x: Float, at: Long) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, at, action, x, 25f, 0))
            looper.idleFor(Duration.ofMillis(20))
        }
        touch(MotionEvent.ACTION_DOWN, 280f, t)
        // Twenty moves of 10 px, 50 ms apart, drag from x=280 to x=80, which is 200 px to the
        // left, all at the row's height y=25.
        for (i in 1..20) touch(MotionEvent.ACTION_MOVE, 280f - i * 10, t + i * 50L)
        touch(MotionEvent.ACTION_UP, 80f, t + 1050)
        looper.idleFor(Duration.ofMillis(1000))
        val tap = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, 290f, 25f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, 290f, 25f, 0))
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(1, clicks)
    }
}
