/*
 * Serves design tokens for color, gradient, opacity and size from maps that the platform layer
 * builds on first use, and falls back to zero-valued tokens for keys a map lacks. Screen size,
 * dark mode and old mode are read from platform functions on every access. Two listener registries
 * run alongside: UI-mode listeners switch a platform hook on and off, and variant listeners switch
 * an EventCenter subscription on and off. In both cases the first listener added subscribes and
 * the list becoming empty unsubscribes. A separate hash set subscribes to AUUIModeChangeEvent,
 * whose subscriber forwards each event on the main dispatcher to the UI-mode listeners.
 */
package com.alipay.multiplatform.kmp.tokens

import androidx.compose.ui.geometry.Size
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.eventcenter.Event
import com.alipay.multiplatform.common.eventcenter.EventCenter
import com.alipay.multiplatform.common.eventcenter.EventSubscriber
import com.alipay.multiplatform.common.eventcenter.EventType
import com.alipay.multiplatform.common.eventcenter.SubscribeMetadata
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicFloat
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicGradient
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicPointF
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicSize
import com.alipay.multiplatform.kmp.widgets.antui.tokens.GradientToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.OpacityToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.PointF
import com.alipay.multiplatform.kmp.widgets.antui.tokens.SizeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
object AUTokenService {
    private const val TAG = "AUTokenService"
    //token key
    const val AU_TOKEN_KEY = "view_model_autoken"
    //最大缩放系数
    const val MAX_SCALE_RATE = 1.375F

    // Default scale rate
    const val DEFAULT_SCALE_RATE = 1.0F

    /**
     * Each map is built by its platform function on first read only; Kotlin's default lazy is
     * synchronized, so concurrent first reads build it once.
     */
    private val mColorMapLazy = lazy { getDefaultColorMap() }
    private val mSizeMapLazy = lazy { getDefaultSizeMap() }
    private val mGradientMapLazy = lazy { getDefaultGradientMap() }
    private val mOpacityMapLazy = lazy { getDefaultOpacityMap() }
    /**
     * Listener lists are also created lazily, so an object that never registers a listener never
     * allocates them.
     */
    private val mUIModeChangedListenersLazy =
        lazy { getDefaultUIModeChangedListeners() }
    private val mUnifyVariantsChangedListenersLazy=
        lazy { getDefaultUnifyVariantsChangedListeners() }
    private fun getDefaultUIModeChangedListeners()= mutableListOf<UIModeChangedListener>()
    /**
     * The same id is passed to the platform register and unregister calls so the two pair up.
     */
    private const val PLATFORM_UI_MODE_LISTENER_ID = "PLATFORM_UI_MODE_LISTENER_ID"

    private fun getDefaultColorMap()= getColorTokensPlatform()
    private fun getDefaultGradientMap()=  getGradientTokensPlatform()

    private fun getDefaultOpacityMap()= getOpacityTokenPlatform()

    private fun getDefaultUnifyVariantsChangedListeners()= mutableListOf<UnifyVariantsChangedListener>()
    private fun getDefaultSizeMap()= getSizeTokensPlatform()

    /**
     * These getters read the lazy value on every access; the first read triggers the platform
     * call.
     */
    private val mColorMap get() = mColorMapLazy.value
    private val mGradientMap get() = mGradientMapLazy.value

    private val mOpacityMap get() = mOpacityMapLazy.value

    private val mSizeMap get() = mSizeMapLazy.value

    private val mUIModeChangedListeners get() = mUIModeChangedListenersLazy.value

    private val mUnifyVariantsChangedListeners get() = mUnifyVariantsChangedListenersLazy.value
    init {
        Logger.d(TAG, "AUTokenService init.")
    }

    /**
     * A single subscriber instance is passed to both subscribe and unsubscribe, so EventCenter
     * receives the same object on removal.
     */
    private val mUIModeChangeEventListener = UIModeChangeEventListener()

    // Hashes of the internal UI mode listeners
    private val uiModeListeners = mutableListOf<String>()

    /**
     * Shared the same way as the UI-mode subscriber, for the variants event.
     */
    private val mUnifyVariantsEventListener = UnifyVariantChangeEventListener()

