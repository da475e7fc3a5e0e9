package androidx.compose.runtime.config

/**
 * Stand-in for the forked Compose's config switches (no library serves this class): a set of named switches that
 * the KMP framework turns on and off and that code asks about with hasConfig. The process-wide set is [instance];
 * a page's track store holds its own set.
 */
class ComposeConfigManager {
    private val configs = java.util.concurrent.CopyOnWriteArraySet<String>()

    fun appendConfig(config: String) {
        configs.add(config)
    }

    fun removeConfig(config: String) {
        configs.remove(config)
    }

    fun hasConfig(config: String): Boolean = configs.contains(config)

    companion object {
        val instance: ComposeConfigManager by lazy { ComposeConfigManager() }
    }
}
