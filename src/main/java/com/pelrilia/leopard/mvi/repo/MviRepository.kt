/*
 * Base for a repository that keeps one Entity in a MutableStateFlow seeded from defaultEntity()
 * and exposed read-only as stateFlow. It owns three scopes on the IO, immediate main and Default
 * dispatchers, each with its own SupervisorJob so one failed child does not cancel its siblings.
 * Serialised work is handed to a CoroutinesSafe built on the Default scope, and release() tears
 * all of these down.
 */
package com.pelrilia.leopard.mvi.repo

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.mvi.common.CoroutinesSafe
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
abstract class MviRepository<Entity, OPT : RepositoryOperator<Entity>> {

    private val logTag = "${this::class.java.simpleName}_${this@MviRepository.hashCode()}"
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag(logTag)

    val repoIOScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    val mainUIScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    }

    val repoCpuScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Default + SupervisorJob())
    }

    abstract val opt: OPT

    /**
     * Building this at construction forces repoCpuScope, so that scope is never actually deferred.
     */
    private val concurrentEvent = CoroutinesSafe(repoCpuScope)

    abstract fun defaultEntity(): Entity

    val stateMutableFlow: MutableStateFlow<Entity> by lazy {
        MutableStateFlow(
            defaultEntity()
        )
    }

    /**
     * Assigned during construction, this reads the lazy flow and so calls defaultEntity() from the
     * base constructor, before subclass properties are initialised.
     */
    val stateFlow: StateFlow<Entity> = stateMutableFlow.asStateFlow()

    fun hasSubscribers(): Boolean = stateMutableFlow.subscriptionCount.value > 0

    suspend fun dispatchEntity(
        entity: Entity
    ) {
        // A StateFlow emit never suspends and drops a value equal to the current one.
        stateMutableFlow.emit(entity)
    }

    suspend fun <T> makeConcurrentSafe(
        block: suspend () -> T
    ): T {
        return concurrentEvent.makeConcurrentSafe(block)
    }

    fun obtainEntity(): Entity {
        return stateMutableFlow.value
    }

    open fun release() {

        repoIOScope.cancel()
        repoCpuScope.cancel()
        mainUIScope.cancel()
        concurrentEvent.close()
    }

    fun runConcurrentSafe(block: suspend () -> Unit) {
        concurrentEvent.runConcurrentSafe(block)
    }

}
