package com.pelrilia.leopard.infra.image.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.image.api.data.ImageUploadResp
import com.pelrilia.leopard.infra.image.api.data.ImageUploadTaskModel

/**
 * 图片上传请求构建
 *
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Collects upload options through setters that each return this, so calls can be chained. A later
 * call to a setter replaces the earlier value.
 */
class ImageUploadReqBuilder constructor(path: String) {
    /**
     * lateinit, but init always assigns it from the constructor argument, so it is set before any
     * method runs.
     */
    private lateinit var path: String    //本地图片路径
    /**
     * The callbacks stay null until their setter is called.
     */
    private var onSuccess: ((ImageUploadResp) -> Unit)? = null  //成功回调
    private var onFailed: ((ImageUploadResp) -> Unit)? = null    //失败回调
    private var onProgress: ((ImageUploadTaskModel) -> Unit)? = null    //进度回调
    /**
     * Both flags stay false unless their setters are called.
     */
    private var setPublic: Boolean = false   //是否是公共文件
    private var isSync: Boolean = false //是否同步执行

    init {
        this.path = path
    }

    /**
     * 同步执行
     * @param isSync Boolean
     * @return ImageUploadReqBuilder
     */
    fun setIsSync(isSync: Boolean): ImageUploadReqBuilder {
        this.isSync = isSync
        return this
    }

    /**
     * 设置失败的回调
     * @param onFailed Function1<ImageUploadResp, Unit>
     * @return ImageUploadReqBuilder
     */
    fun setOnFailed(onFailed: (ImageUploadResp) -> Unit): ImageUploadReqBuilder {
        this.onFailed = onFailed
        return this
    }

    /**
     * 设置进度的回调
     * @param onProgress Function1<ImageUploadTaskModel, Unit>
     * @return ImageUploadReqBuilder
     */
    fun setOnProgress(onProgress: (ImageUploadTaskModel) -> Unit): ImageUploadReqBuilder {
        this.onProgress = onProgress
        return this
    }

    /**
     * 设置成功的回调
     * @param onSuccess Function1<ImageUploadResp, Unit>
     * @return ImageUploadReqBuilder
     */
    fun setOnSuccess(onSuccess: (ImageUploadResp) -> Unit): ImageUploadReqBuilder {
        this.onSuccess = onSuccess
        return this
    }

    /**
     * 是否是共有文件
     * @param isPublic Boolean
     * @return ImageUploadReqBuilder
     */
    fun setPublic(isPublic: Boolean): ImageUploadReqBuilder {
        this.setPublic = isPublic
        return this
    }

    /**
     * 构建
     */
    fun build() {
    }
}
