/*
 * Shows a full-screen overlay over the drawer container for a long-pressed history row. A copy of
 * the row is drawn at the row's own height, and a delete action sits just below it, or above it
 * when near the bottom. A caller sets mItem, longPressHost and mFromView, then chains location(),
 * position() and show(). location() needs mFromView laid out, because it reads its height and
 * screen position. show() and dismiss() fade the overlay, blur the host root on API 31 and up, and
 * switch the host's refresh, drawer lock and list scrolling together, while the companion holds
 * the click and blur-update handlers.
 */
package com.pelrilia.leopard.chat.history

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatSessionDeleteResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.historyview.HistoryLongPressAnimatorListener
import com.pelrilia.leopard.historyview.HistoryLongPressFirstClickListener
import com.pelrilia.leopard.historyview.HistoryLongPressListener
import com.pelrilia.leopard.historyview.HistoryLongPressSecondClickListener
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.history.db.SessionDBHelper
import com.pelrilia.leopard.chat.recyclerview.ControlLinearLayoutManager
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.view.ShapeFrameLayout
import com.pelrilia.leopard.view.ShapeLinearLayout

@MpaasClassInfo(ExportJarName = "api",Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
class HistoryListLongPressLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {


    /**
     * Session row shown. Its t supplies summary, sceneCode and sessionId, and the delete path
     * casts it to ChatSessionVOPB.
     */
    lateinit var mItem: HistorySessionItem

    lateinit var longPressHost: HistoryListLongPressHost

    /**
     * Original list row. Its height and screen top decide where the copy goes, and it stays
     * INVISIBLE while the overlay is shown.
     */
    lateinit var mFromView: View

    /**
     * Container the overlay is added to. init() finds it as fl_left_drawer inside the Activity
     * content view, so the context must be an Activity that holds that view.
     */
    lateinit var mParent: ViewGroup
    var mPosition = 0
    /**
     * Match-parent (-1, -1) params used when show() adds the overlay, so it covers all of mParent.
     */
    private var mLayoutParams = ViewGroup.LayoutParams(-1, -1)
    /**
     * Set from an animation's start to its end. show() and dismiss() return early while it is set,
     * so a dismiss during the fade-in is ignored.
     */
    private var mAnimating = false

    init {
        init()
    }


    fun init() {
        mParent =
            (context as Activity).findViewById<ViewGroup>(android.R.id.content)
                .findViewById(R.id.fl_left_drawer)

        setOnClickListenerWithDebounce(HistoryLongPressFirstClickListener(this))
        setOnLongClickListener(HistoryLongPressListener())
        // Overwrites the shared companion color from resources on every construction, then paints
        // this overlay with it.
        BACKGROUND_COLOR = ContextCompat.getColor(context, R.color.color_overlay_blur)
        setBackgroundColor(BACKGROUND_COLOR)
    }


    /**
     * Builds the overlay content and returns this for chaining. The row copy gets mParent's width
     * and mFromView's height. Its topMargin is mFromView's screen top minus mParent's screen top,
     * so it lines up with the real row in mParent's coordinates.
     */
    fun location(): HistoryListLongPressLayout {
        val itemViewHeight = mFromView.height
        val layoutParams = LayoutParams(mParent.width, itemViewHeight)
        val location = IntArray(2)
        mParent.getLocationOnScreen(location)
        val parentTopOnScreen = location[1]
        mFromView.getLocationOnScreen(location)
        val itemViewTopOnScreen = location[1]
        val top = itemViewTopOnScreen - parentTopOnScreen
        layoutParams.topMargin = top
        val parentHeight = mParent.height
        val gap = 12.dp2px()

        // The host chooses which row layout to copy. The checks below compare that choice with two
        // known layouts to adjust the copy and the action.
        val longPressLayoutResId = longPressHost.historyLongPressRowLayoutResId()

        //add long press row
        val inflate = LayoutInflater.from(context)
            .inflate(longPressLayoutResId, null, false)
        val itemLayout = inflate.findViewById<ShapeLinearLayout>(R.id.ll_history_item)
        val tvHistoryText = inflate.findViewById<TextView>(R.id.tv_history_text)
        tvHistoryText.text = mItem.t.summary
        itemLayout.setSolidColor(longPressHost.historyLongPressHighlightSolidColor())

        // The live-call tag appears only when the standard row layout is used and the session's
        // scene is LIVE_CALL.
        if (R.layout.biz_item_history_item == longPressLayoutResId
            && mItem.t.sceneCode == SceneCode.LIVE_CALL.value
        ) {
            inflate.findViewById<ImageView>(R.id.iv_live_call_tag).visibility = View.VISIBLE
        }
        // Added before the action view, so the action draws above the row copy.
        addView(inflate, layoutParams)

        // add single click handler
        val overlay = LayoutInflater.from(context)
            .inflate(R.layout.biz_history_long_pressed_layout, null)

        // change shape layout color and textView content and color and ImageView tint color for live call history
        if (R.layout.biz_item_live_call_history_item == longPressHost.historyLongPressRowLayoutResId()) {
            // For the live-call row layout, the action is relabelled and recolored with dark
            // tokens. This expects the inflated root to be a ShapeFrameLayout with a TextView at
            // child 0 and an ImageView at child 1.
            with(overlay as ShapeFrameLayout) {
                setSolidColor(ColorToken.COLOR_BG_MENU.darkColor)
                (getChildAt(0) as TextView).apply {
                    text = "删除通话"
                    setTextColor(ColorToken.COLOR_TEXT_PRIMARY.darkColor)
                }
                val imageView = getChildAt(1) as ImageView
                imageView.imageTintList =
                    ColorStateList.valueOf(ColorToken.COLOR_ICON_PRIMARY.darkColor)
            }
        }

        overlay.setOnClickListenerWithDebounce(HistoryLongPressSecondClickListener(this))
        // Action box of 233 by 41 dp, inset 8 dp from the left further down.
        val otherLayoutParams = LayoutParams(233.dp2px(), 41.dp2px())

        // top holds the pressed row's offset inside mParent, matching parentHeight.
        val location1ItemViewHeight = top + mFromView.height

        //长按之后添加了一个操作条目，所以计算新增的高度
        otherLayoutParams.topMargin = if (
            location1ItemViewHeight + 12.dp2px() + otherLayoutParams.height >
            parentHeight - 60.dp2px()
        ) {
            // Placed above the row when there is too little room below it, keeping 60 dp free at
            // the bottom. Suppose dp2px gives 12, 41 and 60, with top 600, row 60 and parentHeight
            // 700. Then 600+60+12+41=713 exceeds 640, so topMargin is 600-12-41=547. With top 200
            // it would be 200+60+12=272, below the row.
            top - gap - otherLayoutParams.height
        } else {
            top + itemViewHeight + gap
        }
        otherLayoutParams.leftMargin = 8.dp2px()
        addView(overlay, otherLayoutParams)
        return this
    }

    /**
     * Stores the position and returns this for chaining.
     */
    fun position(position: Int): HistoryListLongPressLayout {
        mPosition = position
        return this
    }


    fun show() {
        if (mAnimating) return
        // Hides the real row so only the copy shows in its place.
        mFromView.visibility = INVISIBLE
        mParent.addView(this, mLayoutParams)
        val animator = ObjectAnimator.ofFloat(this, ALPHA, 0.0f, 1.0f)
        animator.duration = 300L
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                mAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                mAnimating = false
            }
        })
        animator.start()
        // RenderEffect exists only from API 31, so older devices get only the fade.
        if (Build.VERSION.SDK_INT >= 31) {
            blurEffectAnimator(0f, 1f)
        }

        // While the overlay is shown, pull-to-refresh, drawer closing and list scrolling are off,
        // so the row under the copy cannot move. dismiss() turns them back on.
        longPressHost.swipeRefreshLayout.isEnabled = false
        longPressHost.setDrawerLockedOpen(true)
        val controlLinearLayoutManager =
            (longPressHost.recyclerView.layoutManager) as ControlLinearLayoutManager
        controlLinearLayoutManager.scrollEnabled = false
    }


    @RequiresApi(31)
    fun blurEffectAnimator(vararg values: Float) {
        // Only the first two values are read, as the start and end of a 300 ms run. Each frame
        // goes to the update listener built with this layout.
        val valueAnimator = ValueAnimator.ofFloat(values[0], values[1])
        valueAnimator.setDuration(300L)
        valueAnimator.addUpdateListener(HistoryLongPressAnimatorListener(this))
        valueAnimator.start()
    }

    fun dismiss() {
        if (mAnimating) return
        mFromView.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(this, ALPHA, 1.0f, 0.0f)
        animator.duration = 300L
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                mAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                mAnimating = false
                // Removed only after the fade-out ends so the fade stays visible. The host
                // controls below are restored at once.
                mParent.removeView(this@HistoryListLongPressLayout)
            }
        })
        animator.start()
        if (Build.VERSION.SDK_INT >= 31) {
            blurEffectAnimator(1f, 0f)
        }
        longPressHost.swipeRefreshLayout.isEnabled = true
        longPressHost.setDrawerLockedOpen(false)
        val controlLinearLayoutManager =
            (longPressHost.recyclerView.layoutManager) as ControlLinearLayoutManager
        controlLinearLayoutManager.scrollEnabled = true
    }


    companion object {
        // ---- The clicks and the blur update, run by the historyview pieces under their names ----

        @JvmStatic
        fun onFirstClick(layout: HistoryListLongPressLayout, view: View) {
            layout.dismiss()
        }

        // Returning false leaves the long press unconsumed.
        @JvmStatic
        fun consumeLongClick(view: View): Boolean = false

        @JvmStatic
        fun onSecondClick(layout: HistoryListLongPressLayout, view: View) {
            with(layout) {
                dismiss()
                // The session is deleted on the server first, and local state changes only in
                // onSuccess.
                Rpc.deleteChatSession()
                    .assembleReq(
                        (mItem.t as ChatSessionVOPB).sessionId,
                        (mItem.t as ChatSessionVOPB).sceneCode
                    )
                    .request2(object : RpcCallback<ChatSessionDeleteResultPB>() {
                        override fun onFail(error: RpcError) {
                            super.onFail(error)
                            // On failure only a toast is shown, and the session remains in the
                            // host list and the database.
                            toast(R.string.delete_failed)
                        }

                        override fun onSuccess(t: ChatSessionDeleteResultPB) {
                            // If the deleted session is the one the host last used, the host is
                            // told before the row is removed.
                            if (longPressHost.getLastChatSessionId() == (mItem.t as ChatSessionVOPB).sessionId ) {
                                longPressHost.onHistoryLongPressDeleteCurrentSession();
                            }
                            longPressHost.deleteBySessionId(
                                (mItem.t as ChatSessionVOPB).sessionId
                            )
                            // The local database record is removed last, after the host list.
                            SessionDBHelper.deleteChatSessionBySessionId(mItem.t.sessionId)
                        }
                    })
            }
        }

        @RequiresApi(31)
        @JvmStatic
        fun handleAnimationUpdate(layout: HistoryListLongPressLayout, animator: ValueAnimator) {
            with(layout) {
                val animatedValue = animator.animatedValue as Float
                // The 0 to 1 fraction scales to a radius of up to 15. For example, 0.5 gives 7.5
                // on both axes.
                val blurRadius: Float = animatedValue * 15
                // A zero radius sets null instead of a zero blur, so the root has no effect left
                // at the end of a dismiss.
                val blurEffect = if (blurRadius == 0f) {
                    null
                } else {
                    RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP)
                }
                longPressHost.rootView.setRenderEffect(blurEffect)
            }
        }

        /**
         * Uses the default attrs and styles. The context must still be an Activity, since init()
         * casts it.
         */
        fun create(context: Context): HistoryListLongPressLayout {
            return HistoryListLongPressLayout(context)
        }

        /**
         * Background color
         */
        var BACKGROUND_COLOR = 0x66868B95

        const val SCALE = 1.0f
        const val DURATION = 300
    }
}
