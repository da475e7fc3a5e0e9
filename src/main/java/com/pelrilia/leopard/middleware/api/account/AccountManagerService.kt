/*
 * Keeps one process-wide cached user profile for the signed-in account. The profile is built from
 * the stored smart-assistant user record, the "loginUser" extra of login broadcasts, a JSON copy
 * persisted in shared preferences, and a user base-info RPC. On first access the object subscribes
 * to login, logout and force-logout local broadcasts, restores the persisted profile, back-fills
 * it from the stored record when its alipayUserId fails the prefix check, and starts a base-info
 * query. Each successful query result overwrites the profile, rebuilds settingInfo from its
 * extInfo, and is posted to the main thread for registered observers and an optional callback.
 * Most accesses of userProfile take lock, and the logout paths wipe the preferences, in-memory
 * caches and the log-context user id.
 */
package com.pelrilia.leopard.middleware.api.account

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alipay.android.phone.mobilesdk.storage.UniformStorageService
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager
import com.alipay.android.phone.mobilesdk.storage.sp.UniformSharedPreferences
import com.alipay.cognicore.biz.service.rpc.account.UserInfoRpcFacade
import com.alipay.cognicore.biz.service.rpc.account.model.UserInfoVOPB
import com.alipay.cognicore.biz.service.rpc.account.req.UserBaseInfoQueryReqPB
import com.alipay.cognicore.biz.service.rpc.account.result.UserBaseInfoQueryResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.common.fgbg.FgBgMonitor
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.common.transport.http.GwCookieCacheHelper
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.alipay.mobile.framework.service.ext.security.AuthService
import com.alipay.mobile.framework.service.ext.security.LogoutService
import com.pelrilia.leopard.api.ILeopardSecurityService
import com.pelrilia.leopard.middleware.api.account.model.UserProfile
import com.pelrilia.leopard.middleware.api.guest.GuestDataManager
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.pelrilia.leopard.middleware.api.util.MwLogUtil
import com.pelrilia.leopard.middleware.api.util.RpcError
import com.pelrilia.leopard.middleware.api.util.RpcHelper
import com.evdetra.account.info.UserInfo
import com.evdetra.account.manager.SmartAssistantUserManager
import com.evdetra.account.util.LoginUtil

import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)

/**
 * As a Kotlin object, the init block below runs once, on the first access to any member, so
 * whichever caller touches this first also triggers the broadcast subscriptions and the first
 * base-info query.
 */
object AccountManagerService {

    private const val TAG = "AccountManagerService"
    /**
     * Bound to the main looper; base-info results and forced logout are posted here so that
     * observers and logout run on the main thread whatever thread the RPC or broadcast used.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Guards replacement of userProfile and the multi-field updates to it, so a reader taking a
     * snapshot under this lock never sees a profile swapped halfway through.
     */
    private val lock = Any()
    /**
     * Key under which saveUserProfile stores the profile as JSON in the "SP_CommonMainProcess"
     * store; init reads it back.
     */
    const val LP_BASE_USER_INFO = "lp_base_user_info"
    /**
     * Settings JSON key: initAccount reads it when settingInfo is empty and clearSp removes it;
     * within this object it is never written.
     */
    const val LP_SETTING_KEY = "lp_base_setting_key"
    /**
     * Flat string view of the profile's extInfo, rebuilt after each successful base-info result;
     * getSettingInfo hands out this same map, not a copy.
     */
    private val settingInfo = ConcurrentHashMap<String, String>()
    /**
     * Keyed by owner, so registering the same owner twice keeps only the latest callback; entries
     * stay until removeObserveBaseInfo is called with that owner.
     */
    private val baseInfoObservers = ConcurrentHashMap<Any, (UserProfile) -> Unit>()
    @Volatile
    private var userProfile: UserProfile? = null
    @Volatile
    private var appealTriggered: Boolean = false
    /**
     * Written into the log context on logout so its userId is never left empty.
     */
    const val EMPTY_USER_ID = "dummy_userid"
    const val USER_SECURITY_LOGIN: String = "com.alipay.security.login"
    const val USER_SECURITY_LOGOUT: String = "com.alipay.security.logout"
    const val LOGIN_MESSAGE_ACTION_KEY: String = "LOGIN_MESSAGE_ACTION_KEY"
    const val FORCE_LOGOUT_ACTION: String = "com.alipay.android.broadcast.FORCE_LOGOUT_ACTION"

    @Volatile
    private var forceLogoutReceiverRegistered: Boolean = false

