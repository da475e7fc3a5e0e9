/*
 * Opens the multiple-image preview screen with a fade transition and passes three intent extras:
 * the image list serialized as one JSON string, the start index and the watermark flag.
 */
package com.pelrilia.leopard.picture

import android.app.Activity
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.ui.ImageInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
object MultipleImagePreviewHelper {

    /**
     * 进入图片预览
     * @param activity 打开图片页面的activity
     * @param images 要显示的图片list
     * @param currentPosition 默认展示位置下标
     * @param needWatermark 是否需要打水印
     */
    fun startPreview(
        activity: Activity,
        images: List<ImageInfo>,
        currentPosition: Int,
        needWatermark: Boolean
    ) {
        val intent = Intent(activity, MultipleImagePreviewActivity::class.java)
        // The list travels as JSON text under the key imageList, so the receiving screen has to
        // read it back as JSON under these same extra keys.
        intent.putExtra("imageList", JSON.toJSONString(images))
        intent.putExtra("currentPosition", currentPosition)
        intent.putExtra("needWatermark", needWatermark)
        activity.startActivity(intent)
        // This runs right after startActivity, so the fade animations replace the default
        // transition for this launch.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

}
