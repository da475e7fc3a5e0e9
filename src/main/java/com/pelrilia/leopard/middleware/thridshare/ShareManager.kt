/*
 * Wraps QQ and QZone sharing behind one singleton: initSDK sets up ShareSDK, and each share method
 * builds a bundle or ShareParams and hands it to QQShareUtil or QZoneShareUtil, with the caller's
 * ShareListener wrapped in ConvertListener. Those utils keep the running share's Tencent listener
 * in their currentListener fields, and onActivityResult reads those fields to route QQ's answer.
 * When ShareSDK yields no Tencent instance, the utils call onError(-1, ...) at once instead of
 * sharing, so initSDK has to run before any share.
 */
package com.pelrilia.leopard.middleware.thridshare

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alipay.mobile.framework.MpaasClassInfo
import com.tencent.tauth.Tencent

/**
 * The app's entry to QQ / QZone sharing (the QQ open SDK behind ShareSDK). Results come back
 * through the calling activity's onActivityResult, which must forward them here.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class ShareManager private constructor(private val context: Context) {

    /** Outcome of one share. */
    interface ShareListener {
        fun onCancel()
        fun onError(errorCode: Int, errorMessage: String)
        fun onSuccess(response: Any)
    }

    fun initSDK(appId: String, authority: String) {
        ShareSDK.init(context, appId, authority)
    }

    fun release() {
        ShareSDK.release()
    }

    /**
     * Takes the QQ listener if one is set, else the QZone one; with neither, the result goes
     * nowhere and no ShareListener hears of it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val listener = QQShareUtil.currentListener ?: QZoneShareUtil.currentListener ?: return
        Tencent.onActivityResultData(requestCode, resultCode, data, listener)
    }

    /** A link card: title, summary, image and the page it opens. */
    fun shareToQQ(activity: Activity, title: String?, summary: String?, imageUrl: String?, shareUrl: String?, listener: ShareListener) {
        val params = ShareParams.newBuilder()
            .setShareType(SHARE_TYPE_DEFAULT)
            .setTitle(title)
            .setSummary(summary)
            .setImageUrl(imageUrl)
            .setTargetUrl(shareUrl)
            .build()
        QQShareUtil.share(activity, params.toBundle(), ConvertListener(listener))
    }

    /** A local image file. */
    fun shareImageToQQ(activity: Activity, imagePath: String, listener: ShareListener) {
        // The builder sets only the share type here; the local image path is added afterwards to
        // the finished bundle under imageLocalUrl.
        val bundle = ShareParams.newBuilder().setShareType(SHARE_TYPE_IMAGE).build().toBundle()
        bundle.putString("imageLocalUrl", imagePath)
        QQShareUtil.share(activity, bundle, ConvertListener(listener))
    }

    fun shareToQZone(activity: Activity, params: ShareParams, listener: ShareListener) {
        QZoneShareUtil.share(activity, params, ConvertListener(listener))
    }

    /** A QZone post (说说) of the images in params. */
    fun publishToQZone(activity: Activity, params: ShareParams, listener: ShareListener) {
        QZoneShareUtil.publish(activity, params, ConvertListener(listener))
    }

    companion object {
        private const val SHARE_TYPE_DEFAULT = 1
        private const val SHARE_TYPE_IMAGE = 5

        @Volatile
        private var instance: ShareManager? = null

        @JvmStatic
        fun getInstance(context: Context): ShareManager {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside the lock stops two racing threads from each building
            // one. The application context is kept, with the given context as a fallback when it
            // is null.
            return instance ?: synchronized(this) {
                instance ?: ShareManager(context.applicationContext ?: context).also { instance = it }
            }
        }
    }
}
