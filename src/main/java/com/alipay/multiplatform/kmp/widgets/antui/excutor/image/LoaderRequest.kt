package com.alipay.multiplatform.kmp.widgets.antui.excutor.image

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * [LoaderRequest] object holding the url and the options of one image load, created through [Builder]
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="multiplatform-common-kmp_framework_ui", Product=":multiplatform-common-kmp_framework_ui")
class LoaderRequest private constructor(url: String, business: String?, width: Int?, height: Int?, callback: ImageLoadCallback?, scaleType: ScaleType?, quality: Int?, encryptKey: String?, ssId: String?, refId: String?) {
    /** The Url to be loaded  */
    private var urlValue = url

    /** The business for the LoaderRequest   */
    private var businessValue: String? = business

    /** The width for the LoaderRequest  */
    private var widthValue: Int? = width

    /** The height for the LoaderRequest  */
    private var heightValue: Int? = height

    /** Optional callback to notify the caller about the image loading process  */
    private var callbackValue: ImageLoadCallback? = callback

    /** The scaleType for the LoaderRequest  */
    private var scaleTypeValue: ScaleType? = scaleType

    /** The quality for the LoaderRequest  */
    private var qualityValue: Int? = quality

    /** File encrypt key. Default : null   */
    private var encryptKeyValue: String? = encryptKey

    /**
     * The session id for the LoaderRequest
     */
    private var ssIdValue: String? = ssId

    /**
     * The reference id for the LoaderRequest
     */
    private var refIdValue: String? = refId

    /**
     * Only getters are exposed and the backing fields are set only by the constructor, so a built
     * request never changes.
     */
    val business: String?
        get() = businessValue

    val callback: ImageLoadCallback?
        get() = callbackValue

    val encryptKey: String?
        get() = encryptKeyValue

    val height: Int?
        get() = heightValue

    val quality: Int?
        get() = qualityValue

    val refId: String?
        get() = refIdValue

    val scaleType: ScaleType?
        get() = scaleTypeValue

    val ssId: String?
        get() = ssIdValue

    val url: String
        get() = urlValue

    val width: Int?
        get() = widthValue

    /////////////////////////////////////////////////////////////////////////////////////////////////
    ////                         Builder
    /////////////////////////////////////////////////////////////////////////////////////////////////
    @MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="multiplatform-common-kmp_framework_ui", Product=":multiplatform-common-kmp_framework_ui")
    class Builder {
        /**
         * build() never checks that url() was called, so a request can carry this default.
         */
        private var url = ""
        private var business: String? = null
        private var width: Int? = null
        private var height: Int? = null
        private var callback: ImageLoadCallback? = null
        private var scaleType: ScaleType? = null
        private var quality: Int? = null

        /**
         * File encrypt key. Default : null
         */
        private var encryptKey: String? = null

        /**
         * The session id for the LoaderRequest
         *
         */
        private var ssId: String? = null

        /**
         * The reference id for the LoaderRequest
         */
        private var refId: String? = null

        /**
         * Runs after the property initializers above, so these defaults replace their nulls: 240
         * by 240, quality 80 and KEEP_RATIO. If this block moved above the declarations, the null
         * initializers would run last and the defaults would be lost.
         */
        init {
            width = 240
            height = 240
            quality = 80
            scaleType = ScaleType.KEEP_RATIO
        }

        /**
         * Builds a [LoaderRequest]
         * @return loaderRequest
         */
        fun build(): LoaderRequest {
            // Passes the builder's current values. Later setter calls on this builder don't change
            // a request already built, so one builder can produce several requests. The callback
            // is passed by reference, so requests built from one builder share the same callback
            // object.
            return LoaderRequest(url, business, width, height, callback, scaleType, quality, encryptKey, ssId, refId)
        }

        /**
         * set the business string for the {@link LoaderRequest}
         * @param business the string identify the business
         * @return builder current builder
         */
        fun business(business: String): Builder {
            // Each setter overwrites the previous value, so the last call wins.
            this.business = business
            return this
        }

        /**
         * Allow a caller to add a callback for the image loading process
         *
         * @param callback Optional callback to notify the caller about the image loading process
         * @return [LoaderRequest.Builder]
         */
        fun callback(callback: ImageLoadCallback): Builder {
            this.callback = callback
            return this
        }

        /**
         * File encrypt key for the [LoaderRequest]
         *
         * @param fileKey file encrypt key to set
         * @return LoaderRequest.Builder
         */
        fun encryptKey(fileKey: String): Builder {
            encryptKey = fileKey
            return this
        }

        /**
         * Height for the [LoaderRequest]
         *
         * @param height The height for the [LoaderRequest]
         * @return [LoaderRequest.Builder]
         */
        fun height(height: Int?): Builder {
            // Accepts null, which clears the 240 default. quality and scaleType take non-null
            // values, so they can't be cleared once set.
            this.height = height
            return this
        }

        /**
         * Picture quality
         *
         * @param quality picture quality
         * @return LoaderRequest.Builder
         */
        fun quality(quality: Int): Builder {
            // Stored as given, with no range check.
            this.quality = quality
            return this
        }

        /**
         * set the reference id for the [LoaderRequest]
         * @param refId the reference id
         * @return builder
         */
        fun refId(refId: String): Builder {
            this.refId = refId
            return this
        }

        /**
         * The scaleType for the LoaderRequest
         * <br></br>default [ScaleType.KEEP_RATIO]
         *
         * @param scaleType the img scaleType set to [LoaderRequest]
         * @return LoaderRequest.Builder
         */
        fun scaleType(scaleType: ScaleType): Builder {
            this.scaleType = scaleType
            return this
        }

        /**
         * set the session id for the [LoaderRequest]
         * @param ssId the session id
         * @return builder
         */
        fun ssId(ssId: String): Builder {
            this.ssId = ssId
            return this
        }

        /**
         * The URL to be loaded by the [LoaderRequest]
         *
         * @param url The URL
         * @return [LoaderRequest.Builder]
         */
        fun url(url: String): Builder {
            this.url = url
            return this
        }

        /**
         * Width for the [LoaderRequest]
         *
         * @param width The width for the [LoaderRequest]
         * @return [LoaderRequest.Builder]
         */
        fun width(width: Int?): Builder {
            // Accepts null, which clears the 240 default.
            this.width = width
            return this
        }
    }
}
