/*
 * Holds the state a video call screen watches, and works out whose account appears in the main
 * window and whose in the sub window. loadSessionAccount fills the local and remote accounts in
 * the background. Each is then combined with the room's video output type, so in each output type
 * the two windows show opposite accounts. Whether the main window shows an account depends on a
 * local video toggle and the session status. Until loadSessionAccount finds a session, both
 * account flows emit null.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.video

import com.alipay.mobile.framework.service.ext.contact.ContactAccount
import com.alipay.mobile.socialcommonsdk.api.util.BaseHelperUtil
import com.alipay.multiplatform.kmp.service.threadpool.AntDispatcher
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomMediaSourceProvider
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.getOutTypeFlow
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CKRTCSessionManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.sessionStatusFlow
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.getContactAccountById
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 视频通话 ViewModel
 * 管理双方的账号信息、媒体源输出类型、子窗口就绪状态和主窗口视频状态
 */
class VideoCallViewModel(
    private val scope: CoroutineScope
) {
    private val userAccount = MutableStateFlow<ContactAccount?>(null)
    private val _targetAccount = MutableStateFlow<ContactAccount?>(null)
    private val targetAccount = _targetAccount.asStateFlow()
    
    /**
     * Building this view model needs RoomManager to already have a media source provider, or the
     * !! throws. The provider's current output type seeds stateIn, so the combines below have a
     * value before the upstream emits.
     */
    private val videoSourceOutputTypeFlow = RoomManager.getInstance().mediaSourceProvider!!.let { mediaSourceProvider ->
        getOutTypeFlow(mediaSourceProvider)
            .stateIn(scope, SharingStarted.WhileSubscribed(), 
                mediaSourceProvider.videoSourceOutputType)
    }
    
    private val mainScreenVideoOn = MutableStateFlow(false)
    private val _subWindowReady = MutableStateFlow(false)
    val subWindowReady = _subWindowReady.asStateFlow()

    val sessionStatusFlow: StateFlow<SessionStatus> =
        CKRTCSessionManager.sessionStatusFlow(scope, true)
    
    /**
     * With MainForRemote the main window shows the target account, and with MainForCamera it shows
     * the local user. subWindowAccount swaps these, so any new output type must be handled in both
     * places.
     */
    private val mainAccount = combine(videoSourceOutputTypeFlow, userAccount, _targetAccount) { type, account, accountValue ->
        when (type) {
            RoomMediaSourceProvider.VideoSourceOutputType.MainForRemote -> accountValue
            RoomMediaSourceProvider.VideoSourceOutputType.MainForCamera -> account
        }
    }
    
    private val subWindowAccount = combine(videoSourceOutputTypeFlow, userAccount, _targetAccount) { type, account, accountValue ->
        when (type) {
            RoomMediaSourceProvider.VideoSourceOutputType.MainForRemote -> account
            RoomMediaSourceProvider.VideoSourceOutputType.MainForCamera -> accountValue
        }
    }
    
    /**
     * This is true only when main video is off and the status is CONNECTED. For example,
     * isOn=false with CONNECTED gives true, while any other status gives false.
     */
    val mainAccountVisible = combine(mainScreenVideoOn, sessionStatusFlow) { isOn, status ->
        !isOn && status == SessionStatus.CONNECTED
    }

    /**
     * 获取 Session 状态 Flow
     */
    fun getSessionStatusFlow(): StateFlow<SessionStatus> {
        return sessionStatusFlow
    }
    
    /**
     * 加载会话账号信息
     */
    fun loadSessionAccount() {
        val session = CKRTCSessionManager.findSession()
        logI(TAG, "<loadSessionAccount> session = $session")
        // Without a session there is no target id, so neither account is loaded and both stay
        // null.
        if (session == null) return
        
        // Lookups run on the background dispatcher. The user account is set before the target, so
        // observers may briefly see one account set and the other still null.
        scope.launch(AntDispatcher.DefaultScheduler) {
            userAccount.value = getContactAccountById(BaseHelperUtil.obtainUserId())
            _targetAccount.value = getContactAccountById(session.targetUserId)
        }
    }
    
    /**
     * 设置子窗口就绪
     */
    fun setSubWindowReady() {
        // This flag only ever goes to true; nothing here resets it.
        _subWindowReady.value = true
    }
    
    /**
     * 切换主窗口视频状态
     */
    fun toggleMainScreenVideoStatus(isOn: Boolean) {
        mainScreenVideoOn.value = isOn
    }
    
    /**
     * 获取主账号 Flow
     */
    fun getMainAccount(): Flow<ContactAccount?> = mainAccount
    
    /**
     * 获取子窗口账号 Flow
     */
    fun getSubWindowAccount(): Flow<ContactAccount?> = subWindowAccount
    
    /**
     * 获取主账号可见性 Flow
     */
    fun getMainAccountVisible(): Flow<Boolean> = mainAccountVisible
    
    /**
     * 获取子窗口就绪状态 Flow
     */
    fun getSubWindowReady(): StateFlow<Boolean> {
        return subWindowReady
    }
    
    /**
     * 获取目标账号 Flow
     */
    fun getTargetAccount(): StateFlow<ContactAccount?> {
        return targetAccount
    }
    
    companion object {
        private const val TAG = "VideoCallViewModel"
    }
}
