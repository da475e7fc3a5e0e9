/*
 * Collects share request fields through a chainable Builder and flattens them into an Android
 * Bundle keyed by fixed strings. Callers get a Builder from newBuilder, set fields with the
 * setters or addImageUrl, then call build, which copies each builder field into a read-only
 * ShareParams through the private constructor. toBundle then writes shareType plus every field
 * that is not null or empty. The image URL list is handed over by reference from Builder to
 * ShareParams, so later changes to that list show through both.
 */
package com.pelrilia.leopard.middleware.thridshare

import android.os.Bundle
import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareParams private constructor(builder: Builder) {

    /**
     * Always written to the bundle under "req_type", even when left at the builder default of 1.
     */
    val shareType: Int = builder.shareType

    val title: String? = builder.title

    val summary: String? = builder.summary

    val targetUrl: String? = builder.targetUrl

    // 图片分享
    val imageUrl: String? = builder.imageUrl

    val appName: String? = builder.appName

    // 音频URL
    val audioUrl: String? = builder.audioUrl

    // 小程序相关参数
    val miniProgramAppId: String? = builder.miniProgramAppId
    val miniProgramPath: String? = builder.miniProgramPath
    val miniProgramType: String? = builder.miniProgramType

    // 分享多张图片
    val imageUrls: ArrayList<String>? = builder.imageUrls

    // 分享本地视频
    val videoPath: String? = builder.videoPath

    /**
     * TextUtils.isEmpty treats null and "" alike, so unset or zero-length strings are left out of
     * the bundle rather than stored; shareType is the only value that is always present.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("req_type", shareType)
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title)
        }
        if (!TextUtils.isEmpty(summary)) {
            bundle.putString("summary", summary)
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            bundle.putString("targetUrl", targetUrl)
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            bundle.putString("imageUrl", imageUrl)
        }
        if (!TextUtils.isEmpty(appName)) {
            bundle.putString("appName", appName)
        }
        if (!TextUtils.isEmpty(audioUrl)) {
            bundle.putString("audio_url", audioUrl)
        }
        if (!TextUtils.isEmpty(miniProgramAppId)) {
            bundle.putString("mini_program_appid", miniProgramAppId)
        }
        if (!TextUtils.isEmpty(miniProgramPath)) {
            bundle.putString("mini_program_path", miniProgramPath)
        }
        if (!TextUtils.isEmpty(miniProgramType)) {
            bundle.putString("mini_program_type", miniProgramType)
        }

        // Uses the same "imageUrl" key as the single image URL, and a later put replaces an
        // earlier one, so with imageUrl "a" and imageUrls ["b","c"] the bundle ends up holding
        // only the list ["b","c"] under "imageUrl".
        if (imageUrls != null && imageUrls.isNotEmpty()) {
            bundle.putStringArrayList("imageUrl", imageUrls)
        }

        if (!TextUtils.isEmpty(videoPath)) {
            bundle.putString("videoPath", videoPath)
        }
        return bundle
    }

    companion object {
        /**
         * JvmStatic lets Java callers write ShareParams.newBuilder() without going through
         * Companion.
         */
        @JvmStatic
        fun newBuilder(): Builder {
            return Builder()
        }
    }

    /**
     * Each setter returns this for chaining. build can run more than once, each time snapshotting
     * the current field values into a new ShareParams.
     */
    class Builder {
        var shareType: Int = 1
        var title: String? = null
        var summary: String? = null
        var targetUrl: String? = null
        var imageUrl: String? = null
        var miniProgramAppId: String? = null

        var audioUrl: String? = null

        var miniProgramPath: String? = null
        var miniProgramType: String? = null

        var imageUrls: ArrayList<String>? = null

        var videoPath: String? = null

        var appName: String? = null

        /**
         * Ignores null, creates the list on first use and keeps duplicates. After setImageUrls, it
         * appends to the list object the caller passed in.
         */
        fun addImageUrl(imageUrl: String?): Builder {
            if (imageUrl != null) {
                if (imageUrls == null) {
                    imageUrls = ArrayList()
                }
                imageUrls?.add(imageUrl)
            }
            return this
        }

        fun build(): ShareParams {
            return ShareParams(this)
        }

        fun setAppName(appName: String?): Builder {
            this.appName = appName
            return this
        }

        fun setAudioUrl(audioUrl: String?): Builder {
            this.audioUrl = audioUrl
            return this
        }

        fun setImageUrl(imageUrl: String?): Builder {
            this.imageUrl = imageUrl
            return this
        }

        /**
         * Replaces any list gathered by addImageUrl; passing null discards it, so no "imageUrl"
         * list reaches the bundle.
         */
        fun setImageUrls(imageUrls: ArrayList<String>?): Builder {
            this.imageUrls = imageUrls
            return this
        }

        fun setMiniProgramAppId(miniProgramAppId: String?): Builder {
            this.miniProgramAppId = miniProgramAppId
            return this
        }

        fun setMiniProgramPath(miniProgramPath: String?): Builder {
            this.miniProgramPath = miniProgramPath
            return this
        }

        fun setMiniProgramType(miniProgramType: String?): Builder {
            this.miniProgramType = miniProgramType
            return this
        }

        fun setShareType(shareType: Int): Builder {
            this.shareType = shareType
            return this
        }

        fun setSummary(summary: String?): Builder {
            this.summary = summary
            return this
        }

        fun setTargetUrl(targetUrl: String?): Builder {
            this.targetUrl = targetUrl
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setVideoPath(videoPath: String?): Builder {
            this.videoPath = videoPath
            return this
        }

    }
}