    /**
     * Order matters: subscriptions come first, then the persisted profile is restored, then it is
     * back-filled, and only then is base info queried, so the query's guest check sees the best
     * local profile available.
     */
    init {
        // registerForceLogoutReceiver is also public; its flag stops this call and any later
        // external call from subscribing twice.
        registerForceLogoutReceiver()
        appealTriggered = false

        //登录初始化消息
        LocalBroadcastHelper.subscribe(LOGIN_MESSAGE_ACTION_KEY, intentCallback(AccountManagerServiceExternalSyntheticLambda2()))
        //登录相关的广播
        LocalBroadcastHelper.subscribe(USER_SECURITY_LOGIN, intentCallback(AccountManagerServiceExternalSyntheticLambda3()))
        //用户登陆消息
        LocalBroadcastHelper.subscribe("com.smart.assistant.initLogonInformation", intentCallback(AccountManagerServiceExternalSyntheticLambda4()))
        //处理退出消息
        LocalBroadcastHelper.subscribe(USER_SECURITY_LOGOUT, intentCallback(AccountManagerServiceExternalSyntheticLambda5()))

        //注册前后台监听
        try {
            // A failure here is only logged, so the rest of initialisation still runs.
            val fgBgMonitor = FgBgMonitor.getInstance(LauncherApplicationAgent.getInstance().getBaseContext())
            fgBgMonitor.registerFgBgListener(AccountForegroundListener())
        } catch (e: Exception) {
            MwLogUtil.e(TAG, "FgBgMonitor register error:${e.message}", e)
        }
        try {

            //初始化账号信息
            var userProfileStr =
                getSharedPreferences().getString(LP_BASE_USER_INFO, "")
            MwLogUtil.d(TAG, "update userProfile:$userProfileStr")
            // The "" default means nothing was persisted yet; in that case userProfile stays null.
            if (!TextUtils.isEmpty(userProfileStr)) {
                synchronized(lock) {
                    // A null parse result also leaves userProfile null, and the also block then
                    // does not run.
                    userProfile = JSON.parseObject(userProfileStr, UserProfile::class.java)?.also {
                        it.ensureThreadSafeExtInfo()
                    }
                }
            }
            //兜底获取用户信息
            if (!isUserProfileAlipayValid()) {
                MwLogUtil.d(TAG, "receiver userProfile is null")
                updateUserProfileAlipayInfo(SmartAssistantUserManager.getSmartAssistantUserInfo())
            }
            //查询用户信息
            queryBaseInfo()
            val userProfileSnapshot: UserProfile?
            synchronized(lock) {
                userProfileSnapshot = userProfile
            }
            MwLogUtil.d(TAG, "update userProfile:$userProfileSnapshot")
        } catch (e: Throwable) {
            MwLogUtil.e(TAG, "parse userProfile error:${e.message}", e)
        }
    }

    /**
     * The three login handlers share one sequence. The intent's "loginUser" JSON replaces the
     * profile first, then initAccount replaces it again from the stored record when that record
     * has a userId, so the stored record wins when both exist.
     */
    private fun onLoginMessage(intent: Intent) {
        checkLoginUser(intent)
        initAccount()
        queryBaseInfo()
    }

    private fun onUserLogin(intent: Intent) {
        checkLoginUser(intent)
        initAccount()
        queryBaseInfo()
        // 用户重新登录，允许再次申诉
        appealTriggered = false
    }

    private fun onLoginBroadcast(intent: Intent) {
        checkLoginUser(intent)
        initAccount()
        queryBaseInfo()
    }

    /**
     * Unlike logout(), this leaves gateway cookies alone and does not call the platform logout
     * service; it reacts to a logout that has already happened elsewhere.
     */
    private fun onLogoutBroadcast(intent: Intent){
        GuestDataManager.getInstance().getGuestDataFromRpc("guest_token")
        //清除本地账户信息
        try {
            SmartAssistantUserManager.deleteSmartAssistantUserInfo()
        } catch (e: Throwable) {
            MwLogUtil.e(TAG, "deleteSmartAssistantUserInfo error:${e.message}", e)
        }
        clearSp()
    }

    /**
     * Identical to login(): the AuthService lookup is cast without a null check, so the cast
     * throws if the service is not registered.
     */
    fun autoLogin(): Boolean {
        MwLogUtil.i(TAG, "autoLogin")
        val authService = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
            .findServiceByInterface(AuthService::class.java.name) as AuthService
        return authService.auth()
    }

    /**
     * A true result means the user was a guest and a login sheet was requested; false means the
     * caller can go ahead as logged in.
     */
    fun checkAndLogin(scene: String, params: Map<String, String>?): Boolean {
        val isGuest = isGuestMode()
        if(isGuest) {
            openHalfScreenLogin(scene, params)
        }
        return isGuest
    }

    fun checkLoginUser(intent: Intent?) {
        // A missing intent, a missing extra or an empty string all leave the profile untouched.
        val str = intent?.getStringExtra("loginUser")
        MwLogUtil.i(TAG, "checkLoginUser Received: $str")
        if (str?.isNotEmpty() == true) {
            initUserInfo(str)
        }
    }

    // 清除本地缓存
    fun clearLocalCache(key: String?, sync: Boolean) {
        // Both a null and an empty key are rejected here before the store is touched.
        if (TextUtils.isEmpty(key)) {
            MwLogUtil.w(TAG, "clearLocalCache key is empty, sync=$sync")
            return
        }
        try {
            val sharedPreferences = getSharedPreferences()
            sharedPreferences.remove(key)
            // commit writes synchronously and blocks the caller; apply queues the write.
            if (sync) {
                sharedPreferences.commit()
            } else {
                sharedPreferences.apply()
            }
        } catch (e: Throwable) {
            e.message?.let {
                MwLogUtil.e(TAG, "clearLocalCache error:$it")
            }
        }
    }

