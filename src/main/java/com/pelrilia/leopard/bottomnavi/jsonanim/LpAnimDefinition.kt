/*
 * Base class for a named animation. play loads the spec for jsonName from the repository, asks the
 * subclass for a play context, lets resolveSpec adjust the spec, and passes both to the engine.
 * The returned animator is kept so that a later play or cancelAnimation can stop it.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import android.animation.ValueAnimator
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public abstract class LpAnimDefinition<T>(
    private val repository: LpAnimSpecRepository,
    private val engine: LpAnimEngine,
) {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LpAnimDefinition")

    public abstract val jsonName: String

    @Volatile
    private var animator: ValueAnimator? = null

    public fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    public open fun resolveSpec(spec: LpAnimSpec, data: T): LpAnimSpec = spec

    public abstract fun createPlayContext(data: T): LpAnimPlayContext

    /**
     * Returns null without playing when no spec exists for jsonName, and createPlayContext is not
     * called then.
     */
    public fun play(data: T, onEnd: (() -> Unit)? = null): ValueAnimator? {
        val spec = repository.loadSpec(jsonName)
        if (spec == null) {
            val msg = "animation spec is missing, jsonName=$jsonName"
            logger.error(msg)
            return null
        }
        val context = createPlayContext(data)
        if (context.options.autoCancelPrevious) {
            animator?.cancel()
        }
        val finalSpec = resolveSpec(spec, data)
        val animator = engine.play(finalSpec, context, onEnd)
        // A null result from the engine leaves the earlier stored animator in place.
        animator?.let { this.animator = it }
        return animator
    }
}
