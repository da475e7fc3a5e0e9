/*
 * A base dialog that shows a subclass-supplied card inside a fixed root layout, slides it in and
 * out from the top, center or bottom, and lifts it above the soft keyboard. The constructor reads
 * direction and topMargin from bizData, and onCreate builds the root and registers the listeners.
 * On each layout pass, globalLayoutListener measures the keyboard, shifts rootView and calls
 * addMaskView to add or remove a mask image in cardContainer. show and dismissWithAnim choose
 * animations through getAnimationResource, so mDirection must be settled in onCreate before they
 * run.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antui.utils.AuiLogger
import com.alipay.mobile.antui.utils.ViewUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.aijk.android.ijkbiz.api.R
import com.pelrilia.aijk.android.ijkbiz.api.util.WindowExt
import com.pelrilia.aijk.android.ijkbiz.api.util.debugLog
import com.pelrilia.aijk.android.ijkbiz.api.util.dpToPx
import com.pelrilia.aijk.android.ijkbiz.api.util.getScreenHeight
import com.pelrilia.aijk.android.ijkbiz.api.util.safetyRunTask

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
abstract class IJKBaseDialog(
    context: Context,
    bizData: JSONObject? = null,
    bgTapDisable: Boolean = false
) : Dialog(context, R.style.popup_dialog) {

    private val immLazy = lazy { context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    private val bottomSafetyHeightLazy = lazy {
        // Navigation bar height from the system dimension resource, or 0 when the resource does
        // not exist; it is subtracted from the keyboard lift.
        val identifier = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
    }
    private val mScreenHeightLazy = lazy { getScreenHeight(context) }
    /**
     * A single 90dp mask image, created on first use and moved between parents by addMaskView.
     */
    private val mCubeMaskViewLazy = lazy {
        ImageView(context).apply {
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(context, 90f)
            )
            layoutParams = lp
            background = resources.getDrawable(R.drawable.bg_cube_mask)
        }
    }

    val imm by immLazy
    val bottomSafetyHeight by bottomSafetyHeightLazy
    val mScreenHeight by mScreenHeightLazy
    val mCubeMaskView by mCubeMaskViewLazy

    var rootView: View? = null
    /**
     * Last keyboard height seen by the layout listener, where 0 means hidden; the background tap
     * handler also reads it.
     */
    private var mKeyBoardHeight: Int = 0
    private var bgTapDisable: Boolean = false

    var mDirection: String = BOTTOM

    /**
     * 只有输入法本身的高度不小于此值时才视为键盘弹起
     */
    private var mKeyBoardHeightDiff: Int = 0

    /**
     * Parsed from bizData; a nonzero value makes onCreate force the TOP direction.
     */
    private var mTopMargin: Int = 0

    companion object {
        const val TOP = "top"
        const val BOTTOM = "bottom"
        const val CENTER = "center"
    }


    init {
        mDirection = BOTTOM
        this.bgTapDisable = bgTapDisable
        mKeyBoardHeightDiff = dpToPx(context, 80f)
        // A missing or non-string direction falls back to BOTTOM, while an unknown string is kept
        // and later maps to the bottom animations.
        mDirection = bizData?.get("direction") as? String ?: BOTTOM
        try {
            // Only a string value is parsed; a non-numeric string throws, and the catch leaves the
            // margin at 0.
            mTopMargin = Integer.parseInt(bizData?.get("topMargin") as? String ?: "0")
        } catch (e: Exception) {
        }
    }

    /**
     * 用于处理输入法的弹起以及小卡片底部遮罩的变化
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {

        val keyboardHeight = safetyRunTask({
            val answer = Rect()
            window?.decorView?.run {
                val softInputView: View? = findViewById(android.R.id.content)
                softInputView?.run {
                    getWindowVisibleDisplayFrame(answer)
                    // The gap between the content view's bottom and the visible frame's bottom;
                    // for example, 2000 minus 1200 gives 800, which counts as a keyboard only if
                    // it reaches the 80dp threshold.
                    val keyboardHeight = this.bottom - answer.bottom
                    if (keyboardHeight >= mKeyBoardHeightDiff) {
                        keyboardHeight
                    } else {
                        0
                    }
                } ?: 0
            }
        }) ?: 0

        // Acting only on a change keeps the view from being translated again on every layout pass.
        if (mKeyBoardHeight != keyboardHeight) {
            mKeyBoardHeight = keyboardHeight
            if (keyboardHeight == 0) {
                rootView?.translationY = 0f
            } else {
                // With an 800px keyboard and a 120px navigation bar, the root moves up by 680px.
                rootView?.translationY = -((keyboardHeight - bottomSafetyHeight).toFloat())
            }
            addMaskView(rootView, keyboardHeight)
        }
    }

    /**
     * Returns false when the context has no Activity, as well as when that Activity is finishing
     * or destroyed.
     */
    private fun isLiving(): Boolean {
        val activity = ViewUtils.getActivityByContext(context)
        return if (activity != null) {
            if (activity.isFinishing || activity.isDestroyed) {
                AuiLogger.info(
                    "AUDialog",
                    "Activity is finish,name=${activity.javaClass.name}"
                )
                false
            } else {
                true
            }
        } else {
            false
        }

    }


    fun addMaskView(rootView: View?, keyboardHeight: Int) {
        val cardContainer = rootView?.findViewById<ViewGroup>(R.id.cardContainer) ?: return
        // Positive when the card's height plus the lift exceeds the screen height; for example,
        // 1500 + 800 − 120 − 2000 = 180, so the mask sits 180px below the container's top.
        val topMargin =
            cardContainer.height + keyboardHeight - bottomSafetyHeight - mScreenHeight
        // The mask is detached from its current parent first, because a view can have only one
        // parent.
        if (topMargin > 0) {
            (mCubeMaskView?.parent as? ViewGroup)?.removeView(mCubeMaskView)
            (mCubeMaskView?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
            cardContainer?.addView(mCubeMaskView)
        } else {
            cardContainer?.removeView(mCubeMaskView)
        }
    }

    /**
     * Uses the slide-out animation for the current direction and calls dismiss only after the
     * animation ends.
     */
    fun dismissWithAnim() {
        val animationResource = getAnimationResource(false)
        val animHide = AnimationUtils.loadAnimation(context, animationResource)
            .apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        dismiss()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
            }
        rootView?.startAnimation(animHide)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_root_view)
        rootView = findViewById(R.id.root_layout)
        window?.run {
            WindowExt.setDialogNavigationBarTransparent(this)
        }
        window?.run {
            // A nonzero top margin overrides the direction to TOP, which changes the animations
            // chosen later.
            if (mTopMargin != 0) {
                mDirection = TOP
                rootView?.run {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = mTopMargin
                }
            }
        }

        // Registers the keyboard and mask handling that runs on every layout pass of the decor
        // view.
        window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)

        setCancelable(true)
        // Outside touches are ignored, so background taps reach the rootView click listener
        // instead.
        setCanceledOnTouchOutside(false)
        rootView?.run {
            setOnClickListener {
                // While the keyboard is up, a tap only hides it; a later tap dismisses the dialog
                // unless bgTapDisable is set.
                if (mKeyBoardHeight > 0) {
                    imm.hideSoftInputFromWindow(
                        this@IJKBaseDialog.rootView?.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                } else {
                    if (!bgTapDisable) {
                        dismissWithAnim()
                    }
                }
            }
        }

        // The subclass card goes into the container frame of the root layout.
        findViewById<FrameLayout>(R.id.container).addView(getCardLayout())

        // The bottom system inset is passed to the subclass, then consumed; the non-null assertion
        // requires root_layout in dialog_root_view.
        ViewCompat.setOnApplyWindowInsetsListener(rootView!!) { _, insets ->
            onBottomMarginChanged(insets.systemWindowInsetBottom)
            insets.consumeSystemWindowInsets()
        }

    }

    override fun show() {
        // On first show, super.show triggers onCreate, so rootView and mDirection are ready before
        // the animation starts.
        super.show()

        // The dialog is already shown by this point; a dead or missing host Activity only skips
        // the entry animation.
        if (!isLiving()) {
            debugLog("IJKBaseBottomDialog", "dialog is not living")
            return
        }

        if (isShowing) {
            val animationResource = getAnimationResource(true)
            val animShow = AnimationUtils.loadAnimation(context, animationResource)
            rootView?.startAnimation(animShow)
        }
    }

    abstract fun getCardLayout(): View

    /**
     * Maps mDirection to a slide-in or slide-out resource; any unknown direction uses the bottom
     * pair.
     */
    fun getAnimationResource(isSlideInAnimation: Boolean): Int {

        return when (mDirection) {
            TOP -> {
                if (isSlideInAnimation) R.anim.slide_in_top else R.anim.slide_out_top
            }
            CENTER -> {
                if (isSlideInAnimation) R.anim.slide_in_center else R.anim.slide_out_center
            }
            BOTTOM -> {
                if (isSlideInAnimation) R.anim.slide_in_bottom else R.anim.slide_out_bottom
            }
            else -> {
                if (isSlideInAnimation) R.anim.slide_in_bottom else R.anim.slide_out_bottom
            }
        }

    }

    /**
     * 系统窗口底部 inset 变化时回调
     */
    abstract fun onBottomMarginChanged(margin: Int)
}
