/*
 * Handles a tap on a thumbnail at a given position. A tap on the image that is already selected is
 * ignored. Otherwise it records the new currentPosition, notifies GeneratePromptService if one is
 * found, sets the selected flag on imageHolderItems by index, refreshes the adapter and loads the
 * tapped image into ivPreview.
 */
package com.pelrilia.leopard.creative.component

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "biz,token", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
internal class MultiImageSelectionHandler(
    private val componentContext: MultiImagePreviewComponent
) : Function2<Int, MultiImagePreviewComponent.ImageAdapter.ImageHolder, Unit> {
    override fun invoke(position: Int, holder: MultiImagePreviewComponent.ImageAdapter.ImageHolder) {
        // Re-tapping the selected image, for example position 2 when currentPosition is 2, only
        // logs a warning.
        if (componentContext.currentPosition == position) {
            componentContext.logger.warn("click same image, position=$position")
            return
        }
        // 刷新选中状态
        componentContext.currentPosition = position
        // When the service lookup returns null, the notification is skipped.
        componentContext.componentContext.findService(GeneratePromptService::class)?.onMultiImagePreviewSelected(position)
        // Every item is rewritten, so at most one stays selected. For position 1 among three
        // items, the flags become false, true, false.
        componentContext.imageHolderItems.forEachIndexed { index, imageHolderItem ->
            imageHolderItem.isSelected = position == index
        }
        componentContext.adapter.notifyDataSetChanged()
        // Prefer the local source path, fall back to the public URL
        val url = holder.imageHolderItem?.imageContent?.imageSourcePath.let {
            if (it.isNullOrEmpty()) {
                holder.imageHolderItem?.imageContent?.imagePublicUrl ?: ""
            } else {
                it
            }
        }
        componentContext.loadImage(url, componentContext.ivPreview)
    }
}
