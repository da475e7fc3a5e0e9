package shaded.compose

/**
 * Stand-in for the forked Compose's layout-rect tracking switches (no library serves this class). The served
 * Compose tracks no rects; the switches are only held.
 */
object ComposeRectTrack {
    @JvmField
    var rectTrackEnabled: Boolean = true

    @JvmField
    var rectBoundsTrackEnabled: Boolean = true
}
