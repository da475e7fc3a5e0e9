/*
 * A time-driven state machine that switches a set of animated textures between a Listening phase
 * and an Input phase. Each call to update applies volume-triggered entry, the delayed second input
 * texture, chained re-entry, deferred stops and expiry. It then rewrites paramMap through
 * rebuildParams. The params getter reads paramMap back as a fixed snapshot, so rebuildParams must
 * have run first, which the init block ensures.
 */
package com.pelrilia.leopard.chat.input.mars

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.input.TextureStateMapper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.concurrent.CopyOnWriteArrayList
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class TextureControllerNew @JvmOverloads constructor(initialVolumeThreshold: Double? = null) {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("TextureControllerNew")

    // ===== 内部配置与时间 =====
    private val MAX_TEXTURES = 4
    /**
     * Lifetimes in seconds; isDurationReached maps profiles 0 to 3 onto LB, LG, IA and IB.
     */
    private val DURATION: Map<String, Double> = mapOf("LB" to 3.417, "LG" to 3.458, "IA" to 3.7, "IB" to 3.7)
    /**
     * Offsets of the B texture from its startedAt; update uses them to find the chained re-entry
     * window.
     */
    private val INPUTB = mapOf("fadeIn" to 0.7417, "fadeOutStart" to 2.2003, "fadeOutEnd" to 2.9253)
    /**
     * B starts this long after A; entering at 3.0 schedules B for 3.733.
     */
    private val SPAWN_B_DELAY = 0.733
    /**
     * Start of the current listening group; Input entry is held until at least 2.75s after it.
     */
    private  var groupStart = 0.0
    /**
     * Scheduled Input entry time; null means no entry is pending.
     */
    private  var enterAt: Double? = null
    /**
     * Raised by each enterInput and stamped on A and B, so the chain check only looks at the
     * newest B; zeroed by resetToListening.
     */
    private  var batchId = 0
    private  var chainArmed = false
    /**
     * Set from outside and turned into stop() by the next update, while stopActive blocks entry,
     * spawning, chaining and phase resets.
     */
    private  var stopRequested = false
    private  var stopActive = false
    private  var spawnBAt: Double? = null

    // ===== 部分对外状态 =====
    var phase: Phase = Phase.Listening
        private set
    /**
     * Ids keep counting across resets, so they are not reused.
     */
    private var nextId = 1
    /**
     * Copy-on-write, so iterating in rebuildParams or by callers sees a snapshot while update adds
     * or removes entries.
     */
    var textures = CopyOnWriteArrayList<TexState>()
        private set

    // ===== 音量阈值（用于进入 Input） =====
    private  var volumeThreshold = initialVolumeThreshold ?: 0.1
    private var lastVolume = 0.0
    /**
     * Gates only the per-frame log lines in update and rebuildParams.
     */
    var isLoggerEnable = false
        private set

    /**
     * Holds textureCount, slots, phase and stop; params casts the first three without null checks.
     */
    private var paramMap = HashMap<String, Any?>()

    /**
     * Seeds the two listening textures and fills paramMap before any update or params read.
     */
    init {
        resetToListening(0.0)
    }

    /** 进入 Input（创建 A/B） */
    fun enterInput(now: Double) {
        logger.info("enterInput")
        phase = Phase.Input
        batchId += 1
        // Clears the pending entry so the volume trigger can schedule again later.
        enterAt = null
        chainArmed = true
        stopActive = false
        // A (profile 2) appears at once, while B waits for spawnBAt.
        textures.add(TexState(nextId++, now, profile = 2, batchId = batchId)) // IA
        spawnBAt = now + SPAWN_B_DELAY
        // A new batch discards any earlier stop info.
        paramMap["stop"] = null //移除stop掉的信息，因为会重置
        rebuildParams(now)
    }

    // ===== 主循环 =====
    /**
     * @param delta 距离上一个状态，跨越了几秒
     * @param volume 当前音量
     * @param now 当前时刻
     * */
    fun update(delta: Double, volume: Double, now: Double) {
        if (isLoggerEnable) logger.info("update, delta: $delta, volume: $volume, now: $now")
        lastVolume = volume

        // 进入 Input：分组开始至少 2.75s 后，音量≥阈值 → Input
        if (phase == Phase.Listening && enterAt == null && volume >= volumeThreshold && !stopActive) {
            // With groupStart 0, loud volume at 1.0 gives enterAt 2.75; at 5.0 it gives 5.0.
            enterAt = maxOf(groupStart + 2.75, now)
        }

        // The elvis default only satisfies the nullable type, because the null check already
        // passed.
        if (phase == Phase.Listening && enterAt != null && now >= (enterAt ?: 0.0) && !stopActive) {
            enterInput(now)
        }

        // 出生 B
        if (phase == Phase.Input && spawnBAt != null && !stopActive && now >= (spawnBAt ?: 0.0)) {
            // Clearing spawnBAt makes B spawn once per batch.
            textures.add(TexState(nextId++, now, 3, batchId = batchId)) // IB
            spawnBAt = null
        }

        // 链式：当前批次的 B 处于淡出中段时再次进入 Input
        if (phase == Phase.Input && chainArmed && !stopActive) {
            // Only B of the current batch counts, so older batches' B textures cannot chain.
            val curr = textures.firstOrNull { it.profile == 3 && it.batchId == batchId }
            if (curr != null) {
                val fadeIn  = INPUTB["fadeIn"]!!  // 0.7417
                val fadeOutStart = INPUTB["fadeOutStart"]!!
                val fadeOutEnd  = INPUTB["fadeOutEnd"]!!
                // mid is startedAt plus 1.471 (2.2003 - 1.4586 * 0.5) and bDieAt is startedAt plus
                // 2.9253; for B born at 10.0 the window is [11.471, 12.9253).
                val mid = curr.startedAt + fadeOutStart - (fadeOutStart - fadeIn) * 0.5
                val bDieAt = curr.startedAt + fadeOutEnd
                if (now >= mid && now < bDieAt) {
                    // enterInput re-arms chainArmed for the new batch, so each batch can chain at
                    // most once.
                    chainArmed = false
                    enterInput(now)
                }
            }
        }

        // 用户主动停止 → untrigger
        if (!stopActive && stopRequested) {
            // Runs after entry and spawning, so StopInfo records the phase this frame ended up in.
            stop(now)
            stopRequested = false
        }

        // 移除过期
        @Suppress("UNCHECKED_CAST")
        textures.removeAll(TextureStateMapper(now, this) as (TexState) -> Boolean)

        // After expired entries are removed, profiles 2-3 count as input textures and 0-1 as
        // listening loops.
        val hasB = textures.any { it.profile >= 2 }
        val hasA = textures.any { it.profile <= 1 }
        // While stopActive, neither branch runs, so textures only drain until reset,
        // resetToListening or enterInput clears the flag.
        if (phase == Phase.Input && !hasB && spawnBAt == null && !stopActive) {
            resetToListening(now)
        } else if (phase == Phase.Listening && !hasA && !stopActive) {
            resetToListening(now)
        }

        // Rebuilding last makes params reflect every change made this frame.
        rebuildParams(now)
    }

    /** 请求停止，在下次 update() 中处理 */
    fun requestStop() {
        logger.info("requestStop")
        stopRequested = true
    }

    /**
     * Errors from resetToListening are logged instead of thrown.
     */
    fun reset(now: Float) {
        logger.info("reset now= $now")
        phase = Phase.Listening
        textures.clear()
        stopRequested = false
        stopActive = false
        paramMap["stop"] = null
        try {
            resetToListening(now.toDouble())
        } catch (e: Exception) {
            logger.error("reset error", e)
        }
    }

    /**
     * Drops every texture, including input ones, and restarts LB and LG at now, with now as the
     * new groupStart.
     */
    fun resetToListening(now: Double) {
        logger.info("resetToListening")
        phase = Phase.Listening
        groupStart = now
        enterAt = null
        batchId = 0
        chainArmed = false
        stopActive = false
        spawnBAt = null
        paramMap["stop"] = null
        textures.clear()
        textures.add(TexState(nextId++, now, 0)) // LB 循环
        textures.add(TexState(nextId++, now, 1)) // LG 循环
        rebuildParams(now)
    }

    /**
     * Entry compares with >=, so a volume equal to the threshold triggers.
     */
    fun setVolumeThreshold(v: Double) { volumeThreshold = v }

    /** 触发停止：记录停止信息 */
    fun stop(now: Double) {
        logger.info("stop")
        // A second stop while one is active changes nothing.
        if (stopActive) return
        val before = phase
        stopActive = true
        chainArmed = false
        spawnBAt = null
        val stopInfo = StopInfo(
            active = true,
            time = now,
            affectListening = before == Phase.Listening,
            affectInput = before == Phase.Input
        )
        // Kept until enterInput, reset or resetToListening clears it.
        paramMap["stop"] = stopInfo
        rebuildParams(now)
    }

    // ===== 工具 =====

    fun rebuildParams(now: Double) {
        if (isLoggerEnable) logger.info("rebuildParams")
        val bs = textures.filter { it.profile >= 2 }.sortedByDescending { it.startedAt }
        val ras = textures.filter { it.profile <= 1 }.sortedByDescending { it.startedAt }
        // The descending sorts are overridden by the final ascending sort, so the earliest four
        // start times win; starts 0, 0, 3, 3.733, 5 keep all but 5.
        val ordered = (bs + ras).sortedBy { it.startedAt }.take(MAX_TEXTURES)
        paramMap["textureCount"] = ordered.size
        paramMap["slots"] = ordered.map {
            TexSlot(startedAt = it.startedAt, profile = it.profile)
        }
        paramMap["phase"] = phase
    }

    val params: ControllerParams
        get() {
            // Values are captured now, so the returned object does not change with later updates.
            val textureCount = paramMap["textureCount"] as Int
            val slots = (paramMap["slots"] as List<TexSlot>).toList()
            val stop = paramMap["stop"] as? StopInfo
            val phase = paramMap["phase"] as Phase
            return object : ControllerParams {
                override val textureCount: Int get() = textureCount
                override val slots: List<TexSlot> get() = slots
                override val stop: StopInfo? get() = stop
                override val phase: Phase get() =phase
            }
        }

    companion object {
        /**
         * Lives in the companion so outside callers can check expiry against the private DURATION;
         * a profile of 0 starting at 0 is expired at now 3.5, since 3.5 >= 3.417, and unknown
         * profiles always expire.
         */
        @JvmStatic
        fun isDurationReached(now: Double, controller: TextureControllerNew, state: TexState): Boolean {
            val t = now - state.startedAt
            return when (state.profile) {
                0 -> t >= controller.DURATION["LB"]!!
                1 -> t >= controller.DURATION["LG"]!!
                2 -> t >= controller.DURATION["IA"]!!
                3 -> t >= controller.DURATION["IB"]!!
                else -> true
            }
        }
    }
}