    /**
     * Each step has its own try so that one failing store does not skip the rest. The order is:
     * the "MYAssistant" store, the security login flag, the two cached keys, the in-memory profile
     * and settings, and finally the log-context user id.
     */
    fun clearSp() {
        try {
            val sp: UniformSharedPreferences = UniformStorageService.getSharedPreferences(
                LauncherApplicationAgent.getInstance().baseContext,
                "MYAssistant",
                "MYAssistant"
            )
            sp.clear()
        } catch (tr: Throwable) {
            tr.message?.let {
                MwLogUtil.e(TAG, "sharedPreferences clear sp error:${it}")
            }
        }
        try {
            val leoMonitorSp: SharedPreferences = LauncherApplicationAgent.getInstance().getBaseContext().getSharedPreferences("secuitySharedDataStore", 0)
            // The flag is overwritten with "" rather than removed, and commit makes the write
            // synchronous.
            leoMonitorSp.edit().putString("leopard_login_info_flag", "").commit()
        } catch (tr: Throwable) {
            tr.message?.let {
                MwLogUtil.e(TAG, "clear leopard_login_info_flag sp error:${it}")
            }
        }
        try {
            clearLocalCache(LP_SETTING_KEY, true)
            clearLocalCache(LP_BASE_USER_INFO, true)
        } catch (tr: Throwable) {
            tr.message?.let {
                MwLogUtil.e(TAG, "clearLocalCache:${it}")
            }
        }
        synchronized(lock) {
            userProfile = null
        }
        settingInfo.clear()
        // logout 后清空日志上下文 userId，未登录用占位符
        try {
            // Because the placeholder is non-empty, queryBaseInfo's empty-userId check no longer
            // stops later queries; only its guest-mode check still does.
            LoggerFactory.getLogContext().userId = EMPTY_USER_ID
            MwLogUtil.i(TAG, "logout clear LogContext userId -> $EMPTY_USER_ID")
        } catch (e: Throwable) {
            MwLogUtil.e(TAG, "logout clear LogContext userId error:${e.message}", e)
        }
    }

    /**
     * LinkedHashMap keeps the source's iteration order. Null keys and null entries are dropped.
     * For example, entries a→"1" and null→"2" give {a=1}.
     */
    fun convertToMap(mss: MapStringString?): Map<String, String> {
        MwLogUtil.i(TAG, "convertToMap mss:$mss")
        val map: MutableMap<String, String> = LinkedHashMap<String, String>()
        mss?.entries?.forEach {
            val key = it?.key
            if (key != null) {
                map[key] = it.value
            }
        }
        return map
    }

    // 获取alipay userId
    fun getAlipayUserId(): String {
        // Returns "" both when there is no profile and when its alipayUserId is null.
        val snapshot = synchronized(lock) { userProfile }
        val alipayUserId = snapshot?.alipayUserId ?: ""
        MwLogUtil.i(TAG, "getAlipayUserId: $alipayUserId")
        return alipayUserId
    }

    fun getSettingInfo(): MutableMap<String, String> {
        // Callers get the live map: any entries they add are visible here but disappear on the
        // next base-info result or on clearSp.
        return settingInfo
    }

    fun getSharedPreferences(): APSharedPreferences {
        // The preferences handle is looked up again on every call instead of being cached in this
        // object.
        return SharedPreferencesManager.getInstance(
            LauncherApplicationAgent.getInstance().getApplicationContext(),
            "SP_CommonMainProcess"
        )
    }

    /** getUserId() read as a property (8 callers). */
    @get:JvmName("userIdValue")
    val userId: String
        get() = getUserId()

    // 获取userId
    fun getUserId(): String {
        // Same snapshot pattern as getAlipayUserId: "" when there is no profile or no userId.
        val snapshot = synchronized(lock) { userProfile }
        val userId = snapshot?.userId ?: ""
        MwLogUtil.i(TAG, "getUserId: $userId")
        return userId
    }

    /**
     * Only runs initAccount; it returns nothing, and any query it starts is asynchronous.
     */
    fun getUserInfoPb() {
        initAccount()
    }

    /**
     * Never returns null. It may first start an RPC through triggerForceUpdateUserInfo, then try
     * initAccount. Only if the profile is still null does it install an empty UserProfile. The
     * returned object is the shared cached instance, so edits to it are not persisted until
     * saveUserProfile runs.
     */
    fun getUserProfile(): UserProfile {
        MwLogUtil.i(TAG, "getUserProfile userProfile:$userProfile")
        triggerForceUpdateUserInfo()
        // 兜底更新
        if (userProfile == null) {
            initAccount()
        }
        synchronized(lock) {
            // userProfile 赋值再加锁，保证并发线程安全
            if (userProfile == null) {
                userProfile = UserProfile()
            }
            userProfile?.ensureThreadSafeExtInfo()
            return userProfile!!
        }
    }

