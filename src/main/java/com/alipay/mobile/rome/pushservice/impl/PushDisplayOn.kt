/*
 * Decides whether a push notice uses the 70% foreground-interaction path, tags its click intent,
 * rewrites its links and reports display and click events. Each public entry point wraps its work
 * in a PushDisplayIntentTask or PushDisplayUriTask and runs it through PushAppUtils.safetyRunTask;
 * the matching method here does the actual work. When the task yields null, the entry point falls
 * back to a default: the unchanged link or URI, or showing the notice. Intent tagging and the show
 * check both need the config switch Push_Forground70Pct_10_7_90, which defaults to off, and
 * extInfo on the notice state reporting isSupport70PCT. Link rewriting and the show decision ask
 * SocialSdkContactService when the micro-application context can find it.
 */
package com.alipay.mobile.rome.pushservice.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.annotation.Keep
import ap.ps.notification.NoticeInfo
import ap.ps.notify.PushDisplayIntentTask
import ap.ps.notify.PushDisplayUriTask
import com.alipay.mobile.framework.AlipayApplication
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.MicroService
import com.alipay.mobile.personalbase.service.SocialSdkContactService
import com.alipay.pushsdk.util.PushAppUtils
import com.alipay.pushsdk.util.PushConfigUtils
import com.alipay.pushsdk.util.PushEventReportUtils
import com.alipay.pushsdk.util.PushLogUtils
import com.alipay.pushsdk.util.PushUtil

@Keep
@MpaasClassInfo(BundleName = "android-phone-wallet-pushservice",
    Level = "base-component",
    ExportJarName = "api",
    Product = "PUSH")
object PushDisplayOn {
    private val TAG = "PushDisplayOn"
    /**
     * Extra key set to true on the click intent when the notice supports 70% interaction.
     */
    @JvmField
    val BUNDLE_KEY_SUPPORT_70_PCT = "key_support_70_pct"
    /**
     * Extra key carrying the notice state's url, which is logged as the msgType.
     */
    @JvmField
    val BUNDLE_KEY_SUPPORT_70_PCT_MSG_TYPE = "key_support_70_pct_msgType"

    /**
     * 支持70%交互时，在点击跳转的intent中添加标记
     */
    @JvmStatic
    fun append70PCTIfNeed(clickIntent: Intent, noticeInfo: NoticeInfo) {
        PushLogUtils.i(TAG, "invoke append70PCTIfNeed start")
        // The task result is discarded, so any tagging shows up only on this same clickIntent
        // instance.
        PushAppUtils.safetyRunTask(PushDisplayIntentTask(noticeInfo, clickIntent, 1))
    }

    /** The task of append70PCTIfNeed, run by PushDisplayIntentTask. */
    @JvmStatic
    fun appendSupport70PCTExtras(noticeInfo: NoticeInfo, clickIntent: Intent): Any? {
        // The context must already be set, because `!!` throws NullPointerException when it is
        // missing.
        val context: Context = PushUtil.getContext()!!
        // The feature switch defaults to off, and while it is off the intent is left untouched.
        val flag = PushConfigUtils.getBoolConf(
            context, "Push_Forground70Pct_10_7_90", false
        )
        if (!flag) {
            // Every path returns Unit, so only the change to the intent matters to callers.
            return Unit
        }

        val noticeExt = noticeInfo.state
        if (noticeExt == null) {
            PushLogUtils.w(TAG, "noticeExt == null")
            return Unit
        }
        val noticeExtInfo = noticeExt.extInfo
        // Both conditions are needed: a notice whose extInfo is null, or whose extInfo does not
        // support 70%, gets no extras.
        if (noticeExtInfo != null && noticeExtInfo.isSupport70PCT()) {
            val content = noticeInfo.state.url
            PushLogUtils.i(TAG, "append support_70_pct flag, msgType: $content")
            clickIntent.putExtra(BUNDLE_KEY_SUPPORT_70_PCT, true)
            clickIntent.putExtra(BUNDLE_KEY_SUPPORT_70_PCT_MSG_TYPE, content)
        }
        return Unit
    }

    @JvmStatic
    fun convert70PCTLink(clickURL: String?): String? {
        if (clickURL == null) {
            return null
        }
        // Null input returns here before any logging happens.
        val newURL = convert70PCTLinkImpl(clickURL)
        PushLogUtils.i(TAG, "convert link: $clickURL to: $newURL")
        return newURL
    }

    /**
     * 对链接进行转换
     */
    @JvmStatic
    fun convert70PCTLinkImpl(clickURL: String?): String? {
        // ret starts as the input, so a null task result leaves the link unchanged.
        var ret = clickURL
        PushLogUtils.i(TAG, "invoke convert70PCTLinkImpl start")
        val convertUrl = PushAppUtils.safetyRunTask({
            if (clickURL == null) return@safetyRunTask null
            var _clickURL = clickURL
            val microApp = AlipayApplication.getInstance().microApplicationContext
            // The service is looked up by interface name; when it is absent, the lambda returns
            // the link as given.
            val service = microApp.findServiceByInterface(SocialSdkContactService::class.java.name) as MicroService?
            if (service != null) {
                val socialService = service as SocialSdkContactService
                PushLogUtils.i(TAG, "invoke SocialSdkContactService::getFloatStyleChatLink, clickURL: $_clickURL")
                // If the social service returns null, convertUrl is null and the original link is
                // kept below.
                _clickURL = socialService.getFloatStyleChatLink(_clickURL)
                PushLogUtils.i(TAG, "return _clickURL: $_clickURL")
            }
            _clickURL
        })
        if (convertUrl != null) {
            ret = convertUrl
        }
        return ret
    }

