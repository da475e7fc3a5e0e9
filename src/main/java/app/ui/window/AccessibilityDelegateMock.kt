package app.ui.window

import android.view.MotionEvent
import androidx.compose.runtime.tooling.ComposePerfTraceHost
import app.accessibility.TouchExplorationHost
import x.c0.d0
import androidx.compose.ui.node.j0

class AccessibilityDelegateMock : TouchExplorationHost() {

    private var active = false

    private var beforeList: d0 = d0()
    private var afterList: d0 = d0()

    private var traversalBeforeKey2 = "android.view.accessibility.extra.EXTRA_DATA_TEST_TRAVERSALBEFORE_VAL"
    private var traversalAfterKey2 = "android.view.accessibility.extra.EXTRA_DATA_TEST_TRAVERSALAFTER_VAL"

    private var timeoutMillis: Long = 100

    init {
        val host = ComposePerfTraceHost
        if (host.sPrintProxy != null) {
            host.sPrintProxy!!.cmpPrintln("ComposeAccessibility AndroidComposeViewAccessibilityDelegateMock using.")
        } else {
            System.out.println("ComposeUI: ComposeAccessibility AndroidComposeViewAccessibilityDelegateMock using.")
        }
    }

    override suspend fun process() {
    }

    override fun dispatchScroll(forward: Boolean, pageDelta: Int, deletaMillis: Long): Boolean {
        return false
    }

    /**
     * Returning false leaves the event unconsumed for whoever dispatched it.
     */
    override fun handleTouch(event: MotionEvent): Boolean {
        return false
    }

    override fun getTraversalBeforeKey(): String {
        return traversalBeforeKey2
    }

    override fun getTraversalAfterKey(): String {
        return traversalAfterKey2
    }

    /**
     * The names cross over: the events buffer is afterList, and the results buffer below is
     * beforeList.
     */
    override fun getEventsBuffer(): d0 {
        return afterList
    }

    override fun getResultsBuffer(): d0 {
        return beforeList
    }

    override fun isRunning(): Boolean {
        return active
    }

    override fun submit(event: j0) {
    }

    override fun reset() {
    }
}
