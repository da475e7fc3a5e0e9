/*
 * Shows a full-screen bottom card while a cloned voice is generated for one voiceId. It then lets
 * the user compare the original recording with the cloned sample, and either save the clone or
 * record again. initView wires the views, starts the card slide-in and the dim fade, shows the
 * generating state and registers for "VOICE-LEOPARD" sync messages. Each matching VOICE_CLONE
 * message is posted to the main handler and switches the card to the success or failure state. The
 * two clips play through MusicOnlineManager under separate play ids, and the playingOrigin and
 * playingClone flags keep at most one of them playing. Every way out goes through animateDismiss,
 * and the dismiss listener then stops playback, the loading animation and sync, and clears pending
 * handler work.
 */
package com.pelrilia.leopard.livecall.ui

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.sync.ChatSyncOperation
import com.pelrilia.leopard.chat.conversation.sync.ChatSyncRepository
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.monitor.LiveCallSpm
import com.pelrilia.leopard.livecall.monitor.RoleListViewMonitor
import com.pelrilia.leopard.livecall.monitor.VoiceCloneStepMonitor
import com.pelrilia.leopard.livecall.view.LiveCallPlayingAnimView
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.MusicStateListener
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.LottieHelper
import com.pelrilia.leopard.utils.NavigationBarUtils
import com.pelrilia.leopard.utils.ToastUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject
import com.alipay.android.phone.lens.obfuscated.GeneratingVoiceDialogTask
import com.alipay.android.phone.lens.obfuscated.WindowInsetsUtils

