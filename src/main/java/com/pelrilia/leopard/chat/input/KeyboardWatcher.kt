/*
 * Coordinates the soft keyboard for the chat input: it schedules show and hide requests on the UI
 * handler with short delays, re-checks the activity and view before each InputMethodManager call,
 * and passes keyboard events on to registered KeyboardStateListener objects. One shared instance
 * holds the state. isShowingKeyboard marks a show in flight, and two stored runnables let a later
 * show cancel a pending hide, and a later show cancel an earlier stored show. The entry methods
 * set up state and a delay, and the companion functions hold the show, retry and flag-reset logic
 * that posted tasks carry out. checkImeChanged separately tracks the input-method subtype between
 * calls.
 */
package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.callback2.KeyboardHideRunnable
import com.pelrilia.leopard.callback2.KeyboardWatcherActivityRunnable
import com.pelrilia.leopard.callback2.KeyboardWatcherDelayedRunnable
import com.pelrilia.leopard.callback2.KeyboardWatcherRunnable
import com.pelrilia.leopard.callback2.KeyboardWatcherRunnable2
import com.pelrilia.leopard.callback2.KeyboardWatcherRunnable3
import com.pelrilia.leopard.callback2.KeyboardWatcherRunnable4
import com.pelrilia.leopard.callback2.KeyboardWatcherRunnable5
import com.pelrilia.leopard.callback2.KeyboardWatcherSecondRunnable
import com.pelrilia.leopard.callback2.KeyboardWatcherShowTask
import com.pelrilia.leopard.callback2.KeyboardWatcherTask4
import com.pelrilia.leopard.callback2.KeyboardWatcherViewRunnable
import android.app.Activity
import android.content.Context
import android.os.DeadSystemException
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import java.util.HashMap

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class KeyboardWatcher {
    companion object {
        @Volatile
        private var sInstance: KeyboardWatcher? = null

        val instance: KeyboardWatcher
            /**
             * Exposes the same lazily created singleton as getInstance, with the getter named
             * instance for Java callers.
             */
            @JvmName("instance") get() = getInstance()

        /**
         * Double-checked locking: the volatile sInstance is read once without the lock, then again
         * inside synchronized, so racing threads end up sharing one instance.
         */
        fun getInstance(): KeyboardWatcher {
            return sInstance ?: synchronized(this) {
                sInstance ?: KeyboardWatcher().also { sInstance = it }
            }
        }

        // Bodies of the posted tasks (the callback2 KeyboardWatcher* pieces).
        @JvmStatic
        fun runForceShowKeyboardView(watcher: KeyboardWatcher, view: View) {
            // Re-enters forceShowKeyboard from the start, so both cancellations and the readiness
            // check run again.
            watcher.forceShowKeyboard(view)
        }

        @JvmStatic
        fun runPostedForView(watcher: KeyboardWatcher, view: View): Unit = with(watcher) {
            // Shows only if the view is ready and requests focus first; unlike the other show
            // bodies it neither reads nor clears isShowingKeyboard, and a missing
            // InputMethodManager just does nothing.
            if (isViewReady(view)) {
                if (!view.hasFocus()) {
                    view.requestFocus()
                }
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.let { inputMethodManager ->
                    // 直接尝试显示输入法
                    inputMethodManager.showSoftInput(
                            view,
                            InputMethodManager.SHOW_IMPLICIT
                    )
                }
            }
        }

        @JvmStatic
        fun runHideSoftInput(watcher: KeyboardWatcher, view: View) {
            watcher.hideSoftInputInternal(view)
        }

        @JvmStatic
        fun runShowKeyboardDelegate(watcher: KeyboardWatcher, activity: Activity, view: View) {
            watcher.showKeyboard(activity, view)
        }

        @JvmStatic
        fun runClearShowingKeyboard(watcher: KeyboardWatcher) {
            watcher.isShowingKeyboard = false
        }

        @JvmStatic
        fun runShowKeyboardWithManager(activity: Activity, view: View, watcher: KeyboardWatcher, imm: InputMethodManager): Unit = with(watcher) {
                        // Shows only while the activity is alive and the view still has focus and
                        // is ready; the flag is cleared afterwards whether or not the show
                        // happened, so later hides are no longer deferred.
                        if (!activity.isFinishing && view.hasFocus() && isViewReady(view)) {
                            imm.showSoftInput(
                                    view,
                                    InputMethodManager.SHOW_IMPLICIT
                            )
                        }
                        isShowingKeyboard = false
        }

        @JvmStatic
        fun runShowKeyboardOnActivity(activity: Activity, watcher: KeyboardWatcher, view: View): Unit = with(watcher) {
            // Every path that gives up clears isShowingKeyboard, and only a successful show leaves
            // it set. A false result from showSoftInput schedules another attempt 300 ms later,
            // reusing the same InputMethodManager.
            if (activity.isFinishing || activity.isDestroyed) {
                logger.info("activity isFinishing or isDestroyed")
                isShowingKeyboard = false
                return@with
            }
            if (!isViewReady(view)) {
                logger.info("view is not ready")
                isShowingKeyboard = false
                return@with
            }
            if (!view.hasFocus()) {
                view.requestFocus()
            }
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm != null) {
                val isShow = imm.showSoftInput(
                        view,
                        InputMethodManager.SHOW_IMPLICIT
                )
                logger.info("showKeyboard result: $isShow")
                if (isShow) {
                    // 输入法显示成功，稍后重置显示标志
                    UiHandler.postDelayed(KeyboardWatcherTask4(this), 500)
                } else {
                    // 备用方案：稍后重试显示输入法
                    val retryShowRunnable = KeyboardWatcherShowTask(activity, view, this, imm)
                    UiHandler.postDelayed(retryShowRunnable, 300)
                }
            } else {
                isShowingKeyboard = false
            }
        }

        @JvmStatic
        fun runShowSoftInput(watcher: KeyboardWatcher, view: View) {
            watcher.showSoftInput(view)
        }

        @JvmStatic
        fun runShowSoftInputSafely(watcher: KeyboardWatcher, view: View) {
            watcher.showSoftInputSafely(view)
        }

        /**
         * Same effect as runClearShowingKeyboard; both only reset the in-flight flag.
         */
        @JvmStatic
        fun runClearShowingFlag(watcher: KeyboardWatcher) {
            watcher.isShowingKeyboard = false
        }

        @JvmStatic
        fun runRetryShowKeyboard(view: View, watcher: KeyboardWatcher, imm: InputMethodManager): Unit = with(watcher) {
                            // This body posts nothing further, so another failure here ends the
                            // attempt; the finally block clears isShowingKeyboard on success, on a
                            // false result and after either exception.
                            try {
                                if (view.hasFocus() && isViewReady(view)) {
                                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                                }
                            } catch (e: DeadSystemException) {
                                logger.warn("DeadSystemException in retry show keyboard", e)
                            } catch (e: Exception) {
                                logger.error("Error in retry show keyboard", e)
                            } finally {
                                isShowingKeyboard = false
                            }
        }

        @JvmStatic
        fun runShowSoftInputSafelyDelayed(watcher: KeyboardWatcher, view: View): Unit = with(watcher) {
            // Same shape as runShowKeyboardOnActivity, but it takes the InputMethodManager from
            // the view's own context and retries after 200 ms instead of 300; every exception also
            // clears the flag so hides are not left deferred.
            if (!isViewReady(view)) {
                isShowingKeyboard = false
                return@with
            }
            if (!view.hasFocus()) {
                view.requestFocus()
            }
            try {
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                if (imm != null) {
                    if (imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
                        UiHandler.postDelayed(KeyboardWatcherRunnable4(this), 500)
                    } else {
                        // 显示失败时稍后重试一次
                        val retryRunnable = KeyboardHideRunnable(view, this, imm)
                        UiHandler.postDelayed(retryRunnable, 200)
                    }
                } else {
                    isShowingKeyboard = false
                }
            } catch (e: DeadSystemException) {
                logger.warn("DeadSystemException when showing keyboard", e)
                isShowingKeyboard = false
            } catch (e: Exception) {
                logger.error("Error showing keyboard", e)
                isShowingKeyboard = false
            }
        }
    }

    /**
     * -1 means no subtype has been recorded yet; checkImeChanged fills it on the first non-null
     * read.
     */
    private var lastSubtypeHashCode = -1

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("KeyboardWatcher")

    /**
     *  监听输入法变化
     *
     * @return 输入法子类型切换时返回 true
     */
    fun checkImeChanged(): Boolean {
        // Example: with -1 stored and a current hash of 123, the first call stores 123 and returns
        // false; a later call reading 456 returns true and stores 456; reading 456 again returns
        // false. A null subtype or any exception returns false and leaves the stored value
        // unchanged.
        var isChanged = false
        try {
            val imm = app().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val currentSubtype = imm.currentInputMethodSubtype
            if (currentSubtype == null) {
                logger.error("checkImeChanged: currentSubtype  is null, $imm")
                return isChanged
            }
            val currentSubtypeHashCode = currentSubtype.hashCode()

            if (lastSubtypeHashCode == -1) {
                lastSubtypeHashCode = currentSubtypeHashCode
                logger.info("checkImeChanged: init lastSubtypeHashCode")
            } else if (lastSubtypeHashCode != currentSubtypeHashCode) {
                logger.info("checkImeChanged lastInputMethodHashCode: $lastSubtypeHashCode  currentInputMethodHashCode: $currentSubtypeHashCode")
                isChanged = true
                lastSubtypeHashCode = currentSubtypeHashCode
            }
        } catch (e: Exception) {
            logger.error("checkImeChanged: $e")
        }
        return isChanged
    }

    fun isViewReady(view: View): Boolean {
        // All four must hold: attached, a window token for the input method to target, VISIBLE on
        // the view itself, and isShown, which also requires every ancestor to be visible.
        return view.isAttachedToWindow && view.windowToken != null &&
                view.visibility == View.VISIBLE && view.isShown
    }

    /**
     * Every callback has an empty default body, so a listener overrides only the events it needs.
     */
    interface KeyboardStateListener {
        fun onKeyboardStateChanged(isClose: Boolean) {}

        /** The keyboard's insets changed: shown with this height, or hidden. */
        fun onKeyboardStateChanged(isVisible: Boolean, keyboardHeight: Int) {}

        fun onKeyboardClosed(top: Int, bottom: Int, params: HashMap<String, Any>? = null) {}
        fun onKeyboardOpened(top: Int, bottom: Int, params: HashMap<String, Any>? = null) {}
        fun onKeyboardProgress(visible: Boolean, keyboardHeight: Int, progress: Float, isUserClose: Boolean) {}
        fun onKeyboardWindowInsetsState(isShow: Boolean, height: Int, params: HashMap<String, Any>? = null) {}
        fun onKeyboardShowNotAdjust(height: Int) {}
        fun onKeyboardHideNotAdjust(height: Int) {}
        fun onKeyboardChange(position: com.pelrilia.leopard.chat.list.Position, height: Int, inputPanel: android.widget.EditText?) {}
    }

    /**
     * Notification follows registration order. Duplicates are kept, so a listener added twice is
     * called twice.
     */
    private val listeners = mutableListOf<KeyboardStateListener>()

    fun notifyKeyboardOpened(top: Int, bottom: Int, params: HashMap<String, Any>? = null) {
        logger.info("notifyKeyboardOpened")
        listeners.forEach {
            it.onKeyboardOpened(top, bottom, params)
        }
    }

    fun notifyKeyboardProgress(visible: Boolean, height: Int, progress: Float, isUserClose: Boolean) {
        // With no listeners the call does nothing, not even logging.
        if (listeners.isNotEmpty()) {
            logger.info("notifyKeyboardProgress ${listeners.size}")
            listeners.forEach {

                it.onKeyboardProgress(visible, height, progress, isUserClose)
            }
        }
    }

    fun notifyKeyboardStateChanged(isClose: Boolean) {
        listeners.forEach {

            it.onKeyboardStateChanged(isClose)
        }
    }

    fun notifyKeyboardWindowInsetsState(isShow: Boolean, hight: Int, params: HashMap<String, Any>? = null) {
        // Each listener gets two callbacks in turn: first the insets event with params, then the
        // two-argument onKeyboardStateChanged with the same show flag and height.
        listeners.forEach {
            it.onKeyboardWindowInsetsState(isShow, hight, params)
            it.onKeyboardStateChanged(isShow, hight)
        }
    }

    /** Starts watching the keyboard on the component's host window (KeyboardWatcherController on its decor view). */
    fun addContentView(context: com.pelrilia.leopard.component.framwork.ComponentContext) {
        (context.context as? Activity)?.let { KeyboardWatcherController.getInstance().initialize(it) }
    }

    fun removeContentView(context: com.pelrilia.leopard.component.framwork.ComponentContext) {
        // Destroys the shared controller whichever component calls it; unlike addContentView it
        // never looks at the context.
        KeyboardWatcherController.getInstance().destroy()
    }

    fun register(listener: KeyboardStateListener?) {
        // A null listener is ignored.
        listener?.let {
            listeners.add(it)
            logger.info("register listener: ${it.hashCode()}")
        }
    }

    /**
     * 键盘关闭完全完毕
     */
    var keyboardClosed: Boolean = false
        set(value) {
            // Only a change of value runs the body, and only a change to true calls
            // notifyKeyboardClosed(Boolean), which is empty; setting true a second time does
            // nothing.
            if (field != value) {
                field = value
                if (value) {
                    notifyKeyboardClosed(value)
                }
            }
        }

    fun notifyKeyboardClosed(keypadClosed: Boolean) {
        // 空实现
    }

    private var isKeyboardOpen = false
    fun isKeyboardOpen(): Boolean {
        return isKeyboardOpen
    }

    /**
     * Set to true by hideSysKeyboard; otherwise changed only through setUserClose.
     */
    private var isUserClose = false
    fun isUserClose(): Boolean {
        return this.isUserClose
    }

    fun notifyKeyboardClosed(top: Int, bottom: Int, params: HashMap<String, Any>? = null) {
        logger.info("notifyKeyboardClosed")
        // Set before the listeners run, so a listener reading keyboardClosed inside
        // onKeyboardClosed already sees true.
        keyboardClosed = true
        listeners.forEach {
            it.onKeyboardClosed(top, bottom, params)
        }
    }

    fun setKeyboardOpen(isKeyboardOpen: Boolean) {
        this.isKeyboardOpen = isKeyboardOpen
    }

    fun setUserClose(isUserClose: Boolean) {
        this.isUserClose = isUserClose
    }

    // 隐藏键盘的延迟任务
    private var hideKeyboardRunnable: Runnable? = null

    // 显示键盘的延迟任务
    private var showKeyboardRunnable: Runnable? = null

    /**
     * True from the moment a show is scheduled until a posted task or a failed check clears it.
     * While it is true, hideSoftInput postpones hides and showKeyboard or showSoftInput cancel the
     * stored pending show.
     */
    private var isShowingKeyboard: Boolean = false

    fun cancelHideKeyboard() {
        // Removes and forgets the pending deferred hide; with nothing pending this is a no-op.
        hideKeyboardRunnable?.let {
            UiHandler.remove(it)
            hideKeyboardRunnable = null
        }
    }

    fun cancelShowKeyboard() {
        // Only the task stored in showKeyboardRunnable can be removed here. Tasks posted through
        // view.postDelayed, or posted without being stored, stay queued.
        showKeyboardRunnable?.let {
            UiHandler.remove(it)
            showKeyboardRunnable = null
        }
    }

    /**
     * Unlike showKeyboard, this resets isShowingKeyboard to false, cancels both pending tasks
     * unconditionally and does not store its own posted task, so cancelShowKeyboard cannot remove
     * it. A view that is not ready is retried through the view's own queue after 100 ms; a ready
     * one gets focus now and the show 200 ms later.
     */
    fun forceShowKeyboard(view: View) {
        // 取消所有可能的隐藏延迟任务
        cancelHideKeyboard()
        cancelShowKeyboard()

        // 强制重置状态
        isShowingKeyboard = false

        // 确保view已准备好并可以获取焦点
        if (!isViewReady(view)) {
            // 如果view未准备好，等待准备好后再执行
            view.postDelayed(KeyboardWatcherSecondRunnable(this, view), 100)
            return
        }

        // 立即请求焦点
        view.requestFocus()

        // 延迟一小段时间确保焦点已设置
        val forceShowRunnable = KeyboardWatcherRunnable3(this, view)

        UiHandler.postDelayed(forceShowRunnable, 200) // 给焦点设置一点时间
    }

    /**
     *  隐藏输入法
     */
    fun hideKeyboard(activity: Activity, rootView: View) {
        // Delegates with rootView only, so a hide during an in-flight show is deferred just as in
        // hideSoftInput.
        hideSoftInput(rootView)
    }

    fun hideSoftInput(view: View) {
        logger.info("hideSoftInput")
        // Example: showKeyboard sets the flag and posts its show for 200 ms later. A hide arriving
        // at 50 ms is pushed to 650 ms instead of running before the keyboard opens, and another
        // showKeyboard before then cancels it.
        if (isShowingKeyboard) {
            // 延迟隐藏，给键盘显示时间
            cancelHideKeyboard()
            val hideRunnable = KeyboardWatcherViewRunnable(this, view)
            hideKeyboardRunnable = hideRunnable
            UiHandler.postDelayed(hideRunnable, 600)
        } else {
            hideSoftInputInternal(view)
        }
    }

    fun hideSoftInputInternal(view: View) {
        logger.info("hideSoftInputInternal")
        try {
            // A detached view returns early; a null window token or a missing InputMethodManager
            // likewise ends the call without hiding.
            if (!view.isAttachedToWindow) {
                logger.info("hideSoftInputInternal not isAttachedToWindow")
                return
            }
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            view.windowToken?.let { token ->
                imm?.hideSoftInputFromWindow(token, 0)
            }
        } catch (e: DeadSystemException) {
            logger.warn("DeadSystemException when hiding keyboard", e)
        } catch (e: Exception) {
            logger.error("Error hiding keyboard", e)
        }
    }

    /**
     *  系统键盘的隐藏
     */
    fun hideSysKeyboard(activity: Activity, rootView: View) {
        logger.info("hideSysKeyboard")
        // Marks the close as user-initiated and hides at once, without the isShowingKeyboard
        // deferral that hideSoftInput applies.
        isUserClose = true
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                rootView.windowToken,
                0
        )
    }

    /**
     * 打开键盘
     */
    fun showKeyboard(activity: Activity, view: View) {
        // A detached view is retried through view.postDelayed after 100 ms without setting the
        // flag. An attached one gets focus now, sets isShowingKeyboard and stores a task posted
        // 200 ms later, which a following hide or show can see or cancel.
        if (activity.isFinishing || activity.isDestroyed) {
            logger.info("activity isFinishing or isDestroyed")
            return
        }
        // 取消隐藏键盘的任务（如果有的话）
        cancelHideKeyboard()
        // 取消所有显示键盘的任务（如果有的话）
        if (isShowingKeyboard) {
            cancelShowKeyboard()
        }
        // 延迟执行确保view已经准备好
        if (!view.isAttachedToWindow) {
            logger.info("view is not attached to window $view")
            val delayedRunnable = KeyboardWatcherRunnable(this, activity, view)
            view.postDelayed(delayedRunnable, 100)
            return
        }
        view.requestFocus()
        // 设置显示键盘标志
        isShowingKeyboard = true
        // 创建显示键盘的任务
        val runnable = KeyboardWatcherActivityRunnable(activity, this, view)

        // 保存任务引用，以便可以取消
        showKeyboardRunnable = runnable

        // 延迟200ms执行，给UI足够时间更新
        UiHandler.postDelayed(runnable, 200)
    }

    fun showSoftInput(view: View) {
        // 取消隐藏键盘的延迟任务
        cancelHideKeyboard()

        // 如果已经在显示键盘，取消之前的任务
        if (isShowingKeyboard) {
            cancelShowKeyboard()
        }

        // 确保view已准备好
        if (!isViewReady(view)) {
            // 同样使用延迟重试机制
            view.postDelayed(KeyboardWatcherRunnable5(this, view), 100)
            return
        }

        // 在主线程执行
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiHandler.post(KeyboardWatcherRunnable2(this, view))
            return
        }
        showSoftInputSafely(view)
    }

    /**
     * Expects the main thread and a ready view, which showSoftInput checks before calling it. It
     * cancels only the pending hide, then replaces showKeyboardRunnable with its own 150 ms task.
     */
    fun showSoftInputSafely(view: View) {
        isShowingKeyboard = true

        // 先取消隐藏任务
        cancelHideKeyboard()

        // 设置焦点（如果需要）
        if (!view.hasFocus()) {
            view.requestFocus()
        }

        // 创建显示任务
        val showRunnable = KeyboardWatcherDelayedRunnable(this, view)

        // 保存任务引用
        showKeyboardRunnable = showRunnable

        // 延迟执行，但减少延迟时间
        UiHandler.postDelayed(showRunnable, 150)
    }

    fun unregister(listener: KeyboardStateListener?) {
        // Removes only the first matching entry; null is ignored.
        listener?.let { listeners.remove(it) }
    }

    // 参数一:flags
    // InputMethodManager.SHOW_IMPLICIT
    fun showKeyboard(view: View, flags: Int) {
        // Goes through showSoftInput(view, flags), which ends in showKeyboard with the top
        // activity, so this variant is delayed and tracks the flag like the activity path.
        showSoftInput(view, flags)
    }

    // 参数一:flags
    // InputMethodManager.SHOW_IMPLICIT
    // 参数二：版本号
    // lens包
    fun showKeyboard(view: View, flags: Int, version: String) {
        // Shows immediately with the caller's flags. It skips the readiness checks, the delays and
        // isShowingKeyboard, and it does not cancel a pending deferred hide.
        logger.info("only lensEditor showKeyboard flags: $flags view: $view version:$version")
        view.requestFocus()
        try {
            // Any failure, including this cast, is caught as Throwable and logged.
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, flags)
        } catch (throwable: Throwable) {
            logger.error("showSoftInput: $throwable")
        }
    }

    fun showKeyboard(view: View) {
        // Same as calling showKeyboard(view, InputMethodManager.SHOW_IMPLICIT).
        showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showSoftInput(
            inputPanelView: View,
            flags: Int
    ) {
        try {
            // getTopActivity is read twice, once for the log and once for the show; any Throwable
            // from it or from showKeyboard is logged instead of propagated.
            logger.info("showSoftInput flags: $flags view: $inputPanelView activity:${ActivityHelper.getTopActivity()}")
            showKeyboard(ActivityHelper.getTopActivity(), inputPanelView)
        } catch (throwable: Throwable) {
            logger.error("showSoftInput: $throwable")
        }
    }
}
