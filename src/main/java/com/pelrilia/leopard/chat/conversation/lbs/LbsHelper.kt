/*
 * Decides and reports the chat's location-permission status and keeps the last fetched location in
 * memory. It also drives the permission prompt, settings round trip and guest login around a
 * location query, and then resends the pending message. startRequestLocation is the entry point:
 * it ends in a direct resend, a login request, or a permission request. A permission success goes
 * through startRequestLocationAndSendMessage, which fetches a fresh location. A failure increments
 * requestLocationCount, sets userDeny and resends through the main-chat Messenger. onGoToSettings
 * and onResume form a pair through needCheckLocationOnResume, and isLocationRequesting keeps two
 * location fetches from overlapping.
 */
package com.pelrilia.leopard.chat.conversation.lbs

import android.content.Intent
import com.pelrilia.leopard.location.LbsContextSupplier
import com.pelrilia.leopard.location.LbsDefaultSupplier
import com.pelrilia.leopard.location.LbsIntentHandler
import com.pelrilia.leopard.location.LbsPermissionHandler
import com.pelrilia.leopard.location.LbsRequestSupplier
import com.pelrilia.leopard.location.LbsResultHandler
import com.pelrilia.leopard.location.LocationRequestTask
import com.pelrilia.leopard.location.LocationSendTask
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.annotation.Keep

import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.EntryStringString
import com.pelrilia.leopard.chat.dialog.PermissionDeniedDialog
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.lbs.LBSInfo
import com.pelrilia.leopard.middleware.api.lbs.LeopardLBSService
import com.pelrilia.leopard.middleware.api.lbs.LeopardLBSServiceImpl
import com.pelrilia.leopard.middleware.api.permission.PermissionRequest
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.PermissionUtils
import com.pelrilia.leopard.utils.ToastUtils

import java.lang.reflect.InvocationTargetException

import android.support.v4.app.ActivityCompat

@Keep
@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
/**
 * A singleton object, so the cached location, the deny flag, the counter and the in-flight guard
 * are shared by every caller in the process.
 */
