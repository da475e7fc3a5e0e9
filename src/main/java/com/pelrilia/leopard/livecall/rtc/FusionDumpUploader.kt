/*
 * Compresses a finished call's dump directory into one or more zip slices and uploads them through
 * the multimedia file service. trySchedule gates on config, call length and tid, then records the
 * tid and posts a delayed task that hands executeUpload to an IO executor. executeUpload cleans up
 * old archives, calls zipDirectoryToSlices, and then takes the single-file path or the serial
 * multi-slice path. The shared scheduledTids set acts as the in-flight registry. Every exit path,
 * whether success, failure, timeout or exception, removes the tid so the same call can be
 * scheduled again.
 */
package com.pelrilia.leopard.livecall.rtc

import android.os.Handler
import android.os.Looper
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileReq
import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileUploadRsp
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.livecall.utils.LiveCallPerfMonitor
import com.pelrilia.leopard.mmkit.multimodal.FusionRtTransportManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.UploadFileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * A process-wide singleton. Its only mutable state is scheduledTids, which the main looper, the IO
 * task and the upload callbacks all read or change.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
/**
 * 通话结束后（≥5s）压缩 dump 目录并上传至 MultimediaFile。
 */
object FusionDumpUploader {

    /** 通话时长最小阈值（毫秒） */
    private const val MIN_CALL_DURATION_MS = 5000L
    /** dump 目录最大缓存（字节） */
    private const val DUMP_DIR_MAX_SIZE = 500L * 1024 * 1024
    /** MultimediaFile 分片大小，40MB */
    private const val SLICE_SIZE = 40L * 1024 * 1024
    /** 单个分片上传的超时时间（毫秒） */
    private const val SLICE_UPLOAD_TIMEOUT_MS = 120000L
    /** 调度后延迟上传的时间（毫秒） */
    private const val UPLOAD_DELAY_MS = 3000L
    /** MultimediaFile 上传服务的业务 ID */
    private const val BIZ_ID = "LEOPARD"
    private const val TAG = "LiveCall_FusionDumpUploader"

    /**
     * The logger is resolved once, when the object is initialised, and every log line is tagged
     * with TAG.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)

    /** 记录已调度上传的 tid，避免重复调度 */
    private val scheduledTids: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /** 压缩 + 上传 + 上报 + 清理的统一逻辑 */
    private fun executeUpload(
        dumpDirPath: String,
        tid: String,
        newSessionId: String
    ) {
        // Whoever reaches this point owns the tid entry in scheduledTids. Each early return below,
        // and the catch block, removes it; on the upload paths the upload functions remove it
        // instead.
        logger.info("executeUpload: start, tid=$tid, sessionId=$newSessionId, path=$dumpDirPath")
        try {
            val dumpDir = File(dumpDirPath)
            if (!dumpDir.exists() || !dumpDir.isDirectory) {
                logger.error("executeUpload: dir not found, path=$dumpDirPath")
                scheduledTids.remove(tid)
                return
            }

            // This counts only the directory's direct children, subdirectories included. The
            // number is used for logging only.
            val originalFileCount = dumpDir.listFiles()?.size ?: 0

            // This must run before zipping: new slices are written into the same parent directory
            // and match the "_dump_part" pattern, so cleaning afterwards would delete them. It
            // also removes leftovers from earlier runs for any tid in that directory that is not
            // currently scheduled.
            cleanupStaleFiles(dumpDir.parentFile, tid)

            val zipStart = System.currentTimeMillis()
            val result = zipDirectoryToSlices(
                dumpDir, tid, SLICE_SIZE, DUMP_DIR_MAX_SIZE
            )
            val zipElapsed = System.currentTimeMillis() - zipStart
            // Null comes back only when the raw size is over DUMP_DIR_MAX_SIZE. A zip I/O error is
            // thrown instead and lands in the catch block.
            if (result == null) {
                logger.error("executeUpload: dumpDir too large or zip failed")
                scheduledTids.remove(tid)
                return
            }

            val (slices, originalTotalSize) = result
            // The list can be empty when every slice file that was created turned out to have zero
            // length and was removed.
            if (slices.isEmpty()) {
                logger.error("executeUpload: no slices generated")
                scheduledTids.remove(tid)
                return
            }

            val zipTotalSize = slices.sumOf { it.length() }
            // For example, 100 MB of raw files zipped to 25 MB gives "25.0%". A raw size of zero
            // would mean dividing by zero, so it prints "N/A" instead.
            val compressionRatio = if (originalTotalSize > 0) {
                "%.1f%%".format(zipTotalSize * 100.0 / originalTotalSize)
            } else "N/A"

            logger.info(
                "executeUpload: zip done, fileCount=$originalFileCount, " +
                "original=${formatSize(originalTotalSize)}, zip=${formatSize(zipTotalSize)}, " +
                "slices=${slices.size}, ratio=$compressionRatio, cost=${zipElapsed}ms"
            )

            // One slice is uploaded asynchronously through callbacks. Several slices are uploaded
            // one after another, and this IO thread blocks until each one finishes.
            if (slices.size == 1) {
                uploadSingleFile(slices[0], tid, newSessionId, originalTotalSize, zipTotalSize, zipElapsed)
            } else {
                uploadSlices(slices, tid, newSessionId, originalTotalSize, zipTotalSize, zipElapsed)
            }
        } catch (e: Throwable) {
            // The cleanup excludes only the other scheduled tids, so it also deletes any partial
            // slices this tid wrote before the failure.
            logger.error("executeUpload error", e)
            cleanupStaleFiles(File(dumpDirPath).parentFile, tid)
            scheduledTids.remove(tid)
        }
    }

