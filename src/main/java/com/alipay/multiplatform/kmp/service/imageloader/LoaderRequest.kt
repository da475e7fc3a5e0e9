/*
 * Describes one image-load request as a fixed set of values: URL, size, scale type, compression
 * quality, encryption key, identifiers and an optional callback. The constructor is private, so
 * instances come only from the nested Builder. Each setter stores one value and returns the same
 * builder for chaining. build() then passes the current values to a new request.
 */
package com.alipay.multiplatform.kmp.service.imageloader

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class LoaderRequest private constructor(

    /**
     * 图片地址，必填
     */
    val url: String,
    /**
     * 业务线类型
     */
    val business: String?,

    /**
     * 图片宽
     */
    val width: Int?,

    /**
     * 图片高
     */
    val height: Int?,

    /**
     * 图片回调
     */
    val callback: ImageLoadCallback?,

    /**
     * 图片scaleType
     */
    val scaleType: ScaleType?,

    /**
     * 图片压缩质量
     */
    val quality: Int?,

    /**
     * 加密文件的 key
     */
    val encryptKey: String?,

    val ssId: String?,

    val refId: String?,

    /**
     * 数据类型，默认为 0
     */
    val dataType: Int?

) {
    /**
     * LoaderRequest的Builder
     */
    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
    class Builder {
        /**
         * Any value whose setter is never called keeps its default here; for example, a builder
         * given only a URL yields a 240 by 240 request at quality 80 with dataType 0, no callback
         * and no scale type.
         */
        private var url: String = ""
        private var business: String? = null
        /**
         * Width and height setters accept null, so width(null) clears the default size; the other
         * setters take non-null values and cannot reset their field to null.
         */
        private var width: Int? = 240
        private var height: Int? = 240
        private var callback: ImageLoadCallback? = null
        private var scaleType: ScaleType? = null
        private var quality: Int? = 80
        private var encryptKey: String? = null
        private var ssId: String? = null
        private var refId: String? = null
        private var dataType: Int? = 0

        /**
         * Each call makes a new request from the builder's current state, so the builder can be
         * changed and reused without altering requests already built, though the same callback
         * object is shared between them.
         */
        fun build(): LoaderRequest {
            return LoaderRequest(
                url, business, width, height, callback, scaleType,
                quality, encryptKey, ssId, refId, dataType
            )
        }

        fun business(business: String): Builder {
            this.business = business
            return this
        }

        fun callback(callback: ImageLoadCallback): Builder {
            this.callback = callback
            return this
        }

        fun dataType(dataType: Int): Builder {
            this.dataType = dataType
            return this
        }

        fun encryptKey(fileKey: String): Builder {
            this.encryptKey = fileKey
            return this
        }

        fun height(height: Int?): Builder {
            this.height = height
            return this
        }

        fun quality(quality: Int): Builder {
            this.quality = quality
            return this
        }

        fun refId(refId: String): Builder {
            this.refId = refId
            return this
        }

        fun scaleType(scaleType: ScaleType): Builder {
            this.scaleType = scaleType
            return this
        }

        fun ssId(ssId: String): Builder {
            this.ssId = ssId
            return this
        }

        fun url(url: String): Builder {
            this.url = url
            return this
        }

        fun width(width: Int?): Builder {
            this.width = width
            return this
        }
    }
}
