package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

/**
 * ImageService API对外接口申明，该类作为调用方与实现方的 接口
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Level = "base-component",
    Product = "MFS跨端套件",
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api"
)
/**
 * Every operation returns Unit, so a caller learns the outcome only when the implementation
 * invokes the callback. The camera and album pickers share ImageServiceChooseImageEvent, and
 * localIdToPath and pathToLocalId share ImageServicePathTransferEvent. One handler can therefore
 * serve each pair, and changing either event type changes both methods. Subclasses also inherit
 * TeclabilityLifecycle. Each call receives its TeclaContext separately from its params, so
 * per-call context is never read from the parameter objects.
 */
abstract class ImageServiceAbility: TeclabilityLifecycle() {

    /**
     * 从相机拍照
     * @param params 选择图片入参
     * @param callback 拍照回调事件
     */
    abstract fun chooseImageFromCamera(
        context: TeclaContext,
        params: ImageServiceChooseImageFromCameraParams,
        callback: ImageServiceChooseImageEvent
    )

    /**
     * 选择图片
     * @param params 选择图片入参
     * @param callback 选择图片回调事件
     */
    abstract fun chooseImageFromAlbum(
        context: TeclaContext,
        params: ImageServiceChooseImageFromAlbumParams,
        callback: ImageServiceChooseImageEvent
    )

    /**
     * localId转本地FilePath
     * @param params localId对象
     * @param callback 回调事件
     */
    abstract fun localIdToPath(
        context: TeclaContext,
        params: ImageServiceLocalIdTopathParams,
        callback: ImageServicePathTransferEvent
    )

    /**
     * 本地FilePath转localId
     * @param params filePath对象
     * @param callback 回调事件
     */
    abstract fun pathToLocalId(
        context: TeclaContext,
        params: ImageServicePathTolocalIdParams,
        callback: ImageServicePathTransferEvent
    );

    /**
     * 取消一个上传图片
     * @param params 取消图片参数
     * @param callback 取消上传图片回调事件
     */
    abstract fun cancelUploadTask(
        context: TeclaContext,
        params: ImageServiceCancelUploadTaskParams,
        callback: ImageServiceCancelLoadEvent
    )

    /**
     * 下载图片
     * @param params 下载图入参
     * @param callback 下载图回调事件
     */
    abstract fun downloadImage(
        context: TeclaContext,
        params: ImageServiceDownLoadImageParams,
        callback: ImageServiceDownLoadEvent
    )

    /**
     * 保存图片到相册
     * @param params 保存图片到相册入参
     * @param callback 保存图片异步回调
     */
    abstract fun saveImageToPhotosAlbum(context: TeclaContext, params: ImageServiceSaveImageToAlbumParam, callback: ImageServiceSaveImageEvent)

    /**
     * 预览图片
     * @param params 预览图片入参
     * @param callback 预览图片异步回调
     */
    abstract fun imageViewer(context: TeclaContext, params: ImageServiceImageViewerParam, callback: ImageServiceImageViewerEvent)

    /**
     * 上传图片
     * @param params 上传图入参
     * @param callback 上传图回调事件
     */
    abstract fun uploadImage(
        context: TeclaContext,
        params: ImageServiceUploadImageRequestParams,
        callback: ImageServiceUpLoadEvent
    )

    /**
     * 打开图片浏览器
     * @param params 打开图片浏览器入参
     * @param callback 打开图片浏览器回调事件
     */
    abstract fun openImageBrowser(
        context: TeclaContext,
        params: ImageServiceOpenImageBrowserParam,
        callback: ImageServiceOpenImageBrowserEvent
    )
}