/**
 * voiceId filters incoming sync messages and is sent with the save request. recordFilePath is
 * played as the original clip and deleted on re-record. onComplete receives voiceId after a
 * successful save. onReRecord runs right after the slide-out starts.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallGeneratingVoiceDialog(
    private val voiceId: String,
    private val recordFilePath: String,
    private val cloneMonitor: VoiceCloneStepMonitor? = null,
    private val roleListMonitor: RoleListViewMonitor? = null,
    private val onReRecord: (() -> Unit)? = null,
    private var onComplete: ((String) -> Unit)? = null
) : AbstractDialog() {
    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_GeneratingVoiceDialog")
    override val layoutId = R.layout.biz_dialog_livecall_generating_voice
    override val dialogThemeResId: Int = R.style.ImmersiveBottomDialogTheme
    /**
     * Main-looper handler. Sync messages and save results are posted here so that view changes run
     * on the UI thread. onDialogDismissed clears it, so nothing still queued runs after dismissal.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Filled from the INIT sync message. toggleClonePlay refuses to play while this is null or
     * empty.
     */
    private var sampleAudioUrl: String? = null
    private var qualityDesc: String? = null
    /**
     * Filled from featureData's promptRank, while qualityDesc comes from promptLevel. When either
     * is empty, its line stays hidden in the success state.
     */
    private var rankDesc: String? = null
    private var timbreDesc: String? = null
    /**
     * True only after an INIT status arrives. onCompleteClick ignores taps until then.
     */
    private var generateSuccess = false
    private var isGenerated = false
    /**
     * Guards animateDismiss. The back key, the back button, a dim tap, re-record and save success
     * can all reach it, but together they start at most one slide-out.
     */
    private var isDismissing = false
    /**
     * Kept so that animateDismiss can cancel the fade-in if the user leaves before it ends.
     */
    private var dimFadeInAnimator: ValueAnimator? = null

    /**
     * Mirrors what was started through MusicOnlineManager under ORIGIN_PLAY_ID. updateStateIcons
     * draws the origin button from it.
     */
    private var playingOrigin = false

    /**
     * Mirrors what was started under CLONE_PLAY_ID. toggleOriginPlay clears it through
     * stopClonePlayback before the original clip starts.
     */
    private var playingClone = false

    /**
     * Set only by the dim tap, the back button and the back key. When it is true, the dismiss
     * listener reports the exit to both monitors, so re-record and a successful save do not count
     * as abandoning.
     */
    private var isUserExit = false

    // View refs
    private var cardView: View? = null

    /**
     * Full-screen dim behind the card. Its background alpha is animated from 0 to 255 on open and
     * back to 0 on close, because the window's own dim amount is set to 0.
     */
    private var dimView: View? = null

    private var cloneVoiceArea: LinearLayout? = null
    private var originVoiceArea: LinearLayout? = null
    private var originStateIcon: ImageView? = null
    private var cloneStateIcon: ImageView? = null
    private var originPlayContainer: FrameLayout? = null
    private var clonePlayContainer: FrameLayout? = null
    private var cloneLoadingLottieContainer: FrameLayout? = null
    /**
     * Held so that stopCloneLoadingLottie can stop the player before it removes the player's
     * views.
     */
    private var cloneLoadingLottieBuilder: BeeLottiePlayerBuilder? = null
    private var originListeningAnim: LiveCallPlayingAnimView? = null
    private var cloneListeningAnim: LiveCallPlayingAnimView? = null
    private var cloneVoiceNameTv: TextView? = null
    private var originSubtitleTv: TextView? = null
    private var cloneSubtitleTv: TextView? = null
    private var rankTv: TextView? = null
    private var qualityTv: TextView? = null
    private var timbreTv: TextView? = null
    private var reRecordBtn: LinearLayout? = null
    private var completeBtn: LinearLayout? = null
    private var reRecordIcon: ImageView? = null
    private var reRecordText: TextView? = null
    private var completeIcon: ImageView? = null
    private var completeText: TextView? = null

    private val playStateListener = object : MusicStateListener {}

    /**
     * Null messages are dropped. Others are posted to the main handler before parsing, because
     * handleSyncMessage changes views.
     */
    private val voiceSyncCallback = object : ChatSyncOperation.SyncCallback {
        override fun onReceiveMessage(bizName: String, message: JSONObject?) {
            message ?: return
            handler.post { handleSyncMessage(message) }
        }
    }

    /**
     * Outside taps do not cancel the dialog. The key and dismiss listeners route through companion
     * functions that take this dialog as a parameter.
     */
    override fun resetDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { di, keyCode, event -> onDialogKey(this, di, keyCode, event) }
        dialog.setOnDismissListener { onDialogDismissed(this, it) }
    }

    /**
     * Makes the window cover the whole screen, including the area behind the navigation bar.
     * FLAG_FULLSCREEN is cleared so the status bar stays. Translucent navigation, no-limits layout
     * and the hide-navigation layout flag let content draw under the bar, and
     * applyNavigationBarPadding later lifts the card above it.
     */
    override fun resetWindowAttribute(window: Window) {
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.NO_GRAVITY
        lp.y = 0
        lp.flags = (lp.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()) or
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        // The system dim is 0 because dimView draws its own animated dim.
        window.setDimAmount(0f)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 额外窗口设置
            WindowInsetsUtils.disableNavigationBarContrast(window)
        }
        val decorView = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // The edited attributes take effect only once they are assigned back to the window.
        window.attributes = lp
    }

    override fun initView(view: View) {
        cardView = view.findViewById<LinearLayout>(R.id.ll_generating_voice_card)?.also { card ->
            card.setOnClickListener { }
            // One-shot pre-draw hook. On the first pass it removes itself, places the card 200
            // pixels lower, and slides it up to 0 over SLIDE_DURATION_MS. The slide therefore
            // begins only after the card has been laid out.
            card.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    val observer = card.viewTreeObserver
                    if (observer.isAlive) {
                        observer.removeOnPreDrawListener(this)
                    }
                    card.translationY = 200f
                    card.animate()
                        .translationY(0f)
                        .setDuration(SLIDE_DURATION_MS)
                        .start()
                    return true
                }
            })
        }
        dimView = view.findViewById(R.id.fl_generating_voice_dim)
        // mutate gives this view its own drawable state, so changing alpha does not affect other
        // users of the same background resource. Alpha starts at 0 so the fade-in begins from
        // transparent.
        dimView?.background?.mutate()?.alpha = 0
        dimFadeInAnimator = ValueAnimator.ofInt(0, 255).apply {
            duration = SLIDE_DURATION_MS
            addUpdateListener { animator ->
                dimView?.background?.alpha = animator.animatedValue as Int
            }
        }.also { it.start() }
        // Tapping the dim area counts as a user exit.
        dimView?.setOnClickListener { handleFirstClick(this, it) }

        cloneVoiceArea = view.findViewById(R.id.ll_clone_voice_area)
        originVoiceArea = view.findViewById(R.id.ll_origin_voice_area)
        originStateIcon = view.findViewById(R.id.iv_origin_state)
        cloneStateIcon = view.findViewById(R.id.iv_clone_state)
        cloneVoiceNameTv = view.findViewById(R.id.tv_clone_voice_name)
        cloneSubtitleTv = view.findViewById(R.id.tv_clone_subtitle)
        originSubtitleTv = view.findViewById(R.id.tv_origin_subtitle)
        rankTv = view.findViewById(R.id.tv_voice_rank)
        qualityTv = view.findViewById(R.id.tv_voice_quality)
        timbreTv = view.findViewById(R.id.tv_voice_timbre)
        completeBtn = view.findViewById(R.id.btn_complete)
        reRecordBtn = view.findViewById(R.id.btn_re_record)
        reRecordIcon = view.findViewById(R.id.iv_btn_re_record_icon)
        reRecordText = view.findViewById(R.id.tv_btn_re_record_text)
        completeIcon = view.findViewById(R.id.iv_btn_complete_icon)
        completeText = view.findViewById(R.id.tv_btn_complete_text)
        originListeningAnim = view.findViewById(R.id.listening_anim)
        cloneListeningAnim = view.findViewById(R.id.listening_anim_clone)
        originPlayContainer = view.findViewById(R.id.fl_origin_play)
        clonePlayContainer = view.findViewById(R.id.fl_clone_play)
        cloneLoadingLottieContainer = view.findViewById(R.id.fl_clone_loading_lottie)

        view.findViewById<ImageView>(R.id.iv_generating_back)?.let { btn ->
            btn.setOnClickListenerWithDebounce { handleSecondClick(this, it) }
        }

        // Clicks go through the companion's handler functions. The origin area toggles the
        // recording. The clone area toggles the sample and stays disabled until success. The two
        // buttons re-record or save.
        originVoiceArea?.setOnClickListenerWithDebounce { handleThirdClick(this, it) }
        cloneVoiceArea?.setOnClickListenerWithDebounce { handleFourthClick(this, it) }
        reRecordBtn?.setOnClickListenerWithDebounce { handleFifthClick(this, it) }
        completeBtn?.setOnClickListenerWithDebounce { handleSixthClick(this, it) }

        // The navigation bar height is added to the card's bottom padding, or to the root view's
        // if the card is missing. Calling this a second time would add the height twice.
        applyNavigationBarPadding(cardView ?: view)

        // 设置 subtitle 的授权图标为 14x14
        setScaledAuthDrawable(originSubtitleTv)

        // registerSync comes last, so the generating state is already in place before any sync
        // message can be posted and handled.
        showGeneratingState()
        registerSync()
    }

    /**
     * 克隆声音名称（页面内临时生成，不查询后端）
     */
    private fun generateCloneVoiceName(): String {
        // Reads the saved count, using 0 when the key is missing or there is no activity, and adds
        // 1. With two earlier saves the name ends in 3. The count rises only after a save
        // succeeds, so the name stays the same across the generating, success and failure states.
        val sp = activity?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val count = (sp?.getInt(KEY_CLONE_SAVE_COUNT, 0) ?: 0) + 1
        return "克隆的声音$count"
    }

    /**
     * 初始化生成状态页
     */
    private fun showGeneratingState() {
        // Nothing changes without an activity. The clone area is shown but disabled, both buttons
        // are greyed, rank is hidden, and quality gets the 20dp top margin used while generating.
        val ctx = activity ?: return
        cloneVoiceArea?.visibility = View.VISIBLE
        cloneVoiceArea?.isEnabled = false
        cloneStateIcon?.setImageResource(R.drawable.ic_live_call_voice_clone_play)
        cloneVoiceNameTv?.text = generateCloneVoiceName()
        cloneVoiceNameTv?.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
        cloneSubtitleTv?.text = "生成中"
        cloneSubtitleTv?.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
        // 清除可能残留的图标
        cloneSubtitleTv?.setCompoundDrawablesRelative(null, null, null, null)
        startCloneLoadingLottie()

        qualityTv?.text = "生成中..."
        qualityTv?.setTextColor(ColorToken.COLOR_TEXT_BODY.color)
        resetQualityMarginTop()
        qualityTv?.visibility = View.VISIBLE
        timbreTv?.text = "预计 7 秒完成"
        timbreTv?.setTextColor(ColorToken.COLOR_TEXT_BODY.color)
        timbreTv?.visibility = View.VISIBLE
        rankTv?.visibility = View.GONE

        updateButtonStyle(reRecordBtn, false)
        updateButtonStyle(completeBtn, false)
    }

    /**
     * 切换到生成成功状态
     */
    private fun showSuccessState() {
        logger.info("showSuccessState: sampleAudioUrl=$sampleAudioUrl")
        // The monitor and analytics events fire before the activity check, so they are reported
        // even when the activity is gone.
        cloneMonitor?.success()
        cloneMonitor?.let { LiveCallSpm.cloneSuccessEvent(it.entryPoint, it.sessionId) }
        val ctx = activity ?: return
        stopCloneLoadingLottie()
        // The clone area becomes clickable here, which lets toggleClonePlay play sampleAudioUrl.
        cloneVoiceArea?.visibility = View.VISIBLE
        cloneVoiceArea?.isEnabled = true
        cloneStateIcon?.setImageResource(R.drawable.ic_live_call_voice_origin_play)
        cloneVoiceNameTv?.text = generateCloneVoiceName()
        cloneVoiceNameTv?.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
        // 提示生成成功
        if (!ctx.isDestroyed && !ctx.isFinishing) {
            ToastUtils.showCustomToast(ctx, "生成成功", R.drawable.icon_green_select, 0)
        }

        // 副标题：仅你可见 + 日期 + auth 图标
        val nowDate = SimpleDateFormat("MM-dd", Locale.getDefault()).format(System.currentTimeMillis())
        // The subtitle ends with the current month and day in MM-dd form. The auth icon is added
        // again because the generating state cleared the compound drawables.
        cloneSubtitleTv?.text = "仅你可见   $nowDate"
        cloneSubtitleTv?.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
        setScaledAuthDrawable(cloneSubtitleTv)

        // Both buttons become active, enabling save and re-record.
        updateButtonStyle(reRecordBtn, true)
        updateButtonStyle(completeBtn, true)

        // 显示 rank（"录音质量：" 前缀）
        if (!rankDesc.isNullOrEmpty()) {
            // The span split at index 5 matches the five-character prefix. With a two-character
            // rankDesc the text has length 7, so characters 0 to 5 get the body color and 5 to 7
            // get getRankColor's color.
            val rankText = "录音质量：$rankDesc"
            val spannable = SpannableString(rankText)
            spannable.setSpan(
                ForegroundColorSpan(ColorToken.COLOR_TEXT_BODY.color),
                0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(getRankColor(rankDesc!!)),
                5, rankText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            rankTv?.text = spannable
            rankTv?.visibility = View.VISIBLE
        }

        // 显示 quality
        if (!qualityDesc.isNullOrEmpty()) {
            qualityTv?.text = qualityDesc
            // quality 用 secondary 色，仅 rank 行着色
            qualityTv?.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
            // 生成成功时 quality 与 rank 间距 6dp
            val qualityLp = qualityTv?.layoutParams as? LinearLayout.LayoutParams
            // 6dp is converted by screen density, for example to 18 pixels at density 3.0. It is
            // written back through layoutParams so the layout is requested again.
            val topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6f, qualityTv?.resources?.displayMetrics
            ).toInt()
            qualityLp?.let {
                it.topMargin = topMargin
                qualityTv?.layoutParams = it
            }
            qualityTv?.visibility = View.VISIBLE
        } else {
            // An empty quality description hides the line instead of leaving the earlier
            // generating text.
            qualityTv?.visibility = View.GONE
        }

        // 显示 timbre
        if (!timbreDesc.isNullOrEmpty()) {
            timbreTv?.text = "音色：$timbreDesc"
            timbreTv?.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
            timbreTv?.visibility = View.VISIBLE
        } else {
            timbreTv?.visibility = View.GONE
        }
    }

    /**
     * 切换到生成失败状态
     * @param reason 上报的失败原因（"aborted" / "unknown"）
     */
    private fun showFailState(reason: String = "unknown") {
        // The monitor receives the failure reason before the activity check. The clone area stays
        // visible but disabled, and only re-record is enabled.
        logger.info("showFailState: reason=$reason")
        cloneMonitor?.fail(reason)
        val ctx = activity ?: return
        stopCloneLoadingLottie()
        // 保持 cloneVoiceArea 可见，显示灰色喇叭按钮 + 失败文案
        cloneVoiceArea?.visibility = View.VISIBLE
        cloneVoiceArea?.isEnabled = false
        // 灰色喇叭图标
        cloneStateIcon?.setImageResource(R.drawable.ic_live_call_voice_clone_play)
        // 显示克隆名称
        cloneVoiceNameTv?.text = generateCloneVoiceName()
        cloneVoiceNameTv?.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)

        // 副标题：叹号图标
        cloneSubtitleTv?.text = "生成失败"
        cloneSubtitleTv?.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
        setScaledFailureDrawable(cloneSubtitleTv)

        // 第一行区域：复用 qualityTv 显示红色失败提示
        qualityTv?.text = "生成失败"
        qualityTv?.setTextColor(Color.parseColor("#FF4D4F"))
        // 失败状态 quality 与 rank 间距 20dp
        resetQualityMarginTop()
        qualityTv?.visibility = View.VISIBLE
        // 第二行：引导文案
        timbreTv?.text = "请重新录制"
        timbreTv?.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
        timbreTv?.visibility = View.VISIBLE
        // 第三行（rank）隐藏
        rankTv?.visibility = View.GONE
        // 仅重新录制按钮可用
        updateButtonStyle(reRecordBtn, true)
        updateButtonStyle(completeBtn, false)
    }

    /**
     * 设置 TextView 左侧授权图标（染为 secondary 色，14dp 尺寸）
     */
    private fun setScaledAuthDrawable(textView: TextView?) {
        // Returns without change when the view or the drawable is missing. mutate keeps the tint
        // on this copy only. The bounds are 14dp square, shifted 1dp down; at density 3.0 that
        // gives (0, 3, 42, 45). setCompoundDrawablesRelative uses bounds already set and places
        // the icon at the text start.
        val tv = textView ?: return
        val ctx = tv.context
        val original = ctx.getDrawable(R.drawable.ic_live_call_clone_auth)?.mutate() ?: return
        original.setTint(ColorToken.COLOR_TEXT_SECONDARY.color)
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, CLONE_LEFT_ICON_SIZE_DP.toFloat(), tv.resources.displayMetrics
        ).toInt()
        val topOffset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f, tv.resources.displayMetrics
        ).toInt()
        original.setBounds(0, topOffset, size, topOffset + size)
        tv.setCompoundDrawablesRelative(original, null, null, null)
    }

    /**
     * 将 quality 的 marginTop 重置为 20dp（生成中 / 生成失败状态使用；生成成功时为 6dp）
     */
    private fun resetQualityMarginTop() {
        // Skips when qualityTv is missing or its params are not LinearLayout params.
        // showSuccessState replaces this margin with 6dp.
        val dp20 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, qualityTv?.resources?.displayMetrics
        ).toInt()
        val lp = qualityTv?.layoutParams as? LinearLayout.LayoutParams ?: return
        lp.topMargin = dp20
        qualityTv?.layoutParams = lp
    }

    /**
     * 设置 TextView 左侧失败感叹号图标（染为 secondary 色，14dp 尺寸）
     */
    private fun setScaledFailureDrawable(textView: TextView?) {
        // Same sizing and tint as setScaledAuthDrawable, but with the failure icon.
        val tv = textView ?: return
        val ctx = tv.context
        val original = ctx.getDrawable(R.drawable.ic_live_call_ai_voice_failure)?.mutate() ?: return
        original.setTint(ColorToken.COLOR_TEXT_SECONDARY.color)
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, CLONE_LEFT_ICON_SIZE_DP.toFloat(), tv.resources.displayMetrics
        ).toInt()
        val topOffset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f, tv.resources.displayMetrics
        ).toInt()
        original.setBounds(0, topOffset, size, topOffset + size)
        tv.setCompoundDrawablesRelative(original, null, null, null)
    }

    /**
     * SP 中的克隆声音保存计数 +1
     */
    private fun incrementCloneSaveCount() {
        // Reads the count and writes it back plus one; apply writes to disk asynchronously.
        // dispatchSaveSuccess calls this after a save, so generateCloneVoiceName returns the next
        // number afterwards.
        val context = this.activity ?: return
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val count = sp.getInt(KEY_CLONE_SAVE_COUNT, 0)
        sp.edit().putInt(KEY_CLONE_SAVE_COUNT, count + 1).apply()
    }

    private fun onCompleteClick() {
        // Taps before an INIT status are ignored.
        if (!generateSuccess) {
            logger.info("onCompleteClick: generate not success, ignore")
            return
        }
        val newName = generateCloneVoiceName()
        logger.info("onCompleteClick: voiceId=$voiceId, nickname=$newName")
        // The button is disabled while the request is in flight, so repeated taps send no
        // duplicate saves. A null result re-enables it on the main thread. A non-null result posts
        // GeneratingVoiceDialogTask built with 1, and the companion's dispatchSaveSuccess holds
        // the steps for a successful save.
        completeBtn?.isEnabled = false
        Rpc.voiceSave()
            .assembleReq(voiceId, newName)
            .request2 { success ->
                if (success != null) handler.post(GeneratingVoiceDialogTask(this, 1))
                else handler.post { completeBtn?.isEnabled = true }
            }
    }

    private fun onReRecordClick() {
        logger.info("onReRecordClick")
        // 删除已录制的音频文件
        try {
            File(recordFilePath).delete()
        } catch (e: Exception) {
            logger.error("delete record file error", e)
        }
        // isUserExit stays false here, so re-record is not reported as an exit. onReRecord runs as
        // soon as the slide-out starts, not after it ends.
        animateDismiss()
        onReRecord?.invoke()
    }

    // ===== 录音质量评分 =====

    private fun getRankColor(rank: String): Int {
        // Any other rank text falls back to the secondary text color.
        return when (rank) {
            "极高" -> Color.parseColor("#52C41A")
            "偏低" -> Color.parseColor("#FF4D4F")
            "良好" -> Color.parseColor("#FAAD14")
            else -> ColorToken.COLOR_TEXT_SECONDARY.color
        }
    }

    // ===== 录音质量评分结束 =====

    private fun toggleOriginPlay() {
        // 确保 MusicOnlineManager 已初始化
        val appContext = this.activity?.applicationContext
        // init runs on every tap, using the application context whenever an activity exists.
        if (appContext != null) {
            MusicOnlineManager.getInstance().init(appContext)
        }
        val musicManager = MusicOnlineManager.getInstance()
        // Starting one clip first stops the other, so the two flags are never both true. The state
        // listener is registered before playMP3.
        if (playingOrigin) {
            musicManager.stopMP3(ORIGIN_PLAY_ID)
            playingOrigin = false
        } else {
            stopClonePlayback()
            musicManager.registerMusicState(playStateListener)
            musicManager.playMP3(ORIGIN_PLAY_ID, recordFilePath, null, playStateListener)
            playingOrigin = true
        }
        updateStateIcons()
    }

    private fun toggleClonePlay() {
        // Copied to a local so that the null check and the playback use the same value.
        val url = sampleAudioUrl
        if (url.isNullOrEmpty()) {
            logger.warn("toggleClonePlay: sampleAudioUrl is empty")
            return
        }
        // 确保 MusicOnlineManager 已初始化
        val appContext = this.activity?.applicationContext
        if (appContext != null) {
            MusicOnlineManager.getInstance().init(appContext)
        }
        val musicManager = MusicOnlineManager.getInstance()
        if (playingClone) {
            musicManager.stopMP3(CLONE_PLAY_ID)
            playingClone = false
        } else {
            stopOriginPlayback()
            musicManager.registerMusicState(playStateListener)
            musicManager.playMP3(CLONE_PLAY_ID, url, null, playStateListener)
            playingClone = true
            // Preview is reported only when playback starts, not when it stops.
            cloneMonitor?.preview()
        }
        updateStateIcons()
    }

    /**
     * Redraws both play buttons from the flags. A playing clip shows the playing background and
     * the listening animation in place of the icon. An idle clip shows the circle background and
     * the play icon.
     */
    private fun updateStateIcons() {
        if (playingOrigin) {
            originPlayContainer?.setBackgroundResource(R.drawable.ic_live_call_playing_bg)
            originStateIcon?.visibility = View.GONE
            originListeningAnim?.visibility = View.VISIBLE
            originListeningAnim?.startLoading(true)
        } else {
            originPlayContainer?.setBackgroundResource(R.drawable.livecall_play_circle_bg)
            originStateIcon?.visibility = View.VISIBLE
            originStateIcon?.setImageResource(R.drawable.ic_live_call_voice_origin_play)
            originListeningAnim?.stopLoading()
            originListeningAnim?.visibility = View.GONE
        }
        if (playingClone) {
            clonePlayContainer?.setBackgroundResource(R.drawable.ic_live_call_playing_bg)
            cloneStateIcon?.visibility = View.GONE
            cloneListeningAnim?.visibility = View.VISIBLE
            cloneListeningAnim?.startLoading(true)
        } else {
            clonePlayContainer?.setBackgroundResource(R.drawable.livecall_play_circle_bg)
            cloneStateIcon?.visibility = View.VISIBLE
            cloneStateIcon?.setImageResource(R.drawable.ic_live_call_voice_origin_play)
            cloneListeningAnim?.stopLoading()
            cloneListeningAnim?.visibility = View.GONE
        }
    }

    /**
     * Does nothing when the flag is already false.
     */
    private fun stopOriginPlayback() {
        if (playingOrigin) {
            MusicOnlineManager.getInstance().stopMP3(ORIGIN_PLAY_ID)
            playingOrigin = false
        }
    }

    private fun stopClonePlayback() {
        if (playingClone) {
            MusicOnlineManager.getInstance().stopMP3(CLONE_PLAY_ID)
            playingClone = false
        }
    }

    /**
     * Runs on dismiss. Besides stopping both clips, it unregisters the music state listener.
     */
    private fun stopAllPlayback() {
        stopOriginPlayback()
        stopClonePlayback()
        MusicOnlineManager.getInstance().unRegisterMusicState()
    }

    /**
     * Old children are removed first, so the container holds only one animation if this is called
     * again.
     */
    private fun startCloneLoadingLottie() {
        val container = cloneLoadingLottieContainer ?: return
        container.visibility = View.VISIBLE
        // 清除之前的 lottie 视图
        container.removeAllViews()
        cloneLoadingLottieBuilder = LottieHelper.loadLottie(container, LOTTIE_VOICE_GENERATING_PATH)
    }

    private fun stopCloneLoadingLottie() {
        cloneLoadingLottieBuilder?.lottiePlayer?.stop()
        cloneLoadingLottieBuilder = null
        cloneLoadingLottieContainer?.removeAllViews()
        cloneLoadingLottieContainer?.visibility = View.GONE
    }

    /**
     * Icon and text are chosen by button id; any button other than btn_re_record uses the complete
     * icon and text. Enabled uses the active background and the deep color. Disabled uses the
     * inactive background and the caption color.
     */
    private fun updateButtonStyle(button: LinearLayout?, enabled: Boolean) {
        button ?: return
        val ctx = button.context
        val isReRecord = button.id == R.id.btn_re_record
        val icon = if (isReRecord) reRecordIcon else completeIcon
        val txt = if (isReRecord) reRecordText else completeText

        if (enabled) {
            button.setBackgroundResource(R.drawable.livecall_generating_btn_active_bg)
            button.isEnabled = true
            txt?.setTextColor(ColorToken.COLOR_TEXT_DEEP.color)
            icon?.setColorFilter(ColorToken.COLOR_TEXT_DEEP.color, PorterDuff.Mode.SRC_IN)
        } else {
            button.setBackgroundResource(R.drawable.livecall_generating_btn_unactive_bg)
            button.isEnabled = false
            txt?.setTextColor(ColorToken.COLOR_TEXT_CAPTION.color)
            // 灰态图标用 CAPTION 色
            icon?.setColorFilter(ColorToken.COLOR_TEXT_CAPTION.color, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun animateDismiss() {
        if (isDismissing) return
        isDismissing = true
        // Cancelling the fade-in stops it from raising alpha while the fade-out lowers it.
        dimFadeInAnimator?.cancel()
        // Without a card there is nothing to slide, so the dialog closes at once.
        val card = cardView ?: run {
            dismiss()
            return
        }
        // Fades from the current alpha down to 0 over the same 300 ms as the slide. For example,
        // it starts from about 128 if the fade-in was cut off halfway.
        dimView?.background?.mutate()?.let { bg ->
            ValueAnimator.ofInt(bg.alpha, 0).apply {
                duration = SLIDE_DURATION_MS
                addUpdateListener { anim -> onDimFadeUpdate(bg, anim) }
            }.start()
        }
        // Slides the card down by its own height so it ends just off-screen.
        // GeneratingVoiceDialogTask built with 0 runs when the animation ends.
        card.animate()
            .translationY(card.height.toFloat())
            .setDuration(SLIDE_DURATION_MS)
            .withEndAction(GeneratingVoiceDialogTask(this, 0))
            .start()
    }

    // ===== VOICE-LEOPARD 消息同步 =====

    private fun registerSync() {
        logger.info("registerSync VOICE-LEOPARD")
        // initSync runs before registering. The same callback instance must later be passed to
        // unregisterSync.
        ChatSyncRepository.initSync()
        ChatSyncRepository.registerSync("VOICE-LEOPARD", voiceSyncCallback)
    }

    private fun unregisterSync() {
        logger.info("unregisterSync VOICE-LEOPARD")
        ChatSyncRepository.unregisterSync("VOICE-LEOPARD", voiceSyncCallback)
    }

    /**
     * status 取值：
     * - INIT  → 生成完成（克隆成功）
     * - CC    → 生成失败
     * - ABORTED → 生成中止
     */
    private fun handleSyncMessage(syncMsg: JSONObject) {
        // optString gives an empty string for a missing field, so a message without an action is
        // ignored.
        val action = syncMsg.optString("action")
        if (action != "VOICE_CLONE") {
            logger.info("handleSyncMessage: ignore action=$action")
            return
        }

        val contentStr = syncMsg.optString("content")
        val content: JSONObject
        // content is JSON text nested inside the message. An empty or malformed string throws, and
        // the message is dropped.
        try {
            content = JSONObject(contentStr)
        } catch (e: JSONException) {
            logger.error("handleSyncMessage: parse content error", e)
            return
        }

        val contentVoiceId = content.optString("voiceId")
        // Messages for other voices are ignored, so only this dialog's voiceId changes the state.
        if (contentVoiceId != voiceId) {
            logger.info("handleSyncMessage: voiceId mismatch, expected=$voiceId, got=$contentVoiceId")
            return
        }

        val status = content.optString("status")
        logger.info("handleSyncMessage: voiceId=$contentVoiceId, status=$status")

        // Every status other than INIT leads to the failure state. CC and ABORTED pass "aborted"
        // and anything else passes "unknown". isGenerated is set in every branch.
        when (status) {
            STATUS_INIT -> {
                // 生成完成（克隆成功）
                isGenerated = true
                generateSuccess = true
                sampleAudioUrl = content.optString("sampleAudioUrl")
                val featureData = content.optJSONObject("featureData")
                // featureData may be missing, which leaves both descriptions null so that their
                // lines stay hidden.
                qualityDesc = featureData?.optString("promptLevel")
                rankDesc = featureData?.optString("promptRank")
                showSuccessState()
            }
            STATUS_CC -> {
                // 生成失败
                isGenerated = true
                generateSuccess = false
                showFailState("aborted")
            }
            STATUS_ABORTED -> {
                // 生成中止
                isGenerated = true
                generateSuccess = false
                showFailState("aborted")
            }
            else -> {
                logger.warn("handleSyncMessage: unknown status=$status")
                isGenerated = true
                generateSuccess = false
                showFailState("unknown")
            }
        }
    }

    // ===== VOICE-LEOPARD 消息同步结束 =====

    private fun applyNavigationBarPadding(target: View) {
        try {
            // Only a positive height changes the padding. Errors are logged and the layout stays
            // as it was.
            val navH = NavigationBarUtils.getVisibleNavigationBarHeight(activity)
            if (navH > 0) {
                target.setPadding(
                    target.paddingLeft, target.paddingTop, target.paddingRight,
                    target.paddingBottom + navH
                )
            }
        } catch (e: Exception) {
            logger.error("applyNavigationBarPadding error", e)
        }
    }

    /**
     * Static bodies that take the dialog as a parameter. The listeners set up in this class call
     * them with this.
     */
    companion object {
        /** The slide-out's end action (GeneratingVoiceDialogTask 0). */
        @JvmStatic fun dismissDialogSafely(dialog: LiveCallGeneratingVoiceDialog) = dialog.dismiss()
        /** The save succeeded (GeneratingVoiceDialogTask 1, on the main thread). */
        @JvmStatic fun dispatchSaveSuccess(dialog: LiveCallGeneratingVoiceDialog) {
            // The counter is updated first so the next generated name advances. Then the caller is
            // given voiceId, and then the card slides away.
            dialog.incrementCloneSaveCount()
            dialog.onComplete?.invoke(dialog.voiceId)
            dialog.animateDismiss()
        }
        // The six click listeners in source order: dim, back, origin voice, cloned voice, re-record, complete
        // (lens GeneratingVoiceDialogClickListener 0-5 calls them too).
        @JvmStatic fun handleFirstClick(dialog: LiveCallGeneratingVoiceDialog, view: View?) {
            // Marks the exit as started by the user before closing.
            dialog.isUserExit = true
            dialog.animateDismiss()
        }
        @JvmStatic fun handleSecondClick(dialog: LiveCallGeneratingVoiceDialog, view: View?) = handleFirstClick(dialog, view)
        @JvmStatic fun handleThirdClick(dialog: LiveCallGeneratingVoiceDialog, view: View?) = dialog.toggleOriginPlay()
        @JvmStatic fun handleFourthClick(dialog: LiveCallGeneratingVoiceDialog, view: View?) = dialog.toggleClonePlay()
        @JvmStatic fun handleFifthClick(dialog: LiveCallGeneratingVoiceDialog, view: View?) = dialog.onReRecordClick()
        @JvmStatic fun handleSixthClick(dialog: LiveCallGeneratingVoiceDialog, view: View?) = dialog.onCompleteClick()
        /** The back key's listener body (lens AbstractDialogKeyListener calls it too). */
        @JvmStatic fun onDialogKey(dialog: LiveCallGeneratingVoiceDialog, di: android.content.DialogInterface?, keyCode: Int, event: android.view.KeyEvent): Boolean =
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialog.isUserExit = true
                dialog.animateDismiss()
                true
            } else {
                false
            }
        /** The dim fade-out's update (lens LiveCallDialogAnimUpdater calls it too). */
        @JvmStatic fun onDimFadeUpdate(drawable: android.graphics.drawable.Drawable, animator: ValueAnimator) {
            drawable.alpha = animator.animatedValue as Int
        }

        /** The voice sync callback's message handling (lens RunnableDispatcher 6 runs it). */
        @JvmStatic
        fun dispatchReceiveMessage(dialog: LiveCallGeneratingVoiceDialog, message: JSONObject) = dialog.handleSyncMessage(message)

        // Listener bodies (the lens dispatch pieces call them too).
        @JvmStatic
        fun onDialogDismissed(dialog: LiveCallGeneratingVoiceDialog, di: android.content.DialogInterface?) = with(dialog) {
            // Cleanup on every dismissal: stop playback and unregister the music listener, stop
            // the loading animation and sync, then drop queued handler work. This keeps a late
            // sync message or save result from touching the dismissed dialog.
            stopAllPlayback()
            stopCloneLoadingLottie()
            unregisterSync()
            handler.removeCallbacksAndMessages(null)
            // The exit is reported only for the dim tap, the back button and the back key.
            if (isUserExit) {
                cloneMonitor?.exit()
                roleListMonitor?.updateAbandoned("generating_voice")
            }
        }
        @JvmStatic
        fun initDim(dialog: LiveCallGeneratingVoiceDialog, animator: android.animation.ValueAnimator) {
            dialog.dimView?.background?.alpha = animator.animatedValue as Int
        }
        @JvmStatic
        fun onCardClick(view: View) {}

        /**
         * Shared by the slide-in, the slide-out and both dim fades.
         */
        private const val SLIDE_DURATION_MS = 300L
        private const val CLONE_LEFT_ICON_SIZE_DP = 14
        private const val CLONE_PLAY_ID = "generating_voice_clone"
        private const val ORIGIN_PLAY_ID = "generating_voice_origin"
        private const val LOTTIE_VOICE_GENERATING_PATH = "lottie/live_call_voice_generating.json"
        /**
         * SharedPreferences file and key holding the number of saved clones. The generated name
         * reads it, and incrementCloneSaveCount raises it.
         */
        private const val SP_NAME = "leopard_clone_voice"
        private const val KEY_CLONE_SAVE_COUNT = "clone_save_count"

        /**
         * Status values in the VOICE_CLONE content; only INIT means success.
         */
        private const val STATUS_INIT = "INIT"
        private const val STATUS_CC = "CC"
        private const val STATUS_ABORTED = "ABORTED"
    }
}