    /** kb/mb 格式化 */
    private fun formatSize(bytes: Long): String {
        // For example, 512 gives "512B", 1536 gives "1.5KB" and 5242880 gives "5.00MB".
        return when {
            bytes < 1024 -> "${bytes}B"
            bytes < 1024 * 1024 -> "%.1fKB".format(bytes / 1024.0)
            else -> "%.2fMB".format(bytes / (1024.0 * 1024.0))
        }
    }

    private fun getFileService(): MultimediaFileService? {
        // Both upload paths treat a null here as a failure: they delete their local zips and
        // release the tid.
        val ctx = LauncherApplicationAgent.getInstance().microApplicationContext ?: return null
        return ctx.findServiceByInterface(MultimediaFileService::class.java.name) as MultimediaFileService?
    }

    /** 上传成功后：上报上游 + 删除文件 + 移除 tid */
    private fun reportAndCleanup(
        tid: String,
        newSessionId: String,
        videoUrl: String,
        sliceCount: Int,
        sourceFile: File
    ) {
        // The same event key and fields are reported by the per-slice path, which adds sliceIndex
        // to them.
        val extParams = HashMap<String, String>()
        extParams["sessionId"] = newSessionId
        extParams["tid"] = tid
        extParams["url"] = videoUrl
        extParams["sliceCount"] = sliceCount.toString()
        LiveCallPerfMonitor.costPerfMonitor("4148", extParams)

        // Deleting the local zip and releasing the tid are the last steps of a successful
        // single-file upload.
        sourceFile.delete()
        scheduledTids.remove(tid)
    }

