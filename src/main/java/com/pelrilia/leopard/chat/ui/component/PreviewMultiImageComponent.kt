/*
 * Builds every page up front in onViewCreated, one PreviewImageLayout per image, and keeps them in
 * the adapter's imagePages list, which is the only list of pages. selectedPosition and
 * currentLayout mark the page in use, and onInputThumbDeleteCurrentImage moves them when a page is
 * removed. notifySelectedImageChanged hands currentLayout to the messenger, bottom, toolbar and
 * graffiti services. The messenger overrides at the end act on currentLayout, except
 * clearAllGraffitiDrafts, which acts on every page.
 */
package com.pelrilia.leopard.chat.ui.component

import android.graphics.drawable.Drawable
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.ui.ImagePreViewActivity
import com.pelrilia.leopard.chat.ui.PreViewBottomService
import com.pelrilia.leopard.chat.ui.PreviewMessenger
import com.pelrilia.leopard.chat.widget.PreviewImageLayout
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

/**
 * The image preview's pager: one [PreviewImageLayout] per image of [param], starting at its position, with
 * previous/next arrows. The selected page is what the preview's bars, graffiti and download work on.
 */
class PreviewMultiImageComponent(
    val activity: ImagePreViewActivity,
    val param: Param
) : UIComponent(), MultiImagePreviewMessenger {

    /** The pager's input: the images, the one opened, and the transition and style of the opening page. */
    class Param {
        /**
         * This is an index into imageList for the image opened first; onViewCreated clamps it to
         * the list.
         */
        var previewPosition = 0
        var transitionName: String? = ""
        /**
         * Every page except the opened one gets this prefix followed by its index as its
         * transition name; for example, prefix "p_" and index 2 give "p_2".
         */
        var transitionNamePrefix: String? = ""
        var imageList = ArrayList<ImageInfo>()
        var inputPanelScene: String? = null
        var style: Int = 0
    }

    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PreviewMultiImageComponent")
    var adapter: ImagePagerAdapter? = null
    var selectedPosition = 0
    var ivNavPrev: ImageView? = null
    var ivNavNext: ImageView? = null
    private var viewPager: ViewPager? = null
    private var currentLayout: PreviewImageLayout? = null

    /**
     * The accessors get their own JVM names so they do not clash with the explicit
     * getSelectedImageLayout below; all three read or write currentLayout.
     */
    var selectedImageLayout: PreviewImageLayout?
        @JvmName("selectedImageLayout") get() = currentLayout
        @JvmName("assignSelectedImageLayout") set(value) {
            currentLayout = value
        }

    fun getSelectedImageLayout(): PreviewImageLayout? = currentLayout

    /**
     * The adapter serves the prebuilt pages by index instead of creating views, so a page keeps
     * its state and graffiti when it is swiped away and back.
     */
    inner class ImagePagerAdapter : PagerAdapter() {
        val imagePages: MutableList<PreviewImageLayout> = ArrayList()

        override fun getCount(): Int = imagePages.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = imagePages[position]
            (page.parent as? ViewGroup)?.removeView(page)
            // addView throws for a view that still has a parent, so a page still attached from an
            // earlier instantiate is detached just before this call.
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // This only detaches the page; it stays in imagePages for reuse.
            container.removeView(obj as View)
        }

        /**
         * A page removed from imagePages reports POSITION_NONE, so the pager drops it after
         * notifyDataSetChanged; pages that remain report their new index.
         */
        override fun getItemPosition(obj: Any): Int =
            imagePages.indexOf(obj).takeIf { it >= 0 } ?: POSITION_NONE
    }

    override fun layoutResource(): Int = R.layout.biz_block_multi_image_preview

    override fun defineServices(): Array<KClass<out ComponentService>> = arrayOf(MultiImagePreviewMessenger::class)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val pagerAdapter = ImagePagerAdapter()
        param.imageList.forEachIndexed { index, image ->
            val pageParam = PreviewImageComponent.Param().apply {
                previewPosition = index
                imagePath = image.imagePathString
                imageUrl = image.imageUrl
                imageFileId = image.imageCloudId
                queryId = image.queryId
                // Only the opened page uses the shared transition name, so the enter transition
                // binds to that one image.
                transitionName = if (index == param.previewPosition) param.transitionName else "${param.transitionNamePrefix.orEmpty()}$index"
                style = param.style
                inputPanelScene = param.inputPanelScene
                imageList = param.imageList
            }
            // Each page starts loading its image as it is constructed, so all images load now and
            // not on swipe.
            pagerAdapter.imagePages.add(PreviewImageLayout(activity, componentContext, pageParam))
        }
        adapter = pagerAdapter
        ivNavPrev = view.findViewById(R.id.iv_nav_prev)
        ivNavNext = view.findViewById(R.id.iv_nav_next)
        ivNavPrev?.setOnClickListener { viewPager?.let { pager -> pager.currentItem = pager.currentItem - 1 } }
        ivNavNext?.setOnClickListener { viewPager?.let { pager -> pager.currentItem = pager.currentItem + 1 } }
        viewPager = view.findViewById<ViewPager>(R.id.view_pager)?.also { pager ->
            pager.adapter = pagerAdapter
            pager.addOnPageChangeListener(PreviewMultiImageComponentPageChangeListener(this))
            // For example, previewPosition 5 with 3 images selects 2; with no images the range is
            // 0..0, so 0 is selected.
            selectedPosition = param.previewPosition.coerceIn(0, (pagerAdapter.count - 1).coerceAtLeast(0))
            pager.currentItem = selectedPosition
        }
        // This is null when the list is empty.
        currentLayout = pagerAdapter.imagePages.getOrNull(selectedPosition)
        updateNavArrowsState(ivNavPrev, ivNavNext)
    }

    /** The bars of the preview follow the page now selected. */
    fun notifySelectedImageChanged() {
        val layout = currentLayout ?: return
        componentContext.findService(PreviewMessenger::class)?.onMultiSelectedPreviewImageChanged(layout)
        componentContext.findService(PreViewBottomService::class)?.onMultiSelectedPreviewImageChanged(layout)
        componentContext.findService(PreviewToolBarService::class)?.onMultiSelectedPreviewImageChanged(layout)
        componentContext.findService(PreviewGraffitiActionService::class)?.onMultiSelectedPreviewImageChanged(layout)
    }

    /** The arrows show only with several images, and not past either end. */
    fun updateNavArrowsState(prev: View?, next: View?) {
        val count = adapter?.count ?: 0
        prev?.visibility = if (count > 1 && selectedPosition > 0) View.VISIBLE else View.GONE
        next?.visibility = if (count > 1 && selectedPosition < count - 1) View.VISIBLE else View.GONE
    }

    override fun onCancelSelectionImage() {
        currentLayout?.resetInitScale()
    }

    /** The input thumb of the shown image was deleted: its page goes, the neighbour is shown. */
    override fun onInputThumbDeleteCurrentImage() {
        val pagerAdapter = adapter ?: return
        val position = selectedPosition
        // A position outside the current list is ignored.
        if (position !in pagerAdapter.imagePages.indices) return
        pagerAdapter.imagePages.removeAt(position)
        // The pager learns of the removal before currentItem is moved, so it works with the new
        // count.
        pagerAdapter.notifyDataSetChanged()
        if (pagerAdapter.imagePages.isEmpty()) {
            // When the last image is gone, the preview closes instead of showing an empty pager.
            activity.performBackPress()
            return
        }
        // The index stays the same and now holds the next image; deleting the last of 3 at index 2
        // moves the selection to index 1.
        selectedPosition = position.coerceAtMost(pagerAdapter.imagePages.size - 1)
        viewPager?.currentItem = selectedPosition
        currentLayout = pagerAdapter.imagePages[selectedPosition]
        // The services are pointed at the new page first, then the arrows follow the new position
        // and count.
        notifySelectedImageChanged()
        updateNavArrowsState(ivNavPrev, ivNavNext)
    }

    override fun getSelectedImageDrawable(): Drawable? = currentLayout?.ivImage?.drawable

    override fun getCurrentPreviewImageLayout(): PreviewImageLayout? = currentLayout

    override fun clearAllGraffitiDrafts() {
        // Every page, not just the one shown, loses its doodles and leaves graffiti mode.
        adapter?.imagePages?.forEach { page ->
            page.graffitiCanvas?.clear()
            page.setGraffitiMode(false)
        }
    }
}
