/*
 * Runs work on a separate thread and blocks the caller until it finishes or a timeout expires.
 * execute creates a one-count latch, then starts a thread running a PushTask built with this
 * object, then waits. The worker reports back once through setValue or setException; an atomic
 * flag lets only the first report through and logs the rest. A successful non-null result is cast
 * to T and returned. Timeouts, failures to start the thread, interrupts and reported errors all
 * end with defaultValue.
 */
package com.alipay.pushsdk.push.service.impl

import ap.sps.push.PushTask
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.pushsdk.util.PushLogUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@MpaasClassInfo(
    BundleName = "android-phone-wallet-pushsdk",
    ExportJarName = "api",
    Level = "base-component",
    Product = "PUSH"
)
/**
 * runnable is handed this task, giving it access to setValue and setException. It is exposed as a
 * public JVM field.
 */
class PushBlockingTask<T>(@JvmField val runnable: (PushBlockingTask<T>) -> Unit, private val defaultValue: T?, private val timeoutMillis: Long, private val name: String?) {

    private var result: String? = null
    private var error: IllegalStateException? = null
    private val completed = AtomicBoolean(false)
    /**
     * Created in execute before the thread starts; a report arriving before that finds it null and
     * counts nothing down, though state is still recorded.
     */
    private var latch: CountDownLatch? = null
    private var state: PushTaskState = PushTaskState.Init

    fun setValue(value: String?) {
        // 使用原子布尔值来确保只有一个方法被执行
        if (completed.compareAndSet(false, true)) {
            runCatching {
                // Fields are written before countDown, so the latch's happens-before guarantee
                // makes them visible to the thread returning from await.
                result = value
                state = PushTaskState.Success
                latch?.countDown()
            }
        } else {
            PushLogUtils.i(TAG, "skip setValue")
        }
    }

    fun setException(exception: IllegalStateException?) {
        if (completed.compareAndSet(false, true)) {
            runCatching {
                error = exception
                state = PushTaskState.Error
                latch?.countDown()
            }
        } else {
            PushLogUtils.i(TAG, "skip setException")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun execute(): T? {
        runCatching {
            latch = CountDownLatch(1)
            // The thread starts only after the latch exists, so even an instant completion
            // releases the waiter.
            Thread(PushTask(2, this)).start()
        }.onFailure {
            PushLogUtils.w(TAG, "execute error!!", it)
            return defaultValue
        }
        // 记录等待的结果
        var success = false
        // 等待任务完成，最多等待 timeoutMillis 毫秒
        runCatching {
            // Returns false on timeout; with timeoutMillis 0 it returns false at once unless the
            // task already finished. An interrupt throws and yields defaultValue.
            success = latch?.await(timeoutMillis, TimeUnit.MILLISECONDS) ?: false
        }.onFailure {
            PushLogUtils.w(TAG, "execute error!!", it)
            return defaultValue
        }
        runCatching {
            if (!success) {
                PushLogUtils.w(TAG, "Task is timeout!!, name: $name")
            } else {
                PushLogUtils.i(TAG, "Task finish in ${timeoutMillis}ms, name: $name")
            }
            // Checked even after a timeout, so a report landing just after await still counts. For
            // example, Success with "abc" returns "abc", while Success with a null result falls
            // through to defaultValue.
            when (state) {
                PushTaskState.Success -> result?.let { return it as T }
                // The throw is caught by the surrounding runCatching and only logged, so the
                // caller still receives defaultValue.
                PushTaskState.Error -> throw error ?: IllegalStateException("PushBlockingTask execute error!!")
                else -> {}
            }
        }.onFailure {
            PushLogUtils.w(TAG, "execute error!!", it)
        }
        return defaultValue
    }

    companion object {
        private const val TAG = "PushBlockingTask"
    }
}
