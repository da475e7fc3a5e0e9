/*
 * Keeps one process-wide record of whether audio focus is held, and passes each focus change to an
 * optional global listener and then to registered listeners. request and abandon drive a single
 * AudioFocusManager that asks for transient gain. That manager's callback reaches
 * onAudioFocusChanged through dispatchFocusChange. The held flag turns true only when a FOCUS_GAIN
 * arrives, and false on any loss or on abandon.
 */
package com.pelrilia.leopard.audio

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.audiofocus.AudioFocusChangedHandler
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object AudioFocusService {

    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("AudioFocusService")

    /**
     * Iteration runs over a snapshot, so once-listeners can be removed inside forEach without
     * disturbing the loop or concurrent addListener calls.
     */
    private val listeners = CopyOnWriteArrayList<FocusListener>()
    @Volatile private var globalListener: ((AudioFocusChangedType) -> Unit)? = null
    /**
     * Only a FOCUS_GAIN callback sets this true, and only a loss callback or abandon sets it
     * false. request reads it but never sets it, so repeated requests made before the first gain
     * still reach the manager.
     */
    private val hasRequestedFocus = AtomicBoolean(false)
    
    @Suppress("UNCHECKED_CAST")
    private val audioFocusManager: AudioFocusManager = AudioFocusManager(
        AudioFocusRequestType.AUDIO_FOCUS_GAIN_TRANSIENT,
        AudioFocusChangedHandler() as (AudioFocusChangedType) -> Unit
    )

    /**
     * Equality covers all three fields, and the random id makes each registration distinct, so
     * remove(listener) deletes only that entry.
     */
    data class FocusListener(
        val id: String,
        val callback: (AudioFocusChangedType) -> Unit,
        val once: Boolean
    )

    /**
     * The returned id is the only handle removeListener accepts.
     */
    fun addListener(once: Boolean = false, listener: (AudioFocusChangedType) -> Unit): String {
        val id = UUID.randomUUID().toString()
        listeners.add(FocusListener(id, listener, once))
        return id
    }

    fun setGlobalListener(listener: ((AudioFocusChangedType) -> Unit)?) {
        logger.info("setGlobalListener, listener=$listener")
        globalListener = listener
    }

    /**
     * The callback is registered as a once listener before the skip check, so it is kept even when
     * focus is already held and fires on the next change of any type, gain included.
     */
    fun request(lossCallback: ((AudioFocusChangedType) -> Unit)? = null) {
        if (lossCallback != null) {
            addListener(once = true, listener = lossCallback)
        }

        if (hasRequestedFocus.get()) {
            logger.info("AudioFocusService: 已经请求了音频焦点，跳过重复请求")
            return
        }

        logger.info("11 AudioFocusService: 请求音频焦点")
        audioFocusManager.request()
    }

    fun request() {
        if (hasRequestedFocus.get()) {
            logger.info("AudioFocusService: 已经请求了音频焦点，跳过重复请求")
            return
        }

        logger.info("11 AudioFocusService: 请求音频焦点")
        audioFocusManager.request()
    }

    fun abandon() {
        logger.info("AudioFocusService: 放弃音频焦点")
        // The flag is cleared before the manager call, so hasFocus reports false at once rather
        // than after a loss callback.
        hasRequestedFocus.set(false)
        audioFocusManager.abandon()
    }

    private fun onAudioFocusChanged(type: AudioFocusChangedType) {
        logger.info("AudioFocusService: onAudioFocusChanged 回调触发, type=$type")
        when (type) {
            AudioFocusChangedType.FOCUS_GAIN -> {
                logger.info("AudioFocusService: 获得音频焦点 (FOCUS_GAIN)")
                hasRequestedFocus.set(true)
                globalListener?.invoke(type)
                
                // The finally removes a once listener whether its callback returned or threw; a
                // thrown exception is logged and the remaining listeners still run.
                listeners.forEach { listener ->
                    try {
                        listener.callback(type)
                    } catch (e: Exception) {
                        logger.error("AudioFocusService listener error, id=${listener.id}", e)
                    } finally {
                        if (listener.once) {
                            listeners.remove(listener)
                        }
                    }
                }
            }
            AudioFocusChangedType.FOCUS_LOSS,
            AudioFocusChangedType.FOCUS_LOSS_TRANSIENT,
            AudioFocusChangedType.FOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                logger.info("AudioFocusService: 失去音频焦点, type=$type")
                hasRequestedFocus.set(false)
                globalListener?.invoke(type)
                
                listeners.forEach { listener ->
                    try {
                        listener.callback(type)
                    } catch (e: Exception) {
                        logger.error("AudioFocusService listener error, id=${listener.id}", e)
                    } finally {
                        if (listener.once) {
                            listeners.remove(listener)
                        }
                    }
                }
            }
            else -> {
                // Other change types leave the held flag as it was and are only forwarded.
                logger.info("AudioFocusService: 其他焦点变化, type=$type")
                globalListener?.invoke(type)
                
                listeners.forEach { listener ->
                    try {
                        listener.callback(type)
                    } catch (e: Exception) {
                        logger.error("AudioFocusService listener error, id=${listener.id}", e)
                    } finally {
                        if (listener.once) {
                            listeners.remove(listener)
                        }
                    }
                }
            }
        }
    }

    fun removeListener(listenerId: String) {
        // Removes every entry whose id equals listenerId, using removeMatchingListener as the
        // test; an unknown id removes nothing.
        @Suppress("UNCHECKED_CAST")
        listeners.removeAll(AudioFocusAdapter(listenerId) as (FocusListener) -> Boolean)
    }

    fun hasFocus(): Boolean {
        return hasRequestedFocus.get()
    }

    fun isFocusHeld(): Boolean {
        return hasFocus()
    }

    /** Body of the focus manager's callback (AudioFocusChangedHandler). */
    @JvmStatic
    fun dispatchFocusChange(type: AudioFocusChangedType): Any {
        onAudioFocusChanged(type)
        return Unit
    }

    /** Body of removeListener's filter (AudioFocusAdapter). */
    @JvmStatic
    fun removeMatchingListener(listenerId: String, listener: FocusListener): Any = listener.id == listenerId
}
