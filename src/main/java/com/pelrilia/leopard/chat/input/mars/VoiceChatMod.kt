/*
 * Drives a shader effect in a Mars composition from a stream of voice volume values. setData sets
 * the effect item name, clamping, smoothing factor and float uniforms. setIntensityOfSound smooths
 * each incoming volume into intensityOfSound. Each onCompositionUpdate feeds elapsed time and that
 * volume to a TextureControllerNew, then writes time, volume, up to four texture slots and the
 * stop state into the effect item's shader uniforms. Every uniform write is skipped until
 * onCompositionStart finds the item and stores a nonzero token.
 */
package com.pelrilia.leopard.chat.input.mars

import android.support.annotation.Keep
import com.alipay.mobile.mars.mod.MarsMod
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.math.max
import kotlin.math.min

@Keep
class VoiceChatMod : MarsMod() {
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("VoiceChatMod")
    private var effectItemName = "effect_2" //默认效果
    /**
     * Zero means the item was not found, and onCompositionUpdate then writes nothing.
     */
    private var effectItemToken: Long = 0 //音波效果对应的token
    private var intensityOfSound: Float = 0f

    private var clamp: Boolean = false
    private var voiceFactor: Float = 0f
    private var minIntensityOfSound: Float = 0f
    private var maxIntensityOfSound: Float = 0f
    /**
     * setData replaces this map, and the new map must hold both of these keys.
     */
    private var floatUniforms: HashMap<String, Float> = hashMapOf(
        "_AudioMin" to 30f,
        "_AudioMax" to 80f
    )
    private var showTime: Long = System.currentTimeMillis()
    /**
     * Before the first onCompositionStart this holds absolute epoch seconds; afterwards it holds
     * seconds measured from showTime.
     */
    private var lastTime: Double = System.currentTimeMillis() / 1000.0

    var isLoggerEnable = false
        private set

    var controller: TextureControllerNew = TextureControllerNew()

    val UNIFORM_INTENSITY_OF_SOUND = "_AudioCurrent"

    val UNIFORM_MIN_INTENSITY_OF_SOUND = "_AudioMin"

    val UNIFORM_MAX_INTENSITY_OF_SOUND = "_AudioMax"

    val MAX_TEXTURES = 4

    fun setData(
        effectItemName: String,
        clamp: Boolean,
        voiceFactor: Float,
        floatUniforms: HashMap<String, Float>
    ) {
        logger.info("VoiceChatMod constructor effectItemName: $effectItemName, clamp: $clamp, voiceFactor: $voiceFactor")
        this.effectItemName = effectItemName
        this.clamp = clamp
        this.voiceFactor = voiceFactor
        this.floatUniforms = floatUniforms
        // The !! throws if the supplied map lacks either key.
        minIntensityOfSound = floatUniforms[UNIFORM_MIN_INTENSITY_OF_SOUND]!!
        maxIntensityOfSound = floatUniforms[UNIFORM_MAX_INTENSITY_OF_SOUND]!!
        // Smoothing in setIntensityOfSound starts from the minimum, not from zero.
        intensityOfSound = minIntensityOfSound

        // Set default volume threshold and start listening
        controller.setVolumeThreshold(0.5)
        controller.resetToListening(0.0)
    }

    /**
     * 设置uniform数值
     */
    private fun updateFloatUniform(effectToken: Long, uniformName: String, uniformValue: Float) {
        // Each call writes a single float, wrapped in a one-element array converted to bytes.
        updateShaderUniformValue(
            effectToken, "", uniformName, 4,
            floatArrayToByteArray(floatArrayOf(uniformValue)), 1
        )
    }

    /**
     * 合成开始时回调
     * @param isRestart
     */
    override fun onCompositionStart(isRestart: Boolean) {
        showTime = System.currentTimeMillis()
        lastTime = 0.0
        // The lookup runs again on every start, so a restarted composition gets a fresh token.
        effectItemToken = getItemByName(effectItemName)
        logger.info("VoiceChatMod onCompositionStart effectItemToken: $effectItemToken")
        // Despite its name, this flag only says that the effect item exists.
        val restart = effectItemToken != 0L
        if (restart) {
            updateFloatUniform(effectItemToken, UNIFORM_INTENSITY_OF_SOUND, intensityOfSound)
            // This is only a starting value; each update overwrites it with the number of textures
            // actually sent.
            updateFloatUniform(effectItemToken, "_TextureCount", MAX_TEXTURES.toFloat())

            // This also writes _AudioMin and _AudioMax, together with any other entries passed to
            // setData.
            for (key in floatUniforms.keys) {
                updateFloatUniform(effectItemToken, key, floatUniforms[key]!!)
            }
        }
    }