    /**
     * 对链接进行转换
     */
    @JvmStatic
    fun convert70PCTURI(uri: Uri): Uri {
        // A null task result falls back to the original uri, so this method never returns null.
        var newUri = PushAppUtils.safetyRunTask(PushDisplayUriTask(uri, 0)) as Uri?
        if (newUri == null) {
            newUri = uri
        }
        PushLogUtils.i(TAG, "convert uri: $uri to: $newUri")
        return newUri
    }

    /** The task of convert70PCTURI, run by PushDisplayUriTask. */
    @JvmStatic
    fun convertUriLink(uri: Uri): Any? = Uri.parse(convert70PCTLinkImpl(uri.toString()))

    /**
     * 上报70%点击1036100事件
     */
    @JvmStatic
    fun on70PCTClickReport(clickInfo: PushClickInfo?) {
        PushLogUtils.i(TAG, "report event onClick, " + PushAppUtils.toJsonString(clickInfo))
        // The null check comes after the log, so a null clickInfo is still logged but nothing is
        // reported.
        if (clickInfo == null) return
        //添加1036100埋点
        PushEventReportUtils.reportAntEvent(
                PushUtil.getContext(),
                "1036100", "Push", PushAppUtils.toMapNullable(PushAppUtils.toJsonString(clickInfo)) as Map<String, String>?
        )
    }

    /**
     * 上报70%展示103699事件
     */
    @JvmStatic
    fun onDisplayReport(clickInfo: PushClickInfo?) {
        // The log records whether the report comes from the main process.
        PushLogUtils.i(
            TAG, "report event onDisplay, " + PushAppUtils.toJsonString(clickInfo)
                    + ", isMainProcess: " + PushUtil.isMainProcess(PushUtil.getContext())
        )
        // Uses the same JSON-to-map conversion as the click report, but under event id 103699
        // instead of 1036100.
        if (clickInfo == null) return
        //添加103699埋点
        PushEventReportUtils.reportAntEvent(
                PushUtil.getContext(),
                "103699", "Push",
                PushAppUtils.toMapNullable(PushAppUtils.toJsonString(clickInfo)) as Map<String, String>?
        )
    }

    /**
     * 是否支持70%Push
     */
    @JvmStatic
    fun shouldShowIn70PCT(noticeInfo: NoticeInfo): Boolean {
        // Only an explicit false from the task hides the notice.
        val shouldShow = PushAppUtils.safetyRunTask(PushDisplayUriTask(noticeInfo, 1)) as Boolean?
        //默认展示
        return shouldShow ?: true
    }

    /** The task of shouldShowIn70PCT, run by PushDisplayUriTask. */
    @JvmStatic
    fun checkShouldShowIn70PCT(noticeInfo: NoticeInfo): Any? {
        // With the switch off, or without 70%-capable extInfo, the result is true, so ordinary
        // notices are shown without asking the social service.
        val flag = PushConfigUtils.getBoolConf(
            PushAppUtils.getContext(), "Push_Forground70Pct_10_7_90", false
        )
        if (!flag) return true
        if (noticeInfo.state?.extInfo == null || !noticeInfo.state.extInfo.isSupport70PCT()) {
            return true
        }
        // itemType and itemId from extInfo go unchanged to the social service query.
        val itemType = noticeInfo.state.extInfo.itemType
        val itemId = noticeInfo.state.extInfo.itemId
        return shouldShowIn70PCTImpl(itemType, itemId)
    }

    /**
     * 是否支持70%Push
     */
    fun shouldShowIn70PCTImpl(itemType: String?, itemId: String?): Boolean {
        PushLogUtils.i(TAG, "invoke shouldShowIn70PCT start")
        // Unlike shouldShowIn70PCT, a null result here means false. So a 70%-capable notice with
        // no answer from the task is hidden.
        val shouldShow = PushAppUtils.safetyRunTask(PushDisplayIntentTask(itemType, itemId, 0)) as Boolean?
        return shouldShow ?: false
    }

    /** The task of shouldShowIn70PCTImpl, run by PushDisplayIntentTask. */
    @JvmStatic
    fun queryShowSocialInAppPush(itemType: String?, itemId: String?): Any? {
        val microApp = AlipayApplication.getInstance().microApplicationContext
        val service = microApp.findServiceByInterface(SocialSdkContactService::class.java.name) as MicroService?
        var ret = false
        if (service != null) {
            val socialService = service as SocialSdkContactService
            PushLogUtils.i(
                TAG, "invoke SocialSdkContactService::shouldShowIn70PCT, itemType: " + itemType
                        + ", itemId: " + itemId
            )
            ret = socialService.shouldShowSocialInAppPush(itemType, itemId)
        }
        PushLogUtils.i(TAG, "return ret: $ret")
        return ret
    }
}
