/*
 * Holds the settings for reading text aloud: how automatic it is, business tags, audio quality,
 * sample rate, voice, speed, style, tone, volume, playback flags and output format. The values are
 * collected in a mutable nested Builder and then wrapped by build(). Each call to build() returns
 * a new TTSXUIConfig that keeps a reference to that same Builder, not a copy of it. Every method,
 * including both constructors, first checks a static patchRedirect hook. When the hook is set and
 * PatchProxy.proxy reports isSupported, the proxied result or side effect replaces the local body.
 * The outer class and Builder each have their own hook field.
 */
package com.pelrilia.leopard.middleware.speech.tts

import com.alipay.android.stream.apmtts.common.ConfigUtils
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 朗读配置
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
class TTSXUIConfig {
    /**
     * Holds the Builder passed to the constructor, and that object is shared rather than copied. A
     * setter called on the Builder after build() is therefore visible through getBuilder(); for
     * example, setVolume(50) after build() makes getBuilder().getVolume() return 50.
     */
    private lateinit var builderField: Builder

    /**
     * Only Builder.build() calls this constructor in the code shown. Reading the outer
     * patchRedirect once into a local means the null check and the proxy call use the same value.
     */
    constructor(builder: Builder) {
        val redirect = patchRedirect
        // A ConstructorCode comes back only when the outer hook is non-null. Its presence decides
        // which of the two branches below runs.
        val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(builder)) else null
        if (code != null) {
            // On this path only afterSuper(this) is called here, so the builderField assignment in
            // the other branch does not run.
            code.afterSuper(this)
        } else {
            // This is the normal path: with no hook, or with no ConstructorCode returned, the
            // given Builder is stored as is.
            this.builderField = builder
        }
    }

    /**
     * Returns the stored Builder unless the outer hook is set and its proxied call is supported,
     * in which case the proxied object is returned instead. That object need not be the Builder
     * passed to the constructor.
     */
    fun getBuilder(): Builder {
        return if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(this, patchRedirect, "1", Builder::class.java)
            if (patchRedirectResult.isSupported) {
                patchRedirectResult.result as Builder
            } else builderField
        } else builderField
    }

    /**
     * 朗读配置
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
    class Builder {
        /**
         * These initial values last only until the Builder constructor's default branch runs. That
         * branch overwrites speakerId, volume, sampleRate, bitrate and format, and every other
         * field keeps the value declared here: false, null or 0.
         */
        private var autoTTs = false // 是否自动朗读
        private var biz: String? = null // 业务
        /**
         * Starts at 0 here but is set to 40 by the constructor, so a plain new Builder() reports
         * 40.
         */
        private var bitrate: Int = 0 // 音质选择
        private var sampleRate: Int = 0 // 采样率
        private var enableBackgroundPlay: Boolean = false // 是否允许后台播放
        private var isExclusive: Boolean = false // 是否独立声道播放
        private var localMode: Boolean = false // 是否离线模式
        private var options: String? = null // 自定义参数
        private var requestAudioFocus: Boolean = false // 是否申请焦点
        private var speed: Int = 0 // 朗读速度
        private var speakerId: Int = 0 // 朗读人id
        private var style: Int = 0 // 朗读风格
        private var subBiz: String? = null // 子业务
        private var tone: Int = 0 // 朗读语气
        private var volume: Int = 0 // 朗读音量
        private var thirdId: String? = null // 业务thirdId
        /**
         * Starts at 0 but is set to 1 by the constructor. getFormat() documents 1 as the default.
         */
        private var format = 0 // 音频出参格式

        /**
         * Fills in the defaults that callers see before any with/set call. For example, new
         * Builder().build().getBuilder() reports speakerId 10011, volume 100, bitrate 40, format
         * 1, and whatever sample rate the lookup below returns.
         */
        constructor() {
            val redirect = patchRedirect
            val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0") else null
            // When the Builder's hook returns a ConstructorCode, none of the defaults below are
            // assigned. The fields then keep their declared values, such as volume 0 and bitrate
            // 0.
            if (code != null) {
                code.afterSuper(this)
            } else {
                speakerId = 10011
                volume = 100
                // Reads the key xmedia_tts_sample_rate through ConfigUtils.getInt, passing 24000
                // as the fallback argument. The value is fixed per Builder at construction and
                // does not follow later changes to that setting.
                sampleRate = ConfigUtils.getInt("xmedia_tts_sample_rate", 24000)
                bitrate = 40
                format = 1
            }
        }

        /**
         * Every getter follows this pattern. With no Builder hook it returns the field directly.
         * With a hook it asks PatchProxy.proxy and returns the proxied result only if isSupported,
         * and otherwise falls back to the field.
         */
        fun getAutoTTs(): Boolean {
            return if (patchRedirect != null) {
                val proxy = PatchProxy.proxy(this, patchRedirect, "2", Boolean::class.javaPrimitiveType)
                if (proxy.isSupported) {
                    proxy.result as Boolean
                } else autoTTs
            } else autoTTs
        }

        /**
         * Every plain setter follows this pattern. The && short-circuits, so PatchProxy is
         * consulted only when the hook is non-null. If the proxy reports isSupported, the method
         * returns without writing the field.
         */
        fun setAutoTTs(autoTTs: Boolean) {
            if (patchRedirect != null &&
                PatchProxy.proxy(autoTTs, this, patchRedirect, "19", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported
            ) {
                return
            }
            this.autoTTs = autoTTs
        }

        /**
         * May return null, since biz starts as null and setBiz accepts null.
         */
        fun getBiz(): String? {
            return if (patchRedirect != null) {
                val patchRedirectResult = PatchProxy.proxy(this, patchRedirect, "4", String::class.java)
                if (patchRedirectResult.isSupported) {
                    patchRedirectResult.result as String?
                } else biz
            } else biz
        }

        /**
         * Unlike withBiz, this accepts null and returns nothing, so it cannot be chained. Both
         * write the same biz field.
         */
        fun setBiz(biz: String?) {
            if (patchRedirect != null &&
                PatchProxy.proxy(biz, this, patchRedirect, "23", String::class.java, Void.TYPE).isSupported
            ) {
                return
            }
            this.biz = biz
        }

        /**
         * Returns false until setEnableBackgroundPlay or withEnableBackgroundPlay writes true.
         */
        fun getEnableBackgroundPlay(): Boolean {
            return if (patchRedirect != null) {
                val patchRedirectResult =
                    PatchProxy.proxy(this, patchRedirect, "5", Boolean::class.javaPrimitiveType)
                if (patchRedirectResult.isSupported) {
                    patchRedirectResult.result as Boolean
                } else enableBackgroundPlay
            } else enableBackgroundPlay
        }

        /**
         * Writes the same field as withEnableBackgroundPlay but returns Unit instead of the
         * Builder.
         */
        fun setEnableBackgroundPlay(enableBackgroundPlay: Boolean) {
            if (patchRedirect != null && PatchProxy.proxy(
                    enableBackgroundPlay,
                    this,
                    patchRedirect,
                    "25",
                    java.lang.Boolean.TYPE as Class<*>,
                    Void.TYPE as Class<*>
                ).isSupported
            ) {
                return
            }
            this.enableBackgroundPlay = enableBackgroundPlay
        }

        /**
         * The getter is named isExclusive while the matching setters are setExclusive and
         * setIsExclusive. Both setters write this one field.
         */
        fun isExclusive(): Boolean {
            return if (patchRedirect != null) {
                val proxy = PatchProxy.proxy(this, patchRedirect, "18", Boolean::class.javaPrimitiveType)
                if (proxy.isSupported) {
                    proxy.result as Boolean
                } else isExclusive
            } else isExclusive
        }

        /**
         * Stores the flag without returning the Builder. setIsExclusive writes the same field and
         * also returns this for chaining.
         */
        fun setExclusive(exclusive: Boolean) {
            if (patchRedirect != null &&
                PatchProxy.proxy(exclusive, this, patchRedirect, "26", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported
            ) {
                return
            }
            isExclusive = exclusive
        }

        /**
         * Returns false unless localMode was set. Nothing in this class reads this flag.
         */
        fun getLocalMode(): Boolean {
            return if (patchRedirect != null) {
                val patchRedirectResult =
                    PatchProxy.proxy(this, patchRedirect, "7", Boolean::class.javaPrimitiveType)
                if (patchRedirectResult.isSupported) {
                    patchRedirectResult.result as Boolean
                } else localMode
            } else localMode
        }

        /**
         * Plain setter for localMode. This class has no chaining with-method for localMode, so
         * this is the only way to set it here.
         */
        fun setLocalMode(localMode: Boolean) {
            if (patchRedirect != null && PatchProxy.proxy(
                    localMode,
                    this,
                    patchRedirect,
                    "29",
                    java.lang.Boolean.TYPE as Class<*>,
                    Void.TYPE as Class<*>
                ).isSupported
            ) {
                return
            }
            this.localMode = localMode
        }

        /**
         * Returns the raw options string exactly as stored, or null if it was never set. The
         * string is not parsed or checked here.
         */
        fun getOptions(): String? {
            return if (patchRedirect != null) {
                val patchRedirectResult = PatchProxy.proxy(this, patchRedirect, "8", String::class.java)
                if (patchRedirectResult.isSupported) {
                    patchRedirectResult.result as String?
                } else options
            } else options
        }

        /**
         * Accepts null, which clears any earlier options value. withOptions only takes a non-null
         * String.
         */
        fun setOptions(options: String?) {
            if (patchRedirect != null &&
                PatchProxy.proxy(options, this, patchRedirect, "31", String::class.java, Void.TYPE).isSupported
            ) {
                return
            }
            this.options = options
        }

        /**
         * Returns false unless a setter enabled it.
         */
        fun getRequestAudioFocus(): Boolean {
            return if (patchRedirect != null) {
                val patchRedirectResult =
                    PatchProxy.proxy(this, patchRedirect, "9", Boolean::class.javaPrimitiveType)
                if (patchRedirectResult.isSupported) {
                    patchRedirectResult.result as Boolean
                } else requestAudioFocus
            } else requestAudioFocus
        }

        /**
         * Writes the same field as withRequestAudioFocus, but without chaining.
         */
        fun setRequestAudioFocus(requestAudioFocus: Boolean) {
            if (patchRedirect != null && PatchProxy.proxy(
                    requestAudioFocus,
                    this,
                    patchRedirect,
                    "33",
                    java.lang.Boolean.TYPE as Class<*>,
                    Void.TYPE as Class<*>
                ).isSupported
            ) {
                return
            }
            this.requestAudioFocus = requestAudioFocus
        }

        /**
         * Defaults to 10011 from the constructor unless overwritten.
         */
        fun getSpeakerId(): Int {
            return if (patchRedirect != null) {
                val proxy = PatchProxy.proxy(this, patchRedirect, "11", Int::class.javaPrimitiveType)
                if (proxy.isSupported) {
                    proxy.result as Int
                } else speakerId
            } else speakerId
        }

        /**
         * Stores any Int without checking its range. withSpeakerId writes the same field.
         */
        fun setSpeakerId(speakerId: Int) {
            if (patchRedirect != null && PatchProxy.proxy(
                    speakerId,
                    this,
                    patchRedirect,
                    "37",
                    Integer.TYPE as Class<*>,
                    Void.TYPE as Class<*>
                ).isSupported
            ) {
                return
            }
            this.speakerId = speakerId
        }

        /**
         * Null until set. withThirdId accepts only non-null values, while setThirdId also accepts
         * null.
         */
        fun getThirdId(): String? {
            return if (patchRedirect != null) {
                val patchRedirectResult = PatchProxy.proxy(this, patchRedirect, "15", String::class.java)
                if (patchRedirectResult.isSupported) {
                    patchRedirectResult.result as String?
                } else thirdId
            } else thirdId
        }

        /**
         * Accepts null, so it can clear a thirdId set earlier.
         */
        fun setThirdId(thirdId: String?) {
            if (patchRedirect != null &&
                PatchProxy.proxy(thirdId, this, patchRedirect, "45", String::class.java, Void.TYPE).isSupported
            ) {
                return
            }
            this.thirdId = thirdId
        }

        /**
         * Returns 40 for a Builder created through the constructor's default branch.
         */
        fun getBitrate(): Int {
            return if (patchRedirect != null) {
                val patchRedirectResult = PatchProxy.proxy(this, patchRedirect, "3", Int::class.javaPrimitiveType)
                if (patchRedirectResult.isSupported) {
                    patchRedirectResult.result as Int
                } else bitrate
            } else bitrate
        }

        /**
         * No range check is made; 0 or a negative value is stored as given.
         */
        fun setBitrate(bitrate: Int) {
            if (patchRedirect != null && PatchProxy.proxy(
                    bitrate,
                    this,
                    patchRedirect,
                    "21",
                    Integer.TYPE as Class<*>,
                    Void.TYPE as Class<*>
                ).isSupported
            ) {
                return
            }
            this.bitrate = bitrate
        }

        /**
         * Defaults to 0, because the constructor does not assign speed.
         */
        fun getSpeed(): Int {
            return if (patchRedirect != null) {
                val patchRedirectResult = PatchProxy.proxy(this, patchRedirect, "12", Int::class.javaPrimitiveType)
                if (patchRedirectResult.isSupported) {
                    patchRedirectResult.result as Int
                } else speed
            } else speed
        }

        /**
         * Stores the value unchanged. This class does not clamp or interpret the speed.
         */
        fun setSpeed(speed: Int) {
            if (patchRedirect != null && PatchProxy.proxy(
                    speed,
                    this,
                    patchRedirect,
                    "39",
                    Integer.TYPE as Class<*>,
                    Void.TYPE as Class<*>
                ).isSupported
            ) {
                return
            }
            this.speed = speed
        }

        /**
         * Defaults to 0, because the constructor does not assign style.
         */
        fun getStyle(): Int {
            return if (patchRedirect != null) {
                val patchRedirectResult = PatchProxy.proxy(this, patchRedirect, "13", Int::class.javaPrimitiveType)
                if (patchRedirectResult.isSupported) {
                    patchRedirectResult.result as Int
                } else style
            } else style
        }

        /**
         * Same field as withStyle. The value is stored without validation.
         */
        fun setStyle(style: Int) {
            if (patchRedirect != null && PatchProxy.proxy(
                    style,
                    this,
                    patchRedirect,
                    "41",
                    Integer.TYPE as Class<*>,
                    Void.TYPE as Class<*>
                ).isSupported
            ) {
                return
            }
            this.style = style
        }

        /**
         * Null until set.
         */
        fun getSubBiz(): String? {
            return if (patchRedirect != null) {
                val patchRedirectResult = PatchProxy.proxy(this, patchRedirect, "14", String::class.java)
                if (patchRedirectResult.isSupported) {
                    patchRedirectResult.result as String?
                } else subBiz
            } else subBiz
        }

        /**
         * Nullable counterpart of withSubBiz. Passing null clears the field.
         */
        fun setSubBiz(subBiz: String?) {
            if (patchRedirect != null &&
                PatchProxy.proxy(subBiz, this, patchRedirect, "43", String::class.java, Void.TYPE).isSupported
            ) {
                return
            }
            this.subBiz = subBiz
        }

        /**
         * Defaults to 0, because the constructor does not assign tone.
         */
        fun getTone(): Int {
            return if (patchRedirect != null) {
                val patchRedirectResult = PatchProxy.proxy(this, patchRedirect, "16", Int::class.javaPrimitiveType)
                if (patchRedirectResult.isSupported) {
                    patchRedirectResult.result as Int
                } else tone
            } else tone
        }

        /**
         * Stores tone as given; there is no range check.
         */
        fun setTone(tone: Int) {
            if (patchRedirect != null && PatchProxy.proxy(
                    tone,
                    this,
                    patchRedirect,
                    "47",
                    Integer.TYPE as Class<*>,
                    Void.TYPE as Class<*>
                ).isSupported
            ) {
                return
            }
            this.tone = tone
        }

        /**
         * Returns the value read from ConfigUtils at construction unless a setter replaced it.
         */
        fun getSampleRate(): Int {
            return if (patchRedirect != null) {
                val patchRedirectResult = PatchProxy.proxy(this, patchRedirect, "10", Int::class.javaPrimitiveType)
                if (patchRedirectResult.isSupported) {
                    patchRedirectResult.result as Int
                } else sampleRate
            } else sampleRate
        }

        /**
         * Overrides the sample rate read from ConfigUtils for this Builder only.
         */
        fun setSampleRate(sampleRate: Int) {
            if (patchRedirect != null && PatchProxy.proxy(
                    sampleRate,
                    this,
                    patchRedirect,
                    "35",
                    Integer.TYPE as Class<*>,
                    Void.TYPE as Class<*>
                ).isSupported
            ) {
                return
            }
            this.sampleRate = sampleRate
        }

        /**
         * Defaults to 100 from the constructor.
         */
        fun getVolume(): Int {
            return if (patchRedirect != null) {
                val patchRedirectResult = PatchProxy.proxy(this, patchRedirect, "17", Int::class.javaPrimitiveType)
                if (patchRedirectResult.isSupported) {
                    patchRedirectResult.result as Int
                } else volume
            } else volume
        }

        /**
         * Stores any Int, including values above 100 or below 0. withVolume writes the same field.
         */
        fun setVolume(volume: Int) {
            if (patchRedirect != null && PatchProxy.proxy(
                    volume,
                    this,
                    patchRedirect,
                    "49",
                    Integer.TYPE as Class<*>,
                    Void.TYPE as Class<*>
                ).isSupported
            ) {
                return
            }
            this.volume = volume
        }

        /**
         * 是否具有独立声道
         */
        fun setIsExclusive(isExclusive: Boolean): Builder {
            // Every with-method follows this pattern. If the hook is set and the proxied call is
            // supported, the field on this Builder is not written and the proxied Builder is
            // returned.
            if (null != patchRedirect) {
                val patchRedirectResult = PatchProxy.proxy(
                    isExclusive,
                    this,
                    patchRedirect,
                    "28",
                    java.lang.Boolean.TYPE as Class<*>,
                    Builder::class.java
                )
                // The returned Builder may be a different object from this. Callers that chain
                // must keep using the return value rather than the original reference.
                if (patchRedirectResult.isSupported) {
                    return patchRedirectResult.result as Builder
                }
            }
            this.isExclusive = isExclusive
            return this
        }

        /**
         * 朗读速度
         */
        fun withSpeed(speed: Int): Builder {
            // Chaining form of setSpeed. It returns this after writing, so calls can be strung
            // together, for example new Builder().withSpeed(2).withTone(1).build().
            if (null != patchRedirect) {
                val patchRedirectResult = PatchProxy.proxy(
                    speed,
                    this,
                    patchRedirect,
                    "38",
                    Integer.TYPE as Class<*>,
                    Builder::class.java
                )
                if (patchRedirectResult.isSupported) {
                    return patchRedirectResult.result as Builder
                }
            }
            this.speed = speed
            return this
        }

        /**
         * 朗读风格
         */
        fun withStyle(style: Int): Builder {
            // Writes style and returns this for chaining.
            if (null != patchRedirect) {
                val patchRedirectResult = PatchProxy.proxy(
                    style,
                    this,
                    patchRedirect,
                    "40",
                    Integer.TYPE as Class<*>,
                    Builder::class.java
                )
                if (patchRedirectResult.isSupported) {
                    return patchRedirectResult.result as Builder
                }
            }
            this.style = style
            return this
        }

        /**
         * 设置业务二级分类
         */
        fun withSubBiz(subBiz: String): Builder {
            // Takes a non-null String, unlike setSubBiz, so a chain cannot reset subBiz to null.
            if (null != patchRedirect) {
                val patchRedirectResult = PatchProxy.proxy(
                    subBiz,
                    this,
                    patchRedirect,
                    "42",
                    String::class.java,
                    Builder::class.java
                )
                if (patchRedirectResult.isSupported) {
                    return patchRedirectResult.result as Builder
                }
            }
            this.subBiz = subBiz
            return this
        }

        /**
         * 朗读语气
         */
        fun withTone(tone: Int): Builder {
            // Writes tone and returns this.
            if (null != patchRedirect) {
                val patchRedirectResult = PatchProxy.proxy(
                    tone,
                    this,
                    patchRedirect,
                    "46",
                    Integer.TYPE as Class<*>,
                    Builder::class.java
                )
                if (patchRedirectResult.isSupported) {
                    return patchRedirectResult.result as Builder
                }
            }
            this.tone = tone
            return this
        }

        /**
         * 朗读音量
         *
         * @param volume 默认为100
         */
        fun withVolume(volume: Int): Builder {
            // No bounds are enforced. For example, withVolume(150) stores 150, and getVolume()
            // then returns 150.
            if (null != patchRedirect) {
                val patchRedirectResult = PatchProxy.proxy(
                    volume,
                    this,
                    patchRedirect,
                    "48",
                    Integer.TYPE as Class<*>,
                    Builder::class.java
                )
                if (patchRedirectResult.isSupported) {
                    return patchRedirectResult.result as Builder
                }
            }
            this.volume = volume
            return this
        }

        /**
         * 音质选择
         * @param bitrate 默认为 40
         */
        fun withBitrate(bitrate: Int): Builder {
            // Replaces the default of 40 set by the constructor.
            if (null != patchRedirect) {
                val patchRedirectResult = PatchProxy.proxy(
                    bitrate,
                    this,
                    patchRedirect,
                    "20",
                    Integer.TYPE as Class<*>,
                    Builder::class.java
                )
                if (patchRedirectResult.isSupported) {
                    return patchRedirectResult.result as Builder
                }
            }
            this.bitrate = bitrate
            return this
        }

        /**
         * 朗读人id
         * @param speakerId 默认为 10011
         */
        fun withSpeakerId(speakerId: Int): Builder {
            // Replaces the default of 10011 set by the constructor.
            if (null != patchRedirect) {
                val patchRedirectResult = PatchProxy.proxy(
                    speakerId,
                    this,
                    patchRedirect,
                    "36",
                    Integer.TYPE as Class<*>,
                    Builder::class.java
                )
                if (patchRedirectResult.isSupported) {
                    return patchRedirectResult.result as Builder
                }
            }
            this.speakerId = speakerId
            return this
        }

        /**
         * 采样率
         * @param sampleRate 默认取配置 xmedia_tts_sample_rate，缺省为 24000
         */
        fun withSampleRate(sampleRate: Int): Builder {
            // Replaces the value that was read from ConfigUtils when this Builder was created.
            if (null != patchRedirect) {
                val patchRedirectResult = PatchProxy.proxy(
                    sampleRate,
                    this,
                    patchRedirect,
                    "34",
                    Integer.TYPE as Class<*>,
                    Builder::class.java
                )
                if (patchRedirectResult.isSupported) {
                    return patchRedirectResult.result as Builder
                }
            }
            this.sampleRate = sampleRate
            return this
        }

        /**
         * 音频出参格式，默认值为1
         */
        fun getFormat(): Int {
            // Reads the same hook-or-field pattern as the other getters. It is placed among the
            // with-methods but behaves like them.
            return if (patchRedirect != null) {
                val patchRedirectResult = PatchProxy.proxy(this, patchRedirect, "6", Int::class.javaPrimitiveType)
                if (patchRedirectResult.isSupported) {
                    patchRedirectResult.result as Int
                } else format
            } else format
        }

        /**
         * This class has no chaining with-method for format, so this setter is the only way to
         * change it from 1 here.
         */
        fun setFormat(format: Int) {
            if (patchRedirect != null && PatchProxy.proxy(
                    format,
                    this,
                    patchRedirect,
                    "27",
                    Integer.TYPE as Class<*>,
                    Void.TYPE as Class<*>
                ).isSupported
            ) {
                return
            }
            this.format = format
        }

        /**
         *
         * 是否申请音频焦点
         */

        fun withRequestAudioFocus(requestAudioFocus: Boolean): Builder {
            // Writes the same field that getRequestAudioFocus reads, then returns this.
            if (null != patchRedirect) {
                val patchRedirectResult = PatchProxy.proxy(
                    requestAudioFocus,
                    this,
                    patchRedirect,
                    "32",
                    java.lang.Boolean.TYPE as Class<*>,
                    Builder::class.java
                )
                if (patchRedirectResult.isSupported) {
                    return patchRedirectResult.result as Builder
                }
            }
            this.requestAudioFocus = requestAudioFocus
            return this
        }

        /**
         *
         * 自定义参数
         * @param options
         */

        fun withOptions(options: String): Builder {
            // Stores the string as is; any format it follows is not checked here.
            if (null != patchRedirect) {
                val patchRedirectResult = PatchProxy.proxy(
                    options,
                    this,
                    patchRedirect,
                    "30",
                    String::class.java,
                    Builder::class.java
                )
                if (patchRedirectResult.isSupported) {
                    return patchRedirectResult.result as Builder
                }
            }
            this.options = options
            return this
        }

        /**
         *
         * 是否允许后台播放
         */

        fun withEnableBackgroundPlay(enableBackgroundPlay: Boolean): Builder {
            // Chaining form of setEnableBackgroundPlay.
            if (null != patchRedirect) {
                val patchRedirectResult = PatchProxy.proxy(
                    enableBackgroundPlay,
                    this,
                    patchRedirect,
                    "24",
                    java.lang.Boolean.TYPE as Class<*>,
                    Builder::class.java
                )
                if (patchRedirectResult.isSupported) {
                    return patchRedirectResult.result as Builder
                }
            }
            this.enableBackgroundPlay = enableBackgroundPlay
            return this
        }

        /**
         *
         * 设置业务类型
         */

        fun withBiz(biz: String): Builder {
            // Non-null counterpart of setBiz. It returns this.
            if (null != patchRedirect) {
                val patchRedirectResult = PatchProxy.proxy(
                    biz,
                    this,
                    patchRedirect,
                    "22",
                    String::class.java,
                    Builder::class.java
                )
                if (patchRedirectResult.isSupported) {
                    return patchRedirectResult.result as Builder
                }
            }
            this.biz = biz
            return this
        }

        /**
         *
         * 设置三方自定义参数
         */

        fun withThirdId(thirdId: String): Builder {
            // Non-null counterpart of setThirdId. It returns this.
            if (null != patchRedirect) {
                val patchRedirectResult = PatchProxy.proxy(
                    thirdId,
                    this,
                    patchRedirect,
                    "44",
                    String::class.java,
                    Builder::class.java
                )
                if (patchRedirectResult.isSupported) {
                    return patchRedirectResult.result as Builder
                }
            }
            this.thirdId = thirdId
            return this
        }

        /**
         * Each call makes a new TTSXUIConfig around this same Builder unless the Builder's hook
         * supplies one. For example, calling build() twice gives two configs whose getBuilder()
         * calls both return this Builder, so later setters affect both.
         */
        fun build(): TTSXUIConfig {
            return if (null != patchRedirect) {
                val patchRedirectResult =
                    PatchProxy.proxy(this, patchRedirect, "1", TTSXUIConfig::class.java)
                if (patchRedirectResult.isSupported) {
                    patchRedirectResult.result as TTSXUIConfig
                } else TTSXUIConfig(this)
            } else TTSXUIConfig(this)
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * This hook is read only by the TTSXUIConfig constructor and getBuilder(). Setting it has no
     * effect on any Builder method.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