    override fun onCompositionUpdate(currentTimeInSecond: Float, dtInSecond: Float) {
        if (isLoggerEnable) {
            logger.info("VoiceChatMod onCompositionUpdate currentTimeInSecond: $currentTimeInSecond, dtInSecond: $dtInSecond")
        }
        if (effectItemToken != 0L) {
            val time = System.currentTimeMillis()

            // 计算当前的 now 值
            val now = ((time - showTime) / 1000.0f)
            if (isLoggerEnable) {
                logger.info("onCompositionUpdate now: $now, time: $time, showTime: $showTime")
            }

            // 计算精确的 delta
            val currentTime = now.toDouble()
            // On the first frame after onCompositionStart, lastTime is 0, so delta equals now.
            val delta = currentTime - lastTime
            lastTime = currentTime

            // Update controller with audio amplitude
            controller.update(
                delta = delta,
                volume = intensityOfSound.toDouble(),
                now = now.toDouble()
            )

            // Update shader uniforms
            updateFloatUniform(effectItemToken, "_Now", now)
            updateFloatUniform(effectItemToken, "_CurrentVolume", intensityOfSound)
            updateFloatUniform(effectItemToken, "_MinVolume", minIntensityOfSound)
            updateFloatUniform(effectItemToken, "_MaxVolume", maxIntensityOfSound)

            if (isLoggerEnable) {
                logger.info("onCompositionUpdate _CurrentVolume: $intensityOfSound, _MinVolume: $minIntensityOfSound, _MaxVolume: $maxIntensityOfSound, _Now:$now")
            }

            // Update texture uniforms
            val textures = controller.textures.toList()
            // Profile 2+ textures come first, newest first, then profile 0–1 newest first; four
            // are kept and reordered oldest first. Example: profile 2 at t=1,3 and profile 1 at
            // t=2,4,5 give 3,1,5,4,2, then 3,1,5,4, then 1,3,4,5.
            val sortedTextures = textures
                .filter { it.profile >= 2 }
                .sortedByDescending { it.startedAt }
                .plus(
                    textures
                        .filter { it.profile <= 1 }
                        .sortedByDescending { it.startedAt }
                )
                .take(MAX_TEXTURES)
                .sortedBy { it.startedAt }

            val textureCount = sortedTextures.size
            updateFloatUniform(effectItemToken, "_TextureCount", textureCount.toFloat())
            if (isLoggerEnable) {
                logger.info("onCompositionUpdate textureCount: $textureCount")
            }

            for (i in 0 until textureCount) {
                val texture = sortedTextures[i]
                updateFloatUniform(
                    effectItemToken,
                    "_TexStartedAt$i",
                    texture.startedAt.toFloat()
                )
                updateFloatUniform(
                    effectItemToken,
                    "_TexProfile$i",
                    texture.profile.toFloat()
                )
                if (isLoggerEnable) {
                    logger.info("onCompositionUpdate _TexStartedAt$i: ${texture.startedAt}, _TexProfile$i: ${texture.profile}")
                }
            }

            // Clear remaining texture uniforms
            for (i in textureCount until MAX_TEXTURES) {
                updateFloatUniform(effectItemToken, "_TexStartedAt$i", 0f)
                updateFloatUniform(effectItemToken, "_TexProfile$i", 0f)
                if (isLoggerEnable) {
                    logger.info("onCompositionUpdate _TexStartedAt$i: 0, _TexProfile$i: 0")
                }
            }

            // 设置停止信号
            val stopParams = controller.params.stop
            // When no active stop is present, all four stop uniforms are reset to 0.
            if (stopParams != null && stopParams.active) {
                updateFloatUniform(effectItemToken, "_StopSignal", 1f)
                updateFloatUniform(effectItemToken, "_StopTime", stopParams.time.toFloat())
                updateFloatUniform(effectItemToken, "_StopAffectListening", if (stopParams.affectListening) 1f else 0f)
                updateFloatUniform(effectItemToken, "_StopAffectInput", if (stopParams.affectInput) 1f else 0f)
            } else {
                updateFloatUniform(effectItemToken, "_StopSignal", 0f)
                updateFloatUniform(effectItemToken, "_StopTime", 0f)
                updateFloatUniform(effectItemToken, "_StopAffectListening", 0f)
                updateFloatUniform(effectItemToken, "_StopAffectInput", 0f)
            }
        }
    }

    fun replay() {
        // lastTime is set to the same now so that the next update's delta covers only time since
        // the replay.
        val now = ((System.currentTimeMillis() - showTime) / 1000.0f).toDouble()
        lastTime = now
        controller.reset(now.toFloat())
    }

    fun setIntensityOfSound(intensityOfSound: Int) {
        // With min 30, max 80 and clamp on, an input of 95 becomes 80 and 10 becomes 30.
        val tempValue = if (clamp) {
            max(
                minIntensityOfSound.toDouble(),
                min(intensityOfSound.toDouble(), maxIntensityOfSound.toDouble())
            ).toFloat()
        } else {
            intensityOfSound.toFloat()
        }
        // Exponential smoothing: with voiceFactor 0.3, previous 30 and input 80, the result is
        // 30*0.7+80*0.3 = 45. A factor of 0 freezes the value, and 1 takes the input directly.
        this.intensityOfSound = this.intensityOfSound * (1f - voiceFactor) + tempValue * voiceFactor
    }

    fun stop() {
        // This only asks the controller to stop; uniforms keep being written on each update while
        // the token is nonzero.
        controller.requestStop()
    }
}
