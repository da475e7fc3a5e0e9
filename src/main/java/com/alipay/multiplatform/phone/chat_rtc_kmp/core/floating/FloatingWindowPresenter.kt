/*
 * Turns the call session's status stream into UI states for a floating call window. onCreate
 * starts collecting session statuses in its own coroutine scope. On each status it fills in any
 * missing contact account for the local user and the session peer, maps the status to a
 * FloatingWindowUIState and publishes it on uiStateFlow. onDestroy cancels that scope, after which
 * onCreate launches nothing. getSpmParams reads the same cached peer account to build tracking
 * parameters.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.floating

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.ext.contact.ContactAccount
import com.alipay.mobile.socialcommonsdk.api.util.BaseHelperUtil
import com.alipay.multiplatform.kmp.service.threadpool.AntDispatcher
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.video.VideoCallRouter
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CKRTCSessionManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.sessionStatusFlow
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.getContactAccountById
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class FloatingWindowPresenter {
    
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + AntDispatcher.DefaultScheduler)
    
    /**
     * Holds Init until the first session status arrives.
     */
    private val floatingWindowUIStateFlow: MutableStateFlow<FloatingWindowUIState> =
        MutableStateFlow(FloatingWindowUIState.Init)
    
    val uiStateFlow: StateFlow<FloatingWindowUIState> = floatingWindowUIStateFlow.asStateFlow()
    
    private var targetAccount: ContactAccount? = null
    private var myAccount: ContactAccount? = null
    
    /**
     * Each account is looked up only while still null. If no session exists yet, the peer lookup
     * is retried on a later status.
     */
    fun loadSessionAccount() {
        if (myAccount == null) {
            myAccount = getContactAccountById(BaseHelperUtil.obtainUserId())
        }
        if (targetAccount == null) {
            val session = CKRTCSessionManager.findSession()
            if (session != null) {
                targetAccount = getContactAccountById(session.targetUserId)
            }
        }
    }
    
    /**
     * Missing data yields empty strings. Call_Status is the enum ordinal, so reordering
     * SessionStatus changes the reported values.
     */
    fun getSpmParams(): Map<String, String> {
        val map = mutableMapOf<String, String>().apply {
            put("uid", targetAccount?.userId ?: "")
            put("Call_Status", CKRTCSessionManager.findSession()?.sessionStatus?.ordinal?.toString() ?: "")
            put("is_Certificate", targetAccount?.realNameStatus ?: "")
            // Only an explicit true gives "Y"; null or false gives "N".
            put("Real_Name", if (targetAccount?.realNameVisable == true) "Y" else "N")
        }
        return map
    }
    
    fun onClickFloatingWindow() {
        VideoCallRouter.jumpFromFloating()
    }
    
    fun onCreate() {
        scope.launch {
            // Accounts are refreshed before mapping so the avatar URLs are available on the first
            // status that follows session creation.
            CKRTCSessionManager.sessionStatusFlow(scope).collect {
                loadSessionAccount()
                // WAITING and CONNECTING map to the same waiting label. CONNECTED passes a null
                // label.
                val uiState = when (it) {
                    SessionStatus.UNKNOWN -> FloatingWindowUIState.Init
                    SessionStatus.WAITING -> FloatingWindowUIState.VideoCall(it, targetAccount?.headImageUrl,myAccount?.headImageUrl, "等待接听")
                    SessionStatus.CONNECTING -> FloatingWindowUIState.VideoCall(it, targetAccount?.headImageUrl,myAccount?.headImageUrl, "等待接听")
                    SessionStatus.ENDED -> FloatingWindowUIState.VideoCallEnd
                    SessionStatus.CONNECTED -> FloatingWindowUIState.VideoCall(it, targetAccount?.headImageUrl,myAccount?.headImageUrl, null)
                }
                logI(TAG, "floating window presenter status = $it " + "uiState = $uiState")
                floatingWindowUIStateFlow.value = uiState
            }
        }
    }
    
    fun onDestroy() {
        // Stops collection. uiStateFlow keeps the last state it published.
        scope.cancel()
    }
    
    companion object {
        private const val TAG = "FloatingWindowPresenter"
    }
    
}
