/*
 * Collects one trace's string attributes and an ordered list of tracking events, logging each
 * change through cmpPrintln. Companion helpers work on a possibly null store: begin stubs are
 * later tagged with elapsed time, and repeated errors merge into an existing ErrorEvent. Block
 * timers record a monotonic cost.
 */
package androidx.compose.runtime.tooling

import app.model.BeginEvent
import app.model.CostEvent
import app.model.ErrorEvent
import app.model.TrackEvent
import androidx.compose.ui.timing.SharedProvider
import androidx.compose.runtime.config.ComposeConfigManager
import kotlin.time.TimeSource

class ComposeTrackStore(
    /**
     * 追踪唯一标识
     */
    val uniqueId: String = "",
    val frameInfo: ComposeFrameInfo? = ComposeFrameInfo(),
) {

    companion object {
        private const val TAG = "ComposeTrackStore"

        fun addBeginStub(store: ComposeTrackStore, eventId: String) {
            store.addEvent(BeginEvent(eventId))
        }

        fun addEndStub(store: ComposeTrackStore, eventId: String) {
            // Each event whose id matches gets the difference between now and its startTime()
            // under tag "_cst", not only the begin stub. With no match nothing happens.
            val nowTimeMills = SharedProvider.INSTANCE.getDefaultContext().currentTime()
            for (event in store.getEvents()) {
                if (event.eventId() == eventId) {
                    event.addTag("_cst", (nowTimeMills - event.startTime()).toString())
                }
            }
        }

        fun countError(store: ComposeTrackStore?, eventId: String) {
            if (store == null) return
            // Only the first event with this id is checked. If that event is some other type, a
            // new ErrorEvent is appended instead of being merged.
            val existsEvent = store.getEvents().firstOrNull { it.eventId() == eventId }
            if (existsEvent is ErrorEvent) {
                existsEvent.increment()
            } else {
                val errorEvent = ErrorEvent(eventId)
                store.addEvent(errorEvent)
            }
        }

        fun addCostEvent(store: ComposeTrackStore?, eventId: String, cost: Long) {
            store?.addEvent(CostEvent(eventId, cost))
        }

        /**
         * The cost is taken in finally, so it is recorded in whole milliseconds even when block
         * throws. For example, 1.9 ms of work records 0.
         */
        inline fun <T> traceEvent(store: ComposeTrackStore?, eventId: String, block: () -> T): T {
            val mark = TimeSource.Monotonic.markNow()
            try {
                return block()
            } finally {
                val cost = mark.elapsedNow().inWholeMilliseconds
                store?.addEvent(CostEvent(eventId, cost))
            }
        }

        /**
         * Timing works as in traceEvent, but addEventOnce drops the cost if any event with this id
         * already exists. The block still runs every time.
         */
        inline fun <T> traceEventOnce(store: ComposeTrackStore?, eventId: String, block: () -> T): T {
            val mark = TimeSource.Monotonic.markNow()
            try {
                return block()
            } finally {
                val cost = mark.elapsedNow().inWholeMilliseconds
                store?.addEventOnce(CostEvent(eventId, cost))
            }
        }
    }

    /** This page's own compose switches (e.g. "disable-accessibility"). */
    val configStore = ComposeConfigManager()

    private val attrs = mutableMapOf<String, String>()
    private val eventList = mutableListOf<TrackEvent>()


    init {
        cmpPrintln("$TAG create. uniqueId:$uniqueId")
    }

    /**
     * Stored as value.toString(); a String argument resolves to the overload below instead.
     */
    fun addAttr(key: String, value: Any) {
        attrs[key] = value.toString()
        cmpPrintln("$TAG add attr:[$key, $value]")
    }

    fun addAttr(key: String, value: String) {
        attrs[key] = value
        cmpPrintln("$TAG add attr:[$key, $value]")
    }

    fun addEvent(event: TrackEvent) {
        cmpPrintln("$TAG add event:$event")
        eventList.add(event)
    }

    /**
     * Matches by eventId only, so a later event with a known id is ignored and not logged.
     */
    fun addEventOnce(event: TrackEvent) {
        for (existing in eventList) {
            if (existing.eventId() == event.eventId()) {
                return
            }
        }
        addEvent(event)
    }

    fun getAttrFromMap(key: String): String? {
        return attrs[key]
    }

    /**
     * Returns the backing map itself, so later changes to the store show through it.
     */
    fun getAttrsMap(): Map<String, String> {
        return attrs
    }

    fun getEvents(): List<TrackEvent> {
        return eventList
    }

    fun hasEvent(event: TrackEvent): Boolean {
        for (existing in eventList) {
            if (existing.eventId() == event.eventId()) {
                return true
            }
        }
        return false
    }

    /**
     * Clears attributes and events but leaves configStore untouched.
     */
    fun onRelease() {
        attrs.clear()
        eventList.clear()
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("ComposeTrackStore(uniqueId=${uniqueId}")
        if (attrs.isNotEmpty()) builder.append(", attrs=$attrs")
        if (eventList.isNotEmpty()) builder.append(", eventList=$eventList")
        builder.append(")")
        return builder.toString()
    }

    /**
     * Removes every event sharing the id, then appends the new one, so an updated event moves to
     * the end of the list.
     */
    fun updateEvent(event: TrackEvent) {
        cmpPrintln("$TAG updateEvent event:$event")
        val iterator = eventList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().eventId() == event.eventId()) {
                iterator.remove()
            }
        }
        addEvent(event)
    }

}
