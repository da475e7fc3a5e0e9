/*
 * Collects audio byte chunks in memory and, on upload, joins them in arrival order into one array
 * that a background task hands to the utility upload function on the framework's IO scheduler.
 * Callers may call add() many times before upload(). getFuture() then returns the task from the
 * latest upload() so they can wait for its String result.
 */
package com.alipay.android.stream.apmtts.ttsplayer

import com.alipay.android.stream.apmtts.utils.upload
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.common.TaskScheduleService
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.FutureTask

@MpaasClassInfo(
    BundleName = "android-stream-apmtts",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":android-stream-apmtts"
)
class AudioUploader {

    private val TAG = "TTSPlayer-AudioUploader"

    /**
     * 待上传的字节数据队列，上传时合并成一个数组
     */
    private val queue: Queue<ByteArray> = LinkedList()

    /**
     * 后台上传的任务
     */
    private var futureTask: FutureTask<String>? = null

    /**
     * 追加数据到队列
     */
    fun add(audio: ByteArray) {
        // Any Throwable from the append is logged, not rethrown, so a failed add drops that chunk
        // without the caller knowing.
        try {
            queue.add(audio)
        } catch (throwable: Throwable) {
            LoggerFactory.getTraceLogger().error(TAG, throwable)
        }
    }

    /**
     * 获取上传后台任务
     */
    fun getFuture(): FutureTask<String>? {
        return futureTask
    }

    /**
     * 合并队列中的数据，并在 IO 线程中后台上传
     */
    fun upload() {
        // The first pass sums sizes so the merged array is allocated once. For example, chunks of
        // 3 and 5 bytes give an 8-byte array, and the second chunk is copied from position 3.
        var length = 0
        for (array in queue) {
            length += array.size
        }

        val mergedArray = ByteArray(length)
        var position = 0

        for (array in queue) {
            System.arraycopy(array, 0, mergedArray, position, array.size)
            position += array.size
        }
        // Clearing after the copy makes the next upload start from an empty queue. If nothing was
        // queued, an empty array is still uploaded.
        queue.clear()

        // Each call replaces the previous task reference, so getFuture() only sees the newest one.
        futureTask = FutureTask<String> { upload(mergedArray, "alipay-tts") }

        LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface<TaskScheduleService>(TaskScheduleService::class.java.name)
            .execute(TaskScheduleService.ScheduleType.IO, futureTask)
    }
}