    /**
     * A key missing from the map yields DynamicColor(0L, 0L) rather than null, so callers cannot
     * tell an unknown token from a zero color.
     */
    fun getColorToken(token: ColorToken): DynamicColor {
        if (mColorMap.containsKey(token)) {
            return mColorMap[token]!!
        }
        return DynamicColor(0L, 0L)
    }

    /**
     * The fallback is a one-stop gradient: one zero color, both points at (0, 0) and one stop
     * location of 0F.
     */
    fun getGradientToken(token: GradientToken): DynamicGradient {
        if (mGradientMap.containsKey(token)) {
            return mGradientMap[token]!!
        }
        return DynamicGradient(
            listOf(DynamicColor(0L, 0L)),
            DynamicPointF(PointF(0F, 0F), PointF(0F, 0F)),
            DynamicPointF(PointF(0F, 0F), PointF(0F, 0F)),
            listOf(DynamicFloat(0F, 0F))
        )
    }

    /**
     * A missing opacity token returns 0F.
     */
    fun getOpacityToken(token: OpacityToken): Float {
        if (mOpacityMap.containsKey(token)) {
            return mOpacityMap[token]!!
        }
        return 0F
    }

    /**
     * A missing size token returns DynamicSize(0F, 0F).
     */
    fun getSizeToken(token: SizeToken): DynamicSize {
        if (mSizeMap.containsKey(token)) {
            return mSizeMap[token]!!
        }
        return DynamicSize(0F, 0F)
    }


    /**
     * Not cached; each read asks the platform again.
     */
    val screenSize: Size get() = getScreenSizePlatform()

    /**
     * Any Throwable from the platform check is logged and reported as light mode (false).
     */
    val isDarkMode: Boolean
        get() = try {
            isDarkModePlatform()
        }catch (e:Throwable){
            Logger.e(TAG,"isDarkMode error: $e")
            false
        }


    /**
     * Unlike isDarkMode, this is not wrapped in try, so platform exceptions reach the caller.
     */
    val isOldMode: Boolean get() = isOldModePlatform()

    /**
     * Runs on the caller's thread. The platform hook is registered only when the list goes from 0
     * to 1 entries. Duplicates are kept, so adding one listener twice gives a size of 2 and two
     * callbacks per change.
     */
    fun registerUIModeChangedListener(listener: UIModeChangedListener) {
        this.mUIModeChangedListeners.add(listener)
        if (mUIModeChangedListeners.size == 1) {
            registerUIModeChangeListenerPlatform(PLATFORM_UI_MODE_LISTENER_ID)
        }
    }

