/*
 * Holds one image upload task as mutable fields: source and destination paths, create and update
 * times, status, current and total size, and a cloud id.
 */
package com.pelrilia.leopard.infra.image.api.data

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 图片上传任务
 *
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Every field is nullable and starts as null, so readers must check each one.
 */
class ImageUploadTaskModel constructor() {
    //本地路径
    var sourcePath:String? = null
    //目标路径
    var destPath:String? = null
    //创建时间
    var creatTime:Long? = null
    //更新时间
    var updateTime:Long? = null
    //任务状态
    var status:Int? = null
    //当前大小
    var currentSize:Long? = null
    //总大小
    var totalSize:Long? = null
    //云端id
    var cloudId:String? = null
}
