/*
 * Inlined top-level logger: host's print proxy first, else standard output.
 */
@file:JvmName("ComposePerfTraceHostKt")

package androidx.compose.runtime.tooling

inline fun cmpPrintln(message: Any) {
    ComposePerfTraceHost.sPrintProxy?.cmpPrintln(message) ?: println("ComposeUI: $message")
}
