/*
 * Runs an Android foreground service that keeps an ongoing notification on screen during a live
 * call session and forwards taps on its buttons. Callers use the companion's startOrUpdate, which
 * packs session fields into intent extras and starts the service, and stop, which stops it. Each
 * start command first posts a plain bootstrap notification under a fixed ID, then replaces it with
 * one built from a notification model, while button actions skip this and go to the action
 * dispatcher. Lifecycle callbacks go to DexAOPEntry proxies, and the real work is in the private
 * methods reached through the __..._stub overrides. Diagnostic logs record notification state
 * right away and again 500 ms later through a main-thread handler that onDestroy also cancels.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Process
import androidx.core.content.ContextCompat
import com.alipay.android.phone.lens.obfuscated.NotificationHelper
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.app.Service_onBind_androidcontentIntent_stub
import com.alipay.dexaop.stub.android.app.Service_onCreate__stub
import com.alipay.dexaop.stub.android.app.Service_onDestroy__stub
import com.alipay.dexaop.stub.android.app.`Service_onStartCommand_androidcontentIntent$int$int_stub`
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.session.LiveCallSessionState
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.collections.getOrNull
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat

/**
 * The four lifecycle overrides (onCreate, onBind, onStartCommand, onDestroy) only pass this class
 * and instance to a DexAOPEntry proxy; the service behaviour lives in the private methods that the
 * matching stub interface overrides call.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens") // Auto Generated, Don't Edit, Start
public class LiveCallRealtimeActivityForegroundService: Service(),Service_onBind_androidcontentIntent_stub,Service_onCreate__stub,Service_onDestroy__stub,`Service_onStartCommand_androidcontentIntent$int$int_stub` {
    /**
     * super.onCreate runs before logging so the base Service setup comes first; logging the pid
     * lets a restart in a new process be told apart in the logs.
     */
    @JvmName(name = "__onCreate_stub_private") // Auto Generated, Don't Edit, Start
    private fun __onCreate_stub_private() {
        super.onCreate()
        logDiagnostic(
            message = "service onCreate pid=${Process.myPid()}",
        )
    }

    /**
     * Returning null means the service cannot be bound; it is driven only by start intents and
     * stopService.
     */
    @JvmName(name = "__onBind_stub_private") // Auto Generated, Don't Edit, Start
    private fun __onBind_stub_private(intent: Intent?): IBinder? = null

    @JvmName(name = "__onDestroy_stub_private") // Auto Generated, Don't Edit, Start
    private fun __onDestroy_stub_private() {
        // The pending delayed state check is removed first, since the handler is tied to the main
        // looper and would otherwise run logNotificationState after the service is destroyed.
        DexAOPEntry.hanlerRemoveCallbacksProxy(diagnosticHandler, delayedNotificationStateCheck)
        // Taken before stopForeground so the log can still show the notification as active if it
        // was posted.
        logNotificationState(stage = "onDestroy-before-stopForeground")
        logDiagnostic(
            message = "service onDestroy pid=${Process.myPid()}",
        )
        // STOP_FOREGROUND_REMOVE also takes the NOTIFICATION_ID notification out of the shade, not
        // just the foreground status.
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    @JvmName(name = "__onStartCommand_stub_private") // Auto Generated, Don't Edit, Start
    private fun __onStartCommand_stub_private(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        val action = intent?.action
        // A null intent or missing extra gives an empty session ID here, which is used only in log
        // messages.
        val sessionId = intent?.getStringExtra(EXTRA_SESSION_ID).orEmpty()
        logDiagnostic(
            message = "service onStartCommand action=$action, startId=$startId, flags=$flags, sessionId=$sessionId",
        )

        // A null intent, which the system passes when restarting a START_STICKY service, matches
        // neither branch and goes through the start path below with all default values.
        when (intent?.action) {
            // The companion's stop uses stopService instead of sending this action, so this branch
            // runs only when a start intent carries ACTION_STOP; it returns before startForeground
            // is called for this start.
            ACTION_STOP -> {
                logDiagnostic(
                    message = "service received ACTION_STOP, startId=$startId, sessionId=$sessionId",
                )
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                return START_NOT_STICKY
            }
            // The intent action only selects this branch; the name handed to the dispatcher comes
            // from EXTRA_NOTIFICATION_ACTION and is empty if that extra is missing. The
            // notification is not touched.
            LiveCallRealtimeActivityNotificationAction.OPEN.action,
            LiveCallRealtimeActivityNotificationAction.MUTE.action,
            LiveCallRealtimeActivityNotificationAction.UNMUTE.action,
            LiveCallRealtimeActivityNotificationAction.HANGUP.action,
            -> {
                LiveCallRealtimeActivityActionDispatcher.dispatch(
                    actionName = intent?.getStringExtra(EXTRA_NOTIFICATION_ACTION).orEmpty(),
                    sessionId = intent?.getStringExtra(EXTRA_SESSION_ID),
                    actionToken = intent?.getLongExtra(
                        EXTRA_ACTION_TOKEN,
                        0L,
                    ) ?: 0L,
                )
                logDiagnostic(
                    message = "service dispatched notification action=$action, sessionId=$sessionId",
                )
                // START_STICKY asks the system to recreate the service if it is killed,
                // redelivering a null intent.
                return START_STICKY
            }
        }

        // The bootstrap notification needs only the content text, so startForeground happens on
        // every start path even if building the model below throws; any exception turns into
        // false.
        val bootstrapStarted = runCatching {
            DexAOPEntry.android_app_Service_startForeground_proxy(
                this,
                NOTIFICATION_ID,
                buildBootstrapNotification(intent),
            )
            logDiagnostic(
                message = "bootstrap startForeground success, startId=$startId, sessionId=$sessionId",
            )
            logNotificationState(stage = "bootstrap-immediate")
            true
        }.onFailure { error ->
            logDiagnostic(
                message = "bootstrap startForeground failed, startId=$startId, sessionId=$sessionId",
                error = error,
            )
        }.getOrDefault(false)
        // Without a foreground notification the service stops itself and asks not to be restarted.
        if (!bootstrapStarted) {
            stopSelf()
            return START_NOT_STICKY
        }

        val finalizeResult = runCatching {
            val finalSessionId = intent?.getStringExtra(EXTRA_SESSION_ID).orEmpty()
            // Missing extras fall back to mic on, zero duration and, below, OnTheCall as the
            // session state.
            val micOn = intent?.getBooleanExtra(EXTRA_MIC_ON, true) ?: true
            val callDurationMs = intent?.getLongExtra(EXTRA_CALL_DURATION_MS, 0L) ?: 0L
            val contentText = intent?.getStringExtra(EXTRA_CONTENT_TEXT)
            // An unknown or missing icon name becomes MICROPHONE inside parseNotificationIcon.
            val statusIcon = parseNotificationIcon(rawValue = intent?.getStringExtra(EXTRA_STATUS_ICON))
            val actionToken = intent?.getLongExtra(EXTRA_ACTION_TOKEN, 0L) ?: 0L
            val sessionState = parseSessionState(
                value = intent?.getIntExtra(
                    EXTRA_SESSION_STATE,
                    LiveCallSessionState.OnTheCall.value,
                ) ?: LiveCallSessionState.OnTheCall.value,
            )
            // The snapshot is always enabled with no blocked reason and a fixed config key; the
            // service does not evaluate any switch itself.
            val snapshot = LiveCallRealtimeActivitySnapshot(
                enabled = true,
                blockedReason = LiveCallRealtimeActivityBlockedReason.NONE,
                configKey = "lp_support_live_call_activity",
                sessionId = finalSessionId,
                evaluateTimeMs = System.currentTimeMillis(),
            )
            // Null only when no content text was sent; an empty string still yields a display
            // state with shouldShow true.
            val displayState = contentText?.let {
                LiveCallRealtimeActivityDisplayState(
                    shouldShow = true,
                    contentText = it,
                    icon = statusIcon,
                )
            }
            val model = LiveCallRealtimeActivityNotificationModel.fromSnapshot(
                snapshot = snapshot,
                sessionState = sessionState,
                micOn = micOn,
                callDurationMs = callDurationMs,
                actionToken = actionToken,
                displayState = displayState,
            )
            // False here stops the service below, even though the bootstrap notification is
            // already showing.
            if (!model.shouldShow) {
                return@runCatching false
            }

            // Reusing NOTIFICATION_ID replaces the bootstrap notification instead of adding a
            // second one.
            DexAOPEntry.android_app_Service_startForeground_proxy(
                this,
                NOTIFICATION_ID,
                LiveCallRealtimeActivityNotificationBuilder.build(this, model),
            )
            logDiagnostic(
                message = "final startForeground success, startId=$startId, sessionId=$finalSessionId, " +
                    "sessionState=$sessionState, contentText=${model.contentText}",
            )
            logNotificationState(stage = "final-immediate")
            // Removing before posting leaves only one pending check, 500 ms after the latest
            // update: updates at t=0 and t=300 give a single check at t=800.
            DexAOPEntry.hanlerRemoveCallbacksProxy(diagnosticHandler, delayedNotificationStateCheck)
            DexAOPEntry.hanlerPostDelayedProxy(diagnosticHandler, delayedNotificationStateCheck, DIAGNOSTIC_CHECK_DELAY_MS)
            true
        }
        // An exception in the finalize block is logged and counted as success, so the service
        // stays in the foreground with the bootstrap notification; only a false from shouldShow
        // stops it.
        val finalizeSucceeded = finalizeResult.getOrElse { error ->
            logDiagnostic(
                message = "final startForeground failed, keep bootstrap notification, " +
                    "startId=$startId, sessionId=$sessionId",
                error = error,
            )
            return@getOrElse true
        }
        if (!finalizeSucceeded) {
            stopSelf()
            return START_NOT_STICKY
        }

        return START_STICKY
    }

    /**
     * Builds the fallback notification from the content text extra alone, so it does not depend on
     * the model code.
     */
    private fun buildBootstrapNotification(intent: Intent?): Notification {
        // Runs first so the channel exists before startForeground posts to it; channels are
        // required from Android 8.
        LiveCallRealtimeActivityNotificationChannels.ensureChannel(this)
        // A missing or blank text is replaced by a fixed fallback string.
        val contentText = intent?.getStringExtra(EXTRA_CONTENT_TEXT).orEmpty().ifBlank { "通话进行中" }
        // setOnlyAlertOnce keeps repeated updates from alerting again, and setWhen(0) with
        // setShowWhen(false) hides the timestamp.
        return NotificationCompat.Builder(this, "live_call_realtime_activity")
            .setSmallIcon(android.R.drawable.ic_btn_speak_now)
            .setContentTitle("灵光")
            .setContentText(contentText)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setWhen(0L)
            .setShowWhen(false)
            .setCategory("service")
            .setPriority(-1)
            .setVisibility(1)
            .build()
    }

    /**
     * Read-only diagnostics; the whole body sits in runCatching so a failure here is only logged
     * and never breaks a lifecycle step.
     */
    private fun logNotificationState(stage: String) {
        runCatching {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            // Channels exist only from API 26, so older devices log a null importance.
            val channel =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
                    NotificationHelper.getLiveCallChannel(notificationManager)
                } else {
                    null
                }
            // Looks through this app's posted notifications for NOTIFICATION_ID to show whether
            // the foreground notification is actually on screen.
            val statusBarNotification =
                notificationManager
                    ?.activeNotifications
                    ?.firstOrNull { it.id == NOTIFICATION_ID }
            val activeChannelId =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && statusBarNotification != null) {
                    statusBarNotification.notification?.let { NotificationHelper.getChannelId(it) }
                } else {
                    null
                }
            logDiagnostic(
                message = "notification state stage=$stage, " +
                    "notificationsEnabled=${NotificationManagerCompat.from(this).areNotificationsEnabled()}, " +
                    "channelImportance=${channel?.let { NotificationHelper.getImportance(it) }}, " +
                    "active=${statusBarNotification != null}, " +
                    "activeChannel=$activeChannelId, " +
                    "activeFlags=${statusBarNotification?.notification?.flags}",
            )
        }.onFailure { error ->
            logDiagnostic(
                message = "notification state failed, stage=$stage",
                error = error,
            )
        }
    }


    /**
     * Main-looper handler shared by onStartCommand, which posts the delayed check, and onDestroy,
     * which cancels it.
     */
    private var diagnosticHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * A single instance is kept so removeCallbacks can find and cancel the same runnable that was
     * posted.
     */
    private var delayedNotificationStateCheck: Runnable = Runnable {
        logNotificationState(stage = "final-delayed-500ms")
    }.also { DexAOPEntry.java_lang_Runnable_newInstance_Created(it) }

    /**
     * The stub interface overrides route each lifecycle call to its private implementation.
     */
    override fun `__onStartCommand_stub`(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int = __onStartCommand_stub_private(intent, flags, startId)


    override fun `__onDestroy_stub`() = __onDestroy_stub_private()

    override fun `__onBind_stub`(intent: Intent?): IBinder? = __onBind_stub_private(intent)

    override fun `__onCreate_stub`() = __onCreate_stub_private()

    /**
     * The platform lifecycle overrides delegate to DexAOPEntry with the class and instance rather
     * than doing work themselves.
     */
    override fun onBind(intent: Intent?): IBinder? =
        DexAOPEntry.android_app_Service_onBind_proxy(LiveCallRealtimeActivityForegroundService::class.java, this, intent)

    override fun onCreate() {
        DexAOPEntry.android_app_Service_onCreate_proxy(LiveCallRealtimeActivityForegroundService::class.java, this)
    }

    override fun onDestroy() {
        DexAOPEntry.android_app_Service_onDestroy_proxy(LiveCallRealtimeActivityForegroundService::class.java, this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int =
        DexAOPEntry.android_app_Service_onStartCommand_proxy(
            LiveCallRealtimeActivityForegroundService::class.java,
            this,
            intent,
            flags,
            startId,
        )

// Auto Generated, Don't Edit, End

    companion object {
        /** The delayed notification-state log (lens CardPostRunnable 24). */
        @JvmStatic fun runPostedServiceTask(service: LiveCallRealtimeActivityForegroundService) =
            service.logNotificationState(stage = "final-delayed-500ms")

        // Shared by the bootstrap and final notifications and by the active-notification lookup,
        // so all three refer to the same entry.
        const val NOTIFICATION_ID = 4997889
        // Set by startOrUpdate, but onStartCommand has no branch for it; any unmatched action,
        // this one included, takes the start path.
        const val ACTION_START_OR_UPDATE = "com.pelrilia.leopard.livecall.realtimeactivity.action.START_OR_UPDATE"
        const val ACTION_STOP = "com.pelrilia.leopard.livecall.realtimeactivity.action.STOP"
        // Extra keys written by startOrUpdate and read back in onStartCommand; both sides must use
        // the same constants.
        const val EXTRA_SESSION_ID = "extra_session_id"
        const val EXTRA_SESSION_STATE = "extra_session_state"
        const val EXTRA_MIC_ON = "extra_mic_on"
        const val EXTRA_CALL_DURATION_MS = "extra_call_duration_ms"
        const val EXTRA_CONTENT_TEXT = "extra_content_text"
        const val EXTRA_STATUS_ICON = "extra_status_icon"
        const val EXTRA_ACTION_TOKEN = "extra_action_token"
        const val EXTRA_NOTIFICATION_ACTION = "extra_notification_action"
        private const val TAG = "LiveCallRealtimeActivity"
        // Prefixed to every diagnostic message so the service's logs can be filtered together.
        const val DIAGNOSTIC_LOG_KEY = "LCRA_DIAG_V1"
        private const val DIAGNOSTIC_CHECK_DELAY_MS = 500L

        // Looked up lazily on the first log call, then reused for every later message.
        private val diagnosticLogger: Logger by lazy {
            ServiceLoader.findGlobalService(Logger::class)
                .tag(TAG)
        }

        // Logger failures are swallowed so logging can never throw into the service or its
        // callers.
        internal fun logDiagnostic(message: String, error: Throwable? = null) {
            val fullMessage = "$DIAGNOSTIC_LOG_KEY $message"
            runCatching {
                if (error == null) {
                    diagnosticLogger.info(fullMessage)
                } else {
                    diagnosticLogger.error(fullMessage, error)
                }
            }
        }

        // The only companion method that starts the service with session data; every argument
        // becomes an extra that onStartCommand reads back.
        fun startOrUpdate(
            context: Context,
            sessionId: String,
            micOn: Boolean,
            callDurationMs: Long,
            sessionState: LiveCallSessionState = LiveCallSessionState.OnTheCall,
            contentText: String? = null,
            statusIcon: LiveCallRealtimeActivityNotificationIcon = LiveCallRealtimeActivityNotificationIcon.MICROPHONE,
            actionToken: Long = 0L,
        ) {
            val intent = Intent(context, LiveCallRealtimeActivityForegroundService::class.java).apply {
                action = ACTION_START_OR_UPDATE
                putExtra(EXTRA_SESSION_ID, sessionId)
                putExtra(EXTRA_MIC_ON, micOn)
                putExtra(EXTRA_CALL_DURATION_MS, callDurationMs)
                // The state is sent as its Int value and the icon as its enum name;
                // parseSessionState and parseNotificationIcon reverse these.
                putExtra(EXTRA_SESSION_STATE, sessionState.value)
                putExtra(EXTRA_CONTENT_TEXT, contentText)
                putExtra(EXTRA_STATUS_ICON, statusIcon.name)
                putExtra(EXTRA_ACTION_TOKEN, actionToken)
            }
            logDiagnostic(
                message = "startOrUpdate request sessionId=$sessionId, sessionState=$sessionState, " +
                    "micOn=$micOn, contentText=$contentText, actionToken=$actionToken",
            )
            try {
                // On API 26 and above this uses startForegroundService, which requires the service
                // to call startForeground soon after starting; the bootstrap step does that.
                val component = ContextCompat.startForegroundService(context, intent)
                logDiagnostic(
                    message = "startOrUpdate accepted sessionId=$sessionId, component=$component",
                )
            } catch (error: Throwable) {
                logDiagnostic(
                    message = "startOrUpdate failed sessionId=$sessionId",
                    error = error,
                )
                // The error is rethrown after logging, so callers still see start failures.
                throw error
            }
        }

        fun stop(context: Context) {
            val intent = Intent(context, LiveCallRealtimeActivityForegroundService::class.java).apply {
                action = ACTION_STOP
            }
            // Frame 0 is stop itself and frame 1 its caller; getOrNull gives null when the stack
            // is shorter.
            val caller = Throwable()
                .stackTrace
                .getOrNull(1)
                ?.let { "${it.className}.${it.methodName}:${it.lineNumber}" }
            // stopService leads straight to onDestroy without onStartCommand, and returns whether
            // a running service was stopped.
            val stopped = context.stopService(intent)
            logDiagnostic(
                message = "stop requested stopped=$stopped, caller=$caller",
            )
        }

        // valueOf throws for an empty or unknown name, and runCatching turns that into MICROPHONE.
        private fun parseNotificationIcon(rawValue: String?): LiveCallRealtimeActivityNotificationIcon {
            return runCatching {
                LiveCallRealtimeActivityNotificationIcon.valueOf(rawValue.orEmpty())
            }.getOrDefault(LiveCallRealtimeActivityNotificationIcon.MICROPHONE)
        }

        // An Int that matches none of the six listed states maps to OnTheCall, the same default
        // used when the extra is missing.
        private fun parseSessionState(value: Int): LiveCallSessionState {
            return when (value) {
                LiveCallSessionState.Connecting.value -> LiveCallSessionState.Connecting
                LiveCallSessionState.OnTheCall.value -> LiveCallSessionState.OnTheCall
                LiveCallSessionState.Disconnected.value -> LiveCallSessionState.Disconnected
                LiveCallSessionState.Init.value -> LiveCallSessionState.Init
                LiveCallSessionState.Interrupted.value -> LiveCallSessionState.Interrupted
                LiveCallSessionState.Idle.value -> LiveCallSessionState.Idle
                else -> LiveCallSessionState.OnTheCall
            }
        }
    }
}
