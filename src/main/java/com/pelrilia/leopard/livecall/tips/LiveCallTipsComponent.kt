/*
 * Drives the bottom hint strip of a live call, which has three rows: a listening row, a
 * tap-to-interrupt row and a tips row with an icon and text. After onViewCreated finds the views,
 * subscribe receives each update of tips state and network flags from the view model. It stores
 * the two network flags first, then processState picks one state string by fixed priority, and
 * setActionState sets the rows' visibility, icons and text. The stored network flags decide which
 * states setActionState will accept. Colors are a separate path: setForceDarkMode or
 * setVideoFullscreenMode changes forceDarkMode, and applyForceDarkColors pushes the matching text
 * and tint color to the views.
 */
package com.pelrilia.leopard.livecall.tips

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import androidx.annotation.StringDef
import com.alipay.android.phone.torchlog.alipay.Torch
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.alipay.mobile.common.logging.LogCatLog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.container.LiveCallComponentState
import com.pelrilia.leopard.livecall.container.LiveCallTipsState
import com.pelrilia.leopard.livecall.container.LiveCallViewModel
import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 底部提示组件，根据通话状态切换聆听、打断和提示文案的展示
 */
@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
/**
 * isFromHistory is read only in onViewCreated, where it starts the strip in the muted state; every
 * later change arrives through the view-model subscription.
 */
