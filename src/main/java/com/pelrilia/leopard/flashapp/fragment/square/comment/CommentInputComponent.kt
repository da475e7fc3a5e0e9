/*
 * Runs a comment input bar that hosts a LensEditorComponent and moves up and down with the soft
 * keyboard. onShow records the reply target, shows the outer container and posts a task that
 * carries the hint and any starting text. Keyboard callbacks then set the inner panel's
 * translationY from the keyboard height and show or hide the container. onInputResult sends
 * submitted text to the detail panel's content service while that panel is not hidden; otherwise
 * it goes to the comment list service and, in post scenes, to the post content service. The
 * panelVisible and inputShowing flags gate the keyboard callbacks; onShow sets them, while
 * onDismiss or a touch outside the panel clears them.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.element.lens.LensEditorComponent
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.KeyboardWatcherController
import com.pelrilia.leopard.comment.callback.CommentInputBuilderFunction
import com.pelrilia.leopard.comment.callback.CommentInputHeaderThunk
import com.pelrilia.leopard.comment.callback.CommentInputLensFunction
import com.pelrilia.leopard.comment.callback.CommentInputSubmitTask
import com.pelrilia.leopard.comment.callback.CommentInputTouchListener
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.component.api.ComponentAssembler
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponentService
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailContentService
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailPanelService
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailPanelState
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import com.pelrilia.leopard.utils.UiHandler
import java.util.HashMap
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CommentInputComponent : UIComponent(), CommentInputService, SubComponentAssembler {

  private val logger = (ServiceLoader.findGlobalService(Logger::class)).tag("CommentInputComponent")

  var rootView: View? = null
  /**
   * Base offset subtracted in every height-based translation, as in -originY - height - inset.
   */
  var originY = 0f
  var lensEditor: LensEditorComponent? = null
  var inputPanelView: FrameLayout? = null
  var allContainer: FrameLayout? = null
  var keyboardListener: KeyboardWatcher.KeyboardStateListener? = null
  var tempHeight = 0

  private var replyId: String? = null
  private var replyComment: UserCommentItem? = null
  /**
   * The inputPanelView y read at registration; keyboard-down paths put this value back into
   * translationY as the resting position.
   */
  private var viewOriginY = 0f

  /**
   * Read through hasFocused(); when WebView focus is enabled, the panel only follows the keyboard
   * while this is true.
   */
  private var inputShowing = false
  /**
   * While false, most keyboard callbacks return at once. onKeyboardClosed and
   * onKeyboardStateChanged are the exceptions.
   */
  private var panelVisible = false
  /**
   * Stays -1 until onKeyboardWindowInsetsState reports a positive height; onKeyboardProgress
   * compares against it to tell a settled keyboard from a moving one.
   */
  private var keyboardHeight = -1
  private var hasKeyboardDownAnimation = true

  fun inputPanel() = inputPanelView

  private fun hasFocused() = inputShowing

  //返回导航栏高度，用于抬高输入框
  private fun getInputTopInset(): Int {
    var inset = 0
    val activity: Activity? = (inputPanelView?.context as? Activity)
    if (activity != null) {
      val decorView = activity.window?.decorView
      if (decorView != null) {
        val visibility = decorView.systemUiVisibility
        val fitsSystemWindows = (visibility and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION != 0)
        if (Build.VERSION.SDK_INT >= 30) { //Android 30及以上
          if (fitsSystemWindows) {
            // If the root insets are null, control falls through and the method returns 0.
            decorView.rootWindowInsets?.getInsets(WindowInsets.Type.navigationBars())?.let {
              return it.bottom
            }
          }
        } else { //Android 30以下
          val vis = visibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0
          if (vis || fitsSystemWindows) {
            inset = TransparentNaviBarHelper.getRealNavigationBarHeight(activity)
          }
        }
      }
    }
    return inset
  }

  /**
   * Call this only after onViewCreated has found inputPanelView, because the !! below throws while
   * it is null.
   */
  fun initKeyboardWatcher(inputPanel: LensEditorComponent) {
    // Read once here; the listener keeps this value for as long as it is registered.
    val enableWebViewFocus = ConfigHelper.enableWebViewFocus()
    viewOriginY = inputPanelView?.y!!
    logger.info("view.height  " + viewOriginY)
    keyboardListener = object : KeyboardWatcher.KeyboardStateListener {
      override fun onKeyboardClosed(
        top: Int, bottom: Int, params: HashMap<String, Any>?
      ) {
        logger.info("onKeyboardClosed${bottom}viewOriginHeght = ${viewOriginY}")
        // Restores the resting offset and hides the container. Unlike the other callbacks, this
        // one runs even when panelVisible is false.
        inputPanel()?.translationY = viewOriginY - 0
        setInputViewVisible(View.INVISIBLE)
        inputShowing = false
      }

      override fun onKeyboardOpened(
        top: Int, bottom: Int, params: HashMap<String, Any>?
      ) {
        if (!panelVisible) return
        val hasFocused = hasFocused()
        val inputTopInset = getInputTopInset()
        // With WebView focus enabled, the panel moves only while the input is focused. Without it,
        // the container is shown and the panel moves every time.
        if (enableWebViewFocus && hasFocused) {
          inputPanel()?.let {
            // This offset is measured from the panel's untranslated position. For example,
            // bottom=1500, y=1800, height=150 and inset=100 give 1500-1800-150-100 = -550, so the
            // panel moves up 550px.
            it.translationY =
              bottom.toFloat() - (it.y - it.translationY) - it.height - inputTopInset
          }
        }
        if (!enableWebViewFocus) {
          setInputViewVisible(View.VISIBLE)
          inputPanel()?.let {
            it.translationY =
              bottom.toFloat() - (it.y - it.translationY) - it.height - inputTopInset
          }
        }
        logger.info(
          "onKeyboardOpened hasFocused ${hasFocused} view.y  = ${inputPanel()?.y} view.height = ${inputPanel()?.height} viewBottom.height = ${
            DisplayUtils.dpToPx(90f)
          }"
        )
      }

      override fun onKeyboardStateChanged(isClose: Boolean) {
        logger.info("onKeyboardStateChanged$isClose")
      }

      // Follows the keyboard animation frame by frame. For example, height=800, inset=100 and
      // originY=0 give translationY = -900.
      override fun onKeyboardProgress(
        visible: Boolean, height: Int, progress: Float, isUserClose: Boolean
      ) {
        val hasFocused = hasFocused()
        logger.info(
          "ChatFragment# onKeyboardProgress visibility: ${inputPanelView?.visibility}, progress $progress visible = $visible tempHeight = $tempHeight height = $height} " + "keyboardHeight $keyboardHeight viewOriginY = $viewOriginY inputPanelView?.translationY = ${inputPanelView?.translationY} hasKeyboardDownAnimation $hasKeyboardDownAnimation hasFocused" + "${hasFocused}"
        )
        if (!panelVisible) {
          return
        }
        if (!visible) {
          logger.info("ChatFragment# down bottom")
          // A hiding keyboard only resets tempHeight here; onKeyboardClosed and the insets
          // callback restore the position.
          tempHeight = 0
          return
        }
        // Shows the container once the animation finishes and the keyboard is taller than 200dp,
        // so small height reports do not show it.
        if (progress == 1f && height > DisplayUtils.dpToPx(200f)) {
          setInputViewVisible(View.VISIBLE)
        }
        // Progress in (0, 2] lifts the panel by the current height. Any other value falls to the
        // else branch.
        if (progress > 0f && progress <= 2f) {
          logger.info("ChatFragment# up........................$height  $hasFocused")
          if (enableWebViewFocus && hasFocused) {
            inputPanel()?.let {
              it.translationY = -originY - height - getInputTopInset()
            }
          }

          if (!enableWebViewFocus) {
            inputPanel()?.let {
              it.translationY = -originY - height - getInputTopInset()
            }
          }

        } else {
          // A height other than the last inset-reported keyboardHeight is treated as the keyboard
          // going down.
          if (keyboardHeight != height) {
            // Exact float comparison; it skips the reset when the panel already sits at rest.
            if (inputPanel()?.translationY == viewOriginY) {
              logger.info("ChatFragment# down return........................$height Focused:" + hasFocused + "")
              return
            }
            inputPanel()?.let {
              it.translationY = viewOriginY
            }
            logger.info("ChatFragment# down........................$height getInputPanelFocused:$hasFocused")
          } else {
            logger.info("ChatFragment# up top........................$keyboardHeight $height ")
            if (enableWebViewFocus && hasFocused) {
              inputPanel()?.let {
                it.translationY = -originY - height - getInputTopInset()
              }
            }
            if (!enableWebViewFocus) {
              inputPanel()?.let {
                it.translationY = -originY - height - getInputTopInset()
              }
            }
            return
          }
        }
      }

      // Records the settled keyboard height from window insets. The first positive report only
      // stores it, because keyboardHeight is still -1. A later change, such as 700 to 760, moves
      // the panel to -originY - 760 without the nav-bar inset.
      override fun onKeyboardWindowInsetsState(
        isShow: Boolean, height: Int, params: HashMap<String, Any>?
      ) {
        logger.info("onKeyboardWindowInsetsState:${isShow} height = ${height} viewOrigin ${viewOriginY}")

        if (!panelVisible) return
        if (height > 0 && height != keyboardHeight) {
          logger.info("ChatFragment# WindowInsets up max top ${height} ${keyboardHeight}")
          if (keyboardHeight > 0) {
            inputPanel()?.let {
              it.translationY = -originY - height
            }
          }
          keyboardHeight = height
        }
        // On hide the panel always goes back to rest, but the container is hidden only when the
        // reported height is 0.
        if (!isShow) {
          logger.info("WindowInsets ${isShow}")
          inputPanel()?.let {
            it.translationY = viewOriginY
          }

          if (height == 0) {
            setInputViewVisible(View.INVISIBLE)
            return
          }
        } else {
          // On show the container appears only after some positive height has been recorded.
          if (keyboardHeight > 0) {
            setInputViewVisible(View.VISIBLE)
          }
        }
      }
    }
    // The listener is registered on the shared KeyboardWatcher instance; onDestroy unregisters it.
    KeyboardWatcher.getInstance().register(keyboardListener!!)
  }

  /**
   * Hands the hint and text to a CommentInputSubmitTask posted on UiHandler with zero delay,
   * instead of applying them inline.
   */
  private fun postSubmitInput(destHint: String, destText: String?) {
    UiHandler.postDelayed(CommentInputSubmitTask(this, destHint, destText), 0L)
  }

  /**
   * Sets the hint and opens the keyboard. Text is replaced only when destText is non-null, so null
   * keeps what is already typed.
   */
  private fun applySubmitInput(destHint: String, destText: String?) {
    lensEditor?.setInputHint(destHint)
    lensEditor?.showKeyBoard(true)
    if (destText != null) {
      lensEditor?.setInputText(destText.toString())
    }
  }

  /**
   * CommentInputService is the only service this component publishes.
   */
  override fun defineServices(): Array<out KClass<*>> {
    return arrayOf(
      CommentInputService::class
    )
  }

  override fun layoutResource(): Int {
    return R.layout.biz_comment_input
  }

  /**
   * The controller is destroyed only outside MainActivity, which matches the condition under which
   * onViewCreated initialized it.
   */
  override fun onDestroy() {
    super.onDestroy()
    KeyboardWatcher.getInstance().unregister(keyboardListener)
    if (inputPanelView?.context !is MainActivity) KeyboardWatcherController.getInstance()
      .destroy()
  }

  /**
   * Clears both gating flags so later keyboard progress and inset callbacks are ignored. The
   * container itself is left to onKeyboardClosed.
   */
  override fun onDismiss() {
    logger.info("onDismiss")
    panelVisible = false
    inputShowing = false
    lensEditor?.showKeyBoard(false)
  }

  /**
   * Null or empty text is dropped. Otherwise the text is routed by the detail panel's state and
   * the scene name.
   */
  override fun onInputResult(text: String?) {
    if (TextUtils.isEmpty(text)) {
      logger.info("onInputResult text is empty")
      return
    }
    val panelService = componentContext.findService(FeedPostDetailPanelService::class)
    val contentService = componentContext.findService(FeedPostDetailContentService::class)

    if (panelService != null) {
      val panelState = panelService.panelState
      // A null state, the Hidden state or a missing content service all fall through to the
      // comment list path.
      if (panelState != null && panelState != FeedPostDetailPanelState.Hidden && contentService != null) {
        logger.info("onInputResult route to FeedPostDetailContentService")
        contentService.sendReply(replyId, replyComment, text!!)
        return
      }
    }

    // A missing list service is skipped silently. In post scenes the post service also receives
    // the same text, with a null replyId passed as "".
    val service = componentContext.findService(CommentListService::class)
    service?.onInputResult(replyId, replyComment, text!!)

    if (componentContext.scene.name.startsWith(ComponentScene.SCENE_FLASH_APP_POST.scene)) {
      (componentContext.findService(PostContentComponentService::class))?.replyToComment(
        replyId ?: "",
        replyComment,
        text!!
      )
    }

  }

  /**
   * Logs the caller taken from index 4 of the current stack trace, or the last frame when the
   * trace is shorter. Only allContainer's visibility changes.
   */
  private fun setInputViewVisible(visibilitiy: Int) {
    val stackTrace = Thread.currentThread().stackTrace
    val element =
      if (stackTrace.size > 4) stackTrace[4] else stackTrace.lastOrNull()
    logger.info("setInputViewVisible ${visibilitiy == View.VISIBLE}，caller=${element?.className}.${element?.methodName}(${element?.fileName}:${element?.lineNumber})")
    allContainer?.visibility = visibilitiy
  }

  /**
   * Both flags are set before the container is shown, so the keyboard callbacks triggered by
   * opening the keyboard are not ignored.
   */
  override fun onShow(replyId: String?, userCommentInfo: UserCommentItem?, text: String?) {

    panelVisible = true
    inputShowing = true
    this.replyId = replyId
    this.replyComment = userCommentInfo
    setInputViewVisible(View.VISIBLE)

    // The resource hint is the default; it is replaced when replying to a comment.
    var hint: String = getResourceString(R.string.flash_app_sqaure_comment)
    userCommentInfo?.run {
      // A reply hint is built from the nickname of the comment replied to.
      hint = "回复:${this.nickName ?: ""}"
    }
    postSubmitInput(hint, text)

  }


  /**
   * An empty or null replyId keeps the previous target; replyUserId is only logged.
   */
  override fun onUpdate(replyId: String?, replyUserId: String) {
    logger.info("onUpdate replyId $replyId replyUserId $replyUserId")
    if (!TextUtils.isEmpty(replyId))
      this.replyId = replyId
  }

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)
    rootView = view.rootView
    allContainer = view.findViewById(R.id.fl_comment_inputpanel_allcontainer)
    inputPanelView = view.findViewById(R.id.fl_comment_inputpanel_container)
    // The container starts hidden and stays that way until onShow or a keyboard callback shows it.
    setInputViewVisible(View.INVISIBLE)
    logger.info("inputOriginY $originY inputPanelView?.height ${inputPanelView?.height}")
    allContainer?.setOnTouchListener(CommentInputTouchListener(this))
    // The cast assumes any non-MainActivity context is an Activity.
    if (view.context !is MainActivity) {
      KeyboardWatcherController.getInstance().initialize(view.context as Activity)
    }

    // The keyboard watcher is registered only if assembleSubComponent has already set lensEditor.
    lensEditor?.let {
      initKeyboardWatcher(it)
    }
  }

  /**
   * Only ACTION_DOWN is checked. A down event outside the panel's global visible rect clears
   * inputShowing, closes the keyboard and sets the container to GONE. panelVisible stays set.
   */
  private fun onOutsideTouch(event: MotionEvent): Boolean {
      if (event.action == MotionEvent.ACTION_DOWN) {
        val inputpanelRect = Rect();

        // If inputPanelView is null, the rect stays empty and every touch counts as outside.
        inputPanelView?.getGlobalVisibleRect(inputpanelRect);

        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        if (!inputpanelRect.contains(x, y)) {
          logger.info("点击输入框区域外，仅收起键盘并保留评论面板: x=${x}, y=${y}, inputpanelRect=$inputpanelRect")
          inputShowing = false
          lensEditor?.showKeyBoard(false)
          setInputViewVisible(View.GONE)
        }
      }
      // Always returns false, so the touch is never consumed here.
      return false
  }

  /**
   * Always returns an empty string; the editor's text is not read here.
   */
  override fun getInputPanelText(): String {
    return ""
  }

  /**
   * Creates the editor with false, keeps it in lensEditor for onViewCreated and passes it to the
   * assembler through CommentInputLensFunction.
   */
  override fun assembleSubComponent(assembler: ComponentAssembler) {
    val component = LensEditorComponent(false)
    lensEditor = component
    assembler.assemble(fn1(CommentInputLensFunction(component)))
  }


  companion object {
    // The pieces in comment/callback are Java Function classes; this cast hands them on as the Kotlin function types.
    @Suppress("UNCHECKED_CAST")
    private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit

    /**
     * These static entry points let the Java callback classes reach this component, including its
     * private members; each returns Unit typed as Any.
     */
    @JvmStatic fun buildLensInput(lensEditor: LensEditorComponent, creator: ComponentCreator): Any {
      creator.addComponent(fn1(CommentInputBuilderFunction(lensEditor)))
      return Unit
    }
    @JvmStatic fun buildInputComponent(lensEditor: LensEditorComponent, builder: ComponentBuilder): Any {
      @Suppress("UNCHECKED_CAST")
      builder.setInstance(CommentInputHeaderThunk(lensEditor) as () -> Component<*>)
      // The editor is placed under the fl_comment_input_panel_container view.
      builder.setParentId(R.id.fl_comment_input_panel_container)
      return Unit
    }
    /**
     * Returns the editor unchanged.
     */
    @JvmStatic fun handleLensEditor(lensEditor: LensEditorComponent): Any = lensEditor
    /**
     * Forwards to the private outside-touch handler.
     */
    @JvmStatic fun handleInputTouch(c: CommentInputComponent, view: View, event: MotionEvent): Boolean = c.onOutsideTouch(event)
    /**
     * Forwards to the private method that applies the hint and text.
     */
    @JvmStatic fun submitComment(c: CommentInputComponent, destHint: String, destText: String?) = c.applySubmitInput(destHint, destText)
  }
}
