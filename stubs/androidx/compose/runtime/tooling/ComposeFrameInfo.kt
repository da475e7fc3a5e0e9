package androidx.compose.runtime.tooling

import androidx.compose.ui.timing.TimeSource2
import kotlin.time.Duration

/**
 * Stand-in for the forked Compose's per-frame record (no library serves this class). The served Compose reports no
 * frame phases, so only the vsync mark is ever set here: the phase sums and sizes stay empty.
 */
class ComposeFrameInfo {
    enum class Phase {
        Input, CI_ComposeContent, RC_Calculate, RC_Recompose, RC_ApplyChanges, RC_ApplyLateChanges, Recompose,
        Measure, Layout, Draw, WaitFrame, WaitDrawable, Raster, Playback, Submit
    }

    var vsyncTime: TimeSource2? = null
        private set
    var width: Int = 0
    var height: Int = 0
    var dirtyLayerCount: Int = 0
    var interopViewCount: Int = 0
    private val phases = mutableMapOf<Phase, Duration>()

    fun markVsync() {
        vsyncTime = TimeSource2.provider.get()
    }

    fun sum(phase: Phase): Duration? = phases[phase]

    fun totalDuration(): Duration? = if (phases.isEmpty()) null else phases.values.reduce { a, b -> a + b }
}
