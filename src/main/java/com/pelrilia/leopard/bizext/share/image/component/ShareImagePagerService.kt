package com.pelrilia.leopard.bizext.share.image.component

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
/**
 * Extends ComponentService; cover-edit activity results come back through onEditCoverResult with
 * the raw request code, result code and intent (null when the editor returned none).
 */
interface ShareImagePagerService: ComponentService {
    /**
     * 保存当前图片
     */
    fun saveCurrentImage()

    /**
     * 设置封面
     */
    fun setFirstBitmap(context: Context, firstBitmap: Bitmap, shareInfo: HashMap<String, String>? = null)

    /**
     * 修改封面结果
     */
    fun onEditCoverResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * The callback takes no arguments, so it passes no click data.
     */
    fun setOnEditCoverClickListener(listener: (() -> Unit)?)

    fun cleanup()

    /**
     * 获取当前bitmap
     */
    fun getBitmap(): Bitmap?

}
