/*
 * Shows the publish screen's preview card: a cover image, a title field and a content field, and
 * keeps the publish buttons of other components in step with what is typed. onViewCreated reads
 * the cover, title, instance id and visit id from the Intent, binds the views and installs filters
 * and listeners, then posts loadData(true), which picks add or preview mode, loads the image and
 * writes the title while the title watcher is detached. Text changes are classified and pushed to
 * PublishTitleBarController and PublishController through componentContext, and changeFlash,
 * changeCover and changeArtifactName update the same fields and reload. A keyboard listener
 * shrinks the preview with a 250 ms animation while the keyboard covers the content field and
 * restores the size measured after the first layout when it hides. onDestroy cancels that
 * animation and removes the keyboard listener and both text watchers.
 */
package com.pelrilia.leopard.publish.component

import com.pelrilia.leopard.publish.listeners.ImagePreviewClickListener
import com.pelrilia.leopard.publish.listeners.ImagePreviewTouchHandler
import com.pelrilia.leopard.publish.listeners.ImagerPreviewFilterFunction
import com.pelrilia.leopard.publish.listeners.ImagerPreviewFocusListener
import com.pelrilia.leopard.publish.listeners.ImagerPreviewTouchListener
import com.pelrilia.leopard.publish.listeners.InputFilterFunction
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashImageHelper
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.KeyboardWatcherController
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.creative.my.flash.widget.TopCropCornerImageView
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.publish.EditTextResult
import com.pelrilia.leopard.publish.animation.PublishAnimation
import com.pelrilia.leopard.publish.classify
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.ShapeFrameLayout
import kotlin.reflect.KClass
import com.pelrilia.leopard.publish.listeners.ImagerPreviewMapFunction

