package shared.trace

import androidx.compose.runtime.tooling.ComposePerfTraceHost

/**
 * Stand-in for the forked Compose's println routing (no library serves this class). The fork sends its own
 * println output through ComposePerfTraceHost's print proxy once this is registered; the served Compose prints
 * nothing of its own, so registering only records that trace logging asked for it.
 */
object PrintlnProxyHelper {
    var registered: Boolean = false
        private set

    fun registerPrintlnProxy() {
        registered = ComposePerfTraceHost.sPrintProxy != null
    }
}
