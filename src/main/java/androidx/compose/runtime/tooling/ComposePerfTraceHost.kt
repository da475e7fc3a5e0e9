/*
 * Holds process-wide, replaceable hooks for trace sections, trace reports and log output. Each
 * forwarding call does nothing while its hook is null, except logging, which falls back to
 * standard output.
 */
package androidx.compose.runtime.tooling

object ComposePerfTraceHost {
    private const val TAG = "ComposePerfTraceHost"

    var sPerfTrace: IComposePerfTrace? = null
    var sPrintProxy: IPrintlnProxy? = null

    fun beginSection(sectionName: String) {
        sPerfTrace?.beginSection(sectionName)
    }

    fun cmpPrintln(message: Any) {
        // The proxy call returns Unit, which is non-null, so println runs only when no proxy is
        // set.
        sPrintProxy?.cmpPrintln(message) ?: println("ComposeUI: $message")
    }

    fun endSection(sectionName: String) {
        sPerfTrace?.endSection(sectionName)
    }

    fun initPerfTraceListener(perfTrace: IComposePerfTrace?) {
        sPerfTrace = perfTrace
    }

    fun reportTrace(extraInfo: Map<String, String>) {
        sPerfTrace?.reportTrace(extraInfo)
    }

    fun setPrintProxy(proxy: IPrintlnProxy?) {
        sPrintProxy = proxy
    }

    interface IComposePerfTrace {
        fun beginSection(sectionName: String)
        fun endSection(sectionName: String)
        fun reportTrace(extraInfo: Map<String, String>)
    }

    interface IPrintlnProxy {
        fun cmpPrintln(message: Any)
    }
}
