/*
 * Holds capture-screen options as a serializable data class that fastjson builds through the
 * annotated constructor, reading each property from the JSON key named in its JSONField, including
 * "showFlashLignt" as spelled.
 */
package com.pelrilia.aijk.android.ijkbiz.api.model

import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField
import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

/**
 * Being a data class with var properties, equals and hashCode cover all eight fields, so mutating
 * one alters the hash.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
data class CaptureConfig @JSONCreator constructor(
    @JSONField(name = "showQuestion")
    var showQuestion: Boolean = true,
    @JSONField(name = "showFlashLignt")
    var showFlashLignt: Boolean = true,
    @JSONField(name = "showGallery")
    var showGallery: Boolean = true,
    @JSONField(name = "showFile")
    var showFile: Boolean = true,
    @JSONField(name = "showItems")
    var showItems: Boolean = true,
    @JSONField(name = "showReverse")
    var showReverse: Boolean = true,
    @JSONField(name = "captureType")
    var captureType: Int = 0,
    @JSONField(name = "sourceFrom")
    var sourceFrom: String = "", // 来源
) : Serializable
