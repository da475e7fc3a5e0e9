@file:JvmName("ComposerStateInfo")

package androidx.compose.runtime

import androidx.compose.runtime.config.ComposeConfigManager

/**
 * Stand-in for the state-info switch that the forked Compose adds to Composer (the served Composer has none): kept
 * as the "enable-state-info" compose switch.
 */
fun Composer.Companion.b(enable: Boolean) {
    if (enable) {
        ComposeConfigManager.instance.appendConfig("enable-state-info")
    } else {
        ComposeConfigManager.instance.removeConfig("enable-state-info")
    }
}
