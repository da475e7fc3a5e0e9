/*
 * Component service through which image upload progress is reported: a start signal, a success
 * carrying the uploaded file's id, URL and thumbnail URL, and a failure with no details.
 */
package com.pelrilia.leopard.creative.aigc.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api", Level = "product", Product = "默认业务"
) interface AigcImageUploadStateListener : ComponentService {
    fun onUploadStarted()
    fun onImageUploaded(fileId: String, fileUrl: String, thumbImageUrl: String)
    fun onUploadFailed()
}