class LiveCallTipsComponent(
    private val lensTipContext: ComponentContext,
    private val liveCallViewModel: LiveCallViewModel,
    private val isFromHistory: Boolean = false
) : UIComponent() {

    companion object {
        /**
         * Used as the LogCatLog tag and as the suffix of the logger tag, so both logs read
         * "LensTipsComponent".
         */
        private const val TAG = "LensTipsComponent"
        /** The interrupt view's click (lens ClickDispatcher 17). */
        @JvmStatic fun onInterruptClick(component: LiveCallTipsComponent, view: View?) {
            // The safe call means a click before setListener, or after setListener(null), has no
            // effect.
            component.mListener?.onClickInterrupt()
        }
        /**
         * These strings are what setActionState compares against; processState turns the boolean
         * flags of LiveCallTipsState into one of them.
         */
        const val STATE_LOADING = "loading"
        const val STATE_READY = "ready"
        const val STATE_PREPARING = "preparing"
        const val STATE_DISCONNECTED = "disconnected"
        const val STATE_BAD_NETWORK = "bad_network"
        const val STATE_LISTENING = "listening_speech"
        const val STATE_INTERRUPT = "interrupt"
        const val STATE_LISTENING_NO_SPEECH = "listening_no_speech"
        const val STATE_MUTED = "muted"
        const val STATE_NO_AUDIO_PERMISSION = "no_audio_permission"
        const val STATE_LIMIT_TRAFFIC = "limit_traffic"
        const val STATE_CONTENT_MISSED = "content_missed"

        /**
         * Alpha is on the 0–255 scale, so 128 makes the light-mode primary text and icons roughly
         * half opaque.
         */
        private const val TEXT_ALPHA = 128
        private const val DEFAULT_ALPHA = 0.5f
        private const val VIDEO_FULLSCREEN_ALPHA = 1.0f
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_$TAG")

    @MpaasClassInfo(
        BundleName = "multiplatform-phone-product_lens",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":multiplatform-phone-product_lens"
    )
    @StringDef(
        value = [
            STATE_LOADING, STATE_READY, STATE_PREPARING, STATE_DISCONNECTED, STATE_BAD_NETWORK, STATE_LISTENING,
            STATE_INTERRUPT, STATE_LISTENING_NO_SPEECH, STATE_MUTED, STATE_NO_AUDIO_PERMISSION, STATE_LIMIT_TRAFFIC, STATE_CONTENT_MISSED]
    )
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.VALUE_PARAMETER
    )
    annotation class ActionState

    /**
     * Holds the last value given to setStateBadNetwork; setActionState reads it to refuse the
     * normal call states while the network is poor.
     */
    private var isBadNetwork: Boolean = false

    /**
     * 监听布局
     */
    private var mListeningLayout: LinearLayout? = null
    /**
     * 监听动画布局
     */
    private var mListeningAnimView: LiveCallAudioPanelActionListeningAnimView? = null
    /**
     * 无动画麦克风
     */
    private var mIvListeningNoAnim: ImageView? = null
    /**
     * 监听Text
     */
    private var mListeningTextView: TextView? = null
    /**
     * ready图标
     */
    private var mIvReady: ImageView? = null


    /**
     * 提示布局
     */
    private var mTipsLayout: LinearLayout? = null
    /**
     * 提示icon
     */
    private var mTipsIconView: ImageView? = null
    /**
     * 提示文本
     */
    private var mTipsTextView: TextView? = null

    /**
     * 打断布局
     */
    private var mInterruptView: LinearLayout? = null
    /**
     * Its text is set once in onViewCreated; applyForceDarkColors recolors it.
     */
    private var mInterruptTextView: TextView? = null

    /**
     * Set only by bindSession.
     */
    private var session: LiveCallSession? = null
    /**
     * The only input applyForceDarkColors reads: true picks the dark color variant, false picks
     * the normal color at half alpha.
     */
    private var forceDarkMode = false
    /**
     * Only used so that setVideoFullscreenMode can skip repeated calls with the same value.
     */
    private var videoFullscreenMode = false
    /**
     * Last value given to setStateNoneNetwork; while true, setActionState also drops
     * STATE_BAD_NETWORK.
     */
    private var mNoneNetwork = false

    @LayoutRes
    override fun layoutResource(): Int {
        return R.layout.biz_live_call_tips_layout
    }

    /**
     * The views are looked up before any state or color work, because every later step reaches
     * them through safe calls and would quietly do nothing if they were still null.
     */
    override fun onViewCreated(view: View) {
        logger.info("onViewCreated:${hashCode()}")
        super.onViewCreated(view)
        mListeningLayout = view.findViewById(R.id.listening)
        mListeningAnimView = view.findViewById(R.id.listening_anim)
        mIvListeningNoAnim = view.findViewById(R.id.iv_listening_no_anim)
        mIvReady = view.findViewById(R.id.iv_ready)

        mListeningTextView = view.findViewById(R.id.listening_text)

        mTipsLayout = view.findViewById(R.id.tips)
        mTipsIconView = view.findViewById(R.id.tips_icon)
        mTipsTextView = view.findViewById(R.id.tips_text)

        mInterruptView = view.findViewById(R.id.interrupt)
        mInterruptTextView = view.findViewById(R.id.interruptText)

        mInterruptTextView?.let {
            it.setText(R.string.live_call_audio_panel_action_interrupt_duplex)
        }


        // This runs before subscribe, so the network flags still hold whatever the public setters
        // last stored, normally false, and the muted row is shown.
        if (isFromHistory) {
            setActionState(STATE_MUTED)
        }
        // 同步默认子视图的深色样式
        applyChromeMode()

        // Subscribing last means the first emission already finds every view bound and colored.
        subscribe()
    }

    /**
     * 设置无网络状态
     */
    fun setStateNoneNetwork(isNoneNetwork: Boolean) {
        LogCatLog.d(TAG, "setStateNoneNetwork, isNoneNetwork=$isNoneNetwork")
        // Only stores the flag; nothing is redrawn until the next processState call.
        mNoneNetwork = isNoneNetwork
    }

    /**
     * 设置网络不佳状态
     */
    fun setStateBadNetwork(isBadNetwork: Boolean) {
        LogCatLog.d(TAG, "setStateBadNetwork, isBadNetwork=$isBadNetwork")
        // Like setStateNoneNetwork, this takes effect on the next state that passes through
        // setActionState.
        this.isBadNetwork = isBadNetwork
    }

    @MainThread
    fun processState(state: LiveCallTipsState?) {
        if (state == null) {
            logger.info("processState, state is null, ignore")
            return
        }
        logger.info("processState, state=$state")
        // 注意这里的优先级
        val targetState: String? = when {
            state.stateDisconnected -> STATE_DISCONNECTED
            state.stateBadNetwork -> STATE_BAD_NETWORK
            state.stateLoading -> STATE_LOADING
            state.statePreparing -> STATE_PREPARING
            state.stateReady -> STATE_READY
            state.stateListening -> STATE_LISTENING
            state.stateInterrupt -> STATE_INTERRUPT
            state.stateMuted -> STATE_MUTED
            state.stateNoAudioPermission -> STATE_NO_AUDIO_PERMISSION
            state.stateLimitTraffic -> STATE_LIMIT_TRAFFIC
            state.stateContentMissed -> STATE_CONTENT_MISSED
            else -> null
        }
        // When no flag is set, the strip keeps whatever it was last showing.
        if (targetState != null) {
            setActionState(targetState)
        } else {
            logger.info("processState, no active flag in state, ignore")
        }
    }

    /**
     * Every non-null state from processState ends up here, and so does the muted start from
     * onViewCreated.
     */
    private fun setActionState(@ActionState state: String) {
        LogCatLog.d(TAG, "setActionState, state=$state, mBadNetwork=$isBadNetwork, mNoneNetwork=$mNoneNetwork")
        // With a bad or missing network, states that imply a working call are ignored. Only
        // loading, disconnected, bad network, no permission, limit traffic and no-speech get
        // through. For example, with isBadNetwork true, STATE_READY returns here and the network
        // tip stays on screen.
        if (isBadNetwork || mNoneNetwork) {
            if (state == STATE_PREPARING || state == STATE_READY || state == STATE_LISTENING
                || state == STATE_INTERRUPT || state == STATE_CONTENT_MISSED || state == STATE_MUTED) {
                LogCatLog.d(TAG, "setActionState, return first")
                return
            }
        }
        // No network ranks above a bad network, so the bad-network tip is also refused, and a
        // disconnected tip already shown stays in place.
        if (mNoneNetwork) {
            if (state == STATE_BAD_NETWORK) { // 无网络的时候，去掉网络不佳的显示
                LogCatLog.d(TAG, "setActionState, return second")
                return
            }
        }
        // STATE_LOADING has no branch below; it reaches the else log and leaves the views
        // unchanged.
        when (state) {
            // 准备就绪
            STATE_READY -> {
                // Ready reuses the listening row, but with the animation stopped and hidden and
                // the static ready icon in its place.
                mListeningLayout?.run {
                    visibility = View.VISIBLE
                    mListeningAnimView?.stopLoading()
                    mListeningAnimView?.visibility = View.GONE
                }
                mIvListeningNoAnim?.visibility = View.GONE
                mIvReady?.visibility = View.VISIBLE
                mListeningTextView?.setText(R.string.live_call_audio_panel_action_ready)

                mInterruptView?.run {
                    visibility = View.INVISIBLE
                    // Each change to the interrupt row's visibility is reported to Torch with the
                    // view itself.
                    Torch.visibilityChanged(this)
                }
                mTipsLayout?.run {
                    visibility = View.INVISIBLE
                }
                KeyChainLogUtils.logDebug("设置底部文案:开始说话吧")
            }
            // 准备中
            STATE_PREPARING -> {
                mListeningLayout?.run {
                    visibility = View.INVISIBLE
                    mListeningAnimView?.stopLoading()
                }
                mInterruptView?.run {
                    visibility = View.INVISIBLE
                    Torch.visibilityChanged(this)
                }

                // This returns before anything becomes visible if any of the three tips views is
                // missing, so the tips row is never shown half filled.
                if (mTipsLayout == null || mTipsIconView == null || mTipsTextView == null) return
                mTipsLayout?.run {
                    visibility = View.VISIBLE
                } ?: return
                // Preparing shows text only, so the icon left over from an earlier tip is hidden.
                mTipsIconView?.run {
                    visibility = View.GONE
                } ?: return
                mTipsTextView?.run {
                    visibility = View.VISIBLE
                    KeyChainLogUtils.logDebug("设置底部文案:语音准备中")
                    setText(R.string.live_call_audio_panel_action_preparing)
                } ?: return
            }
            // 网络不佳
            STATE_BAD_NETWORK -> {
                mListeningLayout?.run {
                    visibility = View.INVISIBLE
                    mListeningAnimView?.stopLoading()
                }
                mInterruptView?.run {
                    visibility = View.INVISIBLE
                    Torch.visibilityChanged(this)
                }

                if (mTipsLayout == null || mTipsIconView == null || mTipsTextView == null) return
                mTipsLayout?.run {
                    visibility = View.VISIBLE
                } ?: return
                mTipsIconView?.run {
                    // The icon is set before the view is made visible, so the previous tip's icon
                    // never shows even briefly.
                    setImageResource(R.drawable.ic_multi_modal_bad_network)
                    visibility = View.VISIBLE
                } ?: return
                mTipsTextView?.run {
                    visibility = View.VISIBLE
                    KeyChainLogUtils.logDebug("设置底部文案:当前网络不佳")
                    setText(R.string.live_call_audio_panel_action_bad_network)
                } ?: return
            }
            // 限流
            STATE_LIMIT_TRAFFIC -> {
                mListeningLayout?.run {
                    visibility = View.INVISIBLE
                    mListeningAnimView?.stopLoading()
                }
                mInterruptView?.run {
                    visibility = View.INVISIBLE
                    Torch.visibilityChanged(this)
                }
                if (mTipsLayout == null || mTipsIconView == null || mTipsTextView == null) return
                mTipsLayout?.run {
                    visibility = View.VISIBLE
                } ?: return
                mTipsIconView?.run {
                    // Only this branch clears the icon's color filter before it swaps the image.
                    clearColorFilter()
                    // Limit traffic reuses the content-missed icon and tells the two states apart
                    // by text alone.
                    setImageResource(R.drawable.ic_multi_modal_content_missed_v3)
                    visibility = View.VISIBLE
                } ?: return
                mTipsTextView?.run {
                    visibility = View.VISIBLE
                    KeyChainLogUtils.logDebug("设置底部文案:当前访问人数较多，请稍后重试")
                    setText(R.string.live_call_tips_limit_traffic)
                } ?: return
            }
            // 内容丢失
            STATE_CONTENT_MISSED -> {
                mListeningLayout?.run {
                    visibility = View.INVISIBLE
                    mListeningAnimView?.stopLoading()
                }
                mInterruptView?.run {
                    visibility = View.INVISIBLE
                    Torch.visibilityChanged(this)
                }

                if (mTipsLayout == null || mTipsIconView == null || mTipsTextView == null) return
                mTipsLayout?.run {
                    visibility = View.VISIBLE
                } ?: return
                mTipsIconView?.run {
                    // This differs from the limit-traffic branch only in its string, and it does
                    // not clear a color filter.
                    setImageResource(R.drawable.ic_multi_modal_content_missed_v3)
                    visibility = View.VISIBLE
                } ?: return
                mTipsTextView?.run {
                    visibility = View.VISIBLE
                    KeyChainLogUtils.logDebug("设置底部文案:内容飞到外太空了，请稍后重试")
                    setText(R.string.live_call_tips_content_missed_v3)
                } ?: return
            }
            // 无麦克风权限
            STATE_NO_AUDIO_PERMISSION -> {
                mListeningLayout?.run {
                    visibility = View.INVISIBLE
                    mListeningAnimView?.stopLoading()
                }
                mInterruptView?.run {
                    visibility = View.INVISIBLE
                    Torch.visibilityChanged(this)
                }

                if (mTipsLayout == null || mTipsIconView == null || mTipsTextView == null) return
                mTipsLayout?.run {
                    visibility = View.VISIBLE
                } ?: return
                mTipsIconView?.run {
                    // Like preparing, this hides the icon and shows only the permission text.
                    visibility = View.GONE
                } ?: return
                mTipsTextView?.run {
                    visibility = View.VISIBLE
                    KeyChainLogUtils.logDebug("设置底部文案:请开启麦克风权限")
                    setText(R.string.live_call_audio_panel_action_no_audio_permission)
                } ?: return
            }
            // 连接断开
            STATE_DISCONNECTED -> {
                mListeningLayout?.run {
                    visibility = View.INVISIBLE
                    mListeningAnimView?.stopLoading()
                }
                mInterruptView?.run {
                    visibility = View.INVISIBLE
                    Torch.visibilityChanged(this)
                }

                if (mTipsLayout == null || mTipsIconView == null || mTipsTextView == null) return
                mTipsLayout?.run {
                    visibility = View.VISIBLE
                } ?: return
                mTipsIconView?.run {
                    // The disconnect icon shows only when the no-network and bad-network gates let
                    // this state through, which they always do.
                    setImageResource(R.drawable.ic_multi_modal_disconnect_v3)
                    visibility = View.VISIBLE
                } ?: return
                mTipsTextView?.run {
                    visibility = View.VISIBLE
                    KeyChainLogUtils.logDebug("设置底部文案:网络开小差了，请检查网络连接")
                    setText(R.string.live_call_audio_panel_action_disconnected)
                } ?: return
            }
            // Mute静音
            STATE_MUTED -> {
                mListeningLayout?.run {
                    visibility = View.INVISIBLE
                    mListeningAnimView?.stopLoading()
                }
                mInterruptView?.run {
                    visibility = View.INVISIBLE
                    Torch.visibilityChanged(this)
                }

                if (mTipsLayout == null || mTipsIconView == null || mTipsTextView == null) return
                mTipsLayout?.run {
                    visibility = View.VISIBLE
                } ?: return
                mTipsIconView?.run {
                    // Muted is also the start state for calls opened from history (see
                    // onViewCreated).
                    visibility = View.GONE
                } ?: return
                mTipsTextView?.run {
                    visibility = View.VISIBLE
                    KeyChainLogUtils.logDebug("设置底部文案:你已静音")
                    setText(R.string.live_call_audio_panel_action_muted)
                } ?: return
            }
            // 可打断
            STATE_INTERRUPT -> {
                mListeningLayout?.run {
                    visibility = View.INVISIBLE
                    mListeningAnimView?.stopLoading()
                }
                // Visibility, the Torch report, the debug log and the click listener are set only
                // when the row turns visible, so repeated STATE_INTERRUPT updates are no-ops. The
                // listener reads mListener at click time, so a later setListener call still takes
                // effect.
                mInterruptView?.run {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                        Torch.visibilityChanged(this)

                        KeyChainLogUtils.logDebug("设置底部文案:轻触打断")
                        setOnClickListener {
                            mListener?.onClickInterrupt()
                        }
                    }
                }
                // The tips row is hidden so that only the interrupt row is showing.
                mTipsLayout?.run {
                    visibility = View.INVISIBLE
                } ?: return
            }
            // 正在聆听
            STATE_LISTENING -> {
                // The debug log fires only on the switch into listening, not on each repeated
                // listening update.
                mListeningLayout?.run {
                    if (visibility != View.VISIBLE) {
                        KeyChainLogUtils.logDebug("设置底部文案:我正在听")
                    }

                    visibility = View.VISIBLE
                    // This is read before mIvReady is hidden two lines down; reading it afterwards
                    // would always give false. It tells startLoading whether the row is coming
                    // straight from the ready look.
                    val isReadyState = mIvReady != null && mIvReady!!.visibility ==View.VISIBLE
                    mIvListeningNoAnim?.visibility = View.GONE
                    mIvReady?.visibility = View.GONE
                    mListeningTextView?.setText(R.string.live_call_audio_panel_action_listening)
                    mListeningAnimView?.run {
                        visibility = View.VISIBLE
                        startLoading(false, isReadyState)
                    }
                }
                mInterruptView?.run {
                    visibility = View.INVISIBLE
                    Torch.visibilityChanged(this)
                }
                    mTipsLayout?.run {
                    visibility = View.INVISIBLE
                }
            }
            // 没听见也没反应
            STATE_LISTENING_NO_SPEECH -> {
                // No-speech only shows the row and hides the ready icon; the animation, microphone
                // icon and text stay as the previous state left them.
                mListeningLayout?.run {
                    visibility = View.VISIBLE
                    mIvReady?.visibility = View.GONE
                }
                mInterruptView?.run {
                    visibility = View.INVISIBLE
                    Torch.visibilityChanged(this)
                }
                mTipsLayout?.run {
                    visibility = View.INVISIBLE
                }
            }
            else -> {
                LogCatLog.w(TAG, "setActionState, unknown state=$state")
            }
        }
    }

    /**
     * One callback receives all three properties of the same update. The network flags are stored
     * before processState, so the gating in setActionState uses this update's flags. For example,
     * an update with isNoneNetwork true and stateReady set is dropped at once instead of flashing
     * the ready row.
     */
    private fun subscribe() {
        liveCallViewModel.selectSubscribe(componentScope, LiveCallComponentState::liveCallTipsState,
            LiveCallComponentState::isBadNetwork, LiveCallComponentState::isNoneNetwork) {
                tipsState, badNetworkState, noneNetworkState ->
            logger.info("subscribe, tipsState=$tipsState, badNetworkState=$badNetworkState, noneNetworkState=$noneNetworkState")
            setStateNoneNetwork(noneNetworkState)
            setStateBadNetwork(badNetworkState)
            processState(tipsState)
        }
    }

    fun bindSession(liveCallSession: ILiveCallSession) {
        // The argument must be a LiveCallSession; any other ILiveCallSession implementation makes
        // this cast throw ClassCastException.
        this.session = liveCallSession as LiveCallSession
    }

    /**
     * Implemented by the host to react when the interrupt row is tapped.
     */
    interface Listener {
        fun onClickInterrupt()
    }

    /**
     * It may be replaced or cleared at any time; both the static click helper and the row's click
     * lambda read it when the click happens.
     */
    private var mListener :Listener? = null
    fun setListener(listener: Listener?) {
        this.mListener = listener
    }

    /**
     * 当前是否网络不佳
     */
    fun isBadNetwork(): Boolean {
        // This reflects the last flag from the subscription or from setStateBadNetwork, not
        // whether the bad-network tip is on screen.
        return this.isBadNetwork
    }

    /**
     * 同步整体配色方案
     */
    fun applyChromeMode() {
        // Called from onViewCreated and setVideoFullscreenMode; it currently just delegates to
        // applyForceDarkColors.
        applyForceDarkColors()
    }

    /**
     * 调整文本和状态图标的颜色，保证在深浅色模式下都清晰可读
     */
    fun applyForceDarkColors() {
        // In dark mode the text gets the token's dark variant unchanged. Otherwise it gets the
        // token's normal color with its alpha replaced by 128. For example, an opaque 0xFF000000
        // becomes 0x80000000.
        val applyDarkFont = forceDarkMode
        val primaryTextColor = if (applyDarkFont) {
            ColorToken.COLOR_TEXT_PRIMARY.darkColor
        } else {
            ColorToken.COLOR_TEXT_PRIMARY.color.withAlpha(TEXT_ALPHA)
        }
        // The text color is reused as a single-state tint, so every icon matches the text in every
        // view state.
        val colorStateList = ColorStateList.valueOf(primaryTextColor)

        mListeningTextView?.setTextColor(primaryTextColor)
        mInterruptTextView?.setTextColor(primaryTextColor)
        mTipsTextView?.setTextColor(primaryTextColor)

        mIvListeningNoAnim?.imageTintList = colorStateList
        mIvReady?.imageTintList = colorStateList
        mTipsIconView?.imageTintList = colorStateList

        // The animated view is told the mode itself rather than handed a color.
        mListeningAnimView?.setForceDarkMode(applyDarkFont)

        // This expects the interrupt row's first child to be a LinearLayout. Only ImageViews
        // directly inside it are tinted; other children, nested views or a different first child
        // are left untouched.
        val interruptContainer = mInterruptView?.getChildAt(0) as? LinearLayout
        interruptContainer?.let {
            repeat(it.childCount) { index ->
                (it.getChildAt(index) as? ImageView)?.imageTintList = colorStateList
            }
        }
    }

    /**
     * 切换视频全屏模式，同步深色配色
     */
    fun setVideoFullscreenMode(enable: Boolean) {
        // Fullscreen always turns dark mode on or off with it. The early return checks only
        // videoFullscreenMode, so after setVideoFullscreenMode(true) and then
        // setForceDarkMode(false), another setVideoFullscreenMode(true) changes nothing and the
        // light colors remain.
        if (videoFullscreenMode == enable) {
            return
        }
        logger.info("setVideoFullscreenMode=$enable")
        videoFullscreenMode = enable
        forceDarkMode = enable
        applyChromeMode()
    }

    /**
     * 开关深色模式
     */
    fun setForceDarkMode(enable: Boolean) {
        // Unlike setVideoFullscreenMode, this leaves videoFullscreenMode alone and recolors
        // directly.
        if (forceDarkMode == enable) {
            return
        }
        logger.info("setForceDarkMode=$enable")
        forceDarkMode = enable
        applyForceDarkColors()
    }

    /**
     * 调整颜色透明度
     */
    fun Int.withAlpha(alpha: Int): Int {
        // The red, green and blue channels are kept and the original alpha is discarded, so the
        // result's opacity is exactly the given alpha, whatever the input's was.
        val red = Color.red(this)
        val green = Color.green(this)
        val blue = Color.blue(this)
        return Color.argb(alpha, red, green, blue)
    }
}
