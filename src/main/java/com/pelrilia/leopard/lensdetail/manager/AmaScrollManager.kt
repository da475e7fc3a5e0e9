/*
 * Scrolls a GestureControlRecyclerView to its last item, usually after collapsing an optional
 * AppBarLayout without animation. The auto and top variants defer their work through
 * LensDetailExecutor.postIdle or, when the keyboard is open, a 350 ms post on the list.
 * autoScrollToTop sets interceptBottom before scrolling, and scrollToPosition clears it. The app
 * bar is read when each deferred task runs, so setAppBarLayout must be called before then or the
 * collapse is skipped.
 */
package com.pelrilia.leopard.lensdetail.manager

import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.LensDetailExecutor
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", Level = "product", ExportJarName = "unknown", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class AmaScrollManager(
    private val mRecyclerView: GestureControlRecyclerView,
    private val offSet: Int,
) {

    /**
     * Stays null until setAppBarLayout is called; every collapse call is skipped while it is null.
     */
    private var mAppBarLayout: AppBarLayout? = null
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AmaScrollManager")

    fun autoScrollToTop() {
        logger.error("autoScrollToTop")
        // Stays true until 300 ms after a scroll starts; on an empty list it is cleared at once.
        mRecyclerView.interceptBottom = true
        // Both branches run the same collapse-then-scroll task and differ only in how it is
        // scheduled.
        if (KeyboardWatcher.instance.keyboardClosed) {
            LensDetailExecutor.postIdle({
                mAppBarLayout?.setExpanded(
                    false, false
                )
                scrollToPosition()
            })
        } else {
            mRecyclerView.postDelayed(Runnable {
                mAppBarLayout?.setExpanded(
                    false, false
                )
                scrollToPosition()
            }, 350)
        }
    }

    fun scrollToHtmlPositionTop() {
        logger.error("scrollToHtmlPositionTop")
        LensDetailExecutor.postIdle({
            mAppBarLayout?.setExpanded(false, false)
            mRecyclerView?.toggleStackFromEnd(true)
        })
    }

    fun scrollToPosition() {
        val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager!!.itemCount >= 1) {
            // Worked example: with 5 items, itemCount 5 gives lastPosition 4.
            val lastPosition = layoutManager.itemCount - 1
            logger.error("scrollToPosition: lastPosition: $lastPosition")
            layoutManager.smoothScrollToPosition(mRecyclerView, null, lastPosition)
            // The 300 ms timer starts when the animated scroll begins, not when it ends, so a long
            // scroll may still be running when the flag is cleared.
            mRecyclerView.postDelayed(Runnable {
                mRecyclerView.interceptBottom = false
            }, 300)

        } else {
            mRecyclerView.interceptBottom = false
        }
    }

    fun scrollToPositionByOffset() {
        val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager!!.itemCount >= 1) {
            val lastPosition = layoutManager.itemCount - 1
            logger.error("scrollToPositionByOffset: lastPosition: $lastPosition")
            // Jumps without animation and puts the last item offSet pixels from the list's start
            // edge. On an empty list interceptBottom is left as it was.
            layoutManager.scrollToPositionWithOffset(lastPosition, offSet)
            mRecyclerView.postDelayed(Runnable {
                mRecyclerView.interceptBottom = false
            }, 300)
        }
    }

    fun scrollToPositionTop() {
        logger.error("scrollToPositionTop")
        LensDetailExecutor.postIdle({
            mAppBarLayout?.setExpanded(false, false)
            scrollToPositionByOffset()
        })
    }

    /**
     * Passing null turns off collapsing for later scroll calls.
     */
    fun setAppBarLayout(appBarLayout: AppBarLayout?) {
        mAppBarLayout = appBarLayout
    }
}
