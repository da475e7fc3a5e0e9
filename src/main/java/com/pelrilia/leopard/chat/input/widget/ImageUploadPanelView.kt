/*
 * Hosts a row of image upload tiles followed by an add button and reports image count, clicks and
 * upload completion to whoever sets the callback properties. Images enter only through addImages,
 * which caps them at maxImageCount, creates one InputUploadImageItemView per path and inserts it
 * before the add button. imageItems mirrors the image children of flowLayout in order and is the
 * source for indexes, status checks and the exported UploadedImage lists. Tile size is derived
 * from flowLayout's width on each layout pass. The companion functions take the panel explicitly
 * and forward clicks, upload results and deletions back into it. setRelay swaps in a host's
 * completion and height callbacks.
 */
package com.pelrilia.leopard.chat.input.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.imageupload.*
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ImageUploadPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ImageUploadPanelView")
    
    private lateinit var flowLayout: ImageFlowLayout
    private lateinit var settingsButton: ImageView
    
    private var uploadButton: FrameLayout? = null
    private val imageItems = mutableListOf<InputUploadImageItemView>()
    
    /**
     * Read once at construction, so later config changes do not affect an existing panel; it is
     * also the per-line limit and the divisor for tile width.
     */
    private val maxImageCount = ConfigHelper.getSelectImageMaxLength()
    private val itemSpacingPx = dp2px(6)

    /**
     * Stays 0 until flowLayout has been laid out with a positive width; 0 makes new tiles fall
     * back to 60dp.
     */
    private var itemSizePx: Int = 0

    
    // 图片点击回调，参数为图片位置
    var onImageItemClick: ((position: Int) -> Unit)? = null

    var onImageCountChanged: ((count: Int) -> Unit)? = null
    
    // 所有图片上传完成回调
    var onAllUploadsComplete: (() -> Unit)? = null
    
    var onUploadClick: (() -> Unit)? = null
    var onSettingsClick: (() -> Unit)? = null

    // 当前会话的 queryId
    private var currentQueryId: String = ""
    private var queryIdInitialized = false
    
    // 标记是否有涂鸦过的图片
    var hasGraffitiImage: Boolean = false
    
    // 标记上传按钮是否被隐藏（即使未达到最大数量）
    private var uploadButtonHidden: Boolean = false
    
    // 用于检测宽度变化
    private var lastMeasuredAvailableWidth: Int = 0
    
    init {
        clipChildren = false
        clipToPadding = false
        
        // Attached to this view, so the ids looked up next resolve inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.biz_cmp_input_image_upload_panel, this, true)
        
        flowLayout = findViewById(R.id.wfl_image_container)
        settingsButton = findViewById(R.id.iv_settings_button)
        
        flowLayout.setHorizontalSpacing(itemSpacingPx)
        flowLayout.setVerticalSpacing(itemSpacingPx)
        // One line may hold maxImageCount views, matching the sizing formula that splits the width
        // into maxImageCount tiles.
        flowLayout.setMaxItemsPerLine(maxImageCount)
        
        settingsButton.setOnClickListenerWithDebounce(PanelClickListener(this))
        // Needs flowLayout already resolved; the button is the first child, so every image added
        // later is inserted ahead of it.
        createUploadButton()
    }
    
    private fun calculateItemSize(): Int {
        val pw = flowLayout.width - flowLayout.paddingLeft - flowLayout.paddingRight
        if (pw <= 0) return 0
        return ((pw - (maxImageCount - 1) * itemSpacingPx) / maxImageCount).coerceAtMost(dp2px(60))
    }
    
    private fun createUploadButton() {
        val itemSize = dp2px(60)
        val button = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(itemSize, itemSize)
            background = context.getDrawable(R.drawable.bg_image_upload_button)
            isClickable = true
            isFocusable = true
            
            val icon = ImageView(context).apply {
                val iconSize = dp2px(18)
                layoutParams = LayoutParams(iconSize, iconSize).apply {
                    gravity = Gravity.CENTER
                }
                setImageResource(R.drawable.icon_input_panel_select_img)
                setColorFilter(context.getColor(R.color.color_icon_caption))
            }
            addView(icon)
            
            setOnClickListenerWithDebounce(PanelSecondClickListener(this@ImageUploadPanelView))
        }
        uploadButton = button
        flowLayout.addChildView(button)
        
        // Tile size is recomputed through updateAllItemSizes whenever flowLayout is laid out,
        // which covers the first layout after inflation and any later width change.
        flowLayout.addOnLayoutChangeListener(PanelLayoutChangeListener(this))
    }
    
    /**
     * 更新所有图片项和上传按钮的尺寸
     */
    private fun updateAllItemSizes() {
        // Uses the content width inside flowLayout's padding; a zero width means it has not been
        // laid out yet.
        val pw = flowLayout.width - flowLayout.paddingLeft - flowLayout.paddingRight
        if (pw <= 0) return
        // Layout listeners run on every layout pass, and resizing children requests another one,
        // so an unchanged width with a size already set stops here.
        if (pw == lastMeasuredAvailableWidth && itemSizePx > 0) return
        lastMeasuredAvailableWidth = pw
        
        // For example, with a content width of 360px, maxImageCount 4, dp2px(6) giving 18 and
        // dp2px(60) giving 180, this is (360 - 3*18)/4 = 76 (integer division), so the tiles
        // become 76px.
        val newSize = ((pw - (maxImageCount - 1) * itemSpacingPx) / maxImageCount).coerceAtMost(dp2px(60))
        // A non-positive size happens when the spacing alone exceeds the width; the old size is
        // then kept.
        if (newSize <= 0 || newSize == itemSizePx) return
        itemSizePx = newSize
        
        // 更新上传按钮
        uploadButton?.let {
            it.layoutParams = ViewGroup.LayoutParams(itemSizePx, itemSizePx)
        }
        
        // 更新所有图片项
        imageItems.forEach { item ->
            item.layoutParams = ViewGroup.LayoutParams(itemSizePx, itemSizePx)
        }
    }
    
    /**
     * 添加图片
     */
    fun addImages(paths: List<String>, cameraAction: String? = null, imageSource: String? = null) {
        // imageItems only grows through this method, so this count never goes below zero.
        val remainCount = maxImageCount - imageItems.size
        if (remainCount <= 0) {
            logger.info("addImages: already at max count $maxImageCount")
            return
        }
        
        // Extra paths are dropped without notice; with 3 slots left and 5 paths, only the first 3
        // are added.
        val pathsToAdd = paths.take(remainCount)
        
        pathsToAdd.forEach { path ->
            addSingleImage(path, cameraAction, imageSource)
        }
        
        // Fires once per batch, even when the list of paths is empty.
        onImageCountChanged?.invoke(imageItems.size)
        updateUploadButtonPosition()
    }
    
    private fun addSingleImage(path: String, cameraAction: String?, imageSource: String?) {
        val itemView = InputUploadImageItemView(context)
        
        // Before the first measured layout itemSizePx is 0, so the tile starts at 60dp and
        // updateAllItemSizes resizes it later.
        val size = itemSizePx.takeIf { it > 0 } ?: dp2px(60)
        itemView.layoutParams = ViewGroup.LayoutParams(size, size)
        
        // 设置查询 ID
        itemView.queryId = currentQueryId
        itemView.cameraAction = cameraAction ?: ""
        itemView.imageSource = imageSource ?: ""

        bindImageItemCallbacks(itemView, path)
        
        imageItems.add(itemView)
        
        // The item is placed in imageItems and the layout before imagePath is assigned, after its
        // callbacks and query data are set.
        insertImageBeforeUploadButton(itemView)
        
        // 设置图片路径
        itemView.imagePath = path
    }
    
    private fun bindImageItemCallbacks(itemView: InputUploadImageItemView, path: String) {
        // Each callback object is built with this panel and, where needed, the item view or its
        // path, so per-item events reach the panel with their source.
        itemView.onDeleteClick = PanelItemFunction(this, itemView)::invoke
        itemView.onUploadComplete = PanelFunction(this)::invoke
        itemView.onUploadFailed = PanelTextFunction(this, path)::invoke
        itemView.onRetryClick = PanelItemTextFunction(this, path, itemView)::invoke
        itemView.onImageClick = PanelItemActionFunction(this, itemView)::invoke
    }

    /**
     * Each of these static helpers takes the panel as a parameter; the ones returning Any return
     * Unit typed as Any.
     */
    companion object {
        @JvmStatic
        fun onSettingsButtonClick(panel: ImageUploadPanelView, v: View) {
            panel.onSettingsClick?.invoke()
        }

        @JvmStatic
        fun onUploadButtonClick(panel: ImageUploadPanelView, v: View) {
            panel.onUploadClick?.invoke()
        }

        @JvmStatic
        fun onUploadButtonLayoutChange(panel: ImageUploadPanelView, v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            panel.updateAllItemSizes()
        }

        @JvmStatic
        fun runAllUploadsCheck(panel: ImageUploadPanelView): Any {
            panel.checkAllUploadsComplete()
            return Unit
        }

        @JvmStatic
        fun onImageUploadFailed(panel: ImageUploadPanelView, path: String): Any {
            panel.logger.info("image upload failed: $path")
            // A failed item no longer counts as uploading, so a failure can finish the batch.
            panel.checkAllUploadsComplete()
            return Unit
        }

        @JvmStatic
        fun removeImageItem(panel: ImageUploadPanelView, itemView: InputUploadImageItemView): Any {
            panel.removeImage(itemView)
            return Unit
        }

        @JvmStatic
        fun retryImageUpload(panel: ImageUploadPanelView, path: String, itemView: InputUploadImageItemView): Any {
            panel.logger.info("retry upload: $path")
            itemView.retryUpload()
            return Unit
        }

        @JvmStatic
        fun dispatchImageItemClick(panel: ImageUploadPanelView, itemView: InputUploadImageItemView): Any {
            // The position is looked up at click time, so it reflects removals made after the item
            // was bound; an item already removed gives -1 and is ignored.
            val index = panel.imageItems.indexOf(itemView)
            if (index >= 0) {
                panel.onImageItemClick?.invoke(index)
            }
            return Unit
        }
    }
    
    fun removeImage(itemView: InputUploadImageItemView) {
        // Matched by identity in imageItems; views not in the list, including the add button, are
        // ignored.
        val index = imageItems.indexOf(itemView)
        if (index < 0) {
            logger.info("removeImage: item not found")
            return
        }
        
        imageItems.removeAt(index)
        flowLayout.removeChildView(itemView)
        
        // 检查是否还有涂鸦图片
        if (imageItems.isEmpty()) {
            hasGraffitiImage = false
        }
        
        onImageCountChanged?.invoke(imageItems.size)
        updateUploadButtonPosition()
        
        // 删除图片后，检查是否所有上传都已完成
        checkAllUploadsComplete()
    }

    fun removeImageAt(index: Int) {
        if (index >= 0 && index < imageItems.size) {
            removeImage(imageItems[index])
            return
        }
        logger.info("removeImageAt: invalid index $index")
    }
    
    /**
     * 检查所有图片是否上传完成，如果完成则触发回调
     */
    private fun checkAllUploadsComplete() {
        // With no images nothing is reported.
        if (imageItems.isEmpty()) return
        
        // 检查是否有图片正在上传
        val hasUploading = imageItems.any { 
            // Only UPLOADING blocks completion, so a batch of failed items still counts as
            // complete; the callback means nothing is in progress, not that everything succeeded.
            it.uploadStatus == InputUploadImageItemView.UploadStatus.UPLOADING 
        }
        
        if (!hasUploading) {
            onAllUploadsComplete?.invoke()
        }
    }
    
    private fun insertImageBeforeUploadButton(itemView: InputUploadImageItemView) {
        // Keeps the add button as the last child; if it is not found in flowLayout, the image is
        // simply appended.
        val uploadIndex = uploadButton?.let { flowLayout.getChildViewIndex(it) } ?: -1
        if (uploadIndex >= 0) {
            flowLayout.addChildView(itemView, uploadIndex)
        } else {
            flowLayout.addChildView(itemView)
        }
    }
    
    /**
     * Despite the name, only visibility changes; the button's place is kept by
     * insertImageBeforeUploadButton.
     */
    private fun updateUploadButtonPosition() {
        uploadButton?.let { button ->
            if (uploadButtonHidden) {
                button.visibility = View.GONE
            } else {
                // With maxImageCount 9, the button shows at 8 images and is gone at 9.
                button.visibility = if (imageItems.size < maxImageCount) View.VISIBLE else View.GONE
            }
        }
    }
    
    /**
     * 设置是否隐藏上传按钮（即使未达到最大数量）
     */
    fun setUploadButtonVisible(visible: Boolean) {
        uploadButtonHidden = !visible
        updateUploadButtonPosition()
    }
    
    /** The front end's relay (cards and callbacks) the tile serves; replaced on each relay change. */
    private var relayViewId: String = ""
    /**
     * Kept so the completion callback set in setRelay can hand over the relay's cards.
     */
    private var relayCards: List<com.pelrilia.leopard.chat.input.UploadPreDataModel> = emptyList()
    private var relayOnHeightChanged: Function2<Int?, Map<String?, Any?>, Unit?>? = null

    fun setRelay(
        viewId: String,
        cards: List<com.pelrilia.leopard.chat.input.UploadPreDataModel>,
        onDelete: Function1<com.pelrilia.leopard.chat.input.UploadPreDataModel?, Unit?>,
        onUpdate: Function1<com.pelrilia.leopard.chat.input.UploadPreDataModel?, Unit?>,
        onDismiss: Function0<Unit?>,
        onComplete: Function1<List<com.pelrilia.leopard.chat.input.UploadPreDataModel?>, Unit?>,
        onHeightChanged: Function2<Int?, Map<String?, Any?>, Unit?>
    ) {
        relayViewId = viewId
        relayCards = cards
        relayOnHeightChanged = onHeightChanged
        // Replaces any earlier completion callback; the callback is given relayCards, not the
        // panel's images.
        onAllUploadsComplete = { onComplete(relayCards) }
        logger.info("setRelay viewId=$viewId cards=${cards.size}")
    }

    /** Shows the tile for the select phase: visible, the upload button only while [selectedCount] leaves room. */
    fun showTileInSelectPhase(selectedCount: Int) {
        visibility = View.VISIBLE
        // Counts images pending selection as taken; with maxImageCount 9, 6 images and 2 selected
        // give 8 < 9, so the button shows, while 3 selected hide it.
        setUploadButtonVisible(imageItems.size + selectedCount < maxImageCount)
        // Reports the view's current height with the relay's viewId under the key "viewId".
        relayOnHeightChanged?.invoke(height, mapOf<String?, Any?>("viewId" to relayViewId))
    }

    fun clearImages() {
        imageItems.clear()
        // 保存上传按钮引用
        val btn = uploadButton
        flowLayout.removeAllChildViews()
        // 重新添加上传按钮
        btn?.let { flowLayout.addChildView(it) }
        
        // Unlike removeImage, this neither resets hasGraffitiImage nor runs the completion check.
        onImageCountChanged?.invoke(0)
        updateUploadButtonPosition()
    }
    
    /**
     * 设置最后一张图片的涂鸦相关信息
     * @param originImageUrl 涂鸦源图URL
     * @param regionImageUrl 抠主体图URL
     */
    fun setLastImageGraffitiInfo(originImageUrl: String, regionImageUrl: String) {
        // The last item in list order is the most recently added one.
        val lastItem = imageItems.lastOrNull()
        if (lastItem == null) {
            logger.info("setLastImageGraffitiInfo: no image item")
            return
        }
        
        lastItem.setGraffitiOriginInfo(originImageUrl, regionImageUrl)
    }

    /**
     * The explicit JVM name keeps this property's getter from clashing with getUploadedImages on
     * the JVM.
     */
    val uploadedImages: List<UploadedImage> @JvmName("uploadedImages") get() = getUploadedImages()
    fun getUploadedImages(): List<UploadedImage> {
        logger.info("getUploadedImages: total ${imageItems.size} items")
        for (item in imageItems) {
            logger.info("getUploadedImages: item status=${item.uploadStatus}, cloudId=${item.imageCloudId}")
        }
        // Only successfully uploaded items are returned, in the order they were added; uploading
        // and failed ones are left out.
        return imageItems.filter { it.uploadStatus == InputUploadImageItemView.UploadStatus.SUCCESS }
            .map { UploadedImage(it.imageCloudId, it.imagePublicUrl, it.imagePath, it.originImageUrl, it.regionImageUrl, it.cameraAction, it.imageSource) }
    }
    
    /**
     * 获取所有图片（包括上传中和上传失败的）
     */
    fun getAllImages(): List<UploadedImage> =
        imageItems.map { UploadedImage(it.imageCloudId, it.imagePublicUrl, it.imagePath, it.originImageUrl, it.regionImageUrl, it.cameraAction, it.imageSource) }
    
    fun hasUnfinishedUpload(): Boolean = imageItems.any { it.uploadStatus == InputUploadImageItemView.UploadStatus.UPLOADING }
    val imageCount: Int @JvmName("imageCount") get() = getImageCount()
    fun getImageCount(): Int = imageItems.size
    /**
     * Never negative, since addImages never adds past maxImageCount.
     */
    fun getRemainingSlots(): Int = maxImageCount - imageItems.size
    
    fun setSettingsButtonVisible(visible: Boolean) {
        settingsButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The JVM names keep these accessors apart from the getQueryId and setQueryId functions below.
     */
    var queryId: String
        @JvmName("queryId") get() = getQueryId()
        @JvmName("assignQueryId") set(value) = setQueryId(value)
    fun getQueryId(): String = currentQueryId

    /**
     * 写入当前会话的 queryId，并同步到已有图片项。
     */
    fun setQueryId(queryId: String) {
        // New items read currentQueryId when created, and the loop brings existing items up to
        // date.
        currentQueryId = queryId
        for (item in imageItems) {
            item.queryId = queryId
        }
    }

    /**
     * 清空 queryId 状态。
     */
    fun resetQueryId() {
        // Items already holding the old value keep it until setQueryId runs again.
        currentQueryId = ""
        queryIdInitialized = false
    }

    // 消费所有触摸事件，避免穿透到下层视图
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    /**
     * 图片数据
     */
    data class UploadedImage(
        val cloudId: String,
        val publicUrl: String,
        val localPath: String,
        val originImageUrl: String = "",
        val regionImageUrl: String = "",
        val cameraAction: String = "",
        val imageSource: String = ""
    )
}
