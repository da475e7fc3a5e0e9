/*
 * Adapts DownloadCallback events to simpler file-level ones. Start and error pass straight
 * through, and a finished download arrives as a File built from the reported path. onReady and
 * onCancel are not driven by these adapters.
 */
package com.pelrilia.leopard.middleware.download.api

import java.io.File

/**
 * File-level download listener: a [DownloadCallback] that reports the finished download as its File.
 */
interface Callback : DownloadCallback {
    fun onReady()
    fun onStart()
    fun onProgress(target: String?, size: Long, progress: Int)
    fun onCompleted(file: File?)
    fun onError()
    fun onCancel()

    override fun onDownloadStart(target: String) = onStart()
    /**
     * onProgress takes size before progress, and the total is dropped.
     */
    override fun onDownloadProgress(target: String, progress: Int, size: Long, total: Long) = onProgress(target, size, progress)
    override fun onDownloadFinished(target: String, path: String, byteArray: ByteArray?) = onCompleted(File(path))
    override fun onDownloadError(target: String, errorCode: Int) = onError()
}
