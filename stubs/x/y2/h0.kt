package x.y2

/**
 * Stand-in for the forked Compose's text-drawing hook (no library serves it): the fork's text drawing on an Android
 * canvas reports to the track installed here. The served Compose's text drawing reports to nothing, so the track
 * is only held.
 */
object h0 {
    var track: Any? = null
        private set

    fun n(track: Any) {
        this.track = track
    }
}