    /**
     * 尝试调度上传：延迟后在 IO 线程压缩并上传 dump 目录。
     *
     * 幂等：同一 tid 重复调用只调度一次（[scheduledTids] 去重）。
     *
     * @param callKitClient 用于根据 tid 获取 dump 路径
     * @param startTimestamp 通话起始时间戳（ms，服务器时间），用于 [MIN_CALL_DURATION_MS] 时长校验
     */
    fun trySchedule(
        callKitClient: FusionRtTransportManager?,
        tid: String,
        sessionId: String,
        startTimestamp: Long
    ) {
        // The checks run from cheapest to most specific. The tid is claimed only after the config,
        // duration and empty-tid checks pass, so a rejected call leaves no entry behind.
        if (!LiveCallConfigUtils.getFusionDumpEnable()) {
            logger.info("trySchedule: skip, fusionDumpEnable=false")
            return
        }

        // A start of 1000 with a server time of 4000 gives 3000 ms, which is under 5000, so the
        // call is skipped. A start of zero or less gives 0 and is always skipped.
        val callDuration = if (startTimestamp > 0) ServerTimeUtils.getCurrentServerTime() - startTimestamp else 0L
        if (callDuration < MIN_CALL_DURATION_MS) {
            logger.info("trySchedule: skip, duration=${callDuration}ms < ${MIN_CALL_DURATION_MS}ms")
            return
        }

        if (tid.isEmpty()) {
            logger.info("trySchedule: skip, tid is empty")
            return
        }

        // add on the synchronized set is an atomic claim. A second call with the same tid sees
        // false and returns, so only one upload per tid can be in flight.
        if (!scheduledTids.add(tid)) {
            logger.info("trySchedule: skip, tid=$tid already scheduled")
            return
        }

        // A null client or a missing path rolls back the claim made just above.
        val dumpDirPath = callKitClient?.getExtra(tid)
        if (dumpDirPath.isNullOrEmpty()) {
            logger.info("trySchedule: skip, dumpDirPath is null or empty")
            scheduledTids.remove(tid)
            return
        }

        logger.info("trySchedule: scheduled, tid=$tid, sessionId=$sessionId, path=$dumpDirPath")
        // The main looper holds the task only for the 3000 ms delay. Zipping and the blocking
        // slice waits then run on the IO executor.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.postDelayed({
            ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO).execute(
                Runnable { executeUpload(dumpDirPath, tid, sessionId) }
            )
        }, UPLOAD_DELAY_MS)
    }

    // Members the lens pieces call (obfuscated GrpcErrorRecorder kinds 1 and 2): the bodies of trySchedule's IO task and delayed post.
    @JvmStatic
    fun executeUploadNow(dumpDirPath: String, tid: String, sessionId: String) = executeUpload(dumpDirPath, tid, sessionId)

    /**
     * These entry points skip trySchedule's checks and never add the tid. executeUpload still
     * removes it on every exit.
     */
    @JvmStatic
    fun scheduleUploadTask(dumpDirPath: String, tid: String, sessionId: String) {
        ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO).execute(Runnable { executeUpload(dumpDirPath, tid, sessionId) })
    }

    /** A leftover dump archive or archive part (lens DumpFileFilter calls it too). */
    @JvmStatic
    fun isDumpArtifact(f: File): Boolean = f.isFile && (f.name.endsWith("_dump.zip") || f.name.contains("_dump_part"))

    /** 清理目录下残留的 dump 压缩文件，保留其他已调度 tid 的文件 */
    private fun cleanupStaleFiles(parentDir: File?, tid: String) {
        // parentFile is null when the dump path has no parent component. In that case there is
        // nothing to scan.
        if (parentDir == null) return
        try {
            // Iterating a Collections.synchronizedSet needs the caller to hold its lock, so a copy
            // is taken under that lock.
            val others = synchronized(scheduledTids) { scheduledTids.filter { it != tid } }
            // If tid "a" is running and "b" is also scheduled, then "b_dump_part1.zip" is kept,
            // while "a_dump_part1.zip" and "c_dump.zip" are deleted.
            val leftovers = parentDir.listFiles { f ->
                isDumpArtifact(f) && others.none { f.name.startsWith("${it}_dump") }
            } ?: return
            for (f in leftovers) {
                f.delete()
                logger.info("cleanupStaleFiles: deleted ${f.name}")
            }
        } catch (e: Throwable) {
            logger.error("cleanupStaleFiles error", e)
        }
    }

    /**
     * This walks the directory depth-first and returns only regular files. A directory whose
     * listing returns null adds nothing.
     */
    private fun collectFiles(dir: File): List<File> {
        val result = mutableListOf<File>()
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                result.addAll(collectFiles(file))
            } else {
                result.add(file)
            }
        }
        return result
    }

    private fun createSliceFile(parent: File, baseName: String, sliceIndex: Int): File {
        // For a tid "t1" and slice 2 this gives "t1_dump_part2.zip" beside the dump directory, a
        // name that isDumpArtifact matches.
        return File(parent, "${baseName}_dump_part$sliceIndex.zip")
    }

    private fun deleteFiles(files: List<File>) {
        for (f in files) {
            f.delete()
        }
    }

    /** 单文件上传（仅生成一个分片时走此路径） */
    private fun uploadSingleFile(
        zipFile: File,
        savedTid: String,
        savedSessionId: String,
        originalSize: Long,
        zipSize: Long,
        zipCost: Long
    ) {
        // This returns as soon as upLoad is called. The tid stays in scheduledTids until one of
        // the callbacks releases it.
        val uploadStartTime = System.currentTimeMillis()
        val service = getFileService()
        if (service == null) {
            logger.error("uploadSingleFile: MultimediaFileService is null")
            zipFile.delete()
            scheduledTids.remove(savedTid)
            return
        }

        val request = APFileReq()
        // The service is given the slice's absolute path as the identifier of the file to upload.
        request.uploadIdentifier = zipFile.absolutePath
        request.isPublic = true
        service.upLoad(request, object : APFileUploadCallback {
            override fun onUploadStart(model: APMultimediaTaskModel?) {
                logger.info("uploadSingleFile: start, taskId=${model?.taskId}")
            }

            override fun onUploadProgress(model: APMultimediaTaskModel?, progress: Int, totalSize: Long, uploadSize: Long) {
            }

            override fun onUploadError(model: APMultimediaTaskModel?, rsp: APFileUploadRsp?) {
                logger.error("uploadSingleFile: failed, tid=$savedTid, error=${rsp?.msg}")
                zipFile.delete()
                scheduledTids.remove(savedTid)
            }

            override fun onUploadFinished(model: APMultimediaTaskModel?, rsp: APFileUploadRsp?) {
                // A finished callback without a cloudId cannot build a URL, so it is handled
                // exactly like an upload error.
                val cloudId = model?.cloudId
                if (cloudId.isNullOrEmpty()) {
                    logger.error("uploadSingleFile: cloudId is empty")
                    zipFile.delete()
                    scheduledTids.remove(savedTid)
                    return
                }
                val videoUrl = UploadFileUtils.buildUrl(cloudId, BIZ_ID)
                val uploadElapsed = System.currentTimeMillis() - uploadStartTime
                // The total covers compression time plus the time from this function's start until
                // the finish callback.
                val totalElapsed = zipCost + uploadElapsed
                val compressionRatio = if (originalSize > 0) {
                    "%.1f%%".format(zipSize * 100.0 / originalSize)
                } else "N/A"
                logger.info(
                    "uploadSingleFile: success, tid=$savedTid, sessionId=$savedSessionId, " +
                    "originalSize=${formatSize(originalSize)}, zipSize=${formatSize(zipSize)}, " +
                    "ratio=$compressionRatio, zipCost=${zipCost}ms, uploadCost=${uploadElapsed}ms, " +
                    "totalCost=${totalElapsed}ms, url=$videoUrl"
                )
                // The single-file path always reports a sliceCount of 1.
                reportAndCleanup(savedTid, savedSessionId, videoUrl, 1, zipFile)
            }
        }, BIZ_ID)
    }

    /** 多分片上传：串行逐个上传分片，每个上传完成后立即上报打点和删除本地分片文件 */
    private fun uploadSlices(
        slices: List<File>,
        savedTid: String,
        savedSessionId: String,
        originalTotalSize: Long,
        zipTotalSize: Long,
        zipElapsed: Long
    ) {
        // Unlike uploadSingleFile, this function blocks the calling IO thread until every slice is
        // done or the loop aborts.
        val uploadStart = System.currentTimeMillis()
        val service = getFileService()
        if (service == null) {
            logger.error("uploadSlices: MultimediaFileService is null")
            deleteFiles(slices)
            scheduledTids.remove(savedTid)
            return
        }

        val total = slices.size
        // The urls and sliceUploadCosts lists feed only the final summary log.
        val urls = mutableListOf<String>()

        logger.info("uploadSlices: start, sliceCount=$total, tid=$savedTid")

        // 串行逐个上传
        val sliceUploadCosts = mutableListOf<Long>()
        for ((index, slice) in slices.withIndex()) {
            val sliceNum = index + 1
            val sliceStartTime = System.currentTimeMillis()
            // Each slice gets its own latch and success flag. The loop waits on the latch before
            // it starts the next slice.
            val latch = CountDownLatch(1)
            val success = AtomicBoolean(false)

            val sliceRequest = APFileReq()
            sliceRequest.uploadIdentifier = slice.absolutePath
            sliceRequest.isPublic = true
            service.upLoad(sliceRequest, object : APFileUploadCallback {
                override fun onUploadStart(model: APMultimediaTaskModel?) {}
                override fun onUploadProgress(model: APMultimediaTaskModel?, progress: Int, totalSize: Long, uploadSize: Long) {}

                // The finally block makes sure the slice is deleted and the latch released even if
                // logging throws.
                override fun onUploadError(model: APMultimediaTaskModel?, rsp: APFileUploadRsp?) {
                    try {
                        logger.error("uploadSlices: slice $sliceNum/$total failed, error=${rsp?.msg}")
                    } finally {
                        slice.delete()
                        latch.countDown()
                    }
                }

                // Each successful slice is reported on its own, with sliceIndex and sliceCount, as
                // soon as it finishes, not after all slices are done.
                override fun onUploadFinished(model: APMultimediaTaskModel?, rsp: APFileUploadRsp?) {
                    try {
                        val cloudId = model?.cloudId
                        if (cloudId.isNullOrEmpty()) {
                            logger.error("uploadSlices: slice $sliceNum/$total cloudId is empty")
                        } else {
                            val videoUrl = UploadFileUtils.buildUrl(cloudId, BIZ_ID)
                            urls.add(videoUrl)
                            val sliceElapsed = System.currentTimeMillis() - sliceStartTime
                            sliceUploadCosts.add(sliceElapsed)
                            logger.info(
                                "uploadSlices: slice $sliceNum/$total uploaded, " +
                                "size=${formatSize(slice.length())}, cost=${sliceElapsed}ms, url=$videoUrl"
                            )

                            val extParams = HashMap<String, String>()
                            extParams["sessionId"] = savedSessionId
                            extParams["tid"] = savedTid
                            extParams["url"] = videoUrl
                            extParams["sliceIndex"] = sliceNum.toString()
                            extParams["sliceCount"] = total.toString()
                            LiveCallPerfMonitor.costPerfMonitor("4148", extParams)

                            // The flag is set only when a cloudId was present. An empty cloudId
                            // leaves it false, and the loop aborts below.
                            success.set(true)
                        }
                    } finally {
                        // 每个分片上传完成后立即删除本地文件，不等待其他分片
                        slice.delete()
                        latch.countDown()
                    }
                }
            }, BIZ_ID)

            // 等待当前分片上传完成再进行下一个（串行）
            if (!latch.await(SLICE_UPLOAD_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                logger.error("uploadSlices: slice $sliceNum/$total upload timeout (${SLICE_UPLOAD_TIMEOUT_MS}ms)")
                // 超时：删除剩余未上传的分片
                for (remaining in slices.subList(sliceNum, slices.size)) {
                    remaining.delete()
                }
                scheduledTids.remove(savedTid)
                return
            }
            // Reaching this point means the latch was released by an error or by a finish without
            // a cloudId.
            if (!success.get()) {
                logger.error("uploadSlices: abort at slice $sliceNum/$total")
                for (remaining in slices.subList(sliceNum, slices.size)) {
                    remaining.delete()
                }
                scheduledTids.remove(savedTid)
                return
            }
        }

        // This is reached only when every slice uploaded with a cloudId.
        val uploadElapsed = System.currentTimeMillis() - uploadStart
        val totalElapsed = zipElapsed + uploadElapsed
        val compressionRatio = if (originalTotalSize > 0) {
            "%.1f%%".format(zipTotalSize * 100.0 / originalTotalSize)
        } else "N/A"
        val sliceCostStr = sliceUploadCosts.mapIndexed { i, cost -> "slice${i + 1}=${cost}ms" }.joinToString(", ")
        logger.info(
            "uploadSlices: all done, tid=$savedTid, sessionId=$savedSessionId, sliceCount=$total, " +
            "originalSize=${formatSize(originalTotalSize)}, zipSize=${formatSize(zipTotalSize)}, " +
            "ratio=$compressionRatio, zipCost=${zipElapsed}ms, uploadCost=${uploadElapsed}ms, " +
            "totalCost=${totalElapsed}ms, sliceCosts=[$sliceCostStr], urls=${urls.joinToString(",")}"
        )
        // After the last slice, releasing the tid lets it be scheduled again.
        scheduledTids.remove(savedTid)
    }

    /**
     * 按分片大小递归压缩目录为多个分片 zip 文件，并检查目录大小上限。
     */
    private fun zipDirectoryToSlices(
        sourceDir: File,
        baseName: String,
        maxSliceSize: Long,
        maxDirSize: Long,
        ): Pair<List<File>, Long>? {
        // The size check adds up raw file lengths before any compression. For example, 600 MB of
        // dumps exceeds the 500 MB cap, and the function returns null without creating any slice.
        val files = collectFiles(sourceDir)
        val totalDirSize = files.sumOf { it.length() }

        // 大小检查
        if (totalDirSize > maxDirSize) {
            logger.error("zipDirectoryToSlices: dir too large (${formatSize(totalDirSize)} > ${formatSize(maxDirSize)})")
            return null
        }

        val zipFiles = mutableListOf<File>()
        // One 8 KB buffer is reused for every read in both copy paths.
        val buffer = ByteArray(8192)
        var partIndex = 1
        // The first slice is created before the loop, so even an empty directory produces part1,
        // which the zero-length filter at the end may then remove.
        var currentZipFile = createSliceFile(sourceDir.parentFile, baseName, partIndex)
        zipFiles.add(currentZipFile)
        var zos = ZipOutputStream(FileOutputStream(currentZipFile))
        zos.setLevel(6)

        val sourceDirName = sourceDir.name
        // 单个 zip entry 最大大小（分片大小向下对齐到 4 的倍数）
        val maxEntrySize = maxSliceSize / 4 * 4
        try {
            for (file in files) {
                // Entry names start with the dump directory's own name. A file at "dir/x/a.pcm" is
                // stored as "dir/x/a.pcm".
                val relativePath = file.relativeTo(sourceDir).path
                val zipEntryName = "$sourceDirName/$relativePath"
                val fileSize = file.length()

                if (fileSize <= maxEntrySize) {
                    // 小文件：整文件作为一个 zip entry
                    zos.flush()
                    // The rollover check runs before an entry is written, using the slice file's
                    // on-disk length. A slice can therefore grow past maxSliceSize by up to one
                    // entry.
                    if (currentZipFile.length() > 0 && currentZipFile.length() >= maxSliceSize) {
                        zos.close()
                        partIndex++
                        currentZipFile = createSliceFile(sourceDir.parentFile, baseName, partIndex)
                        zos = ZipOutputStream(FileOutputStream(currentZipFile))
                        zos.setLevel(6)
                        zipFiles.add(currentZipFile)
                    }
                    FileInputStream(file).use { fis ->
                        zos.putNextEntry(ZipEntry(zipEntryName))
                        var length: Int
                        // The whole file is copied into a single entry until read returns end of
                        // stream.
                        while (fis.read(buffer).also { length = it } > 0) {
                            zos.write(buffer, 0, length)
                        }
                        zos.closeEntry()
                    }
                } else {
                    // 大文件：拆分为多个 zip entry，每个 <= maxEntrySize（pcm 文件按 4 字节对齐）
                    val isPcm = file.name.endsWith(".pcm", ignoreCase = true)
                    FileInputStream(file).use { fis ->
                        var remaining = fileSize
                        var entryPart = 1
                        while (remaining > 0) {
                            zos.flush()
                            val currentSize = currentZipFile.length()
                            if (currentSize >= maxSliceSize) {
                                zos.close()
                                partIndex++
                                currentZipFile = createSliceFile(sourceDir.parentFile, baseName, partIndex)
                                zos = ZipOutputStream(FileOutputStream(currentZipFile))
                                zos.setLevel(6)
                                zipFiles.add(currentZipFile)
                            }
                            // The part number is zero-padded to three digits, so the parts sort in
                            // order by name.
                            val partNum = "%03d".format(entryPart)
                            val baseEntryName = zipEntryName
                            val partEntryName = "$baseEntryName.$partNum"

                            val intendedPartSize = minOf(maxEntrySize, remaining)
                            // Only non-final parts are rounded down to a multiple of 4. The final
                            // part keeps its exact remaining byte count.
                            val partSize = if (!isPcm || remaining <= intendedPartSize) intendedPartSize else intendedPartSize / 4 * 4
                            val partName = partEntryName
                            var written = 0L

                            zos.putNextEntry(ZipEntry(partName))
                            // Each read is capped at the part's remaining bytes, so one part never
                            // takes data that belongs to the next part.
                            while (written < partSize) {
                                val toRead = minOf(buffer.size.toLong(), partSize - written).toInt()
                                val read = fis.read(buffer, 0, toRead)
                                if (read <= 0) break
                                zos.write(buffer, 0, read)
                                written += read
                            }
                            zos.closeEntry()
                            remaining -= written
                            entryPart++
                        }
                    }
                }
            }
        } finally {
            // This closes whichever slice stream is current, even when the copy throws.
            zos.close()
        }

        // Zero-length slice files are deleted and left out of the result.
        val validZipFiles = zipFiles.filter { it.exists() && it.length() > 0 }
        val emptyZipFiles = zipFiles.filter { !validZipFiles.contains(it) }
        emptyZipFiles.forEach { it.delete() }

        val slicesLog = validZipFiles.mapIndexed { i, f -> "part${i + 1}=${formatSize(f.length())}" }.joinToString(", ")
        logger.info("zipDirectoryToSlices: slices=[$slicesLog]")
        // The second value is the raw byte total, which callers use as the denominator of the
        // compression ratio.
        return Pair(validZipFiles, totalDirSize)
    }
}
