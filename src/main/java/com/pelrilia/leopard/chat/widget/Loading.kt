/*
 * Shows a loading dialog on a FragmentActivity after a delay and hides it again, using a plain
 * LoadingDialog when content is null and otherwise a LoadingStrDialog that carries the text and
 * the mask flag. showLoading posts a LoadingSecondRunnable to UiHandler after delayMillis. The
 * companion's showLoadingInternal does the actual show, sets isShow and registers the instance in
 * activeLoadings. hideLoading cancels any pending task and, if a dialog is showing, hands a
 * LoadingRunnable to ui. dismissNotForced and runLoadingTask close whichever dialog content
 * selects, and only the first one skips destroyed or finishing activities. dismissAll runs the
 * global cleanup path on every registered instance.
 */
package com.pelrilia.leopard.chat.widget

import android.app.Activity
import android.support.v4.app.FragmentActivity
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.async.LoadingRunnable
import com.pelrilia.leopard.async.LoadingRunnable2
import com.pelrilia.leopard.async.LoadingSecondRunnable
import com.pelrilia.leopard.chat.extension.ui
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import com.evdetra.account.component.LoadingDialog
import java.util.Collections
import java.util.WeakHashMap

@Suppress("KDocUnresolvedReference")
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class Loading(
    private val activity: Activity? = LauncherApplicationAgent.getTopActivity(),
    private val content: String? = null,
    private val mask: Boolean = false
) {

    /**
     * Set to true once a dialog is shown or found already added; dismissInternal clears it on
     * every path.
     */
    private var isShow: Boolean = false
    /**
     * The pending delayed show task, kept so that later show or hide calls can remove it from
     * UiHandler before it fires.
     */
    private var runnable: Runnable? = null
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("Loading")
    private val loadingDialog: LoadingDialog = LoadingDialog()

    private val loadingDialog2: LoadingStrDialog = LoadingStrDialog()

    /**
     * showLoadingAtOnce sets this to 0 for good, so every later showLoading on this instance also
     * shows without delay.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var delayMillis = 500L

    /**
     * 全局清理时关闭 dialog。
     * 即便 activity 已经是 destroyed/finishing 状态，也要尝试清理 dialog。
     */
    private fun dismissFromGlobalCleanup() {
        runnable?.let { UiHandler.remove(it) }
        runnable = null
        // Unlike hideLoading, this hands the task to ui whether or not isShow is set.
        ui(LoadingRunnable2(this))
        synchronized(activeLoadings) {
            activeLoadings.remove(this)
        }
    }

    private fun dismissInternal(forceWhenActivityInvalid: Boolean) {
        // A non-forced dismiss on a destroyed or finishing activity only clears the flag and
        // leaves the dialog alone; a forced dismiss still tries.
        if (!forceWhenActivityInvalid && activity != null && activity.isDestroyed) {
            isShow = false
            return
        }
        if (!forceWhenActivityInvalid && activity != null && activity.isFinishing) {
            isShow = false
            return
        }
        try {
            if (content == null) {
                loadingDialog.dismiss()
            } else {
                loadingDialog2.dismiss()
            }
        } catch (e: Exception) {
            logger.error("hideLoading error", e)
        } finally {
            isShow = false
        }
    }

    fun showLoading() {
        if (activity !is FragmentActivity) return
        // Removing the pending task first means a repeated call restarts the delay instead of
        // stacking two show tasks.
        runnable?.let { UiHandler.remove(it) }
        if (isShow) {
            logger.info("showLoading skip: dialog already showing")
            return
        }
        val task = LoadingSecondRunnable(this)
        runnable = task
        UiHandler.postDelayed(task, delayMillis)
    }

    fun showLoadingAtOnce() {
        delayMillis = 0
        showLoading()
    }

    fun hideLoading() {
        runnable?.let { UiHandler.remove(it) }
        runnable = null
        if (isShow) {
            ui(LoadingRunnable(this))
        }
        synchronized(activeLoadings) {
            activeLoadings.remove(this)
        }
    }

    companion object {
        /**
         * 保存仍在显示中的 Loading 实例，由 dismissAll 逐个清理
         */
        private val activeLoadings: MutableSet<Loading> =
            Collections.newSetFromMap(WeakHashMap())

        @JvmStatic
        fun showLoadingInternal(loading: Loading): Unit = with(loading) {
            val activity = activity as? FragmentActivity ?: return

            // The scheduled task is running now, so there is nothing left for hide to cancel.
            runnable = null
            if (activity.isDestroyed || activity.isFinishing) {
                logger.info("showLoading skip: activity destroyed or finishing")
                return
            }

            if (isShow) {
                logger.info("showLoading skip in task: dialog already showing")
                return
            }

            try {
                if (content == null) {
                    // If the fragment is already attached, it is treated as shown and not shown a
                    // second time.
                    if (loadingDialog.isAdded) {
                        logger.warn("showLoading skip: LoadingDialog already added")
                        isShow = true
                        return
                    }
                    loadingDialog.show(activity)
                } else {
                    if (loadingDialog2.isAdded) {
                        logger.warn("showLoading skip: LoadingStrDialog already added")
                        isShow = true
                        return
                    }
                    loadingDialog2.setLoadingStr(content)
                    loadingDialog2.mask = mask
                    loadingDialog2.show(activity as FragmentActivity)
                }
                isShow = true
                synchronized(activeLoadings) {
                    activeLoadings.add(loading)
                }
            } catch (e: IllegalStateException) {
                logger.error("showLoading already added, skip", e)
            } catch (e: Exception) {
                logger.error("showLoading error", e)
            }
        }

        @JvmStatic
        fun dismissNotForced(loading: Loading) = loading.dismissInternal(forceWhenActivityInvalid = false)

        @JvmStatic
        fun runLoadingTask(loading: Loading) = loading.dismissInternal(forceWhenActivityInvalid = true)

        /**
         * 清理所有仍存活的 dialog
         */
        fun dismissAll() {
            synchronized(activeLoadings) {
                // The set is copied under the lock and then walked outside it, because
                // dismissFromGlobalCleanup removes entries from this same set while the loop runs.
                activeLoadings.toList()
            }.forEach { it.dismissFromGlobalCleanup() }
        }
    }
}