/**
 * 发布图片预览组件
 * 负责显示和管理发布页面的图片预览、标题编辑、键盘交互等功能
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PublishImagerPreviewComponent(currentIntent: Intent?) : UIComponent(), PublishEditService {
    /**
     * Static entry points that take the component as an argument; as members of the companion they
     * can read and write the component's private fields and call its private methods.
     */
    companion object {
        /**
         * The cast is unchecked because of type erasure, so a value of the wrong function type
         * fails only when the lambda is invoked, not here.
         */
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        /** The route params of the "add flash app" jump: the visit id and the publish source. */
        @JvmStatic
        fun handleMapResult(component: PublishImagerPreviewComponent, params: MutableMap<String, String>): Any {
            // A null visit id is sent as an empty string; the Unit return only satisfies the Any
            // result type.
            params.put("visit_id", component.visitId ?: "")
            params.put("fromSource", "publish")
            return Unit
        }

        /**
         * The limit passed to the filter is 8 * 2 = 16, and the filter counts characters of the
         * text, so the title holds at most 16 characters of any script; changeArtifactName
         * truncates to the same 16.
         */
        private const val MAX_TITLE_LENGTH_ONLY_CHINESE_COUNT = 8

        // Entries of the publish/listeners pieces (the listener lambdas' bodies, moved).
        @JvmStatic
        fun handleInputFilter(filter: InputFilter?): Boolean = filter is InputFilter.LengthFilter

        /**
         * True only for the platform LengthFilter; a null filter gives false.
         */
        @JvmStatic
        fun filterInput(filter: InputFilter?): Boolean = filter is InputFilter.LengthFilter

        /** 点击输入框以外区域时隐藏键盘并清除焦点 */
        @JvmStatic
        fun dispatchTouchEvent(component: PublishImagerPreviewComponent, view: View, event: MotionEvent): Boolean = with(component) {
            // Only ACTION_DOWN is handled. The two checks are independent: a touch outside both
            // fields runs both blocks, and a touch inside the title but outside the content field
            // clears only the content field's focus. A field that is null leaves its Rect empty,
            // and an empty Rect contains no point, so a missing field counts as touched outside.
            if (event.action == MotionEvent.ACTION_DOWN) {
                val editTextRect = Rect()
                val editTitleRect = Rect()
                etPublish?.getGlobalVisibleRect(editTextRect)
                etTitle?.getGlobalVisibleRect(editTitleRect)
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                if (!editTextRect.contains(x, y)) {
                    // If the view's context is not an Activity, nothing is hidden and no focus is
                    // cleared.
                    val activity = view.context as? Activity
                    if (activity != null) {
                        hideSoftKeyboard(activity)
                        etPublish?.isCursorVisible = false
                        etPublish?.clearFocus()
                        logger.info("点击非 EditText 区域，隐藏键盘: x=$x, y=$y, editTextRect=$editTextRect")
                    }
                }
                if (!editTitleRect.contains(x, y)) {
                    val activity = view.context as? Activity
                    if (activity != null) {
                        hideSoftKeyboard(activity)
                        showTitleIcon(true)
                        etTitle?.isCursorVisible = false
                        etTitle?.clearFocus()
                        logger.info("点击非 EditTitleText 区域，隐藏键盘: x=$x, y=$y, editTitleRect=$editTitleRect")
                    }
                }
            }
            // Returning false leaves the event unconsumed so the touched view still receives it.
            false
        }

        /** 点击标题图标时弹出键盘并将光标移到末尾 */
        @JvmStatic
        fun dispatchEditClick(component: PublishImagerPreviewComponent, view: View?) = with(component) {
            // etTitle must be bound here, since the !! throws otherwise. showKeyboard posts its
            // work, so the keyboard opens after the cursor and selection below are already set;
            // the selection at the text length puts the caret at the end, or at 0 for empty text.
            showKeyboard(etTitle!!)
            showTitleIcon(false)
            etTitle?.isCursorVisible = true
            etTitle?.setSelection(etTitle?.text?.length ?: 0)
        }

        @JvmStatic
        fun onEditTextFocusChange(component: PublishImagerPreviewComponent, view: View?, hasFocus: Boolean) = with(component) {
            // The cursor is shown exactly while the field has focus. The posted setSelection runs
            // after the focus change completes and collapses any range to a caret at its start.
            etPublish?.isCursorVisible = hasFocus
            if (hasFocus) {
                etPublish?.post {
                    etPublish?.setSelection(etPublish?.selectionStart ?: 0)
                }
            }
        }

        /** 按下内容输入框时切换到内容编辑状态 */
        @JvmStatic
        fun onEditTextTouch(component: PublishImagerPreviewComponent, view: View?, event: MotionEvent?): Boolean = with(component) {
            // Posted so it runs after the EditText has handled the touch and placed its caret. The
            // rest switches to content-editing state: the title icon fades in, the title loses
            // cursor and focus, the bottom publish bar is hidden and the title bar's publish
            // button is shown, which is the reverse of onPostEventKeyboardHide. Returning false
            // lets the EditText still process the touch.
            etPublish?.post {
                etPublish?.isCursorVisible = true
                etPublish?.setSelection(etPublish?.selectionStart ?: 0)
            }
            showTitleIcon(true)
            etTitle?.isCursorVisible = false
            etTitle?.clearFocus()
            componentContext.findService(PublishBottomComponent::class)?.showBottomPublishView(false)
            componentContext.findService(PublishTitleBarController::class)?.showPublishView(true)
            false
        }
    }
    /**
     * 窗口根视图
     */
    private var rootView: View? = null
    /**
     * 组件根布局
     */
    private var rootLayout: View? = null
    /**
     * 当前的 Intent
     */
    private var intent: Intent? = currentIntent
    /** 日志记录器 */
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PublishImagerPreviewComponent")

    /** 发布内容输入框 */
    private var etPublish: EditText? = null

    /** 标题输入框 */
    private var etTitle: EditText? = null

    /** 标题图标 */
    private var titleIcon: ImageView? = null

    /** 添加按钮 */
    private var addView: View? = null

    /** 更换按钮 */
    private var changeView: View? = null

    /** 预览图片圆角背景 */
    private var shapeLayout: ShapeFrameLayout? = null

    /** 预览图片 */
    private var ivPreview: TopCropCornerImageView? = null

    /**
     * 当前标题文案
     */
    private var currentTitle: String = ""

    /**
     * 当前标题输入校验结果
     */
    var editTextResult: EditTextResult = EditTextResult.EMPTY

    /**
     * 封面图片 URL
     */
    private var coverUrl: String? = null

    /**
     * 封面图片宽度
     */
    private var coverWidth: String? = null

    /**
     * 封面图片高度
     */
    private var coverHeight: String? = null

    /**
     * 闪应用 ID
     */
    private var instanceId: String? = null

    /**
     * 访问 ID
     */
    private var visitId: String? = null

    /** 标记用户是否手动修改过标题，用于决定是否使用默认标题覆盖 */
    private var userChangedTitle = false

    /**
     * 键盘监听器
     */
    private var keyboardListener: KeyboardWatcher.KeyboardStateListener? = null
    /**
     * Both watchers are kept as fields so loadData and onDestroy can remove the same instances
     * that were added.
     */
    private var publishTextWatcher: TextWatcher? = null
    private var titleTextWatcher: TextWatcher? = null
    /**
     * Last height reported while the keyboard is visible, set to 0 when it hides;
     * adjustImageSizeForKeyboard does nothing while it is 0 or less.
     */
    private var keyboardHeight = 0


    /** 当前尺寸动画实例，开始新动画前取消上一个动画 */
    private var sizeAnimator: ValueAnimator? = null

    /** 记录图片原始宽度，用于恢复 */
    private var originalWidth = 0
    /** 记录图片原始高度，用于恢复 */
    private var originalHeight = 0

    /**
     * Registers this component as PublishEditService so other components can reach it through
     * componentContext.findService.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(PublishEditService::class)
    }

    override fun layoutResource(): Int {
        return R.layout.biz_flashapp_publish_preview
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animator is cancelled first so no later frame writes layout params of a destroyed
        // view.
        sizeAnimator?.cancel()
        sizeAnimator = null
        // Removes the listener instance registered in initKeyboardListener and tears down the
        // controller initialized there.
        KeyboardWatcher.getInstance().unregister(keyboardListener)
        KeyboardWatcherController.getInstance().destroy()
        publishTextWatcher?.let {
            etPublish?.removeTextChangedListener(it)
        }
        publishTextWatcher = null
        titleTextWatcher?.let {
            etTitle?.removeTextChangedListener(it)
        }
        titleTextWatcher = null
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The window root is used only to post keyboard-driven resizing after the next layout
        // pass.
        rootView = view.rootView
        rootLayout = view
        // 为状态栏留出顶部间距
        val container = view.findViewById<LinearLayout>(R.id.ll_flash_app_publish_preview)
        // Top padding is status bar height plus 32 dp; with a 72 px status bar and dpToPx(32F)
        // returning 96 px, the container gets 168 px.
        val statusBarHeight = DisplayUtils.getStatusBarHeight(view.context) + DisplayUtils.dpToPx(32F)
        container.setPadding(
            0,
            statusBarHeight,
            0,
            0
        )
        // The keyboard listener is registered before any field is loaded; its callbacks guard on
        // keyboardHeight and the original image size, so early events do nothing harmful.
        initKeyboardListener(view)
        // A missing URL or title becomes an empty string, missing size extras default to 0 and
        // become "0", and instanceId and visitId stay null.
        coverUrl = intent?.getStringExtra("coverImageUrl") ?: ""
        currentTitle = intent?.getStringExtra("title") ?: ""
        coverWidth = intent?.getIntExtra("coverImageWidth", 0).toString()
        coverHeight = intent?.getIntExtra("coverImageHeight", 0).toString()
        instanceId = intent?.getStringExtra("instanceId")
        visitId = intent?.getStringExtra("visit_id")
        val source = intent?.getStringExtra("source")
        logger.info("imageUrl: $coverUrl, title: $currentTitle , coverImageWidth: $coverWidth, height: $coverHeight , source: $source")
        titleIcon = view.findViewById(R.id.iv_flash_app_publish_preview_title)
        etTitle = view.findViewById(R.id.et_flash_app_publish_preview_title)

        // 初始化视图组件
        addView = view.findViewById(R.id.ll_flash_app_publish_preview_add)
        changeView = view.findViewById(R.id.ll_flash_app_publish_preview_change)
        shapeLayout = view.findViewById(R.id.sl_flash_app_publish_preview)
        ivPreview = view.findViewById(R.id.iv_flash_app_publish_preview)
        ivPreview?.setCornerRadii(14f, 14f, 14f, 14f)

        // 设置图片预览宽度并记录原始尺寸
        try {
            val params = ivPreview?.layoutParams
            // The preview is half of the screen width minus 62 dp; on a 1080 px screen where 62 dp
            // is 186 px that is (1080 − 186) / 2 = 447 px. The height comes from the layout.
            params?.width = (DisplayUtils.getRealScreenWidth(requireContext()) - DisplayUtils.dpToPx(62F)) / 2
            ivPreview?.layoutParams = params
            // 布局完成后记录图片原始尺寸
            ivPreview?.post {
                originalWidth = ivPreview?.width ?: 0
                originalHeight = ivPreview?.height ?: 0
            }
        } catch (e: Exception) {
            logger.error("set ivPreView width error: ${e.message}", e)
        }

        // Change and add open the same selection page; the debounced listener guards against
        // repeated taps.
        changeView?.setOnClickListenerWithDebounce {
            logger.info("changeFlash")
            addFlash()
        }
        addView?.setOnClickListenerWithDebounce {
            logger.info("addFlash")
            addFlash()
        }

        // etPublish must be bound before setupPublishEditText and setupEditTextListener, because
        // both reach it through ?. and would silently do nothing on null.
        etPublish = view.findViewById(R.id.et_flash_app_publish)

        // 设置 etPublish 输入限制
        setupPublishEditText(view)

        // 设置 etTitle 输入限制
        setupTitleEdit(view)

        // Posted so it runs after onViewCreated returns; isInit = true makes loadData call
        // updateEnable rather than changePublishView on the title bar.
        UiHandler.post { loadData(true) }
        // 点击输入框以外区域时隐藏键盘并清除焦点
        container.setOnTouchListener(ImagePreviewTouchHandler(this))
        setupEditTextListener()
    }

    fun setupTitleEdit(view: View) {
        // 设置 etTitle 输入限制（最多16个字符）
        val originalFilters = etTitle?.filters?.toMutableList() ?: mutableListOf()
        // Drops from the existing filters every one the ImagerPreviewFilterFunction predicate
        // accepts, then appends the 16-character filter, so the list carries the component's own
        // limit at its end.
        originalFilters.removeAll(ImagerPreviewFilterFunction() as (InputFilter) -> Boolean)
        // 添加输入限制过滤器，使用自定义过滤器
        originalFilters.add(createLengthFilter(view, MAX_TITLE_LENGTH_ONLY_CHINESE_COUNT * 2))
        val inputFilters = originalFilters.toTypedArray()
        etTitle?.filters = inputFilters

        etTitle?.highlightColor = ColorToken.COLOR_TEXT_BRAND.color
        // Android Q+ (API 29) 支持 setTextCursorDrawable，用于设置自定义光标 drawable
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val customCursorResId = R.drawable.custom_cursor
            try {
                etTitle?.setTextCursorDrawable(customCursorResId)
            } catch (e: Exception) {
                logger.debug("setTextCursorDrawable failed, using default cursor")
            }
        }
        // 按下标题输入框时隐藏标题图标并显示光标
        etTitle?.setOnTouchListener { _, _ ->
            etTitle?.post {
                showTitleIcon(false)
                etTitle?.isCursorVisible = true
                if (etTitle?.selectionStart != 0) {
                    etTitle?.post {
                        etTitle?.setSelection(etTitle?.text?.length ?: 0)
                    }
                }
            }
            false
        }
        // 点击标题图标时弹出键盘并将光标移到末尾
        titleIcon?.setOnClickListener(ImagePreviewClickListener(this))
        // On each title change the text is classified and the same result goes to both the title
        // bar and PublishController.
        titleTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                // Text set from code matches currentTitle, so only a real edit flips this flag, and
                // nothing here clears it again.
                if (text != currentTitle) {
                    userChangedTitle = true
                }
                editTextResult = classify(text)
                logger.info("title changed, result=$editTextResult")
                componentContext.findService(PublishTitleBarController::class)?.changePublishView(editTextResult)
                componentContext.findService(PublishController::class)?.changePublishView(editTextResult)
            }
        }

        etTitle?.addTextChangedListener(titleTextWatcher)
    }

    /**
     * 创建长度限制过滤器，超出时提示
     */
    private fun createLengthFilter(view: View, maxLength: Int): InputFilter {
        // keep is the room left once the replaced range is removed. Worked example: limit 16, 14
        // characters present, nothing selected, so keep = 16 − 14 = 2. Pasting "xyz" gives keep <
        // 3, so a toast appears and "xy" is returned. At 16 characters keep = 0 and "" blocks the
        // input. When the source fits, null accepts it unchanged.
        return InputFilter { source, start, _, dest, dstart, dend ->
            val destLength = dest?.length ?: 0
            val sourceLength = source?.length ?: 0
            // 剩余可输入长度
            val keep = maxLength - (destLength - (dend - dstart))
            if (keep < sourceLength) {
                val context = view.context
                // The "enter valid characters" message is used only by the 16-character filter
                // when the overflowing input is classified ONLY_SPACES; every other overflow
                // reports the limit.
                val message = if (maxLength == 16 && classify(source.toString()) == EditTextResult.ONLY_SPACES) {
                    "请输入有效字符~"
                } else {
                    "最多可输入${maxLength}字"
                }
                ToastUtils.showCustomToast(context!!, message)
            }
            if (keep <= 0) {
                ""
            } else if (keep < sourceLength && source != null) {
                source.subSequence(start, keep + start)
            } else {
                null
            }
        }
    }

    /**
     * Only the cover changes; the instance id and title stay as they are. isInit = false makes
     * loadData send changePublishView to the title bar.
     */
    override fun changeCover(url: String, width: Int, height: Int) {
        coverUrl = url
        coverWidth = width.toString()
        coverHeight = height.toString()
        logger.info("changeCover, url=$url, width=$width, height=$height")
        loadData(false)
    }

    override fun changeFlash(
        info: FlashAppInfoVOPB
    ) {
        // Missing fields fall back to an empty id, name or URL and a 0 width or height.
        val id = info.instanceId ?: ""
        val canRemix = FlashAppInfoHelper.getRemixSwitch(info)
        val coverImageUrl = info.coverImage?.imageUrl ?: ""
        val coverImageWidth = info.coverImage?.width ?: 0
        val coverImageHeight = info.coverImage?.height ?: 0
        val name = info.appName ?:""
        logger.info("changeFlash, id=$id, canRemix=$canRemix, coverImageUrl=$coverImageUrl, name=$name")
        coverUrl = coverImageUrl
        if (userChangedTitle) {
            logger.info("userChangedTitle, has change title, name=$name")
            // The typed title is copied into currentTitle because loadData below rewrites etTitle
            // from currentTitle and would otherwise drop the user's edit.
            currentTitle = etTitle?.text.toString()
        } else {
            currentTitle = name
            logger.info("user not change title, name=$name")
        }
        coverWidth = coverImageWidth.toString()
        coverHeight = coverImageHeight.toString()
        instanceId = id
        // The reload is followed by clearing title focus, so the title ends without focus after a
        // work is chosen.
        loadData(true)
        clearTitleFocus()
        // With the promo config off, the title bar also gets changePublishView on the next UI
        // turn, after loadData's updateEnable, using whatever editTextResult holds at that moment.
        if (!FlashMarketConfigHelperV2.isPromoOn()) {
            UiHandler.post {
                componentContext.findService(PublishTitleBarController::class)?.changePublishView(editTextResult)
            }
        }
    }


    private fun clearTitleFocus() {
        try {
            // Focus clearing is wrapped so a failure is only logged and the caller continues.
            etTitle?.clearFocus()
        } catch (e: Exception) {
            logger.error("clearFocus error: ${e.message}", e)
        }
    }

    override fun changeArtifactName(artifactName: String) {
        logger.info("changeArtifactName, artifactName=$artifactName")
        // An empty name is ignored, and so is any name once the user has edited the title; e.g. a
        // 20-character name is shown as its first 16 characters.
        if (TextUtils.isEmpty(artifactName)) {
            logger.error("artifactName is empty, can not change title")
            return
        }
        if (userChangedTitle) {
            logger.info("userChangedTitle, not change title, artifactName=$artifactName")
            return
        }
        // currentTitle is set before setText so the still-attached watcher sees equal text and leaves
        // userChangedTitle false.
        currentTitle = artifactName.take(MAX_TITLE_LENGTH_ONLY_CHINESE_COUNT * 2)
        etTitle?.setText(currentTitle)
        clearTitleFocus()
    }

    override val coverImageWidth: Int get() {
        val width = this.coverWidth
        // An empty or null stored width reads as 0, including when no cover was ever set.
        return if (TextUtils.isEmpty(width)) 0 else width?.toInt() ?: 0
    }

    override val coverImageHeight: Int get() {
        val height = this.coverHeight
        return if (TextUtils.isEmpty(height)) 0 else height?.toInt() ?: 0
    }

    /**
     * 加载数据（图片、标题等）
     */
    private fun loadData(isInit: Boolean) {
        logger.info("loadData")
        // rootLayout is set in onViewCreated, so calls made before the view exists return here
        // without touching any view.
        if (rootLayout == null) {
            logger.error("rootLayout is null, can not load data")
            return
        }

        // 根据 instanceId 是否为空切换添加按钮和预览图
        if (TextUtils.isEmpty(instanceId)) {
            logger.error("instanceId is empty, can not load data")
            addView?.visibility = View.VISIBLE
            ivPreview?.visibility = View.GONE
            changeView?.visibility = View.GONE
            shapeLayout?.setPadding(0,0,0,0)
        } else {
            addView?.visibility = View.GONE
            ivPreview?.visibility = View.VISIBLE
            changeView?.visibility = View.VISIBLE
            shapeLayout?.setPadding(
                dp2px(2F).toInt(),
                dp2px(2F).toInt(),
                dp2px(2F).toInt(),
                dp2px(2F).toInt()
            )
        }

        // Empty or null sizes become 0 before the image is requested.
        val width = (if (TextUtils.isEmpty(coverWidth)) 0 else coverWidth?.toInt()) ?: 0
        val height = if (TextUtils.isEmpty(coverHeight)) 0 else coverHeight?.toInt() ?: 0
        val imageUrl = coverUrl ?: ""
        FlashImageHelper.loadImage(imageUrl, width, height, ivPreview!!)

        // 设置标题期间移除文本监听
        etTitle?.removeTextChangedListener(titleTextWatcher)
        // An empty title only sets the hint and sends EMPTY to both services; any text already in
        // the field is left as it is and editTextResult is not changed.
        if (currentTitle.isEmpty()) {
            etTitle?.hint = "自定义标题"
            // 验证发布按钮状态（标题输入字符验证）
            componentContext?.findService(PublishTitleBarController::class)?.changePublishView(EditTextResult.EMPTY)
            // 验证发布按钮状态（图文或标题有改变文案）
            componentContext?.findService(PublishController::class)?.changePublishView(EditTextResult.EMPTY)
        } else {
            etTitle?.setText(currentTitle)
            // A non-empty loaded title is checked with classify, like a typed one.
            editTextResult = classify(currentTitle)
            // During the initial load the title bar gets updateEnable; later reloads get
            // changePublishView. PublishController gets changePublishView in both cases.
            if (!isInit) {
                // 验证发布按钮状态（标题输入字符验证）
                componentContext?.findService(PublishTitleBarController::class)?.changePublishView(editTextResult)
            } else {
                componentContext?.findService(PublishTitleBarController::class)?.updateEnable(editTextResult)
            }
            // 验证发布按钮状态（图文或标题有改变文案）
            componentContext?.findService(PublishController::class)?.changePublishView(editTextResult)
        }
        etTitle?.addTextChangedListener(titleTextWatcher)
    }

    /**
     * 获取去除首尾空白后的标题文案
     */
    override val titleText: String get() {
        // Leading and trailing whitespace is removed before the text is returned.
        return etTitle?.text?.trim().toString()
    }

    /**
     * 获取输入面板文案
     */
    override val inputPanelText: String get() {
        return etPublish?.text?.toString() ?: "null"
    }

    /**
     * 隐藏键盘并清除输入框焦点
     */
    override fun hideKeyboard() {
        // If the context is not an Activity, the cast throws, the error is logged and neither
        // field loses focus.
        try {
            hideSoftKeyboard(requireContext() as Activity)
            etTitle?.clearFocus()
            etPublish?.clearFocus()
        } catch (e: Exception) {
            logger.error("hideKeyboard error: ${e.message}", e)
        }
    }

    private fun setupPublishEditText(view: View) {
        // 设置输入限制（最多200个字符），使用自定义过滤器
        val originalFilters = etPublish?.filters?.toMutableList() ?: mutableListOf()

        // 移除已有的长度限制过滤器
        originalFilters.removeAll(InputFilterFunction() as (InputFilter) -> Boolean)
        // The content field is capped at 200 characters by the same filter as the title, after
        // existing filters matched by InputFilterFunction are removed.
        originalFilters.add(createLengthFilter(view, 200))

        etPublish?.apply {
            filters = originalFilters.toTypedArray()
            isCursorVisible = true
            highlightColor = ColorToken.COLOR_TEXT_BRAND.color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val customCursorResId = R.drawable.custom_cursor
                try {
                    etPublish?.setTextCursorDrawable(customCursorResId)
                } catch (e: Exception) {
                    logger.debug("setTextCursorDrawable failed, using default cursor")
                }
            }
            // Focus and touch handling of the content field are given this component so they can
            // act on its fields.
            onFocusChangeListener = ImagerPreviewFocusListener(this@PublishImagerPreviewComponent)
            // 按下内容输入框时切换到内容编辑状态
            setOnTouchListener(ImagerPreviewTouchListener(this@PublishImagerPreviewComponent))
        }

    }

    private fun setupEditTextListener() {
        // 设置文本变化监听器
        publishTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Content changes are classified and sent only to PublishController; the title bar
                // is not told here.
                componentContext.findService(PublishController::class)?.changePublishView(classify(s?.toString() ?: ""))
            }
        }
        etPublish?.addTextChangedListener(publishTextWatcher)

    }

    /**
     * 初始化键盘监听器
     */
    private fun initKeyboardListener(view: View) {
        // 使用通用工具类初始化键盘管理
        KeyboardWatcherController.getInstance().initialize(view.context as Activity)
        // 设置自定义监听器
        keyboardListener = object : KeyboardWatcher.KeyboardStateListener {
            // A visible keyboard stores its height and schedules the resize on the root view, so
            // the measurement sees the layout after the keyboard opened.
            override fun onKeyboardStateChanged(isVisible: Boolean, height: Int) {
                if (!isVisible) {
                    onKeyboardHide()
                    return
                }
                keyboardHeight = height
                rootView?.post { adjustImageSizeForKeyboard() }
            }

            // Hiding resets the height to 0, restores the image and switches the publish buttons
            // back.
            fun onKeyboardHide() {
                keyboardHeight = 0
                restoreImageSize()
                onPostEventKeyboardHide()
            }
        }
        KeyboardWatcher.getInstance().register(keyboardListener)
    }

    /**
     * 键盘收起后显示底部发布栏并隐藏标题栏发布按钮
     */
    fun onPostEventKeyboardHide() {
        // Shows the bottom publish bar and hides the title bar's publish button.
        logger.info("onPostEventKeyboardHide")

        componentContext.findService(PublishBottomComponent::class)
            ?.showBottomPublishView(true)
        componentContext.findService(PublishTitleBarController::class)
            ?.showPublishView(false)
    }

    /**
     * 在主线程弹出指定输入框的键盘
     */
    private fun showKeyboard(view: View?) {
        logger.info("showKeyboard view${view?.isEnabled}")
        // A null view makes the posted block return without opening the keyboard.
        UiHandler.post {
            KeyboardWatcher.getInstance().showKeyboard(view ?: return@post)
        }
    }

    /**
     * 以渐变动画显示或隐藏标题图标
     */
    private fun showTitleIcon(show: Boolean) {
        // Fades the title icon fully in or out over 200 ms.
        if (show) {
            PublishAnimation.animateAlpha(titleIcon, 1.0F, 200L)
            return
        }
        PublishAnimation.animateAlpha(titleIcon, 0.0F, 200L)
    }

    /**
     * 跳转到选择我的作品页面
     */
    private fun addFlash() {
        logger.info("addFlash")
        // The route's parameters are filled through the ImagerPreviewMapFunction callback, cast by
        // fn1 to the lambda type params expects.
        ServiceLoader.findGlobalService(Router::class).from(this).path("selectMyCreative")
            .params(fn1(ImagerPreviewMapFunction(this)))
            .navigation()
    }

    /**
     * 隐藏软键盘
     * @param activity 当前Activity
     */
    private fun hideSoftKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val currentFocus = activity.currentFocus
        // Nothing is hidden when no view in the activity holds focus.
        if (currentFocus != null) {
            imm?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            logger.info("hideKeyboard: keyboard hidden")
        }
    }

    /**
     * 根据键盘高度按比例缩小 ivPreView
     * 键盘未遮挡 etPublish 时恢复原始大小
     */
    private fun adjustImageSizeForKeyboard() {
        // 检查配置开关
        val enable = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
            "LP_PUBLISH_INPUT_ADJUST_ENABLE", true
        )
        // The LP_PUBLISH_INPUT_ADJUST_ENABLE switch defaults to true; restoreImageSize checks the
        // same key.
        if (!enable) {
            logger.info("adjustImageSizeForKeyboard: disabled by config")
            return
        }

        if (keyboardHeight <= 0) {
            logger.info("adjustImageSizeForKeyboard: keyboardHeight=$keyboardHeight, skip")
            return
        }
        val editText = etPublish ?: run {
            logger.info("adjustImageSizeForKeyboard: etPublish is null, skip")
            return
        }
        val imageView = ivPreview ?: run {
            logger.info("adjustImageSizeForKeyboard: ivPreView is null, skip")
            return
        }
        // 原始尺寸无效时不调整
        if (originalWidth <= 0 || originalHeight <= 0) {
            logger.info(
                "adjustImageSizeForKeyboard: originalSize invalid, width=$originalWidth, height=$originalHeight"
            )
            return
        }

        try {
            // 获取真实屏幕高度
            val screenHeight = DisplayUtils.getRealScreenHeight(requireContext())
            val location = IntArray(2)
            editText.getLocationOnScreen(location)
            // The field's bottom is estimated as its top plus line height times maxLines, not from
            // its measured height.
            val etBottomToWindowBottom = location[1] + editText.lineHeight * editText.maxLines
            val etBottomToScreenBottom = screenHeight - etBottomToWindowBottom
            // 计算键盘遮挡量：只考虑键盘超出 etPublish 底部的部分
            val rawCover = keyboardHeight - etBottomToScreenBottom
            logger.info(
                "adjustImageSizeForKeyboard: screenHeight=$screenHeight, etBottomToScreenBottom=${etBottomToScreenBottom}, keyboardHeight=$keyboardHeight, rawOverlap=$rawCover"
            )

            // 键盘没有遮挡到 etPublish：完全恢复原始大小
            if (rawCover <= 0) {
                logger.info("adjustImageSizeForKeyboard: no overlap, rawOverlap=$rawCover, restore image")
                restoreImageSize()
                return
            }

            // 键盘遮挡到 etPublish：动态缩小，并设置最小遮挡距离 20dp
            val minGap = DisplayUtils.dpToPx(20F)
            // Any positive overlap below 20 dp is treated as 20 dp; with 20 dp = 60 px, an overlap
            // of 10 px shrinks the image by 60 px.
            val cover = rawCover.coerceAtLeast(minGap)
            // 限制最小高度为原始高度的50%，保证图片不会过小
            val minHeight = (originalHeight - cover).coerceAtLeast((originalHeight * 0.5F).toInt())
            // 锁定宽高比例，只调整高度，然后按比例计算宽度
            val scale = minHeight.toFloat() / originalHeight
            val targetWidth = (originalWidth * scale).toInt()
            val targetHeight = minHeight
            updateSize(imageView, targetWidth, targetHeight)
            logger.info("adjustImageSizeForKeyboard: scale=$scale, targetWidth=$targetWidth, targetHeight=$targetHeight")
        } catch (e: Exception) {
            logger.error("adjustImageSizeForKeyboard error: ${e.message}", e)
        }
    }

    /**
     * 恢复图片原始大小
     */
    private fun restoreImageSize() {
        // 检查配置开关
        val enable = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
            "LP_PUBLISH_INPUT_ADJUST_ENABLE", true
        )
        if (!enable) {
            logger.info("restoreImageSize: disabled by config")
            return
        }

        val imageView = ivPreview ?: run {
            logger.info("restoreImageSize: ivPreView is null, skip")
            return
        }

        if (originalWidth <= 0 || originalHeight <= 0) {
            logger.info(
                "restoreImageSize: originalSize invalid, width=$originalWidth, height=$originalHeight"
            )
            return
        }

        try {
            val layoutParams = imageView.layoutParams

            // 检查当前尺寸是否已经是原始尺寸
            if (layoutParams.width == originalWidth && layoutParams.height == originalHeight) {
                return
            }

            updateSize(imageView, originalWidth, originalHeight)
            logger.info("restoreImageSize: restore to originalWidth=$originalWidth, originalHeight=$originalHeight")
        } catch (e: Exception) {
            logger.error("restoreImageSize error: ${e.message}", e)
        }
    }

    /**
     * Animates layout params, not measured size, from their current values to the target, so the
     * start point is whatever the params hold at this call.
     */
    private fun updateSize(view: View, targetWidth: Int, targetHeight: Int) {
        // 获取当前尺寸
        val currentWidth = view.layoutParams.width
        val currentHeight = view.layoutParams.height

        // 如果目标尺寸与当前尺寸相同，不需要动画
        if (currentWidth == targetWidth && currentHeight == targetHeight) {
            logger.info("animateImageSize: size unchanged, skip")
            return
        }

        // 取消之前的动画
        sizeAnimator?.cancel()

        // 创建 250ms 的尺寸动画
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 250L
        animator.interpolator = DecelerateInterpolator()

        // Each frame interpolates linearly by the eased fraction; e.g. 600 → 360 at fraction 0.5
        // gives 480. The frame layout is re-laid so the rounded background follows the image.
        animator.addUpdateListener { animation ->
            val animatedFraction = animation.animatedFraction
            val layoutParams = view.layoutParams
            layoutParams.width = (currentWidth + (targetWidth - currentWidth) * animatedFraction).toInt()
            layoutParams.height = (currentHeight + (targetHeight - currentHeight) * animatedFraction).toInt()
            view.layoutParams = layoutParams
            shapeLayout?.requestLayout()
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            // The exact target is written at the end so the toInt rounding of the last frame
            // cannot leave the view a pixel off, and the finished animator is released.
            override fun onAnimationEnd(animation: Animator) {
                val layoutParams = view.layoutParams
                layoutParams.width = targetWidth
                layoutParams.height = targetHeight
                view.layoutParams = layoutParams
                shapeLayout?.requestLayout()
                sizeAnimator = null
            }
        })

        sizeAnimator = animator
        animator.start()
    }

}