object LbsHelper {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LbsHelper")
    /**
     * Bound to the main looper, so the tasks posted from the location callbacks run on the main
     * thread whatever thread the callback arrives on.
     */
    private val handler=Handler(Looper.getMainLooper())
    /**
     * Set only by onGoToSettings, and read and then cleared by the next onResume.
     */
    private var needCheckLocationOnResume: Boolean = false
    private val LOCATION_PERMISSION = "android.permission.ACCESS_FINE_LOCATION"
    /**
     * Set to true on every denial path: the guide's cancel, a cancelled guest login, a failed
     * permission request and a return from settings without permission. It is cleared when a new
     * request starts and after assembleLocationPermission has reported it.
     */
    private var userDeny = false
    private var hasInit = false
    private var lBSInfo: LBSInfo? = null
    var MAX_COUNT = 5
    private val lbsService=LeopardLBSServiceImpl()
    /**
     * The id of the query from the latest startRequestLocation call; every resend passes it to the
     * Messenger.
     */
    private var queryId=""
    /**
     * Guards both justGetLocation and startRequestLocationAndSendMessage, so while either fetch is
     * pending the other returns at once and posts nothing.
     */
    private var isLocationRequesting=false
    init {
        try {
            // If the config value is not an integer, parseInt throws, the error is logged and
            // MAX_COUNT stays at 5.
            MAX_COUNT = Integer.parseInt(ServiceLoader.findGlobalService(ConfigService::class).getConfigString(ConfigConst.LEOPARD_LOCATION_MAX_GUIDE_COUNT, "5"))
            logger.info("init config MAX_COUNT: $MAX_COUNT")
        }catch (e:Exception){
            logger.error("init error", e)
        }
    }
    /**
     * Builds a tag/value entry whose key is "location" and whose value is the cached location as
     * JSON. The value falls back to the JSON of an empty location object, so this never fails for
     * a missing cache.
     */
    fun assembleLbsInfo(): EntryStringString{
        val paramValue=EntryStringString()
        paramValue.fillTagValue(1,"location")
        paramValue.fillTagValue(2, getCacheLbsInfo())
        return paramValue
    }
    fun assembleLocationPermission(): EntryStringString{
        val shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale()
        val isGranted = PermissionUtils.checkLocationPermission(app())
        logger.info("assembleLocationPermission userDeny= $userDeny, isGranted= $isGranted, count= $requestLocationCount, shouldShowRequestPermissionRationale= $shouldShowRequestPermissionRationale")
        // Granted wins over everything. Otherwise, for example, with MAX_COUNT 5 a count of 6
        // gives DENIED, while a count of 5 gives NOT_DETERMINED unless userDeny is set.
        val status = if (isGranted) {
            "GRANTED"
        } else if (isMaxRequestLocationCount()||userDeny) {
            "DENIED"
        } else {
            "NOT_DETERMINED"
        }
        val paramValue=EntryStringString()
        paramValue.fillTagValue(1,"locationAuthStatus")
        paramValue.fillTagValue(2, status)
        // Makes the deny flag one-shot: a denial is reported in at most one assembled entry.
        userDeny=false
        return paramValue
    }
    fun autoReSendMessage(){
        logger.info("autoReSendMessage, queryId: $queryId")
        // The Messenger is looked up on each call. If none is registered for the main chat scene,
        // nothing is resent and no error is raised.
        val messenger:Messenger?=ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        messenger?.autoReSendLbsMessage(queryId)
    }
    /**
     * Latitude and longitude are turned into text. Each nullable text field becomes an empty
     * string, so no null reaches the JSON.
     */
    fun convertLbsInfoToJsonString(lBSInfo: LBSInfo): String{
        val requestLocationInfo = RequestLocationInfo();
        requestLocationInfo.setLatitude(lBSInfo.latitude.toString());
        requestLocationInfo.setLongitude(lBSInfo.longitude.toString());
        requestLocationInfo.setCityCode(lBSInfo.cityCode?:"");
        requestLocationInfo.setCityName(lBSInfo.cityName?:"");
        requestLocationInfo.setCountryCode(lBSInfo.countryCode?:"");
        requestLocationInfo.setCountryName(lBSInfo.country?:"");
        requestLocationInfo.setProvinceCode(lBSInfo.provinceAdCode?:"");
        requestLocationInfo.setProvinceName(lBSInfo.province?:"");
        requestLocationInfo.setDistinctCode(lBSInfo.districtAdCode?:"");
        requestLocationInfo.setDistinctName(lBSInfo.district?:"");
        requestLocationInfo.setStreetName(lBSInfo.street?:"");
        requestLocationInfo.setAddress(lBSInfo.address?:"");
        return JsonUtil.toJson(requestLocationInfo);
    }
    /**
     * Returns the JSON of an empty RequestLocationInfo both when no location is cached and when
     * converting the cached one throws.
     */
    fun getCacheLbsInfo(): String{
        return lBSInfo?.let {
            try {
                convertLbsInfoToJsonString(it)
            }catch (e:Exception){
                logger.error("getCacheLbsInfo error",e)
                JsonUtil.toJson(RequestLocationInfo())
            }

        }?: JsonUtil.toJson(RequestLocationInfo())
    }
    fun getLBSInfo(): LBSInfo? {
        return lBSInfo
    }
    fun setLBSInfo(lBSInfo: LBSInfo?) {
        this.lBSInfo = lBSInfo
    }
    fun getLbsInfo(): String{
        return getCacheLbsInfo()
    }
    /**
     * Makes the same three-way decision as assembleLocationPermission, but leaves userDeny
     * untouched.
     */
    fun getLocationPermission():String{
        val shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale()
        val isGranted = PermissionUtils.checkLocationPermission(app())
        logger.info("getLocationPermission userDeny= $userDeny, isGranted= $isGranted, count= $requestLocationCount, shouldShowRequestPermissionRationale= $shouldShowRequestPermissionRationale")
        return if (isGranted) {
           "GRANTED"
        } else if (isMaxRequestLocationCount()||userDeny) {
            "DENIED"
        } else {
            "NOT_DETERMINED"
        }
    }
    fun getRequestLocationCount(): Int {
        return requestLocationCount
    }
    fun setRequestLocationCount(requestLocationCount: Int) {
        LbsHelper.requestLocationCount = requestLocationCount
    }
    fun getUserDeny(): Boolean {
        return userDeny
    }
    fun setUserDeny(userDeny: Boolean) {
        LbsHelper.userDeny = userDeny
    }
    /**
     * hasInit is set before the permission check, so only the first call can fetch. If permission
     * is missing then, later calls do not retry, and the cache is filled only by onResume or by
     * the permission path.
     */
    fun initLbsRequest(){
        logger.info("initLbsRequest")
        if (hasInit){
            logger.info("initLbsRequest hasInit")
            return
        }
        hasInit=true
        val isGranted = PermissionUtils.checkLocationPermission(app())
        if (!isGranted) {
            logger.info("initLbsRequest isGranted false")
            return
        }
        justGetLocation()
    }
    private var requestLocationCount=0
    /**
     * Strictly greater: with MAX_COUNT 5, the cap is reached only after the sixth counted failure.
     */
    fun isMaxRequestLocationCount(): Boolean{
        return  requestLocationCount > MAX_COUNT
    }
    fun justGetLocation(){
        logger.info("justGetLocation")
        if (isLocationRequesting) {
            logger.info("justGetLocation isLocationRequesting return")
            return
        }
        isLocationRequesting=true
        lbsService.getLBSInfo(object : LeopardLBSService.LBSInfoListener {
            override fun onLocationFailed(code: Int) {
                logger.info("onLocationFailed code: " + code);
                isLocationRequesting=false
            }
            // A null info keeps the previous cached location rather than clearing it.
            override fun onLocationUpdate(info: LBSInfo?) {
                logger.info("onLocationUpdate success")
                isLocationRequesting=false
                info?.let {
                    lBSInfo = it
                    logger.info("onLocationUpdate 1  success info: " + JsonUtil.toJson(it))
                }

            }
        });
    }
    /**
     * Coming back from settings with permission fetches a location and sends the message. Coming
     * back without it marks the user as denying and resends without location. When permission is
     * granted, the stored deny is reset and a refresh is attempted, but right after
     * startRequestLocationAndSendMessage that refresh returns early because the guard is already
     * set.
     */
    fun onResume(){
        val isGranted = PermissionUtils.checkLocationPermission(app())
        logger.info("onResume isGranted: $isGranted, needCheckLocationOnResume: $needCheckLocationOnResume")
        if (isGranted && needCheckLocationOnResume){
            startRequestLocationAndSendMessage()
        }else if (needCheckLocationOnResume){
            logger.info("onResume needCheckLocationOnResume")
            userDeny=true
            autoReSendMessage()
        }
        if (isGranted){
            PermissionRequest.resetUserDeny(LOCATION_PERMISSION, app())
            justGetLocation()
        }
        // Cleared on every resume, so only the first resume after onGoToSettings counts as a
        // return from settings.
        needCheckLocationOnResume = false
    }
    /**
     * Asks about the activity on top. It returns false when there is no such activity or when any
     * exception escapes the checks.
     */
    fun shouldShowRequestPermissionRationale(): Boolean{
        try {
            val activity: Activity? = ActivityHelper.getTopActivity() //当前activity
            if (activity != null){
                // Only on API level 31 exactly is the PackageManager method called by reflection.
                // If that call throws one of the three reflective exceptions, the code falls
                // through to the ActivityCompat check.
                if (31 == Build.VERSION.SDK_INT) {
                    try {
                        val packageManager = activity.application.packageManager
                        val method =
                            PackageManager::class.java.getMethod("shouldShowRequestPermissionRationale", String::class.java)
                        return method.invoke(packageManager, LOCATION_PERMISSION) as Boolean
                    }catch (e: NoSuchMethodException) {
                        e.printStackTrace();
                    } catch (e: InvocationTargetException) {
                        e.printStackTrace();
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace();
                    }
                }
                val shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, LOCATION_PERMISSION)
                return shouldShowRequestPermissionRationale

            }else{
                logger.info("shouldShowRequestPermissionRationale activity is null")
            }
            return false
        }catch (e:Exception){
            logger.error("shouldShowRequestPermissionRationale error",e)
            return false
        }

    }
    fun showGuideDialog(context: Context?) {
        logger.info("showGuideDialog")
        // The context must be a non-null Activity, or this cast throws.
        val activity = context as Activity
        val message = context.getString(R.string.alert_permission_location_subtitle)
        val permissionDeniedDialog =
            PermissionDeniedDialog(activity, message, fn0(LbsContextSupplier(context)), fn0(LbsDefaultSupplier()))
        // The dialog can be closed only through its buttons, not by a touch outside it.
        permissionDeniedDialog.setCanceledOnTouchOutside(false)
        DexAOPEntry.android_app_Dialog_show_proxy(permissionDeniedDialog)
    }
    fun startRequestLocation(component: ListComponent, id: String){
        logger.info("startRequestLocation id: $id")
        // Stored before any branch, so whichever path ends in a resend, the resend targets this
        // query.
        queryId = id
        userDeny=false
        if (AccountManagerService.isGuestMode()) {
            logger.info("startRequestLocation guest mode, open half screen login")
            // A guest gets a login screen instead of a permission prompt, and this call returns
            // without checking the count or the permission.
            LocalBroadcastHelper.subscribe(
                LoginReceiver.LEOPARD_ALIPAY_LOGIN_CANCEL,
                LbsIntentHandler() as (Intent) -> Unit
            )
            AccountManagerService.openHalfScreenLogin(ComponentScene.SCENE_MAIN_CHAT.scene, null);
            return
        }
        val context = component.componentContext.context
        val shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale()
        val isGranted = PermissionUtils.checkLocationPermission(app())
        logger.info("startRequestLocation shouldShowRequestPermissionRationale: $shouldShowRequestPermissionRationale, isGranted: $isGranted")
        // Checked before the granted shortcut. Once the count exceeds MAX_COUNT, the message is
        // resent without prompting, even if permission has since been granted.
        if (isMaxRequestLocationCount()) {
            logger.info("startRequestLocation isMaxRequestLocationCount")
            autoReSendMessage()
            return
        }
        // Location is already granted and a location is cached, so no prompt is shown and the
        // message is resent right away.
        if (isGranted && lBSInfo != null){
            // Both branches resend at once; only a query that is not the last one also shows a
            // toast.
            if (component.isLastQuery(queryId)){
                logger.info("startRequestLocation isLastQuery already has permission");
                autoReSendMessage()
                return
            }else{
                logger.info("startRequestLocation not LastQuery and has permission")
                ToastUtils.showCustomToast(
                    app(),
                    "您已授权位置信息"
                )
                autoReSendMessage()
                return
            }

        }
        // The builder's permission and texts are configured through LbsPermissionHandler with the
        // component's context, and the builder is tied to the component's lifecycle owner.
        val permissionRequestBuilder = PermissionRequest(
            component.componentContext.lifecycleOwner,
            LbsPermissionHandler(context) as PermissionRequest.Builder.() -> Unit
        )
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        // Whether the tip guide view is cleared after the request is a config switch that defaults
        // to true.
        val clearTipGuideView = configService.getConfigBoolean(
            ConfigConst.LP_PERMISSION_DIALOG_CLEAR,
            true
        )
        // Both result callbacks are registered before start(), so the result is never delivered to
        // an empty builder.
        permissionRequestBuilder
            .onPermissionSucceed(fn0(LbsRequestSupplier(clearTipGuideView, permissionRequestBuilder)))
            .onPermissionFailed(LbsResultHandler(clearTipGuideView, permissionRequestBuilder) as (Array<String>, IntArray, Boolean) -> Unit)
            .start()
    }

    /**
     * Notifies the Messenger before fetching. After the fetch it posts LocationRequestTask on
     * failure and LocationSendTask on success, including a success with a null info.
     */
    fun startRequestLocationAndSendMessage(){
        logger.info("startRequestLocationAndSendMessage")
        if (isLocationRequesting) {
            logger.info("startRequestLocationAndSendMessage isLocationRequesting return")
            return
        }
        isLocationRequesting=true
        val messenger:Messenger?=ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        messenger?.startLbsLocation()
        lbsService.getLBSInfo(object : LeopardLBSService.LBSInfoListener {
            override fun onLocationFailed(code: Int) {
                logger.info("onLocationFailed code: " + code)
                isLocationRequesting=false
                handler.post(LocationRequestTask())
            }
            override fun onLocationUpdate(info: LBSInfo?) {
                logger.info("onLocationUpdate success")
                isLocationRequesting=false
                info?.let {
                    // A null info keeps the old cache, so the send task that follows may see a
                    // previous location.
                    lBSInfo = info
                    logger.info("onLocationUpdate success info: " + JsonUtil.toJson(info))
                }

                handler.post(LocationSendTask())
            }
        })

    }
    /**
     * The object passed in must implement a zero-argument function, or this cast throws when the
     * result is used.
     */
    @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit

    /** The guide dialog's go-to-settings button (location piece). */
    @JvmStatic
    fun onGoToSettings(context: Context): Unit? {
        // The flag is set before leaving for settings, so the onResume on return knows to recheck
        // the permission.
        logger.info("onGoToSettingsClicked needCheckLocationOnResume true")
        needCheckLocationOnResume = true
        PermissionUtils.openAppSettings(context)
        return Unit
    }

    /** The guide dialog's cancel button (location piece). */
    @JvmStatic
    fun onGuideDenied(): Unit? {
        // Cancelling the guide counts as a denial for the next status report, and the message is
        // resent without location.
        userDeny=true
        autoReSendMessage()
        return Unit
    }

    /** A guest's cancelled login: the message is resent without location (location piece). */
    @JvmStatic
    fun onLoginCancelled(intent: Intent?): Unit? {
        logger.info("startRequestLocation guest login cancel, resend without lbs")
        // Unsubscribed before the resend, so a later login-cancel broadcast does not trigger a
        // second resend.
        LocalBroadcastHelper.unsubscribe(LoginReceiver.LEOPARD_ALIPAY_LOGIN_CANCEL)
        userDeny=true
        autoReSendMessage()
        return Unit
    }

    /** The location permission request's texts (location piece). */
    @JvmStatic
    fun configurePermissionBuilder(context: Context?, builder: PermissionRequest.Builder): Unit? {
        builder.permissions = listOf(LOCATION_PERMISSION)
        // The context must be non-null, or the !! throws.
        builder.permissionTitle = context!!.getString(R.string.alert_permission_location_title)
        builder.permissionSubTitle = context.getString(R.string.alert_permission_location_subtitle)
        // The builder's automatic deny guide is turned off, while its title is still filled in.
        builder.autoShowDenyGuideDialog = false
        builder.autoShowDenyGuideTitle = context.getString(R.string.alert_permission_location_subtitle)
        return Unit
    }

    @JvmStatic
    fun onPermissionSucceeded(clearTipGuideView: Boolean, permissionRequestBuilder: PermissionRequest): Unit? {
        // Clearing the tip guide view depends on the config switch read in startRequestLocation.
        if (clearTipGuideView){
            logger.info("onPermissionSucceed and clearTipGuideView")
            permissionRequestBuilder.clearTipGuideView()
        }else{
            logger.info("onPermissionSucceed but clearTipGuideView disabled by config")
        }
        startRequestLocationAndSendMessage()
        return Unit
    }

    @JvmStatic
    fun onPermissionFailed2(clearTipGuideView: Boolean, permissionRequestBuilder: PermissionRequest, permissions: Array<String>?, grantResults: IntArray?, shouldShowRationale: Boolean?): Unit? {
        if (clearTipGuideView){
            logger.info("onPermissionFailed permissions: $permissions, grantResults: $grantResults and clearTipGuideView")
            permissionRequestBuilder.clearTipGuideView()
        }else{
            logger.info("onPermissionFailed permissions: $permissions, grantResults: $grantResults but clearTipGuideView disabled by config")
        }
        // Each failed request counts toward the cap. With MAX_COUNT 5, the sixth failure makes the
        // count 6, and every later startRequestLocation then resends without prompting.
        triggerLocationCount()
        userDeny=true
        autoReSendMessage()
        return Unit
    }

    /**
     * There is no upper bound; the count only grows here and changes otherwise only through
     * setRequestLocationCount.
     */
    fun triggerLocationCount(){
        logger.info("triggerLocationCount")
        requestLocationCount = requestLocationCount + 1
    }

}
