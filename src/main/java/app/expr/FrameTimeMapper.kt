/*
 * Wraps a millisecond frame callback as a one-argument function over nanosecond times: invoke
 * hands each time to toMillisAndInvoke, which lets an installed patch redirect supply the result
 * and otherwise converts and calls onFrame.
 */
package app.expr

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import kotlin.jvm.internal.Lambda

/**
 * Converts frame times from nanoseconds to milliseconds before passing them to [onFrame].
 */
class FrameTimeMapper(
    private val onFrame: (timeMs: Long) -> Any
) : Lambda<Any?>(1), (Long) -> Any? {

    fun toMillisAndInvoke(frameTimeNanos: Long): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // A hot patch may replace this method's result.
            val result: PatchProxyResult = PatchProxy.proxy(
                java.lang.Long.valueOf(frameTimeNanos),
                this,
                redirect,
                "1",
                java.lang.Long.TYPE,
                Any::class.java
            )
            // An unsupported patch result falls through to the normal conversion.
            if (result.isSupported) {
                return result.result
            }
        }
        // Integer division truncates, so 16_999_999 ns becomes 16 ms.
        val timeMs = frameTimeNanos / 1_000_000L
        return onFrame(timeMs)
    }

    override fun invoke(p1: Long): Any? = toMillisAndInvoke(p1)

    companion object {
        // Shared by every instance; while it is null, no patch lookup happens.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
