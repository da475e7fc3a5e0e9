package androidx.compose.ui.timing

import java.util.function.Supplier
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds

/**
 * Stand-in for the forked Compose's time source (no library serves this class): a point on the monotonic clock.
 * [provider] gives the current point; points subtract to a Duration.
 */
class TimeSource2(private val nanos: Long) {

    fun now(): TimeSource2 = provider.get()

    fun toMillis(): Long = nanos / 1_000_000

    fun currentTime(): Long = toMillis()

    operator fun minus(other: TimeSource2): Duration = (nanos - other.nanos).nanoseconds

    fun elapsedSince(other: TimeSource2): Duration = this - other

    companion object {
        @JvmField
        val provider: Supplier<TimeSource2> = Supplier { TimeSource2(System.nanoTime()) }
    }
}