    /**
     * Rebuilds the profile wholesale from the stored record, so gender, signature and extInfo from
     * the previous profile are dropped. Settings are loaded only while settingInfo is empty.
     */
    fun initAccount() {
        val smartUserInfo = SmartAssistantUserManager.getSmartAssistantUserInfo()
        MwLogUtil.i(TAG,"begin get UserInfo smartUserInfo:${JSON.toJSONString(smartUserInfo)}")
        // With no stored record, or one with an empty userId, the current profile is kept as it
        // is.
        if (smartUserInfo == null || TextUtils.isEmpty(smartUserInfo.userId)) {
            MwLogUtil.w(TAG, "initAccount smartUserInfo is empty")
        } else {
            // 加锁保护 userProfile 写入
            synchronized(lock) {
                userProfile = UserProfile().apply {
                    userId = smartUserInfo.userId
                    mobile = smartUserInfo.mobile
                    alipayUserId = smartUserInfo.alipayUserId
                    avatar = smartUserInfo.avatar
                    accountStatus = smartUserInfo.accountStatus
                    nickname = smartUserInfo.nickName
                    email = smartUserInfo.email
                    loginId = smartUserInfo.loginId
                }
            }
        }
        // base info
        try {
            if (settingInfo.isEmpty()) { // 先从本地取
                val stringExtra = getSharedPreferences().getString(LP_SETTING_KEY, "")
                MwLogUtil.i(TAG, "begin get Setting info:$stringExtra")
                if (!TextUtils.isEmpty(stringExtra)) {
                    // Every value is stringified. For example, stored {"a":1,"b":null} yields
                    // settingInfo {a="1"}; null keys and null values are skipped.
                    val jsonObject = JSON.parseObject(stringExtra)
                    MwLogUtil.i(TAG, "begin get json Setting info:$jsonObject")
                    jsonObject?.entries?.forEach { entry ->
                        val key = entry.key
                        val value = entry.value
                        if (key != null && value != null) {
                            settingInfo[key] = value.toString()
                        }
                    }
                }
                // The query runs whenever settingInfo started empty, even if nothing was stored;
                // when settingInfo was already populated, initAccount starts no query at all.
                queryBaseInfo()
            }
        } catch (e: Throwable) {
            if (e.message != null) {
                MwLogUtil.e(TAG, "query Setting info:" + e.message)
            }
        }
    }

    fun initUserInfo(userStr: String?) {
        MwLogUtil.i(TAG, "initUserInfo userStr:$userStr")
        if (TextUtils.isEmpty(userStr)) {
            MwLogUtil.e(TAG, "initUserInfo userStr is null")
            return
        }
        // The profile is replaced rather than merged, and loginId is not among the copied fields,
        // so the new profile leaves it unset.
        val userInfo = JSON.parseObject(userStr, UserInfoVOPB::class.java)
        if (userInfo == null) {
            MwLogUtil.e(TAG, "initUserInfo userInfo is null")
            return
        }
        // 加锁保护 userProfile 写入
        synchronized(lock) {
            userProfile = UserProfile().apply {
                userId = userInfo.userId
                mobile = userInfo.mobile
                alipayUserId = userInfo.alipayUserId
                avatar = userInfo.avatar
                accountStatus = userInfo.accountStatus
                nickname = userInfo.nickName
                email = userInfo.email
            }
        }
    }

    // accountStatus 为 T 表示支付宝用户
    fun isAlipayAccountType(): Boolean {
        // 读取 accountStatus 也加锁保护
        val snapshot = synchronized(lock) { userProfile }
        // A null or empty accountStatus gives false; only the exact string "T" gives true.
        val accountStatus = snapshot?.accountStatus
        MwLogUtil.i(TAG, "isAlipayAccountType accountStatus: $accountStatus")
        return if (TextUtils.isEmpty(accountStatus)){
            false
        } else {
            TextUtils.equals(accountStatus, "T")
        }
    }

    /**
     * 判断是否是访客模式（仅依据登录态）
     * @return true:访客模式
     */
    fun isDecideGuestMode(): Boolean {
        // Unlike isGuestMode, this ignores the cached profile and relies only on AuthService; any
        // exception, including a failed service lookup, counts as guest.
        return try {
            val authService = LauncherApplicationAgent
                .getInstance()
                .getMicroApplicationContext()
                .findServiceByInterface(AuthService::class.java.name) as AuthService
            val isLogin = authService.isLogin
            if (isLogin) {
                MwLogUtil.d(TAG, "isGuestMode isLogin:true -> false")
                false
            } else {
                true
            }
        } catch (e: Exception) {
            MwLogUtil.e(TAG, "isGuestMode error:${e.message}", e)
            // 异常兜底：按访客模式处理
            true
        }
    }

    /** isGuestMode() read as a property, the form most callers use. */
    @get:JvmName("guestMode")
    val isGuestMode: Boolean
        get() = isGuestMode()

    /**
     * 判断是否是访客模式
     * @return true:访客模式 false:非访客模式
     */
    fun isGuestMode(): Boolean {
        // A profile that passes the alipayUserId prefix check counts as logged in without asking
        // AuthService; otherwise AuthService.isLogin decides. Exceptions count as guest.
        return try {
            //用户信息PB中有userId为登录态，没有userId为访客态
            if (isUserProfileAlipayValid()) {
                MwLogUtil.d(TAG, "isGuestMode userProfile has alipayUserId -> false")
                false
            } else {
                val authService = LauncherApplicationAgent
                    .getInstance()
                    .getMicroApplicationContext()
                    .findServiceByInterface(AuthService::class.java.name) as AuthService
                val isLogin = authService.isLogin
                if (isLogin) {
                    MwLogUtil.d(TAG, "isGuestMode isLogin:true -> false")
                    false
                } else {
                    // The gray-access flag is only logged here; it does not change the result.
                    MwLogUtil.d(
                        TAG,
                        "isGuestMode isLogin:false nonLoginGrayAccess:force ${GuestDataManager.isCachedUserGrayNonLoginAccess()}"
                    )
                    true
                }
            }
        } catch (e: Exception) {
            MwLogUtil.e(TAG, "isGuestMode error:${e.message}", e)
            // 异常兜底：按访客模式处理
            true
        }
    }

