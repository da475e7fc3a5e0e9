/*
 * Turns UI click and exposure events into UEP log commits, with per-bizCode hooks run around each
 * commit. Callers report events through click or exposure, which fan out to every registered
 * TorchServiceListener under listenerLock. The listener that init installs moves each event onto
 * one dedicated thread. There it runs beforeCommit, converts the TorchParams and TorchResult into
 * UEP parameter objects, commits them and then runs afterCommit. Hooks sit in a map keyed by
 * bizCode under hookLock, and only the hook whose key equals the event's bizCode runs.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import androidx.compose.runtime.tooling.ComposePerfTraceHost
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.uep.UEPDataCenterHelper
import com.alipay.multiplatform.kmp.framework.track.PageMonitor
import com.alipay.multiplatform.kmp.framework.uep.UepBaseParams
import com.alipay.multiplatform.kmp.framework.uep.UepRelatedClickParams
import com.alipay.multiplatform.kmp.service.config.ConfigService
import com.alipay.multiplatform.kmp.service.threadpool.AntScope
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.kmp.utils.PlatformUtils
import com.alipay.multiplatform.kmp.widgets.antui.torch.platform.AUPlatform
import com.alipay.multiplatform.kmp.widgets.antui.torch.platform.getPlatform
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_auto_tracker", ExportJarName = "unknown", Level = "base-component", Product = "CMP \u6846\u67b6")
public object TorchService {
    /**
     * Guarded by listenerLock; an ArrayList keeps delivery in registration order and allows the
     * same listener to be added twice.
     */
    private val listeners = ArrayList<TorchServiceListener>()
    /**
     * Guarded by hookLock; one hook per bizCode, so registering a second hook under the same
     * bizCode replaces the first.
     */
    private val hookListeners = mutableMapOf<String, TorchServiceHookListener>()

    private val listenerLock = Any()
    private val hookLock = Any()

    init {
        // One thread for the whole service, so commits launched on it run one at a time rather
        // than overlapping.
        val scope = newSingleThreadContext("TorchService")
        // Read once when the object is first initialised; later changes to the mode only appear in
        // log lines after a restart.
        val reportMode = TorchConfig.getReportMode()
        Logger.i("ComposeTorch server", "TorchService init, reportMode: $reportMode")
        // Keyed by "registerLogin", so this hook only runs for events whose bizCode is exactly
        // that string.
        TorchService.registerHookListener("registerLogin", object : TorchServiceHookListener {
            override fun onBeforeCommit(
                params: TorchParams,
                batchParams: List<TorchParams>?,
                result: TorchResult,
            ) {
                if (getPlatform() == AUPlatform.ANDROID || getPlatform() == AUPlatform.IOS) {
                    // Fills pageHash only when the caller left it null or empty, and writes it
                    // into params itself, so the later conversion sees the filled value.
                    if (params.pageHash.isNullOrEmpty()) {
                        params.pageHash = UEPDataCenterHelper.getRealPageToken()
                    }
                }
            }

            override fun onAfterCommit(
                params: TorchParams,
                batchParams: List<TorchParams>?,
                result: TorchResult,
            ) {

            }
        })

        // 只针对ANDROID
        if (getPlatform() == AUPlatform.ANDROID && ConfigService.getConfigBoolean("ig_mytab_layout_err", true)) {
            // Registered only when the config switch, which defaults to true, is on. Like every
            // hook, it is dropped silently unless getEnableHookCommit returns 1.
            TorchService.registerHookListener("mytab", object : TorchServiceHookListener {
                override fun onBeforeCommit(
                    params: TorchParams,
                    batchParams: List<TorchParams>?,
                    result: TorchResult,
                ) {
                    if (getPlatform() == AUPlatform.ANDROID &&
                        params.spm == "a18.b17631.c44244#NAVIGATION-BAR.d140657" &&
                        result.state == EXPOSURE_END_EVENT
                    ) {
                        val screenWidth = PlatformUtils.getScreenSize().width
                        Logger.i("TorchMYTabHook", "result.rect:${result.rect} screenWidth:$screenWidth")
                        // Reports when the right edge is left of mid-screen or beyond the screen.
                        // For example, with width 1080, a right edge of 500 (under 540) or 1100
                        // (over 1080) is reported, while 800 is not.
                        if (result.rect.right < screenWidth / 2 || result.rect.right > screenWidth) {
                            ComposePerfTraceHost.reportTrace(
                                mapOf(
                                    "mytab_setting_invisible" to result.rect.toString(),
                                    "screenWidth" to screenWidth.toString(),
                                    "biz_err_code" to "10657",
                                    "type" to "mytab_layout_error"
                                )
                            )
                        }
                    }
                }

                override fun onAfterCommit(
                    params: TorchParams,
                    batchParams: List<TorchParams>?,
                    result: TorchResult,
                ) {

                }
            })
        }

        // The default listener, installed at init, so every click and exposure reaches the UEP log
        // even if nobody else registers a listener.
        TorchService.registerListener(object : TorchServiceListener {
            override fun onClick(
                params: TorchParams,
                batchParams: List<TorchParams>?,
                result: TorchResult,
            ) {
                // Runs on the service thread and does hook, log, commit, hook in that order, so a
                // hook's edits to params are in place before the conversion.
                fun clickFun(
                    params: TorchParams,
                    batchParams: List<TorchParams>?,
                    result: TorchResult,
                    reportMode: Int?,
                ) {
                    TorchService.beforeCommit(params, batchParams, result)
                    Logger.i(
                        "ComposeTorch server",
                        "composeClick reportMode:$reportMode spm:${params.spm} scm:${params.scm} entityId:${params.entityId}" +
                            " pageToken:${params.pageHash} batchParamsSize: ${batchParams?.size} $result"
                    )
                    // Each batched param becomes one related-click entry. If batchParams is null,
                    // the list stays empty but is still passed along.
                    val relatedClickParams =
                        ArrayList<com.alipay.multiplatform.common.tecla_interface.callee.UepRelatedClickParams>()
                    batchParams?.forEach {
                        relatedClickParams.add(TorchService.coverUepRelatedClickParams(it, result))
                    }
                    // Coordinates are cut to Int by toInt, which truncates, so 12.9 becomes 12; a
                    // null position stays null.
                    UEPLog.commitClickEvent(
                        params.text,
                        result.xPos?.toInt(),
                        result.yPos?.toInt(),
                        TorchService.covertUepBaseParams(params, result),
                        relatedClickParams
                    )
                    TorchService.afterCommit(params, batchParams, result)
                }

                // Launching here makes onClick return at once, so the listenerLock held by click
                // is released before the commit work starts.
                GlobalScope.launch(scope) {
                    clickFun(params, batchParams, result, reportMode)
                }
            }

            override fun onExposure(params: TorchParams, result: TorchResult) {
                fun exposureFun(params: TorchParams, result: TorchResult, reportMode: Int?) {
                    TorchService.beforeCommit(params, null, result)
                    Logger.i(
                        "ComposeTorch server",
                        "composeExposure reportMode:$reportMode spm:${params.spm} scm:${params.scm} entityId:${params.entityId}" +
                            " pageToken:${params.pageHash} $result"
                    )
                    // forPage decides between a page event and an element exposure event. Both
                    // read result.state, and both throw through !! if the field is null.
                    if (params.forPage) {
                        val uepBaseParams = TorchService.covertUepBaseParams(params, result)
                        UEPLog.commitPageEvent(
                            result.state!!,
                            params.spm,
                            params.bizCode,
                            uepBaseParams.pageHash,
                            params.title,
                            params.params,
                            params.sdkParams,
                            params.appId,
                            params.scm,
                            result.timestamp!!,
                            params.pageName,
                            params.addManualSpm
                        )
                    } else {
                        UEPLog.commitExposureEvent(
                            result.state!!,
                            result.percent!!,
                            params.text,
                            TorchService.covertUepBaseParams(params, result)
                        )
                    }
                    TorchService.afterCommit(params, null, result)
                }

                GlobalScope.launch(scope) {
                    exposureFun(params, result, reportMode)
                }
            }
        })
    }

    /**
     * Calls the listeners synchronously while holding listenerLock, so a slow listener delays
     * every other caller of click or exposure.
     */
    internal fun click(params: TorchParams, batchParams: List<TorchParams>?, result: TorchResult) {
        synchronized(listenerLock) {
            listeners.forEach { it.onClick(params, batchParams, result) }
        }
    }

    internal fun exposure(params: TorchParams, result: TorchResult) {
        synchronized(listenerLock) {
            listeners.forEach { it.onExposure(params, result) }
        }
    }

    /**
     * Returns null when no hook is registered for the event's bizCode. The hook runs while
     * hookLock is held, so it cannot overlap registration or another hook call.
     */
    internal fun beforeCommit(params: TorchParams, batchParams: List<TorchParams>?, result: TorchResult): Unit? {
        synchronized(hookLock) {
            return hookListeners[params.bizCode]?.onBeforeCommit(params, batchParams, result)
        }
    }

    /**
     * Uses the same lookup as beforeCommit, but runs after the UEP commit.
     */
    internal fun afterCommit(params: TorchParams, batchParams: List<TorchParams>?, result: TorchResult): Unit? {
        synchronized(hookLock) {
            return hookListeners[params.bizCode]?.onAfterCommit(params, batchParams, result)
        }
    }

    /**
     * Unless getEnableHookCommit returns exactly 1 at call time, nothing is stored and the caller
     * gets no signal of that.
     */
    public fun registerHookListener(bizCode: String, listener: TorchServiceHookListener) {
        synchronized(hookLock) {
            if (TorchConfig.getEnableHookCommit() == 1) {
                Logger.i("ComposeTorch server", "registerHookListener, bizCode: $bizCode")
                hookListeners[bizCode] = listener
            }
        }
    }

    /**
     * Obeys the same switch, so with hooks disabled an existing entry is left in place.
     */
    public fun unregisterHookListener(bizCode: String) {
        synchronized(hookLock) {
            if (TorchConfig.getEnableHookCommit() == 1) {
                Logger.i("ComposeTorch server", "unregisterHookListener, bizCode: $bizCode")
                hookListeners.remove(bizCode)
            }
        }
    }

    /**
     * Returns the result of ArrayList.add, which is true for every add, duplicates included.
     */
    public fun registerListener(listener: TorchServiceListener): Boolean {
        synchronized(listenerLock) {
            return listeners.add(listener)
        }
    }

    /**
     * Removes only the first matching entry, so a listener added twice needs two calls.
     */
    public fun unregisterListener(listener: TorchServiceListener): Boolean {
        synchronized(listenerLock) {
            return listeners.remove(listener)
        }
    }

    /**
     * Copies the fields one to one into the callee type; only pageHash has a fallback, and the
     * other nullable fields stay null.
     */
    internal fun covertUepBaseParams(
        params: TorchParams,
        result: TorchResult
    ): com.alipay.multiplatform.common.tecla_interface.callee.UepBaseParams {
        val uepBaseParams = com.alipay.multiplatform.common.tecla_interface.callee.UepBaseParams()

        // An empty pageHash counts as missing, just like null, and falls back to
        // currentPageHashCode.
        uepBaseParams.pageHash = if (params.pageHash.isNullOrEmpty()) {
            currentPageHashCode
        } else params.pageHash

        uepBaseParams.bizCode = params.bizCode
        uepBaseParams.pageType = params.pageType
        uepBaseParams.target = params.target
        uepBaseParams.spm = params.spm
        uepBaseParams.appId = params.appId
        uepBaseParams.timestamp = result.timestamp
        uepBaseParams.xpath = params.xpath
        uepBaseParams.scm = params.scm
        uepBaseParams.entityId = params.entityId
        uepBaseParams.params = params.params
        uepBaseParams.sdkParams = params.sdkParams
        uepBaseParams.addManualSpm = params.addManualSpm

        return uepBaseParams
    }

    internal fun coverUepRelatedClickParams(
        params: TorchParams,
        result: TorchResult
    ): com.alipay.multiplatform.common.tecla_interface.callee.UepRelatedClickParams {
        val uepRelatedClickParams = com.alipay.multiplatform.common.tecla_interface.callee.UepRelatedClickParams()
        uepRelatedClickParams.bizCode = params.bizCode
        // With no target, the spm's String hash code is used as text, and it may be negative, such
        // as "-1234".
        uepRelatedClickParams.target = if (params.target.isNullOrEmpty()) {
            params.spm.hashCode().toString()
        } else params.target

        uepRelatedClickParams.spm = params.spm
        uepRelatedClickParams.xpath = params.xpath
        uepRelatedClickParams.scm = params.scm
        uepRelatedClickParams.entityId = params.entityId
        uepRelatedClickParams.params = params.params
        uepRelatedClickParams.addManualSpm = params.addManualSpm
        uepRelatedClickParams.text = params.text

        return uepRelatedClickParams
    }

    /**
     * The same mapping into the KMP type, but nullable fields become empty strings or an empty
     * map, because the constructor takes non-null values.
     */
    internal fun coverKmpUepRelatedClickParams(params: TorchParams, result: TorchResult): UepRelatedClickParams {
        return UepRelatedClickParams(
            bizCode = params.bizCode,
            target = if (params.target.isNullOrEmpty()) {
                // The !! in the else branch cannot fail, because isNullOrEmpty has already ruled
                // out null.
                params.spm.hashCode().toString()
            } else params.target!!,
            spm = params.spm,
            xpath = params.xpath ?: "",
            scm = params.scm ?: "",
            entityId = params.entityId ?: "",
            params = params.params ?: mapOf(),
            addManualSpm = params.addManualSpm,
            text = params.text
        )
    }

    /**
     * The non-null counterpart of covertUepBaseParams. Missing strings become "", maps become
     * empty, and a missing pageType becomes "composeui".
     */
    internal fun covertKmpUepBaseParams(params: TorchParams, result: TorchResult): UepBaseParams {
        return UepBaseParams(
            pageHash = if (params.pageHash.isNullOrEmpty()) {
                currentPageHashCode ?: ""
            } else params.pageHash!!,
            bizCode = params.bizCode,
            pageType = params.pageType ?: "composeui",
            target = params.target ?: "",
            spm = params.spm,
            appId = params.appId ?: "",
            timestamp = result.timestamp ?: x.w6.a_2.a.a().c(),
            xpath = params.xpath ?: "",
            scm = params.scm ?: "",
            entityId = params.entityId ?: "",
            params = params.params ?: mapOf(),
            sdkParams = params.sdkParams ?: mapOf(),
            addManualSpm = params.addManualSpm,
            pageName = params.pageName ?: ""
        )
    }

    /**
     * Both callbacks run on the thread that called click or exposure, inside listenerLock.
     */
    public interface TorchServiceListener {
        public fun onClick(params: TorchParams, batchParams: List<TorchParams>?, result: TorchResult)
        public fun onExposure(params: TorchParams, result: TorchResult)
    }

    /**
     * Hooks run on the commit thread while hookLock is held, which is why they must not suspend.
     */
    public interface TorchServiceHookListener {
        /**
         * Hook点，事件push提交前，不可挂起
         */
        public fun onBeforeCommit(
            params: TorchParams,
            batchParams: List<TorchParams>?,
            result: TorchResult,
        )

        /**
         * Hook点，事件push提交后，不可挂起
         */
        public fun onAfterCommit(
            params: TorchParams,
            batchParams: List<TorchParams>?,
            result: TorchResult,
        )
    }

    /**
     * Returns at once; the trace is built and sent in a coroutine on AntScope's serial scope.
     */
    internal fun traceTorch(appId: String?, name: String, cost: Long) {
        AntScope.Serial().launch {
            val extraParam = mutableMapOf<String, String>()
            extraParam["torchMeasureName"] = name
            // The cost goes in as a decimal string, so a cost of 12 gives "12".
            extraParam["torchMeasureValue"] = "$cost"
            Logger.i("ComposeTorch measure", "traceTorch： $extraParam")
            PageMonitor.traceTorch(appId, extraParam.toMap())
        }
    }
}
