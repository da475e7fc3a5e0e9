package app.model

import androidx.compose.ui.timing.SharedProvider

/**
 * Stand-in for the forked Compose's track events (no library serves these classes): a named event kept in a
 * ComposeTrackStore, with its start time (ms on the shared monotonic clock), its tags and its reported value.
 */
abstract class TrackEvent(private val eventId: String) {
    private val startTime: Long = SharedProvider.INSTANCE.getDefaultContext().currentTime()
    private val tags = linkedMapOf<String, String>()

    fun eventId(): String = eventId

    fun startTime(): Long = startTime

    fun addTag(key: String, value: String) {
        tags[key] = value
    }

    fun getTags(): Map<String, String> = tags

    abstract fun value(): String

    override fun toString(): String = "${javaClass.simpleName}($eventId=${value()}, tags=$tags)"
}

/** The start of a phase; addEndStub tags it with its duration ("_cst"). */
class BeginEvent(eventId: String) : TrackEvent(eventId) {
    override fun value(): String = getTags()["_cst"] ?: ""
}

/** A measured cost in milliseconds. */
class CostEvent(eventId: String, val cost: Long) : TrackEvent(eventId) {
    override fun value(): String = cost.toString()
}

/** A counted error. */
class ErrorEvent(eventId: String) : TrackEvent(eventId) {
    var count: Int = 1
        private set

    fun increment() {
        count++
    }

    override fun value(): String = count.toString()
}