    fun isUserProfileAlipayValid(): Boolean {
        val snapshot = synchronized(lock) { userProfile }
        // True only for a non-null profile whose alipayUserId begins with the literal "2088"
        // prefix; null or "" fail. updateUserProfileBaseInfo applies the same prefix test.
        return if (snapshot != null && snapshot.alipayUserId?.startsWith("2088") == true) {
            MwLogUtil.i(TAG, "userProfile alipayUserId is valid")
            true
        } else {
            MwLogUtil.e(TAG, "userProfile alipayUserId is invalid")
            false
        }
    }

    fun login(): Boolean {
        MwLogUtil.i(TAG, "login")
        val authService = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
            .findServiceByInterface(AuthService::class.java.name) as AuthService
        return authService.auth()
    }

    fun logout() {
        MwLogUtil.i(TAG, "logout")
        // The service is looked up before anything is cleared, so a failing lookup throws before
        // any local state has been wiped.
        val logoutService = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
            .findServiceByInterface(LogoutService::class.java.name) as LogoutService
        GwCookieCacheHelper.removeAllCookie()
        //清除本地账户信息
        try {
            SmartAssistantUserManager.deleteSmartAssistantUserInfo()
        } catch (e: Throwable) {
            MwLogUtil.e(TAG, "deleteSmartAssistantUserInfo error:${e.message}", e)
        }
        clearSp()
        // The platform logout is requested last, after cookies, the stored record and local caches
        // are gone.
        logoutService.accountLogout()
    }

    // 注册观察者
    fun observeStickBaseInfo(owner: Any, callback: (UserProfile) -> Unit) {
        MwLogUtil.i(TAG, "observeStickBaseInfo:$owner")
        // Sticky registration: when a profile is cached, the callback runs at once on the calling
        // thread; later updates arrive on the main thread through notifyBaseInfo.
        baseInfoObservers[owner] = callback
        // 新订阅者立即收到当前缓存值
        val snapshot = synchronized(lock) { userProfile }
        snapshot?.let { callback(it) }
    }

    // 检测登录状态
    fun openHalfScreenLogin(scene: String, params: Map<String, String>?) {
        try {
            MwLogUtil.d(
                TAG, "openHalfScreenLogin scene:$scene${
                    if (params != null) " params:$params" else ""
                }")
            val authService = LauncherApplicationAgent
                .getInstance()
                .getMicroApplicationContext()
                .findServiceByInterface(AuthService::class.java.name) as AuthService
            val isLogin = authService.isLogin
            MwLogUtil.d(TAG, "openHalfScreenLogin isLogin:$isLogin")
            // When already logged in, nothing is opened.
            if (isLogin) {
                MwLogUtil.d(TAG, "openHalfScreenLogin isLogin:true")
            } else {
                //登录来源为mainChat
                val bundle = Bundle().apply {
                    putString("guest_login", "mainChat")
                    putString("LoginSource", "mainChat")
                    putString("guestScene", scene)
                }
                // The params are put after the fixed keys, so a param named "guestScene" or
                // "LoginSource" replaces the fixed value.
                if (params != null && params.isNotEmpty()) {
                    for ((key, value) in params) {
                        bundle.putString(key, value)
                    }
                }
                // Starts the app with this id and the bundle built above; any exception, including
                // a failed AuthService lookup, is caught and logged.
                LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .startApp(null, "20000008", bundle)
            }
        } catch (e: Exception) {
            MwLogUtil.e(TAG, "openHalfScreenLogin error:${e.message}", e)
        }
    }

    fun queryBaseInfo(callback: ((UserProfile) -> Unit)? = null) {
        MwLogUtil.i(TAG, "queryBaseInfoInner alipayUserId:${userProfile?.alipayUserId}")
        // An empty log-context userId means no identity has been set, so no request is sent; after
        // clearSp this holds the non-empty placeholder instead.
        if (TextUtils.isEmpty(LoggerFactory.getLogContext().userId)) {
            MwLogUtil.e(TAG, "queryBaseInfo alipayUserId is null")
            return
        }
        // Guest users are never queried, so callers of queryBaseInfo must not rely on the callback
        // being called.
        if (isGuestMode()) {
            MwLogUtil.w(TAG, "queryBaseInfo is guest mode, skip query")
            return
        }
        // A missing callback is handed on as a no-op.
        @Suppress("UNCHECKED_CAST")
        RpcHelper.request(UserInfoRpcFacade::class.java, AccountManagerServiceExternalSyntheticLambda7() as (UserInfoRpcFacade) -> UserBaseInfoQueryResultPB)
            .onSuccess(AccountManagerServiceExternalSyntheticLambda8(anyCallback(callback)) as (UserBaseInfoQueryResultPB) -> Unit)
            .onError(AccountManagerServiceExternalSyntheticLambda9() as (RpcError<UserBaseInfoQueryResultPB>) -> Unit)
    }

    // 优先从缓存获取用户信息
    fun queryBaseInfoFromCacheFirst(callback: ((UserProfile) -> Unit)? = null) {
        // When a profile is cached, the callback runs synchronously with it and no RPC is sent;
        // otherwise it runs only if the query below succeeds.
        val cached = synchronized(lock) { userProfile }
        if (cached != null) {
            callback?.invoke(cached)
            return
        }
        queryBaseInfo(callback)
    }

    private fun fetchBaseInfo(facade: UserInfoRpcFacade): UserBaseInfoQueryResultPB {
        val userBaseInfoQueryReqPB = UserBaseInfoQueryReqPB().apply {
            // Each request carries the fixed scene code "home_page".
            sceneCode = "home_page"
        }
        return facade.queryUserBaseInfo(userBaseInfoQueryReqPB)
    }

