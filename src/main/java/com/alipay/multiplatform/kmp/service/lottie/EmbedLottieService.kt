/*
 * Hosts a composable that drives a platform Lottie player through a string id returned by
 * createLottiePlayer. Remembered state holds that id and three flags (init succeeded, has played,
 * is playing). An effect keyed on params destroys any previous player and creates a new one. The
 * init callback sets the success flag, and only once it is set is the platform view composed. Play
 * callbacks update the flags and forward to the caller's callback, a lifecycle observer pauses and
 * resumes the player from those flags, and disposal destroys the player and removes the observer.
 */
package com.alipay.multiplatform.kmp.service.lottie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import androidx.compose.ui.geometry.Rect as g

@MpaasClassInfo(
    ExportJarName = "unknown",
    BundleName = "multiplatform-common-kmp_framework_compose",
    Product = "CMP 框架",
    Level = "base-component"
)
/**
 * Holds only a companion with constants and composables, so it carries no per-instance state.
 */
class EmbedLottieService {
    companion object {
        /**
         * Log tag passed to every Logger.i call below.
         */
        const val TAG: String = "EmbedLottieService"
        const val FILE_IOS = "file:/"
        const val FILE_AS = "file://"

        /**
         * please use
         *         fun EmbedLottiePlayer(
        params: EmbedLottieParams,
        modifier: Modifier = Modifier,
        callback: EmbedLottiePlayerCallback,
        handler: EmbedLottieHandler? = null
        )
         *
         */
        @Deprecated("please use         fun EmbedLottiePlayer(\n" +
                "            params: EmbedLottieParams,\n" +
                "            modifier: Modifier = Modifier,\n" +
                "            callback: EmbedLottiePlayerCallback,\n" +
                "            handler: EmbedLottieHandler? = null\n" +
                "        ) "
        )
        /**
         * Keeps callers of the older EmbedLottieCallback working by wrapping it in an
         * EmbedLottiePlayerCallback and delegating with the same params, modifier and handler.
         */
        @Composable
        fun EmbedLottiePlayer(
            params: EmbedLottieParams,
            modifier: Modifier = Modifier,
            callback: EmbedLottieCallback,
            handler: ((EmbedLottiePlayerController) -> Unit)? = null,
        ){
            // Remembered without a key, so the adapter stays the same object and forwards to the
            // latest callback. onCanPlay is dropped because the older callback type is never
            // told about it.
            val currentCallback = rememberUpdatedState(callback)
            val cb =
                remember {
                    object : EmbedLottiePlayerCallback() {
                        override fun onCreateFail(errorCode: Int, errorMsg: String?) {
                            currentCallback.value.onCreateFail(errorCode, errorMsg)
                        }

                        override fun onCreated(isDowngrade: Boolean, lottieRect: g?) {
                            currentCallback.value.onCreated(isDowngrade, lottieRect)
                        }

                        override fun onCanPlay() { }

                        override fun onPlayBegin() { currentCallback.value.onPlayBegin() }
                        override fun onPlayEnd() { currentCallback.value.onPlayEnd() }
                        override fun onPlayFail(errMsg: String) { currentCallback.value.onPlayFail(errMsg) }
                    }
                }
            // Resolves to the overload below because cb is typed as EmbedLottiePlayerCallback, not
            // EmbedLottieCallback.
            EmbedLottiePlayer(params, modifier, cb, handler)
        }

        /**
         * Platform-specific
         */
        val filePrefix: String
            get() = getPathFilePrefixPlatform()

        /**
         * Manages one platform player per distinct params value. handler is called once for each
         * player id created, so a params change hands the caller a second controller bound to the
         * new id.
         */
        @Composable
        fun EmbedLottiePlayer(
            params: EmbedLottieParams,
            modifier: Modifier = Modifier,
            callback: EmbedLottiePlayerCallback,
            handler: ((EmbedLottiePlayerController) -> Unit)? = null,
        ) {
            // Null until the launched effect runs createLottiePlayer. It is reset to null before
            // each recreate and again on dispose.
            val lottiePlayerId = remember { mutableStateOf<String?>(null) }
            // Set only by the init callback. It gates both the platform view and the lifecycle
            // pause and resume calls.
            val initSuccess = remember { mutableStateOf(false) }
            // Becomes true on the first onPlayBegin and is cleared when params change. When
            // autoPlay is false it decides whether lifecycle events act.
            val hasPlayed = remember { mutableStateOf(false) }
            // True between onPlayBegin and onPlayEnd. With repeatCount 0, a stopped player ignores
            // lifecycle events.
            val isPlaying = remember { mutableStateOf(false) }

            // Returns when all four sources are null or empty, for example path "" and the other
            // three null. Because this happens before the remembers and effects, no player is
            // created. If an earlier composition had run the effects, they leave composition and
            // the dispose below destroys that player.
            if (params.path.isNullOrEmpty() && params.lottieDjangoId.isNullOrEmpty() && params.assetsImageDir.isNullOrEmpty() && params.assetsAnimationPath.isNullOrEmpty()) {
                Logger.i(TAG, "EmbedLottiePlayer invalid params!!!")
                return
            }

            // Rebuilt per params so the new player reports to a fresh callback. The flags, the id
            // and the caller's latest callback are read at call time, not captured.
            val currentCallback = rememberUpdatedState(callback)
            val initCallback = remember(params) {
                // Recreated whenever params change
                object : LottieInitCallback {
                    /**
                     * Clearing the flag keeps a failed player from being drawn or paused and
                     * resumed.
                     */
                    override fun onFail(errorCode: Int, errorMsg: String?) {
                        Logger.i(TAG,"EmbedLottiePlayer onFail lottiePlayerId:" + lottiePlayerId.value  + " errorCode:" + errorCode + ", errorMsg:" + errorMsg)
                        initSuccess.value = false
                        currentCallback.value.onCreateFail(errorCode, errorMsg)
                    }

                    override fun onSuccess(
                        isDowngrade: Boolean,
                        lottieRect: g?
                    ) {
                        Logger.i(TAG,"EmbedLottiePlayer onSuccess lottiePlayerId:" + lottiePlayerId.value  + " isDowngrade:" + isDowngrade)

                        // Setting this state triggers recomposition, so the platform view below is
                        // composed.
                        initSuccess.value = true
                        currentCallback.value.onCreated(isDowngrade, lottieRect)
                    }
                }
            }
            val internalCallback =  remember(params) {
                    object : LottiePlayCallback {
                        /**
                         * With autoPlay true, playback starts at params.progress and this object
                         * is passed as the callback, so its begin, end and fail events come back
                         * here. With autoPlay null or false, starting is left to the caller
                         * through the controller. The caller's onCanPlay fires in either case.
                         */
                        override fun onCanPlay() {
                            Logger.i(TAG,"EmbedLottiePlayer onCanPlay, lottiePlayerId:"+lottiePlayerId.value + " params.progress:" + params.progress + ", params.autoPlay:" + params.autoPlay)

                            if (params.autoPlay == true) {
                                playLottiePlatform(
                                    lottiePlayerId.value!!,
                                    params.progress,
                                    this
                                )
                            }
                            currentCallback.value.onCanPlay()
                        }

                        override fun onPlayBegin() {
                            Logger.i(TAG,"EmbedLottiePlayer onPlayBegin, lottiePlayerId:"+lottiePlayerId.value + " play begin.")

                            hasPlayed.value = true
                            isPlaying.value = true

                            currentCallback.value.onPlayBegin() }
                        override fun onPlayEnd() {
                            Logger.i(TAG,"EmbedLottiePlayer onPlayEnd, lottiePlayerId:"+lottiePlayerId.value + " play end.")
                            // After the end, isPlaying is false but hasPlayed stays true. With
                            // repeatCount 0, later lifecycle events are then skipped. Otherwise
                            // they still pause and resume.
                            currentCallback.value.onPlayEnd()
                            isPlaying.value = false
                        }
                        override fun onPlayFail(errMsg: String) {
                            Logger.i(TAG,"EmbedLottiePlayer  lottiePlayerId:"+lottiePlayerId.value + " play failed. errMsg:" + errMsg)
                            currentCallback.value.onPlayFail(errMsg)
                        }
                    }
                }






            // Restarts, cancelling the previous run, whenever params is unequal to the previous
            // key.
            LaunchedEffect(params) {
                Logger.i(TAG, "EmbedLottiePlayer lottiePlayerId:" + lottiePlayerId.value + "  path:" + params.path + " " + params)
                // Clean up old player before creating new one
                if (lottiePlayerId.value != null) {
                    destroyLottiePlayer(lottiePlayerId.value!!)
                    lottiePlayerId.value = null
                    initSuccess.value = false
                    hasPlayed.value = false
                }

                // A null result leaves the id null, so neither the handler nor the platform view
                // is reached.
                lottiePlayerId.value = createLottiePlayer(params, initCallback)
                val id = lottiePlayerId.value

                // 创建成功后暴露控制Controller
                if (handler != null && id != null) {
                    // The controller shares internalCallback, so plays it starts update the same
                    // flags and reach the caller's callback.
                    handler.invoke(EmbedLottiePlayerController(id, internalCallback))
                }
            }

            // Both checks are needed. For example, an id that is set while init is still pending
            // draws nothing.
            if (!lottiePlayerId.value.isNullOrEmpty() && initSuccess.value) {
                EmbedLottiePlayerPlatform(
                    lottiePlayerId.value!!,
                    modifier,
                    params.placeHolderBelowVideo,
                    params.isInteractive,
                    internalCallback
                )
            }


            val lifecycle = LocalLifecycleOwner.current.lifecycle
            val currentParams = rememberUpdatedState(params)
            // Keyed on Unit, so the observer is added once and keeps the lifecycle from the first
            // composition. The params, the player id and the flags are read through state, so
            // those stay current.
            DisposableEffect(Unit) {
                val observer =
                    LifecycleEventObserver { _, event -> //判断是否播放完成,播放完成就不需要资源回复与挂起
                        val params = currentParams.value
                        // Example: repeatCount 0 after onPlayEnd has fired, so both pause and
                        // resume are ignored.
                        if (params.repeatCount == 0 && !isPlaying.value) {
                            Logger.i(TAG,"EmbedLottiePlayer play finished, lottiePlayerId:"+lottiePlayerId.value + ", don't need play")
                            return@LifecycleEventObserver
                        }
                        // Only an explicit false blocks here. autoPlay null falls through to the
                        // else branch even if nothing has played.
                        if (params.autoPlay == false && !hasPlayed.value) {
                            Logger.i(TAG,"EmbedLottiePlayer hasn't played, lottiePlayerId:"+lottiePlayerId.value + ", don't need resume stop")
                        } else {
                            if (event == Lifecycle.Event.ON_RESUME) {
                                Logger.i(TAG,"EmbedLottiePlayer lottiePlayerId:" + lottiePlayerId.value  + " ON_RESUME-")
                                // 恢复时，传递最近的进度
                                if (!lottiePlayerId.value.isNullOrEmpty() && initSuccess.value) {
                                    // Resumes from the progress in the current params, not from
                                    // the last rendered frame.
                                    resumeLottiePlatform(lottiePlayerId.value!!, params.progress)
                                }
                            } else if (event == Lifecycle.Event.ON_PAUSE) {
                                Logger.i(TAG,"EmbedLottiePlayer lottiePlayerId:" + lottiePlayerId.value  + " ON_PAUSE-")
                                // Same guard as on resume, so pause is never sent to a player that
                                // is unset or not yet initialised.
                                if (!lottiePlayerId.value.isNullOrEmpty() && initSuccess.value) {
                                    pauseLottiePlatform(lottiePlayerId.value!!)
                                }
                            }
                        }
                    }

                lifecycle.addObserver(observer)
                // Destroys whatever player is current at disposal. Removing the observer stops
                // later events from reaching an id that was destroyed.
                onDispose {
                    // Clean up
                    if (lottiePlayerId.value != null) {
                        destroyLottiePlayer(lottiePlayerId.value!!)
                        lottiePlayerId.value = null
                    }
                    lifecycle.removeObserver(observer)
                }
            }
        }
    }
}
