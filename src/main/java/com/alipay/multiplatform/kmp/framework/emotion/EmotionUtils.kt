/*
 * Turns an emoji key into an EmotionData by loading its small bitmap through EmotionHelper and
 * passing it to i.c; a null bitmap or any exception gives a failed result with an error text.
 */
package com.alipay.multiplatform.kmp.framework.emotion

import com.alipay.mobile.framework.MpaasClassInfo
import x.v1.i

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
object EmotionUtils {

    fun getEmotionData(emojiKey: String): EmotionData {

        try {
            val bitmap = EmotionHelper.getEmotionSmallBitmapByName(emojiKey)
            if (null != bitmap) {
                val imageBitmap = i.c(bitmap)
                return EmotionData(emojiKey, true, imageBitmap, null)

            } else {
                return EmotionData(
                    emojiKey,
                    false,
                    null,
                    "bitmap is null"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // e.message may be null, so errorDes can be null even on failure.
            return EmotionData(emojiKey, false, null, e.message)
        }
    }

}
