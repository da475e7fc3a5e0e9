package com.pelrilia.leopard.flashApp.fragment.square

import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Window
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * The square feed list: holds the list state the scroll listeners read and write (load-more flags,
 * scroll performance session, power scroll mode) and the page settings the fragments set.
 */
open class SquareListComponent(val trackVisitId: String) : UIComponent() {
    @JvmField
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SquareListComponent")
    var pageCategory: String? = null
    var tabIndex: Int = -1
    var recyclerView: RecyclerView? = null
    val adapter: MultiTypeAdapter = MultiTypeAdapter()

    /** Latest vertical scroll delta, overwritten on every onScrolled. */
    var scrollDy: Int = 0
    var isLoadingMore: Boolean = false
    var hasMore: Boolean = true

    var scrollPerfSessionActive: Boolean = false
    var scrollPerfTotalDy: Int = 0
    private var scrollPerfStartTime: Long = 0L

    var powerScrollActive: Boolean = false
        private set
    private val mainHandler = Handler(Looper.getMainLooper())
    private val powerIdleTask = Runnable {
        powerScrollActive = false
        logger.info("power scroll idle")
    }

    open fun enableJumpPageFlow(): Boolean = true

    open fun enablePublishBackFlow(): Boolean = true

    fun findLastVisibleItemPosition(): Int =
        (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION

    /** Load more once the last visible item is within [LOAD_MORE_THRESHOLD] items of the end. */
    open fun shouldTriggerLoadMore(totalItemCount: Int, lastVisibleItemPosition: Int): Boolean =
        lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition >= totalItemCount - LOAD_MORE_THRESHOLD

    open fun onLoadMore() {
        logger.info("onLoadMore category: $pageCategory")
    }

    /** The page holding the list was shown or hidden; a hidden list ends its scroll measurement and power-scroll state. */
    open fun onFragmentVisibilityChanged(visible: Boolean) {
        logger.info("onFragmentVisibilityChanged visible=$visible category: $pageCategory")
        if (!visible) {
            stopScrollPerformanceSession()
            resetPowerScroll(this)
        }
    }

    fun markPowerScrollActive() {
        mainHandler.removeCallbacks(powerIdleTask)
        powerScrollActive = true
    }

    fun schedulePowerIdle() {
        mainHandler.removeCallbacks(powerIdleTask)
        if (isPowerMonitorNeeded(this)) {
            mainHandler.postDelayed(powerIdleTask, getPowerMonitorDelay())
        } else {
            powerScrollActive = false
        }
    }

    fun startScrollPerformanceSession() {
        if (scrollPerfSessionActive) return
        scrollPerfSessionActive = true
        scrollPerfTotalDy = 0
        scrollPerfStartTime = SystemClock.uptimeMillis()
    }

    fun stopScrollPerformanceSession() {
        if (!scrollPerfSessionActive) return
        scrollPerfSessionActive = false
        logger.info("scroll session cost: " + (SystemClock.uptimeMillis() - scrollPerfStartTime) + ", dy: " + scrollPerfTotalDy)
    }

    override fun onDestroy() {
        mainHandler.removeCallbacks(powerIdleTask)
        super.onDestroy()
    }

    companion object {
        const val LOAD_MORE_THRESHOLD = 3
        const val POWER_IDLE_DELAY_MS = 1000L

        @JvmStatic
        fun getPowerMonitorDelay(): Long = POWER_IDLE_DELAY_MS

        /** Power mode is only tracked while the list is shown. */
        @JvmStatic
        fun isPowerMonitorNeeded(component: SquareListComponent): Boolean = component.isActive

        /** Leaves power scroll mode at once and drops a pending idle switch. */
        @JvmStatic
        fun resetPowerScroll(component: SquareListComponent) {
            component.mainHandler.removeCallbacks(component.powerIdleTask)
            component.powerScrollActive = false
        }

        /** A list laid out before its parent had a size is laid out again. */
        @JvmStatic
        fun fixZeroHeight(component: SquareListComponent) {
            val list = component.recyclerView ?: return
            if (list.height == 0) {
                component.logger.info("recyclerView height is 0, request layout")
                list.requestLayout()
            }
        }

        @JvmStatic
        fun onRefreshDialogClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun resolveWindow(component: SquareListComponent): Window? =
            (component.containerView?.context as? Activity)?.window
    }
}
