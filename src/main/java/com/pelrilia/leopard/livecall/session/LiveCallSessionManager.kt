/*
 * Manages live-call sessions in a concurrent map keyed by session id, doing most creation and
 * teardown in coroutines on a main-thread scope. start ends and releases any existing sessions
 * before it builds and starts a new one. A state listener removes a session from the map once the
 * session reports Idle. The hasStarted flag controls whether release does anything; release can
 * close the live-call component and show the main chat input panel background again, then calls
 * destroy. destroySyncForThemeSwitch is the only teardown that runs on the caller's thread instead
 * of being launched.
 */
package com.pelrilia.leopard.livecall.session

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.InputPanelLiveCallRegistry
import com.pelrilia.leopard.livecall.LiveCallComponentFactory
import com.pelrilia.leopard.livecall.container.LiveCallHangupReason
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallSessionManager {

    companion object {
        private const val TAG = "LiveCall_SessionManager"
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)
    private val mainScope = MainScope()
    private val liveCallSessionMap = ConcurrentHashMap<String, LiveCallSession>()

    private var hasStarted: Boolean = false

    fun start(context: Context, key: String?, queryId: String?, sessionType: LiveCallSessionType, callback: ((ILiveCallSession?) -> Unit)?) {
        // A null or blank key gets a random UUID in upper case, so every session has a non-empty
        // id.
        val sessionKey = if (key.isNullOrBlank()) UUID.randomUUID().toString().uppercase(Locale.getDefault()) else key

        mainScope.launch {
            if (liveCallSessionMap.isNotEmpty()) {
                logger.info("LiveCallFusionRT start: terminate existing sessions before creating new one, count=${liveCallSessionMap.size}")
                // The values are copied to a list first, so terminating and releasing sessions
                // does not walk the live map while the Idle listener may remove entries.
                liveCallSessionMap.values.toList().forEach { session ->
                    session.terminateSession(LiveCallHangupReason.SWITCH_HISTORY.value)
                    session.release()
                }
                liveCallSessionMap.clear()
            }

            val session = LiveCallSession.Builder(context)
                .sessionId(sessionKey)
                .queryId(queryId)
                .sessionType(sessionType)
                .build()

            // The session goes into the map only after startSession returns; if it throws, the
            // session is released and the callback gets null.
            try {
                hasStarted = true
                session.startSession()
                listenToSessionStateChange(session)
                liveCallSessionMap[sessionKey] = session
                callback?.invoke(session)
            } catch (e: Exception) {
                logger.error("startSession failed, key=$sessionKey", e)
                session.release()
                callback?.invoke(null)
            }
        }
    }

    fun destroy(from: String) {
        hasStarted = false
        terminateAllSessions(from)
        // This release job and the terminate job in terminateAllSessions both go on mainScope, and
        // the terminate job is launched first.
        mainScope.launch {
            liveCallSessionMap.values.toList().forEach { session -> session.release() }
            liveCallSessionMap.clear()
        }
    }

    fun destroySyncForThemeSwitch(from: String) {
        hasStarted = false
        // The map is copied and cleared before any session is ended, so lookups see no session at
        // once. Each call has its own try, so one failure does not skip the other sessions.
        val sessions = liveCallSessionMap.values.toList()
        liveCallSessionMap.clear()
        sessions.forEach { session ->
            try { session.terminateSession(from) } catch (e: Exception) { logger.error("destroySyncForThemeSwitch terminateSession", e) }
            try { session.release() } catch (e: Exception) { logger.error("destroySyncForThemeSwitch release", e) }
        }
    }

    fun findLiveCallSession(key: String?): ILiveCallSession? {
        if (key.isNullOrBlank()) return null
        return liveCallSessionMap[key]
    }

    fun getActiveLiveCallSession(): ILiveCallSession? {
        // Unlike hasActiveLiveCallSession, this uses afterInit(), the same test as
        // hasActionConnectLiveCallSession.
        return liveCallSessionMap.values.firstOrNull { it.sessionState.value.second.afterInit() }
    }

    fun hasActiveLiveCallSession(): Boolean {
        return liveCallSessionMap.values.any { it.sessionState.value.second.isActive() }
    }

    fun hasActionConnectLiveCallSession(): Boolean {
        return liveCallSessionMap.values.any { it.sessionState.value.second.afterInit() }
    }

    fun release(isToMain: Boolean = true, from: String = LiveCallHangupReason.OTHER.value) {
        logger.error("release hasStarted=$hasStarted isToMain=$isToMain from=$from")
        // Only the first call after a start does the work, because the flag is cleared here.
        if (hasStarted) {
            hasStarted = false
            // For SWITCH_HISTORY, the active video is also closed through the registry before
            // teardown.
            if (from == LiveCallHangupReason.SWITCH_HISTORY.value) {
                InputPanelLiveCallRegistry.closeActiveVideoWithoutNotifyServer(from)
            }
            if (isToMain) {
                LiveCallComponentFactory.get()?.closeLiveCall(false)
                ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.showInputPanelBackground(true)
            }
            destroy(from)
        }
    }

    fun terminateAllSessions(from: String) {
        mainScope.launch {
            // Unlike start and destroy, this iterates the live map and not a copy.
            liveCallSessionMap.values.forEach { session -> session.terminateSession(from) }
        }
    }

    private fun listenToSessionStateChange(session: LiveCallSession) {
        // The state is the second element of the pair. The listener job runs in mainScope and is
        // not cancelled per session.
        session.sessionState.onEach { stateChange ->
            if (stateChange.second == LiveCallSessionState.Idle) {
                liveCallSessionMap.remove(session.sessionId)
            }
        }.launchIn(mainScope)
    }

    fun updateHasStarted(hasStarted: Boolean) {
        this.hasStarted = hasStarted
    }
}
