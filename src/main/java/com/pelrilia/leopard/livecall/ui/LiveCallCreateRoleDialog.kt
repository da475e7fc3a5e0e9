/*
 * Shows a full-screen, bottom-anchored form for creating a role from an avatar, a name of at most
 * ten code points, a description and an optional voice; a picked voice's speaker profile can
 * prefill the name, description and avatar. initView wires every view, starts the card slide-in
 * and the dim fade-in, then applies any voice info that arrived before the views existed. The
 * submit button is enabled only while name, description and avatar URL are all non-empty, and
 * submitting sends one save request. The close button, a tap on the dim layer and the back key set
 * isUserExit and go through animateDismiss. The dismiss listener removes the keyboard layout
 * listener, reports the exit and runs onDismissAction.
 */
package com.pelrilia.leopard.livecall.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import com.alipay.android.phone.lens.obfuscated.WindowInsetsUtils
import com.alipay.cognicore.biz.service.rpc.voice.model.VoiceInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.monitor.LiveCallSpm
import com.pelrilia.leopard.livecall.monitor.RoleListViewMonitor
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ImageUtils.ImageUploadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.PhotoSelectHelper.PhotoSelectCallback
import com.pelrilia.leopard.utils.PhotoSelectHelper

/**
 * 创建角色弹窗
 *
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallCreateRoleDialog(
    val roleListMonitor: RoleListViewMonitor? = null,
    // 角色创建成功回调
    val onRoleCreated: ((String) -> Unit)? = null
) : AbstractDialog() {

    override val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_CreateRoleDialog")

    override val layoutId: Int = R.layout.biz_dialog_livecall_create_role

    override val dialogThemeResId: Int = R.style.ImmersiveBottomDialogTheme

    /**
     * Outside touches cannot cancel the dialog, so every user close goes through the animated
     * path. Back-key and dismiss handling are delegated to the companion functions, which read and
     * write this instance's state.
     */
    override fun resetDialog(dialog: android.app.Dialog) {
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { di, keyCode, event -> onDialogKey(this, di, keyCode, event) }
        // 用户主动关闭时上报退出，随后执行关闭回调
        dialog.setOnDismissListener { onDialogDismissed(this, it) }
    }

    /**
     * Leaves out the parent's window setup. The window fills the screen with no system dim,
     * because dimView draws its own fading overlay.
     */
    override fun resetWindowAttribute(window: android.view.Window) {
        // 不调用父类，窗口占满全屏且不加遮罩
        val attrs = window.attributes
        attrs.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
        attrs.height = android.view.WindowManager.LayoutParams.MATCH_PARENT
        attrs.gravity = android.view.Gravity.NO_GRAVITY
        attrs.y = 0
        // Kotlin's infix and/or have equal precedence and evaluate left to right. This clears
        // FLAG_FULLSCREEN, so the status bar stays, and then adds the no-limits and
        // translucent-navigation flags.
        attrs.flags = attrs.flags and
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() or
                android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        window.setDimAmount(0f)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            WindowInsetsUtils.disableNavigationBarContrast(window)
        }
        // Lets content lay out behind the navigation bar. applyNavigationBarPadding later adds
        // that bar's height back as bottom padding on the card.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // The attributes object is reassigned so the window applies the edited width, height,
        // gravity and flags.
        window.attributes = attrs
    }

    private var avatarIv: android.widget.ImageView? = null
    private var photoSelectHelper: PhotoSelectHelper? = null
    private var smallCameraIv: android.widget.ImageView? = null

    private var nameEt: android.widget.EditText? = null
    private var nameCountTv: android.widget.TextView? = null
    private var voiceNameTv: android.widget.TextView? = null

    private var descEt: android.widget.EditText? = null
    private var submitBtn: android.widget.TextView? = null
    private var cardView: android.view.View? = null
    private var dimView: android.view.View? = null
    /**
     * Set on the first animateDismiss and never cleared, so an instance animates out at most once
     * and later close taps are ignored.
     */
    private var isDismissing = false
    /**
     * Kept so animateDismiss can cancel the fade-in. Otherwise the fade-in would keep raising
     * alpha while the fade-out lowers it.
     */
    private var dimFadeInAnimator: android.animation.ValueAnimator? = null
    /**
     * Makes the card translation reset happen only on the transition from keyboard shown to
     * hidden, not on every layout pass.
     */
    private var isKeyboardShowing = false
    /**
     * Closure that holds the exact listener instance, which removal requires. It is invoked before
     * a new listener is added and again on dismissal.
     */
    private var removeKeyboardListener: (() -> Unit)? = null

    // 用户主动关闭标志，为 true 时关闭后上报退出
    private var isUserExit = false

    // 弹窗关闭后的回调
    var onDismissAction: (() -> Unit)? = null

    /**
     * An empty voiceId means no voice is chosen. voiceClicked then passes null as the current
     * selection, and isFormValid does not require a voice.
     */
    private var voiceId: String = ""
    private var voiceName: String = ""

    // 角色表单数据
    var roleName: String = ""
    var roleDesc: String = ""
    /**
     * Remote URL, set either by a successful upload or by a voice profile's avatar. While it is
     * empty, submitting stays disabled even if a local preview is shown.
     */
    private var avatarUrl: String = ""
    // 用户是否手动编辑过名称/描述，防止音色资料回填覆盖
    var userEditedName: Boolean = false
    /**
     * Once set to true, these flags are never cleared, even if the user empties the field.
     */
    var userEditedDesc: Boolean = false
    // 标记名称/描述是否由音色资料回填，用于 TextWatcher 区分用户编辑
    var isSettingFromVoice: Boolean = false
    // 标记 initView 是否已执行，未执行时暂存音色数据
    private var viewInitialized = false
    // 等待 initView 完成后回填的待处理音色数据
    private var pendingVoiceInfo: VoiceInfoVOPB? =
        null

    /**
     * Order matters: viewInitialized is set only after all fields and listeners exist, and just
     * before the pending voice info is applied. If it were set later, setVoiceInfo would queue the
     * data again instead of filling the views.
     */
    override fun initView(view: View) {
        // 卡片容器
        cardView = view.findViewById<LinearLayout>(R.id.ll_create_role_card)
        // The empty listener makes the card clickable, so taps on its blank areas are consumed by
        // the card instead of falling through to a view behind it.
        cardView?.let { card ->
            card.setOnClickListener { }
            // 先不可见，等获取到卡片高度后再用 translationY 偏移进入动画，防止闪现
            card.visibility = android.view.View.INVISIBLE
            // The card's height is only known once layout has run, so the offset is set in the
            // first pre-draw pass. The listener removes itself so it runs once and returns true so
            // this frame draws. Example: a 600 px card starts at translationY 600, fully below its
            // resting place, and slides to 0 over 300 ms.
            card.viewTreeObserver.addOnPreDrawListener(
                object : android.view.ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        card.viewTreeObserver.removeOnPreDrawListener(this)
                        val cardHeight = card.height.toFloat()
                        card.translationY = cardHeight
                        card.visibility = android.view.View.VISIBLE
                        card.animate()
                            .translationY(0f)
                            .setDuration(SLIDE_DURATION_MS)
                            .setInterpolator(android.view.animation.DecelerateInterpolator())
                            .start()
                        return true
                    }
                })
        }
        dimView = view.findViewById(R.id.fl_create_role_dim)
        // 遮罩层 alpha 从 0 渐入
        dimView?.background?.mutate()?.let { it.alpha = 0 }
        val startAnim = android.animation.ValueAnimator.ofInt(0, 255).apply {
            duration = SLIDE_DURATION_MS
            addUpdateListener { dimView?.background?.alpha = it.animatedValue as Int }
        }
        dimFadeInAnimator = startAnim
        startAnim.start()
        // 遮罩层点击关闭
        dimView?.setOnClickListener { onBackgroundClick(it, this) }

        // 关闭按钮
        view.findViewById<android.widget.ImageView>(R.id.iv_create_role_close)?.apply {
            setOnClickListenerWithDebounce { onCloseClick(it, this@LiveCallCreateRoleDialog) } // 点击关闭按钮退出，触发 abandon 链路
        }

        // 提交按钮
        submitBtn = view.findViewById(R.id.btn_create_role_submit)

        // 头像
        initAvatarView(view)
        // 名称输入
        initNameInput(view)
        // 描述输入
        initDescInput(view)
        // 音色选择
        initVoiceSelect(view)
        // 提交按钮
        initSubmitButton(view)

        // 导航栏高度适配：把可见导航栏高度加到底部内边距
        applyNavigationBarPadding(cardView ?: view)
        setupKeyboardListener(view)
        viewInitialized = true
        // 消耗 initView 之前暂存的音色数据
        pendingVoiceInfo?.let {
            pendingVoiceInfo = null
            setVoiceInfo(it)
        }

        roleListMonitor?.createFormView()
        // Sets the initial enabled state and look of the button. This covers the case where
        // pending voice info has already filled a valid form.
        updateSubmitBtnState()
    }

    /**
     * Listens on the activity's decor view, not the dialog's. Any earlier listener is removed
     * first, so repeated setup never stacks listeners.
     */
    private fun setupKeyboardListener(rootView: android.view.View) {
        val window = activity.window
        val decorView = window.decorView
        removeKeyboardListener?.invoke()
        val listener = android.view.ViewTreeObserver.OnGlobalLayoutListener { onRootGlobalLayout(decorView, this) }
        decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        removeKeyboardListener = { decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }

    /** Lifts the card above the keyboard (the decor view's global layout listener). */
    private fun adjustCardForKeyboard(decorView: android.view.View) {
        // The run block exists so the no-focused-view case can leave with return@run. In that case
        // isKeyboardShowing is already true and the card is not moved.
        run {
            val rect = android.graphics.Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = decorView.height
            val keyboardHeight = screenHeight - rect.bottom
            val card = cardView
            if (card != null) {
                // The keyboard counts as shown when it covers more than 15% of the decor height.
                // Example: height 2400 and visible bottom 1500 give 900, which is above 360. If
                // the focused field's bottom is at 1650 on screen, the overlap is 150 and the card
                // moves up by 150 plus 20 dp.
                if (keyboardHeight > screenHeight * 0.15) {
                    isKeyboardShowing = true
                    val focused = card.findFocus() ?: return@run
                    val location = IntArray(2)
                    focused.getLocationOnScreen(location)
                    // The screen location already includes the card's current translation. After
                    // the lift, the next layout pass finds a negative overlap and leaves the
                    // translation as it is.
                    val bottomY = location[1] + focused.height
                    val overlap = bottomY - rect.bottom
                    if (overlap > 0) {
                        card.translationY = -(overlap + dp2px(20))
                            .toFloat()
                    }
                } else if (isKeyboardShowing) {
                    isKeyboardShowing = false
                    card.translationY = 0f
                }
            }
        }
    }

    /**
     * Safe to call repeatedly. Without a card it dismisses at once; otherwise the dim fades out
     * and the card slides down by its own height over the same duration, and dismiss() runs only
     * when the slide ends.
     */
    fun animateDismiss() {
        if (isDismissing) return
        isDismissing = true
        dimFadeInAnimator?.cancel()
        val card = cardView
        if (card == null) {
            dismiss()
            return
        }
        // 遮罩层 alpha 从当前值逐步降 0，与卡片滑出同步消散
        dimView?.background?.mutate()?.let { d ->
            val startAlpha = d.alpha
            android.animation.ValueAnimator.ofInt(startAlpha, 0).apply {
                duration = SLIDE_DURATION_MS
                addUpdateListener { updateDrawableAlpha(d, it) }
            }.start()
        }
        // 卡片滑出
        card.animate()
            .translationY(card.height.toFloat())
            .setDuration(SLIDE_DURATION_MS)
            .withEndAction {
                dismiss()
            }
            .start()
    }

    /**
     * If the avatar view is missing, the method returns before photoSelectHelper is created, and
     * onAvatarClick then does nothing.
     */
    private fun initAvatarView(rootView: View) {
        val avatarIv =
            rootView.findViewById<android.widget.ImageView>(R.id.iv_create_role_avatar) ?: return
        this.avatarIv = avatarIv
        smallCameraIv = rootView.findViewById(R.id.iv_small_camera)

        photoSelectHelper = PhotoSelectHelper(AvatarSelectCallback(this, avatarIv))

        rootView.findViewById<View?>(R.id.fl_create_role_avatar)?.apply {
            setOnClickListenerWithDebounce { onAvatarClick(it, this@LiveCallCreateRoleDialog) }
        }
    }

    /**
     * Both the field and its counter must exist; otherwise no watcher is added and roleName stays
     * as set elsewhere.
     */
    private fun initNameInput(rootView: View) {
        val nameEt = rootView.findViewById<android.widget.EditText>(R.id.et_create_role_name) ?: return
        val nameCountTv =
            rootView.findViewById<android.widget.TextView>(R.id.tv_create_role_name_count)
                ?: return
        this.nameEt = nameEt
        this.nameCountTv = nameCountTv
        nameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                var text = s?.toString() ?: ""
                // 限制上限字数（含表情 2 码元）
                if (text.codePointCount(0, text.length) > 10) {
                    val end = text.offsetByCodePoints(0, 10)
                    val trimmed = text.substring(0, end)
                    nameEt.setText(trimmed)
                    nameEt.setSelection(trimmed.length)
                    text = trimmed
                }
                // Skipped while setVoiceInfo is writing, so a prefilled name does not block later
                // prefills.
                if (!isSettingFromVoice && text.isNotEmpty()) userEditedName = true
                val charCount = text.codePointCount(0, text.length)
                nameCountTv.text = "$charCount/10"
                roleName = text
                logger.info("role name changed: $text, count=$charCount")
                updateSubmitBtnState()
            }
        })
    }

    private fun initDescInput(rootView: View) {
        val descEt = rootView.findViewById<android.widget.EditText>(R.id.et_create_role_desc) ?: return
        this.descEt = descEt
        descEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The description has no length limit here. Like the name, it marks a user edit only
            // when written outside a voice prefill.
            override fun afterTextChanged(s: Editable?) {
                roleDesc = s?.toString() ?: ""
                if (!isSettingFromVoice && roleDesc.isNotEmpty()) userEditedDesc = true
                logger.info("role desc changed: $roleDesc")
                updateSubmitBtnState()
            }
        })
    }

    private fun initVoiceSelect(rootView: View) {
        voiceNameTv = rootView.findViewById(R.id.tv_create_role_voice_name)
        rootView.findViewById<View?>(R.id.ll_create_role_voice)?.apply {
            setOnClickListenerWithDebounce { onVoiceClick(it, this@LiveCallCreateRoleDialog) }
        }
    }

    /** The voice row's click body: opens the voice picker. */
    private fun voiceClicked() {
        roleListMonitor?.voiceSelect()
        val currentId = voiceId.ifEmpty { null }
        LiveCallVoiceSelectDialog(
            currentId,
            roleListMonitor?.entryPoint ?: "new",
            roleListMonitor?.sessionId ?: "",
            roleListMonitor
        ) { voice ->
            setVoiceInfo(voice)
        }.show(activity)
    }

    private fun initSubmitButton(rootView: View) {
        submitBtn?.apply {
            // Clicks go through onConfirmClick, which checks the form again before calling
            // createRole.
            setOnClickListenerWithDebounce { onConfirmClick(it, this@LiveCallCreateRoleDialog) }
        }
    }

    /**
     * Voice is not part of validity, so a role can be submitted without choosing one.
     */
    private fun isFormValid(): Boolean {
        return roleName.isNotEmpty() && roleDesc.isNotEmpty() && avatarUrl.isNotEmpty()
    }

    /**
     * Called after every input, upload and voice change. roleListMonitor.formComplete() runs on
     * each call that finds the form valid, not only on the first.
     */
    fun updateSubmitBtnState() {
        val valid = isFormValid()
        submitBtn?.isEnabled = valid
        if (valid) {
            roleListMonitor?.formComplete()
            submitBtn?.setBackgroundResource(R.drawable.livecall_create_role_btn_active_bg)
            submitBtn?.setTextColor(ColorToken.COLOR_TEXT_DEEP.color)
        } else {
            submitBtn?.setBackgroundResource(R.drawable.livecall_create_role_btn_unactive_bg)
            submitBtn?.setTextColor(ColorToken.COLOR_TEXT_CAPTION.color)
        }
    }

    /**
     * Asynchronous. On success avatarUrl becomes the response's public URL, and an empty one keeps
     * the form invalid. On failure avatarUrl is cleared, so an avatar earlier taken from a voice
     * profile no longer counts either.
     */
    fun uploadAvatar(localPath: String) {
        ImageUtils.uploadImage(activity, localPath, object : ImageUploadCallback {
            override fun onUploadSuccess(response: APImageUploadRsp) {
                val url = response.publicUrl.orEmpty()
                logger.info("upload avatar success, url=$url")
                avatarUrl = url
                updateSubmitBtnState()
            }

            override fun onUploadFailure(e: Exception?) {
                logger.error("upload avatar error, url=$avatarUrl", e)
                avatarUrl = ""
                updateSubmitBtnState()
            }
        })
    }

    /**
     * Reports the submit to the monitor and the click event, then sends name, avatar URL,
     * description and voiceId in one save request. A loading indicator is shown on the activity,
     * and the result goes to CreateRoleCallback.
     */
    private fun createRole() {
        logger.info("createRole: name=$roleName, desc=$roleDesc, avatar=$avatarUrl, voiceId=$voiceId")
        roleListMonitor?.submit()
        LiveCallSpm.createRoleSubmitClick(
            roleListMonitor?.entryPoint ?: "new", roleListMonitor?.sessionId ?: ""
        )
        Rpc.chatRoleSave()
            .assembleReq(roleName, avatarUrl, roleDesc, voiceId)
            .loading(activity)
            .request2(CreateRoleCallback(this))
    }

    /**
     * Shows only a local preview; avatarUrl is set separately by uploadAvatar. If decoding returns
     * null or throws, nothing changes and the camera badge stays hidden. The decoded source is
     * recycled once the cropped copy is shown, because circleCrop always returns a new bitmap.
     */
    fun showAvatarPreview(target: android.widget.ImageView, localPath: String) {
        try {
            // 用 BitmapFactory inSampleSize 按比例降采样解码输入图
            val src = decodeSampledBitmap(localPath, AVATAR_DECODE_TARGET_PX) ?: return
            val output = circleCrop(src)
            target.setImageBitmap(output)
            if (output !== src && !src.isRecycled) src.recycle()
            // 显示小相机图标
            smallCameraIv?.visibility = android.view.View.VISIBLE
        } catch (e: Exception) {
            logger.error("showAvatarPreview error", e)
        }
    }

    /** 按目标边长降采样解码 bitmap，超大原图不会一次性常驻 ARGB_8888 */
    private fun decodeSampledBitmap(path: String, targetPx: Int): Bitmap? {
        // The first pass reads only the dimensions. Unreadable files report zero or negative sizes
        // and give null.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            logger.error("decodeSampledBitmap: invalid size w=${bounds.outWidth}, h=${bounds.outHeight}")
            return null
        }
        var sample = 1
        val halfWidth = bounds.outWidth / 2
        val halfHeight = bounds.outHeight / 2
        // The sample doubles while both half-dimensions divided by it stay at or above the target.
        // Example: 4000x3000 with target 256 gives half sizes 2000x1500; the sample goes 2, 4, 8,
        // then stops at 250 < 256. A sample of 8 decodes the image at 500x375.
        while (halfWidth / sample >= targetPx && halfHeight / sample >= targetPx) sample *= 2
        val opts = BitmapFactory.Options().apply {
            inSampleSize = sample
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        return BitmapFactory.decodeFile(path, opts)
    }

    /**
     * Side = the smaller dimension. The shader is not offset, so the circle shows the top-left
     * square of the image, and pixels outside the circle stay transparent. Example: 500x375 gives
     * a 375 px square, with a circle of radius 187.5 centred at (187.5, 187.5).
     */
    private fun circleCrop(src: Bitmap): Bitmap {
        val size = minOf(src.width, src.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(output)
        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val radius = size / 2f
        canvas.drawCircle(radius, radius, radius, paint)
        return output
    }

    /**
     * 设置音色 ID 和名称并更新显示
     */
    fun setVoice(id: String, name: String) {
        this.voiceId = id
        this.voiceName = name
        voiceNameTv?.text = name
        voiceNameTv?.setTextColor(ColorToken.COLOR_TEXT_BODY.color)
        updateSubmitBtnState()
    }

    /**
     * 从 VoiceInfoVOPB 集中回填表单（音色 + 角色名/描述/头像）。
     * 可在 initView 之前调用，View 还未就绪时会暂存，等 initView 完成后自动消耗。
     */
    fun setVoiceInfo(voice: VoiceInfoVOPB) {
        if (!viewInitialized) {
            pendingVoiceInfo = voice
            return
        }
        setVoice(voice.voiceId ?: "", voice.name ?: "")
        val profileMap = voice.speakerProfile?.entries
            ?.filter { it?.key != null && it.value != null }
            ?.associate { it.key!! to it.value!! } ?: emptyMap()
        // 仅在用户未手改过名称字段、且 profile 非空时回填，避免覆盖用户输入
        val profileRole = profileMap["role"] ?: ""
        if (profileRole.isNotEmpty() && !userEditedName) {
            isSettingFromVoice = true
            roleName = profileRole
            // setText runs the name watcher, which may trim the name to ten code points and store
            // the trimmed value in roleName. The counter line below therefore counts the stored,
            // trimmed name.
            nameEt?.setText(profileRole)
            nameCountTv?.text = "${roleName.codePointCount(0, roleName.length)}/10"
            isSettingFromVoice = false
        }
        val profileStyle = profileMap["style"] ?: ""
        if (profileStyle.isNotEmpty() && !userEditedDesc) {
            isSettingFromVoice = true
            roleDesc = profileStyle
            descEt?.setText(profileStyle)
            isSettingFromVoice = false
            logger.info("setVoiceInfo, set style name from voice profile, style=$profileStyle")
        }
        val profileAvatar = profileMap["avatar"] ?: ""
        // Unlike the name and description, the avatar is replaced even if the user already picked
        // or uploaded one. avatarUrl is set before loading, so a failed load does not clear it.
        if (profileAvatar.isNotEmpty()) {
            avatarUrl = profileAvatar
            logger.info("setVoiceInfo, set avatar name from voice profile, avatar=$profileAvatar")
            loadAvatarFromUrl(profileAvatar)
        }
        updateSubmitBtnState()
    }

    /**
     * 从 URL 加载头像并显示为圆形
     */
    private fun loadAvatarFromUrl(url: String) {
        val target = avatarIv ?: return
        try {
            com.pelrilia.leopard.middleware.api.image.ImageService.build(activity)
                .withUrl(url)
                .onError { _ ->
                    logger.error("load avatar from url failed, url=$url")
                    target.setImageResource(R.drawable.icon_default_header)
                }
                .into { drawable -> onDrawableLoaded(this, target, drawable) }
        } catch (e: Exception) {
            logger.error("loadAvatarFromUrl error", e)
        }
    }

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is drawn into a new bitmap at
     * its intrinsic size. Drawables with no intrinsic size, reported as zero or less, give null,
     * and the caller then shows the drawable as is.
     */
    private fun drawableToBitmap(drawable: android.graphics.drawable.Drawable): Bitmap? {
        if (drawable is android.graphics.drawable.BitmapDrawable) return drawable.bitmap
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        if (w <= 0 || h <= 0) return null
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 应用导航栏高度适配：通过 NavigationBarUtils 获取可见导航栏高度，加到 view 的底部内边距
     */
    private fun applyNavigationBarPadding(view: android.view.View) {
        try {
            val navHeight =
                com.pelrilia.leopard.utils.NavigationBarUtils.getVisibleNavigationBarHeight(activity)
            if (navHeight > 0) {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    view.paddingBottom + navHeight
                )
            }
        } catch (e: Exception) {
            logger.error("applyNavigationBarPadding error", e)
        }
    }

    /**
     * Entry points that take the dialog as a parameter. This class's listeners, key handler and
     * animators call them, and they reach its private state.
     */
    companion object {
        /** loadAvatarFromUrl's loaded-image body (lens LiveCallDispatchFunction2 calls it too). */
        @JvmStatic fun onDrawableLoaded(dialog: LiveCallCreateRoleDialog, target: android.widget.ImageView, drawable: android.graphics.drawable.Drawable): Any = with(dialog) {
            val bitmap = drawableToBitmap(drawable)
            if (bitmap != null) {
                val output = circleCrop(bitmap)
                target.setImageBitmap(output)
                // 释放中间位图
                if (drawable !is android.graphics.drawable.BitmapDrawable &&
                    output !== bitmap && !bitmap.isRecycled
                )
                    bitmap.recycle()
            } else {
                target.setImageDrawable(drawable)
            }
            smallCameraIv?.visibility = android.view.View.VISIBLE
            Unit
        }
        // The click bodies (lens RoleDialogClickListener 0-4 calls them too).
        @JvmStatic fun onCloseClick(view: View?, dialog: LiveCallCreateRoleDialog) {
            dialog.isUserExit = true
            dialog.animateDismiss()
        }
        @JvmStatic fun onBackgroundClick(view: View?, dialog: LiveCallCreateRoleDialog) = onCloseClick(view, dialog)
        @JvmStatic fun onAvatarClick(view: View?, dialog: LiveCallCreateRoleDialog) {
            dialog.logger.info("avatar click, select photo")
            // Does nothing when initAvatarView returned early and left the helper null.
            dialog.photoSelectHelper?.selectPhoto(null, false, 1, HashMap())
        }
        @JvmStatic fun onVoiceClick(view: View?, dialog: LiveCallCreateRoleDialog) = dialog.voiceClicked()
        @JvmStatic fun onConfirmClick(view: View?, dialog: LiveCallCreateRoleDialog) {
            // The button is already disabled when the form is invalid; this check also guards
            // direct calls.
            if (!dialog.isFormValid()) {
                dialog.logger.info("form not valid, ignore submit")
                return
            }
            dialog.createRole()
        }
        /** The back key's listener body (lens AbstractDialogKeyListener calls it too). */
        @JvmStatic fun onDialogKey(dialog: LiveCallCreateRoleDialog, di: android.content.DialogInterface?, keyCode: Int, event: android.view.KeyEvent): Boolean =
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.action == android.view.KeyEvent.ACTION_UP) {
                dialog.isUserExit = true
                dialog.animateDismiss()
                true
            } else {
                false
            }
        /** The dim fade-out's update (lens LiveCallDialogAnimUpdater calls it too). */
        @JvmStatic fun updateDrawableAlpha(drawable: android.graphics.drawable.Drawable, animator: android.animation.ValueAnimator) {
            drawable.alpha = animator.animatedValue as Int
        }

        /** The voice picker's result (lens LiveCallDispatchFunction 1 calls it). */
        @JvmStatic fun onVoiceSelected(dialog: LiveCallCreateRoleDialog, voice: VoiceInfoVOPB) = dialog.setVoiceInfo(voice)

        // Listener bodies (the lens dispatch pieces call them too).
        @JvmStatic fun onDialogDismissed(dialog: LiveCallCreateRoleDialog, di: android.content.DialogInterface?) {
            dialog.removeKeyboardListener?.invoke()
            dialog.removeKeyboardListener = null
            if (dialog.isUserExit) {
                dialog.roleListMonitor?.exitIfNotAbandoned("create_form")
            }
            dialog.onDismissAction?.invoke()
        }
        @JvmStatic fun onRootGlobalLayout(decorView: android.view.View, dialog: LiveCallCreateRoleDialog) = dialog.adjustCardForKeyboard(decorView)
        /**
         * Applies the same alpha update as the fade-in started in initView.
         */
        @JvmStatic fun initDim(dialog: LiveCallCreateRoleDialog, animator: android.animation.ValueAnimator) {
            dialog.dimView?.background?.alpha = animator.animatedValue as Int
        }
        @JvmStatic fun onContentClick(view: android.view.View) {}
        /**
         * Logs the failed URL, shows the default header image and returns Unit, like the onError
         * branch in loadAvatarFromUrl.
         */
        @JvmStatic fun onImageLoadFailed(dialog: LiveCallCreateRoleDialog, url: String, imageView: android.widget.ImageView,
                                         e: com.pelrilia.leopard.infra.image.api.data.ImageLoadException?): Any {
            dialog.logger.error("load avatar from url failed, url=$url")
            imageView.setImageResource(R.drawable.icon_default_header)
            return Unit
        }

        /**
         * Shared by the slide-in, the dim fade-in and fade-out, and the slide-out, so the card and
         * the dim layer move together.
         */
        private const val SLIDE_DURATION_MS = 300L
        // 头像解码目标边长（px），按 inSampleSize 降采样
        private const val AVATAR_DECODE_TARGET_PX = 256
    }
}
