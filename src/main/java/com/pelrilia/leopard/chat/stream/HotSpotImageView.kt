/*
 * An ImageView that shows a bitmap with a set of hot spots and decides whether to claim a finger
 * press on it. setHotSpotBitmap replaces the spots, builds a padded Rect for each one, then sets
 * the image. onTouchEvent reads those rects and the scroll state of a RecyclerView supplied
 * through attachRecyclerView. Until a list is attached, every touch takes the default ImageView
 * path.
 */
package com.pelrilia.leopard.chat.stream

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView

import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

public class HotSpotImageView : ImageView {

    /**
     * Set only through attachRecyclerView; while it is null, every touch event goes to the default
     * ImageView handling.
     */
    private var recyclerView: RecyclerView? = null
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("HotSpotImageView")
    /**
     * Matches hotSpots one-to-one and in order: both lists are cleared and refilled together in
     * setHotSpotBitmap.
     */
    private var rectList: MutableList<Rect> = mutableListOf()
    private var hotSpots: MutableList<HotSpot> = mutableListOf()

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    private fun initialize() {

        // 可以在这里初始化资源，例如加载图片等
    }


    /**
     * Only an ACTION_DOWN that arrives while the attached list is idle can be claimed here. Any
     * other action, a scrolling list or no attached list goes to super.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val recyclerView = this.recyclerView
        if (recyclerView != null && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 手指按下时，记录按下的位置
                    if (hotSpots.isEmpty()) {
                        return super.onTouchEvent(event)
                    } else {
                        val x = event.x
                        val y = event.y
                        // The loop body returns on the first rect, so the press is consumed
                        // whenever at least one rect exists. After setHotSpotBitmap, that is
                        // exactly when hotSpots is non-empty.
                        for (rect in rectList) {
                            //todo 存在热区时直接消费按下事件
                            return true
                        }
                        return super.onTouchEvent(event)
                    }
                }

                else -> return super.onTouchEvent(event)
            }
        } else {
            return super.onTouchEvent(event)
        }
    }


    fun attachRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }


    fun setHotSpotBitmap(bitmap: Bitmap?, newSpots: List<HotSpot>) {
        logger.info("setHotSpotBitmap: ${newSpots.size}")
        hotSpots.clear()
        hotSpots.addAll(newSpots)
        rectList.clear()
        // Each rect is truncated to ints and then widened on every side. For example, if
        // dpToPx(3f) gives 9, a spot with left 10.7 and right 50.2 becomes a rect from 1 to 59.
        val biasPx = DisplayUtils.dpToPx(3f)
        newSpots.forEach {
            rectList.add(
                Rect(
                    it.left.toInt() - biasPx,
                    it.top.toInt() - biasPx,
                    it.right.toInt() + biasPx,
                    it.bottom.toInt() + biasPx
                )
            )
        }
        // The spot lists are replaced even when bitmap is null; the image is set only after both
        // lists are rebuilt.
        setImageBitmap(bitmap)
    }
}
