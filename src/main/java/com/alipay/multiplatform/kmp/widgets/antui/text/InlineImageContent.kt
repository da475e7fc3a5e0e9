/*
 * Draws one image inline in rich text. Its width and height in dp come from the element, the src
 * is cut at the first '#', and a tint is applied only when a color is set.
 */
package com.alipay.multiplatform.kmp.widgets.antui.text

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage

/**
 * 文字内嵌图片
 */
internal class InlineImageContent(private val imageElement: ImageElement) {

    @Composable
    operator fun invoke(it: String) {
        AUExecutorManager.logger.d("AURichText", "AURichText imageElement: $imageElement")
        // "a.png#x" gives "a.png". With no '#', the whole string is kept, and split always returns
        // at least one part.
        val src = imageElement.src.split("#")[0]
        val imageModifier = Modifier
            .width(imageElement.width.dp)
            .height(imageElement.height.dp)
        // Color.Unspecified means no tint, so the image keeps its own colors.
        val colorFilter = if (imageElement.color == Color.Unspecified) {
            null
        } else {
            ColorFilter.tint(imageElement.color)
        }
        AUImage(
            imageModifier,
            src,
            contentScale = imageElement.contentScale,
            colorFilter = colorFilter
        )
    }
}
