/*
 * Checks that AURichText's link handler follows recomposition. onClick is held in Compose state,
 * so replacing it recomposes the text with the new lambda. The same tap at (5,5) is sent before
 * and after the swap, and the recorded strings show which lambda each tap reached, along with the
 * link's href.
 */
package com.alipay.multiplatform.kmp.widgets.antui.text

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AURichTextTest {

    @Test
    fun linkTapAfterRecompositionReachesCurrentCallback() {
        val clicks = mutableListOf<String>()
        var onClick by mutableStateOf<(String) -> Unit>({ clicks.add("old $it") })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AURichText("<a href=\"u1\">link link link</a>", fontSize = 20.dp, onClick = onClick) }
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        tap(view)
        onClick = { clicks.add("new $it") }
        tap(view)
        // The expected order is old u1 then new u1; a handler captured once at first composition
        // would record old twice.
        assertEquals(listOf("old u1", "new u1"), clicks)
    }

    /**
     * Idling 100 ms first lets pending layout and recomposition settle so the tap lands on
     * laid-out text, and idling afterwards lets the click be delivered.
     */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