    private fun onBaseInfoResult(
        callback: ((UserProfile) -> Unit)?,
        resultPB: UserBaseInfoQueryResultPB
    ) {
        //alipayUserId为空时，从用户基础信息接口获取userId
        if (TextUtils.isEmpty(userProfile?.alipayUserId) && resultPB.userBaseInfoVO != null) {
            val userBaseInfoVO = resultPB.userBaseInfoVO
            val userInfo = UserInfo().apply {
                alipayUserId = userBaseInfoVO.alipayUserId
                userId = userBaseInfoVO.userId
                mobile = userBaseInfoVO.mobile
                avatar = userBaseInfoVO.avatar
                nickName = userBaseInfoVO.nickName
                email = userBaseInfoVO.email
            }
            // 初始化账号
            initAccount()
            // 保存用户信息
            SmartAssistantUserManager.saveSmartAssistantUserInfo(userInfo)
        }
        // This may return without changing the profile; the settings rebuild and notification
        // below still run with whatever profile is cached.
        updateUserProfileBaseInfo(resultPB)
        val snapshotProfile = synchronized(lock) {
            // settingInfo is cleared and refilled from extInfo, so keys missing from the new
            // extInfo are dropped.
            settingInfo.clear()
            userProfile?.extInfo?.forEach { (k, v) ->
                if (k != null && v != null) {
                    settingInfo[k] = v
                }
            }
            userProfile
        }
        // Nothing is posted when there is no profile, so observers and the callback are skipped.
        if (snapshotProfile == null) {
            MwLogUtil.e(TAG, "queryBaseInfo snapshotProfile is null")
            return
        }
        // The profile snapshot is bound now, so observers get this result even if userProfile is
        // replaced before the posted task runs.
        handler.post(AccountManagerServiceExternalSyntheticLambda1(anyCallback(callback), snapshotProfile))
    }

    private fun notifyBaseInfo(
        callback: ((UserProfile) -> Unit)?,
        profile: UserProfile
    ) {
        // Observers are called first and the caller's callback last. Each observer's duration is
        // logged, and they run in map iteration order, not in registration order.
        baseInfoObservers.entries.forEach { entry ->
            // 使用快照 profile
            val observer = entry.value
            val start = System.currentTimeMillis()
            observer(profile)
            MwLogUtil.i(TAG, "observeSettingInfo cost:${System.currentTimeMillis() - start}ms callback:$callback")
        }
        callback?.invoke(profile)
        MwLogUtil.i(TAG, "queryBaseInfoInner userProfile:$profile")
        // 检查违规风控规则：LLMSecurityLeopardChatRestriction=Y
        // 仅首次触发申诉
        val restriction = profile.extInfo.get("LLMSecurityLeopardChatRestriction")
        MwLogUtil.i(TAG, "restriction:$restriction")
        // Only the exact "Y" counts. The flag is set before routing the appeal, so further results
        // in the same login session only log.
        if (restriction == "Y") {
            if (!appealTriggered) {
                ComponentService.get(
                    ILeopardSecurityService::class.java
                )?.triggerIllegalUserAction("baseInfo", mutableMapOf("restriction" to "Y"))
                appealTriggered = true
                SmartAssistantUserManager.routeAppeal(null)
            } else {
                MwLogUtil.d(TAG, "routeAppeal already triggered, skip")
            }
        }
    }

