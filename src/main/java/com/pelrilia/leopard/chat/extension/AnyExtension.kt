/*
 * Top-level chat helpers that reach the Application through the launcher agent and build
 * drawables, strings, network checks and custom toasts on it. They also move work between the main
 * thread and an IO executor. The ui, io and toast helpers check whether the caller is on the main
 * looper's thread and either run inline or hand off, so they may be called from any thread.
 */
package com.pelrilia.leopard.chat.extension

import com.pelrilia.leopard.click.ExtensionRunnable
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.Toast
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UiHandler

/**
 * 获取application
 */
fun app(): Application = LauncherApplicationAgent.getInstance().baseContext.applicationContext as Application

fun getDrawable(drawId: Int): Drawable? = app().getDrawable(drawId)

fun ui(runnable: Runnable) {
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        runnable.run()
    } else {
        UiHandler.post(runnable)
    }
}

fun ui(task: () -> Unit) = ui(Runnable(task))

@JvmName("uiSelf")
fun Runnable.ui() = ui(this)

/**
 * Opposite of ui: only a main-thread caller is moved to the IO executor, and a caller on any other
 * thread runs the task inline, even if that thread is not an IO worker.
 */
fun io(runnable: Runnable) {
    // 主线程时切到IO线程执行
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO).execute(runnable)
    } else {
        runnable.run()
    }
}

/**
 * Always runs later through UiHandler, even when called from the main thread; delay is in
 * milliseconds.
 */
fun delay(delay: Long, runnable: Runnable) {
    UiHandler.postDelayed(runnable, delay)
}

/**
 * Returns false when there is no active network or no capabilities for it; true only means the
 * network reports internet capability.
 */
fun isNetworkAvailable(): Boolean {
    val cm = app().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network: Network? = cm.activeNetwork
    val nc: NetworkCapabilities? = cm.getNetworkCapabilities(network)
    return nc?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
}

fun getResourceString(resId: Int): String {
    return app().getString(resId)
}

/** The text itself as a short toast ("...".toast()). */
@JvmName("toastText")
fun String.toast() = toast(this)

/**
 * Duration 0 equals Toast.LENGTH_SHORT; a one-argument toast(message) call, including
 * String.toast(), resolves to this overload rather than the one with defaults.
 */
fun toast(message: String) {
    toast(message, 0, 0)
}

fun toast(message: String, drawId: Int = 0, duration: Int = Toast.LENGTH_SHORT) {
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        ToastUtils.showCustomToast(app(), message, drawId, duration)
    } else {
        ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.UI)
            .execute(ExtensionRunnable(message, drawId, duration))
    }
}

/** The UI-thread toast of toast(message, drawId, duration) (ExtensionRunnable). */
fun showToast(message: String, drawId: Int, duration: Int) {
                ToastUtils.showCustomToast(app(), message, drawId, duration)
}


fun toast(resId: Int) {
    val content = getResourceString(resId)
    toast(content)
}

fun toast(resId: Int, drawId: Int, duration: Int = Toast.LENGTH_SHORT) {
    val content = getResourceString(resId)
    toast(content, drawId, duration)
}