    /**
     * The add is posted to Main.immediate: it runs inline when already on the main thread,
     * otherwise later. The EventCenter subscription is made only when the first listener lands.
     */
    fun registerUnifyVariantsChangeListener(listener: UnifyVariantsChangedListener) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            this@AUTokenService.mUnifyVariantsChangedListeners.add(listener)
            if (mUnifyVariantsChangedListeners.size == 1) {
                EventCenter.subscribe(
                    SubscribeMetadata(
                        EventType.UnifyClientVariantsChangeEvent,
                        mUnifyVariantsEventListener)
                )
            }
        }
    }




    //注册UIMode监听
    internal fun registerUIModeChangeListenerInternal(hash: String) {
        // Hashes are deduplicated, so registering "a" twice leaves one entry. Only the first hash
        // subscribes.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            if (uiModeListeners.contains(hash)) {
                return@launch
            }
            uiModeListeners.add(hash)
            if (uiModeListeners.size == 1) {
                EventCenter.subscribe(
                    SubscribeMetadata(
                        EventType.AUUIModeChangeEvent,
                        mUIModeChangeEventListener
                    )
                )
            }
        }
    }

    /**
     * The emptiness check runs even when the hash was absent, so calling this with an empty set
     * still unsubscribes.
     */
    internal fun unregisterUIModeChangeListenerInternal(hash: String) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            if (uiModeListeners.contains(hash)) {
                uiModeListeners.remove(hash)
            }
            if (uiModeListeners.isEmpty()) {
                EventCenter.unsubscribe(
                    EventType.AUUIModeChangeEvent,
                    mUIModeChangeEventListener
                )
            }
        }
    }


    /**
     * The EventCenter subscription is dropped once the last listener is removed, on the same
     * main-dispatched path as registration.
     */
    fun unregisterUnifyVariantsChangeListener(listener: UnifyVariantsChangedListener) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            mUnifyVariantsChangedListeners.remove(listener)
            if (mUnifyVariantsChangedListeners.isEmpty()) {
                EventCenter.unsubscribe(
                    EventType.UnifyClientVariantsChangeEvent,
                    mUnifyVariantsEventListener
                )
            }
        }
    }



    /**
     * Removes one occurrence only, so a listener added twice stays registered until removed twice.
     * An empty list after removal turns off the platform hook.
     */
    fun unregisterUIModeChangedListener(listener: UIModeChangedListener) {
        mUIModeChangedListeners.remove(listener)
        if (mUIModeChangedListeners.isEmpty()) {
            unregisterUIModeChangeListenerPlatform(PLATFORM_UI_MODE_LISTENER_ID)
        }
    }

    /**
     * Reached from the event subscriber on the main dispatcher. It notifies listeners in
     * registration order and passes no mode; listeners read isDarkMode themselves.
     */
    internal fun onUIModeChanged() {
        println("AUTokenService onUIModeChanged ${isDarkMode}")
        if (mUIModeChangedListeners.isEmpty()) {
            return
        }
        for (listener in mUIModeChangedListeners) {
            listener.onUIModeChanged()
        }
    }



    @MpaasClassInfo(
        BundleName = "multiplatform-common-kmp_framework_compose",
        ExportJarName = "unknown",
        Level = "base-component",
        Product = "CMP 框架"
    )
    /**
     * Ignores other event types. For a mode change it logs the current dark state, then hops to
     * the main dispatcher before notifying listeners.
     */
    class UIModeChangeEventListener :
        EventSubscriber {
        override fun onEvent(event: Event) {
            if (event.eventType == EventType.AUUIModeChangeEvent) {
                Logger.i(TAG, "kAUDidChangeThemeNotificationName: isDarkMode=${isDarkModePlatform()}")
                GlobalScope.launch(Dispatchers.Main.immediate) {
                    onUIModeChanged()
                }
            }
        }
    }

    @MpaasClassInfo(
        BundleName = "multiplatform-common-kmp_framework_compose",
        ExportJarName = "unknown",
        Level = "base-component",
        Product = "CMP 框架"
    )
    /**
     * Callback with no arguments; implementers re-query tokens or isDarkMode after it fires.
     */
    interface UIModeChangedListener {
        fun onUIModeChanged()
    }

    @MpaasClassInfo(
        BundleName = "multiplatform-common-kmp_framework_compose",
        ExportJarName = "unknown",
        Level = "base-component",
        Product = "CMP 框架"
    )
    /**
     * Reads data["variant"] cast to String, using "" when data is null. The value is only logged,
     * and listeners are notified on the main dispatcher without receiving it.
     */
    class UnifyVariantChangeEventListener :
        EventSubscriber {
        override fun onEvent(event: Event) {
            if (event.eventType == EventType.UnifyClientVariantsChangeEvent) {
                val versionCode =
                    if (event.data != null) {
                        event.data!!["variant"] as String
                    } else {
                        ""
                    }
                Logger.i(TAG, "kUnifyClientVariantsChangeNotify: versionCode=$versionCode")
                GlobalScope.launch(Dispatchers.Main.immediate) {
                    if (!mUnifyVariantsChangedListeners.isEmpty()) {
                        for (listener in mUnifyVariantsChangedListeners) {
                            listener.onUnifyVariantsChanged()
                        }
                    }
                }
            }
        }
    }

    @MpaasClassInfo(
        BundleName = "multiplatform-common-kmp_framework_compose",
        ExportJarName = "unknown",
        Level = "base-component",
        Product = "CMP 框架"
    )
    /**
     * No variant is passed; implementers re-read whatever tokens they depend on.
     */
    interface UnifyVariantsChangedListener {
        fun onUnifyVariantsChanged()
    }

}
