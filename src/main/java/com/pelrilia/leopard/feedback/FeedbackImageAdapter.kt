/*
 * Shows the feedback images as a grid of square thumbnails, where an empty-string entry stands for
 * the add tile kept at the end of the list. convert sizes each cell from the screen width, then
 * binds either the add icon or a thumbnail that is scaled and centre-cropped. Clicks reach
 * handleAddClick or handleImageClick through the companion access functions. Adding opens the
 * album picker and inserts each picked file that exists before the add tile, updates the counter,
 * and removes the add tile once four images are present. Both click paths do nothing while
 * picListComponent.isAdding is set.
 */
package com.pelrilia.leopard.feedback

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ali.user.mobile.log.SmartAssistantUserLog
import com.alipay.mobile.beehive.service.PhotoInfo
import com.alipay.mobile.beehive.service.PhotoSelectListener
import com.alipay.mobile.beehive.service.PhotoService
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.app.MicroApplication
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.feedback.click.ImageAdapterClickListener
import com.pelrilia.leopard.feedback.click.ImageAdapterItemClickListener
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.picture.MultipleImagePreviewHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdetra.account.util.DisplayUtils

import java.io.File
import kotlin.math.max

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product")
class FeedbackImageAdapter(
        private val microApplication: MicroApplication,
        private val countView: TextView,
        private val picListComponent: FeedbackReportPicListComponent) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.biz_item_feedback_image) {

    /**
     * Receives picker results and failures, while taps are logged through SmartAssistantUserLog
     * with TAG.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FeedbackImageAdapter")

    private companion object {
        const val TAG = "FeedbackImageAdapter"

        // The click pieces of feedback/click reach the handlers through these.
        @JvmStatic fun `access$onAddClick`(adapter: FeedbackImageAdapter, view: View) = adapter.handleAddClick(view)
        @JvmStatic fun `access$onImageClick`(adapter: FeedbackImageAdapter, imagePath: String, imageView: ImageView, holder: BaseViewHolder, view: View) =
            adapter.handleImageClick(imagePath, imageView, holder, view)
    }

    /**
     * Cell edge in pixels, computed once by the first convert call. createThumbnail reads it, so
     * convert must set it before any thumbnail is built.
     */
    private var itemSize = 0f

    /**
     * 计算 inSampleSize
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Needs outWidth and outHeight from a bounds-only decode. Example: 4000x3000 with a 250
        // target gives halves 2000x1500, and the loop doubles through 2, 4 and 8. At 8 the halved
        // height is 187, which is below 250, so the loop stops at 8. That decodes to 500x375,
        // still at least the target on both sides.
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // An image already within the target on both sides is decoded at full size.
        if (height <= reqHeight && width <= reqWidth) {
            return inSampleSize
        }
        val halfHeight = height / 2
        val halfWidth = width / 2

        while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
            inSampleSize *= 2
        }

        return inSampleSize
    }

    override fun convert(holder: BaseViewHolder, data: String) {
        // Fits four cells per row after 58dp of margins and gaps.
        if (itemSize == 0f) {
            itemSize = (DisplayUtils.getScreenWidth(holder.itemView.context) - 58.dp2px()) / 4f
        }
        val imageView = holder.getView<ImageView>(R.id.iv_item_feedback_image)
        imageView.layoutParams.width = itemSize.toInt()
        imageView.layoutParams.height = itemSize.toInt()
        // Assigning the params back makes the view request a new layout with the changed size.
        imageView.layoutParams = imageView.layoutParams
        // The empty string marks the add tile, not an image path.
        if (data.isEmpty()) {
            imageView.setImageResource(R.drawable.icon_add)
            imageView.setOnClickListenerWithDebounce(ImageAdapterClickListener(this))
            return
        }
        imageView.setImageBitmap(createThumbnail(File(data)))
        imageView.setOnClickListenerWithDebounce(ImageAdapterItemClickListener(this, data, imageView, holder))
    }

    private fun createThumbnail(imageFile: File): Bitmap {
        var options = BitmapFactory.Options()
        // 首先读取图片信息，设置 options.inJustDecodeBounds 为 true
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageFile.path, options)
        // Both targets are the square cell size, so subsampling stops while both sides still cover
        // the cell.
        val ratio = calculateInSampleSize(options, itemSize.toInt(), itemSize.toInt())
        // 设置缩放系数，读取最终图片
        options.inSampleSize = ratio
        options.inJustDecodeBounds = false
        // If decoding fails, a blank cell-sized bitmap is returned instead.
        val originalBitmap = BitmapFactory.decodeFile(imageFile.path, options)
            ?: return Bitmap.createBitmap(itemSize.toInt(), itemSize.toInt(), Bitmap.Config.ARGB_8888)
        // Uses the larger ratio so the shorter side fills the cell. Example: a 500x375 bitmap with
        // itemSize 250 gives max(0.5, 0.667), so it scales to about 333x250.
        val scale = max((itemSize / originalBitmap.width).toDouble(), (itemSize / originalBitmap.height).toDouble()).toFloat()
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        val drawBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)
        val width = drawBitmap.width
        val height = drawBitmap.height
        val newBitmapWidth = itemSize
        val newBitmapHeight = itemSize
        // Centres the crop. In the 333x250 example, x is (333-250)/2, which is 41, and y is 0.
        val x = max(0f, (width - newBitmapWidth) / 2).toInt()
        val y = max(0f, (height - newBitmapHeight) / 2).toInt()
        val bitmap = Bitmap.createBitmap(drawBitmap, x, y, newBitmapWidth.toInt(), newBitmapHeight.toInt())
        // The intermediate bitmaps are freed once the final crop exists, and only the crop is
        // returned.
        originalBitmap.recycle()
        drawBitmap.recycle()
        return bitmap
    }

    private fun handleAddClick(view: View) {
        if (picListComponent.isAdding) {
            return
        }
        SmartAssistantUserLog.i(TAG, "click add")
        startPictureAvatar()
    }

    private fun handleImageClick(imagePath: String, view: ImageView, helper: BaseViewHolder, event: View?) {
        if (picListComponent.isAdding) {
            return
        }
        SmartAssistantUserLog.i(TAG, "click image $imagePath")
        // Drops the add-tile entry from the preview list. The add tile sits last, so
        // adapterPosition still indexes the same image in this list.
        val images = data.filter { !TextUtils.isEmpty(it) }.map { ImageInfo().apply { imagePathString = it } }
        MultipleImagePreviewHelper.startPreview(view.context as Activity, images, helper.adapterPosition, false)
    }

    private fun startPictureAvatar() {
        val photoService = LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface(PhotoService::class.java.name) as PhotoService?
        if (photoService == null) {
            logger.info("photoService == null")
            return
        }
        val mAlbumParams = Bundle()
        mAlbumParams.putBoolean("enableCamera", false)
        mAlbumParams.putBoolean("enablePreview", true)
        mAlbumParams.putBoolean("enableBucket", true)
        mAlbumParams.putBoolean("useOriginPhoto", true)
        // Limits the pick to the free slots. With the add tile counted in data, an empty grid
        // (size 1) allows 4 picks, and two images (size 3) allow 2.
        mAlbumParams.putInt("maxSelect", 5 - data.size)
        mAlbumParams.putInt("minPhotoSize", 0)
        mAlbumParams.putBoolean("selectGif", true)
        photoService.selectPhoto(microApplication, mAlbumParams, object : PhotoSelectListener {
            override fun onPhotoSelected(imageList: List<PhotoInfo>, bundle: Bundle) {
                logger.info("onPhotoSelected: " + imageList.size)
                if (imageList.isNotEmpty()) {
                    for (photoInfo in imageList) {
                        var imagePath = photoInfo.photoPath
                        logger.info("onPhotoSelected: $imagePath")
                        val uri = Uri.parse(imagePath)
                        // 路径可能带 file:// 前缀，去掉后再按文件路径使用
                        if ("file".equals(uri.scheme, true)) {
                            imagePath = imagePath.replaceFirst((uri.scheme + "://").toRegex(), "")
                        }
                        val file = File(imagePath)
                        // Paths that do not resolve to an existing file are skipped without
                        // notice.
                        if (file.exists()) {
                            // Inserts before the last entry, so the add tile stays at the end.
                            val startPosition = data.size - 1
                            data.add(startPosition, imagePath)
                            notifyItemInserted(startPosition)
                        }
                    }
                    notifyDataSetChanged()
                    // The add tile is not counted, so three images plus the tile shows "3/4".
                    countView.text = "${data.size - 1}/4"
                    // With four images plus the add tile, index 4 is the add tile, and removing it
                    // stops further adding.
                    if (data.size == 5) {
                        remove(4)
                    }
                }
            }

            override fun onSelectCanceled() {
                logger.info("onSelectCanceled")
            }
        })
    }
}
