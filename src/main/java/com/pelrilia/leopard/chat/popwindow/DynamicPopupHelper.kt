/*
 * Shows a list of options in a PopupWindow next to an anchor view, with a RecyclerView inside
 * sized to half the screen width. initPopup must run first: it fills the shared option list,
 * inflates the layout and creates the window that show and setOnDimissListener dereference with
 * !!. show and dismiss post their work through UiHandler to companion functions. Those functions
 * either centre the window below the anchor or align it to the anchor's left edge above it.
 * addOption and removeOption edit the shared list and push it to the adapter, and item clicks
 * reach the registered listener through onItemSelected.
 */
package com.pelrilia.leopard.chat.popwindow

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.UiHandler
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.SimpleItemAnimator
import com.pelrilia.leopard.chat.popupbinding.PopupTouchListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class DynamicPopupHelper(private var context: Context?, private var anchorView: View?) {

    /**
     * Stays null until initPopup creates it, and each later initPopup call replaces it.
     */
    private var popupWindow: PopupWindow? = null

    private var currentOptions = mutableListOf<OptionItem>()

    /**
     * Half the screen width, set in initPopup and used again when centring below the anchor.
     */
    private var popupWidth = 0

    /**
     * Set by show and dismiss before their posted work runs, so it can be ahead of the window's
     * real state.
     */
    private var isShowing: Boolean = false

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("DynamicPopupHelper")

    private var onItemSelectedListener: ((OptionItem) -> Unit)? = null

    /**
     * Builds a gray line that fills the parent's width and is 1 px tall.
     */
    fun createDivider(context: Context): View {
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
            )
            setBackgroundColor(Color.GRAY)
        }
    }

    /**
     * The real dismissal runs later on the posted Runnable, and dismissPopupStatic does nothing
     * while popupWindow is null.
     */
    fun dismiss() {
        logger.info("dismiss")
        isShowing = false
        UiHandler.post(Runnable { dismissPopupStatic(this) })
    }

    @SuppressLint("MissingInflatedId", "ClickableViewAccessibility")
    fun initPopup(options: List<OptionItem>) {
        logger.info("initPopup")
        // Clearing first means a repeated initPopup replaces the options instead of appending to
        // them.
        currentOptions.clear()
        currentOptions.addAll(options)

        // For example, a 1080 px screen gives a 540 px wide popup.
        popupWidth = (DisplayUtils.getScreenWidth(context) * 0.5f).toInt()

        val popupView =
            LayoutInflater.from(context).inflate(R.layout.biz_block_pop_window_select_picture, null)
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.rv_popView_options)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Item animator without change animations
        val itemAnimator: SimpleItemAnimator = DefaultItemAnimator()
        itemAnimator.supportsChangeAnimations = false
        recyclerView.itemAnimator = itemAnimator
        recyclerView.addItemDecoration(DividerItemDecoration(context))
        // The click goes through onItemSelected, which reads onItemSelectedListener at click time,
        // so a listener set after initPopup still applies.
        recyclerView.adapter = OptionAdapter(currentOptions) { selectedItem -> onItemSelected(this, selectedItem) }

        popupWindow = PopupWindow(
            popupView,
            popupWidth,
            WindowManager.LayoutParams.WRAP_CONTENT,
        ).apply {
            // A background drawable together with isOutsideTouchable lets touches outside the
            // window dismiss it.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
        }
    }

    fun isShowing(): Boolean {
        logger.info("popupWindow isShowing: $isShowing")
        // Reports the window's own state, which is false before initPopup, rather than the flag
        // logged above.
        return popupWindow?.isShowing ?: false;
    }

    fun addOption(newOption: OptionItem) {
        currentOptions.add(newOption)

        // Before initPopup the option only goes into currentOptions, and initPopup then clears
        // that list.
        val recyclerView = popupWindow
            ?.contentView
            ?.findViewById<RecyclerView>(R.id.rv_popView_options)

        (recyclerView?.adapter as? OptionAdapter)?.updateData(currentOptions)
    }

    fun removeOption(optionId: String) {
        // Removes every item whose id equals optionId, and does nothing when none matches.
        currentOptions.removeAll { matchesOptionId(optionId, it) }

        val recyclerView = popupWindow
            ?.contentView
            ?.findViewById<RecyclerView>(R.id.rv_popView_options)

        (recyclerView?.adapter as? OptionAdapter)?.updateData(currentOptions)
    }

    fun setOnDimissListener(listener: () -> Unit) {
        // The wrapper clears isShowing before the caller's listener runs, and a window made by a
        // later initPopup does not get this listener.
        popupWindow!!.setOnDismissListener(PopupWindow.OnDismissListener { setOnDismissListenerStatic(this, listener) })
    }

    fun setOnItemSelectedListener(listener: (OptionItem) -> Unit) {
        onItemSelectedListener = listener
    }

    fun show(showBelow: Boolean = true) {
        logger.info("show")
        isShowing = true

        val rootView = (context as Activity).window.decorView

        // Placement is deferred to the posted Runnable, which picks a direction from showBelow.
        UiHandler.post(Runnable { showPopupStatic(showBelow, this) })
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showAboveAnchorAlignedLeft(pw: PopupWindow) {
        // Measuring with UNSPECIFIED gives the content's natural height before it is shown, which
        // is needed to place it above the anchor.
        pw.contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val anchorLocation = IntArray(2)
        anchorView!!.getLocationOnScreen(anchorLocation)

        val popupHeight = pw.contentView.measuredHeight
        val popupWidth = pw.width

        val x = anchorLocation[0]
        // For an anchor top of 800, a height of 300 and a 36 px offset (12 dp at density 3), the
        // window is shown at y 464.
        val y = anchorLocation[1] - popupHeight
        val offset = DisplayUtils.dpToPx(context, 12f)

        pw.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y - offset)
        isShowing = true

        // A touch outside the popup's area dismisses it and consumes the event
        pw.setTouchInterceptor(PopupTouchListener(pw, x, y, popupWidth, popupHeight, offset, this))
    }

    fun showBelowAnchorCentered(pw: PopupWindow) {
        pw.contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val anchorLocation = IntArray(2)
        anchorView!!.getLocationOnScreen(anchorLocation)

        // For a 540 px popup and an anchor at x 100 that is 200 wide: the centre is 200,
        // popupCenterX is -70, and the x offset from the anchor's left is -170.
        var anchorCenterX = anchorLocation[0] + anchorView!!.width / 2
        var popupCenterX = anchorCenterX - popupWidth / 2
        // This is a fixed 40 px vertical offset below the anchor.
        var y = 40

        pw.showAsDropDown(anchorView, popupCenterX - anchorLocation[0], y, Gravity.START)
        isShowing = true
    }

    /** A touch outside the popup's area dismisses it and consumes the event. */
    private fun onTouchAbove(pw: PopupWindow, x: Int, y: Int, popupWidth: Int, popupHeight: Int, offset: Int, event: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, and other actions return false so the window handles them
        // itself.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val popupRect = Rect()
            pw.contentView.getGlobalVisibleRect(popupRect)
            // The rectangle is rebuilt from the position given to showAtLocation, so top equals y
            // minus offset, as it did there.
            val top = y - offset
            popupRect.top = top
            popupRect.left = x
            popupRect.right = x + popupWidth
            popupRect.bottom = popupHeight + top
            logger.info("popupRect: $popupRect $top")
            // Returning false for a touch inside lets the popup's own views receive it.
            if (popupRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                logger.info("点击位置在按钮区域内，关闭弹窗并消费事件 ${event.rawX} ${event.rawY}")
                return false
            }
            logger.info("点击位置不在按钮区域内，关闭弹窗并消费事件 ${event.rawX} ${event.rawY}")
            dismiss()
            return true
        }
        return false
    }

    companion object {
        /**
         * This is the entry point used by PopupTouchListener, and the view argument is not used.
         */
        @JvmStatic fun onTouchAboveAnchor(pw: PopupWindow, x: Int, y: Int, popupWidth: Int, popupHeight: Int, offset: Int, helper: DynamicPopupHelper, view: View?, event: MotionEvent): Boolean =
            helper.onTouchAbove(pw, x, y, popupWidth, popupHeight, offset, event)
        // Listener and posted bodies (also the chat/popupbinding pieces' entry points).
        @JvmStatic fun dismissPopupStatic(helper: DynamicPopupHelper) {
            helper.popupWindow?.dismiss()
        }

        @JvmStatic fun onItemSelected(helper: DynamicPopupHelper, item: OptionItem): Any {
            helper.onItemSelectedListener?.invoke(item)
            return Unit
        }

        @JvmStatic fun matchesOptionId(optionId: String, item: OptionItem): Boolean = item.id == optionId

        @JvmStatic fun setOnDismissListenerStatic(helper: DynamicPopupHelper, listener: () -> Unit) {
            // Clears the flag so isShowing's log matches after any dismissal, including an outside
            // touch.
            helper.isShowing = false
            listener()
        }

        @JvmStatic fun showPopupStatic(showBelow: Boolean, helper: DynamicPopupHelper) {
            // Both branches need initPopup to have run, because popupWindow is dereferenced with
            // !!.
            if (showBelow) {
                helper.showBelowAnchorCentered(helper.popupWindow!!)
            } else {
                helper.showAboveAnchorAlignedLeft(helper.popupWindow!!)
            }
        }
    }
}