    /**
     * Only logs the result of LoginUtil.checkInvalidLeopardUser; neither observers nor the
     * caller's callback hear about the failure.
     */
    private fun onBaseInfoError(error: RpcError<*>) {
        MwLogUtil.e(
            TAG,
            "checkInvalidLeopardUser ${
                LoginUtil.checkInvalidLeopardUser(error.resultCode, error.resultMsg)
            }"
        )

    }

    private fun onForceLogoutBroadcast(intent: Intent) {
        MwLogUtil.w(TAG, "onReceive FORCE_LOGOUT_ACTION via LocalBroadcast")
        // Posting moves the logout onto the main thread whatever thread delivered the broadcast.
        handler.post(AccountManagerServiceExternalSyntheticLambda0())
    }

    private fun forceLogoutOnMain() {
        // 强制登出：清理登录态、用户信息
        logout()
    }

    /**
     * A null userInfo leaves the profile unchanged, but the query is still attempted.
     */
    fun refreshUserInfo(userInfo: UserInfo) {
        MwLogUtil.d(TAG, "refreshUserInfo:$userInfo")
        updateUserProfileAlipayInfo(userInfo)
        queryBaseInfo()
    }

    fun registerForceLogoutReceiver() {
        // Makes repeated calls harmless once a subscription has succeeded.
        if (forceLogoutReceiverRegistered) {
            return
        }
        try {
            LocalBroadcastHelper.subscribe(FORCE_LOGOUT_ACTION, intentCallback(AccountManagerServiceExternalSyntheticLambda6()))
            forceLogoutReceiverRegistered = true
            MwLogUtil.i(TAG, "registerForceLogoutReceiver success")
        } catch (e: Throwable) {
            MwLogUtil.e(TAG, "registerForceLogoutReceiver error:${e.message}", e)
        }
    }

    fun removeObserveBaseInfo(owner: Any) {
        MwLogUtil.i(TAG, "removeObserveBaseInfo:$owner")
        // Removing an owner that was never registered does nothing.
        baseInfoObservers.remove(owner)
    }

    /**
     * Update methods call this while holding lock. The write uses apply, so it is queued rather
     * than done right away, and a serialisation failure is only logged.
     */
    fun saveUserProfile() {
        try {
            val snapshot = synchronized(lock) { userProfile }
            snapshot?.let {
                val userProfileStr = JSON.toJSONString(it)
                setLocalCache(LP_BASE_USER_INFO, userProfileStr, false)
                MwLogUtil.i(TAG, "saveUserProfile user profile:$userProfileStr")
            } ?: MwLogUtil.d(TAG, "user profile is null")
        } catch (e: Exception) {
            MwLogUtil.e(TAG, "save user profile error:${e.message}", e)
        }
    }

    fun setLocalCache(key: String?, localCache: String?, sync: Boolean) {
        try {
            // An empty value is never written, so clearLocalCache is the only way to erase a key.
            if (TextUtils.isEmpty(localCache) || TextUtils.isEmpty(key)) {
                MwLogUtil.w(
                    TAG,
                    "setToneLocalCache some param is null, localCache:$localCache,sync:$sync"
                )
                return
            }
            MwLogUtil.d(TAG, "setToneLocalCache#update localCache:$localCache,sync:$sync")
            var sharedPreferences = getSharedPreferences();
            sharedPreferences.putString(key, localCache)
            if (sync) {
                sharedPreferences.commit()
            } else {
                sharedPreferences.apply()
            }
        } catch (e: Throwable) {
            e.message?.let {
                MwLogUtil.e(TAG, "setLocalCache error:$it")
            }
        }
    }

    /**
     * Starts a query only when the profile lacks an alipayUserId or the stored record is missing,
     * and the log context has a userId, and AuthService reports a login. For example, a missing
     * stored record with log-context id "x" and isLogin true triggers queryBaseInfo.
     */
    fun triggerForceUpdateUserInfo() {
        try {
            if(userProfile != null) {
                val userProfileSnapshot = userProfile
                val alipayUserIdInContext = LoggerFactory.getLogContext().userId
                MwLogUtil.d(
                    TAG,
                    "triggerForceUpdateUserInfo ${userProfileSnapshot} userId:${alipayUserIdInContext}"
                )
            }
            if ((TextUtils.isEmpty(userProfile?.alipayUserId) ||
                            SmartAssistantUserManager.getSmartAssistantUserInfo() == null) &&
                !TextUtils.isEmpty(LoggerFactory.getLogContext().userId)) {
                val authService = LauncherApplicationAgent
                    .getInstance()
                    .getMicroApplicationContext()
                    .findServiceByInterface(AuthService::class.java.name) as AuthService
                val isLogin = authService.isLogin
                if (isLogin) {
                    MwLogUtil.d(TAG, "triggerForceUpdateUserInfo")
                    queryBaseInfo()
                } else {
                    MwLogUtil.d(TAG, "triggerForceUpdateUserInfo authService.isLogin:false")
                }
            }
        } catch (e: Exception) {
            MwLogUtil.e(TAG, "triggerForceUpdateUserInfo error:${e.message}", e)
        }
    }

    fun updateAvatar(avatar: String) {
        // 所有对 userProfile 的修改都加锁保护
        synchronized(lock) {
            userProfile?.avatar = avatar
            saveUserProfile()
        }
    }

    fun updateGender(gender: String) {
        synchronized(lock) {
            userProfile?.gender = gender
            saveUserProfile()
        }
    }

    fun updateNickname(nickName: String) {
        synchronized(lock) {
            userProfile?.nickname = nickName
            saveUserProfile()
        }
    }

    fun updateSignature(signature: String) {
        synchronized(lock) {
            userProfile?.signature = signature
            saveUserProfile()
        }
    }

    /**
     * Returns true for any non-null input. It creates the profile if needed and overwrites eight
     * fields, including with null values from the input, while leaving gender, signature and
     * extInfo as they were.
     */
    fun updateUserProfileAlipayInfo(alipayUserInfo: UserInfo?): Boolean {
        if (alipayUserInfo == null) {
            MwLogUtil.d(TAG,"updateUserProfileAlipayInfo alipayUserInfo is null")
            return false
        }
        synchronized(lock) {
            if (userProfile == null) {
                MwLogUtil.d(TAG,"updateUserProfileAlipayInfo userProfile is null")
                userProfile = UserProfile()
            }
            userProfile?.alipayUserId = alipayUserInfo.alipayUserId
            userProfile?.avatar = alipayUserInfo.avatar
            userProfile?.userId = alipayUserInfo.userId
            userProfile?.accountStatus = alipayUserInfo.accountStatus
            userProfile?.email = alipayUserInfo.email
            userProfile?.mobile = alipayUserInfo.mobile
            userProfile?.nickname = alipayUserInfo.nickName
            userProfile?.loginId = alipayUserInfo.loginId
            MwLogUtil.d(TAG,"updateUserProfileAlipayInfo alipayUserInfo:$alipayUserInfo")
            // Persisting inside the lock means the JSON written matches the fields just set.
            saveUserProfile()
        }
        return true
    }

    /**
     * Responses with no VO, or with an alipayUserId lacking the prefix, change nothing. Otherwise
     * the local profile is first back-filled from the stored record if it is invalid, and then
     * overwritten with the response fields.
     */
    fun updateUserProfileBaseInfo(resultPB: UserBaseInfoQueryResultPB) {
        val userBaseInfoVO = resultPB.userBaseInfoVO
        if (userBaseInfoVO == null) {
            MwLogUtil.e(TAG, "updateUserProfileBaseInfo userBaseInfoVO is null")
            return
        }
        val alipayUserId = userBaseInfoVO.alipayUserId
        if (alipayUserId == null || !alipayUserId.startsWith("2088")) {
            MwLogUtil.e(TAG, "updateUserProfileBaseInfo alipayUserId is invalid")
        } else {
            if (!isUserProfileAlipayValid()) {
                MwLogUtil.e(TAG, "updateUserProfileBaseInfo userProfile is not alipay valid")
                updateUserProfileAlipayInfo(SmartAssistantUserManager.getSmartAssistantUserInfo())
            }
            synchronized(lock) {
                if (userProfile == null) {
                    MwLogUtil.d(TAG, "updateUserProfileBaseInfo userProfile is null")
                    userProfile = UserProfile()
                }
                userProfile?.alipayUserId = resultPB.userBaseInfoVO.alipayUserId
                userProfile?.userId = resultPB.userBaseInfoVO.userId
                userProfile?.avatar = resultPB.userBaseInfoVO.avatar
                userProfile?.mobile = resultPB.userBaseInfoVO.mobile
                userProfile?.email = resultPB.userBaseInfoVO.email
                userProfile?.nickname = resultPB.userBaseInfoVO.nickName
                userProfile?.gender = resultPB.userBaseInfoVO.gender
                userProfile?.accountStatus = resultPB.userBaseInfoVO.status
                // 确保 extInfo 是线程安全类型
                userProfile?.ensureThreadSafeExtInfo()
                val extInfo = userProfile?.extInfo
                if (extInfo != null) { // 安全检查
                    // extInfo is replaced, not merged: keys the response omits are removed.
                    extInfo.clear()
                    extInfo.putAll(convertToMap(resultPB.userBaseInfoVO.extInfo))
                }
                if (userProfile != null) {
                    // The signature is taken from extInfo, so a value set through updateSignature
                    // is replaced by "" on the next result unless the response carries
                    // "signature".
                    userProfile!!.signature = userProfile?.extInfo?.get("signature") ?: ""
                }
                saveUserProfile()
            }
        }
    }

    /**
     * Only logs foreground and background transitions; it changes no account state.
     */
    private class FgBgListener : FgBgMonitor.FgBgListener {

        override fun onMoveToBackground(processInfo: FgBgMonitor.ProcessInfo?) {
            MwLogUtil.i(TAG, "FgBgListener onBackground")
        }

        override fun onMoveToForeground(processInfo: FgBgMonitor.ProcessInfo?) {
            MwLogUtil.i(TAG, "FgBgListener onForeground")

        }
    }


    // The AccountManagerServiceExternalSyntheticLambda0..9 pieces call the bodies above through these entries.
    @Suppress("UNCHECKED_CAST")
    private fun intentCallback(f: Function1<Intent, Any?>) = f as (Intent) -> Unit

    /**
     * Turns a null callback into an empty lambda, so later invocations need no null check, and
     * widens the type to fit the callback objects' signature.
     */
    @Suppress("UNCHECKED_CAST")
    private fun anyCallback(callback: ((UserProfile) -> Unit)?) = (callback ?: {}) as (Any?) -> Any?

    @JvmStatic fun forceLogoutOnMainLambda() = forceLogoutOnMain()

    /**
     * Casts the widened callback back before notifying; it receives the same function anyCallback
     * produced.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun notifyBaseInfoLambda(callback: (Any?) -> Any?, profile: UserProfile) =
        notifyBaseInfo(callback as (UserProfile) -> Unit, profile)

    /**
     * Each entry returns Unit typed as Any, so it fits the Function1<Intent, Any?> shape that
     * intentCallback expects.
     */
    @JvmStatic fun onLoginMessageLambda(intent: Intent): Any = onLoginMessage(intent)
    @JvmStatic fun onUserLoginLambda(intent: Intent): Any = onUserLogin(intent)
    @JvmStatic fun onLoginBroadcastLambda(intent: Intent): Any = onLoginBroadcast(intent)
    @JvmStatic fun onLogoutBroadcastLambda(intent: Intent): Any = onLogoutBroadcast(intent)
    @JvmStatic fun onForceLogoutBroadcastLambda(intent: Intent): Any = onForceLogoutBroadcast(intent)
    /**
     * Returns the facade's result, which RpcHelper then hands to the success entry below.
     */
    @JvmStatic fun fetchBaseInfoLambda(facade: UserInfoRpcFacade): Any = fetchBaseInfo(facade)

    /**
     * Receives the callback widened by anyCallback and casts it back to the profile callback type
     * before processing the result.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun onBaseInfoResultLambda(callback: (Any?) -> Any?, result: UserBaseInfoQueryResultPB): Any =
        onBaseInfoResult(callback as (UserProfile) -> Unit, result)

    /**
     * Error entry: it only forwards to onBaseInfoError, and its Unit result is typed as Any to fit
     * the error handler passed to RpcHelper.
     */
    @JvmStatic fun onBaseInfoErrorLambda(error: RpcError<*>): Any = onBaseInfoError(error)
}
