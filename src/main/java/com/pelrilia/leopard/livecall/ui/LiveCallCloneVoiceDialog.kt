/*
 * Records the user reading a prompt into a 16 kHz, mono, 16-bit PCM file in the app cache, uploads
 * it, and asks the server to clone a voice from it. The record button toggles between two paths.
 * startRecord starts a worker thread that loops while the volatile recording flag is set.
 * stopRecordAndClone clears the flag, rejects takes under three seconds, and polls every 200 ms
 * until that thread has exited before it uploads. An upload that returns a file url leads to the
 * voiceClone RPC. Its result is posted to the main handler, where onCloneResult either returns to
 * idle or passes the voice id and file path to onRecorded and dismisses.
 */
package com.pelrilia.leopard.livecall.ui

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.alipay.android.phone.lens.obfuscated.CloneVoiceDialogRunnable
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.monitor.VoiceCloneStepMonitor
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PermissionUtils
import com.pelrilia.leopard.utils.UploadFileUtils
import java.io.File
import java.io.FileOutputStream

/**
 * Voice clone recorder: the user reads the shown text while the mic records 16 kHz mono PCM to a
 * cache file; stopping uploads the file, asks the server to clone the voice from it and hands
 * (voiceId, recordFilePath) to [onRecorded] (the voice picker opens the generating dialog with them).
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallCloneVoiceDialog(
    private val cloneMonitor: VoiceCloneStepMonitor?,
    private val onRecorded: (String, String) -> Unit
) : AbstractDialog() {
    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_CloneVoiceDialog")
    override val layoutId: Int = R.layout.biz_dialog_livecall_clone_voice
    override val dialogThemeResId: Int = R.style.ImmersiveBottomDialogTheme

    /**
     * Bound to the main looper, so upload polling and RPC results reach views on the UI thread;
     * dismissal clears whatever is still queued here.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var cardView: View? = null
    private var dimView: View? = null
    private var recordBtn: TextView? = null
    private var statusView: TextView? = null
    /**
     * Written on the main thread and read by the recorder thread on every loop pass, so it must be
     * volatile; clearing it is the only way that thread's loop ends.
     */
    @Volatile private var recording = false
    /**
     * Set from submit until onCloneResult runs; while it is true, showStatus disables the button
     * and onPrimaryViewClick ignores taps.
     */
    private var uploading = false
    private var recordStartMs = 0L
    private var recordFile: File? = null
    /**
     * Kept so the upload can wait for this thread to exit, which happens only after the PCM file
     * has been closed.
     */
    private var recordThread: Thread? = null
    /**
     * Stops a second back press or tap from starting another slide-out while one is already
     * running.
     */
    private var isDismissing = false

    override fun resetDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { di, keyCode, event -> onDialogKey(this, di, keyCode, event) }
        // Any recorder loop is stopped, and pending handler work is dropped, however the dialog
        // goes away.
        dialog.setOnDismissListener { onDialogDismissed(this, it) }
    }

    override fun resetWindowAttribute(window: android.view.Window) {
        val attrs = window.attributes
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT
        attrs.gravity = Gravity.NO_GRAVITY
        attrs.y = 0
        // No window dim: the dim view fades its own background in from initView instead.
        window.setDimAmount(0f)
        window.attributes = attrs
    }

    override fun initView(view: View) {
        // Reported each time the view is built, before any recording step.
        cloneMonitor?.entry()
        dimView = view.findViewById<View>(R.id.fl_clone_voice_dim)?.also { dim ->
            dim.setOnClickListener { onDimClicked(it) }
            // mutate() gives this view its own drawable state, so the 0 to 255 alpha fade does not
            // change other users of the same background resource.
            dim.background?.mutate()?.let { bg ->
                ValueAnimator.ofInt(0, 255).apply { duration = SLIDE_DURATION_MS; addUpdateListener { updateDrawableAlpha(bg, it) } }.start()
            }
        }
        cardView = view.findViewById<View>(R.id.ll_clone_voice_card)?.also { it.setOnClickListener { v -> onCardClicked(v) } }
        view.findViewById<View>(R.id.iv_clone_voice_back)?.setOnClickListener { onSecondaryViewClick(this, it) }
        statusView = view.findViewById(R.id.tv_clone_voice_status)
        recordBtn = view.findViewById<TextView>(R.id.btn_clone_voice_record)?.also { it.setOnClickListener { v -> onPrimaryViewClick(this, v) } }
        showStatus(STATUS_IDLE)
    }

    private fun showStatus(text: String) {
        statusView?.text = text
        // The label follows the recording flag, so callers set or clear the flag before calling
        // this.
        recordBtn?.text = if (recording) "\u505c\u6b62\u5f55\u5236" else "\u5f00\u59cb\u5f55\u5236"
        recordBtn?.isEnabled = !uploading
    }

    private fun startRecord() {
        // Without the microphone permission nothing changes: no file, no flag and no thread.
        if (!PermissionUtils.checkRecordAudioPermission()) {
            toast("\u8bf7\u5148\u5f00\u542f\u9ea6\u514b\u98ce\u6743\u9650")
            return
        }
        // The millisecond timestamp gives each take its own file name, and recordFile always
        // points at the latest one.
        val file = File(activity.cacheDir, "voice_clone_${System.currentTimeMillis()}.pcm")
        recordFile = file
        // Set before the thread starts so its first loop check already sees true.
        recording = true
        recordStartMs = System.currentTimeMillis()
        cloneMonitor?.recordStart()
        showStatus(STATUS_RECORDING)
        Thread({ recordTo(file) }, "livecall-voice-clone").also { recordThread = it }.start()
    }

    private fun recordTo(file: File) {
        // At 16 kHz with 2 bytes per mono sample, audio runs at 32000 bytes per second, so the
        // 4096-byte floor holds about 128 ms per read.
        val minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, maxOf(minBuffer, 4096))
        } catch (t: Throwable) {
            logger.error("recordTo: AudioRecord failed", t)
            // The recorder could not be created, so no file is written and the flag is cleared.
            recording = false
            return
        }
        try {
            // use() closes the stream before the thread exits, even after a write error, and
            // uploadWhenClosed relies on that order.
            FileOutputStream(file).use { out ->
                record.startRecording()
                val buffer = ByteArray(maxOf(minBuffer, 4096))
                while (recording) {
                    // Returns 0 or a negative error code when there is no data; only positive
                    // counts are written.
                    val n = record.read(buffer, 0, buffer.size)
                    if (n > 0) out.write(buffer, 0, n)
                }
            }
        } catch (t: Throwable) {
            logger.error("recordTo: write failed", t)
        } finally {
            // stop() can throw when recording never started properly, so only its failure is
            // swallowed, and release() still runs.
            runCatching { record.stop() }
            record.release()
        }
    }

    private fun stopRecordAndClone() {
        recording = false
        val durationMs = System.currentTimeMillis() - recordStartMs
        // Whole seconds, truncated: a take of 4700 ms is reported as 4. It is reported even when
        // the take is then rejected as too short.
        cloneMonitor?.recordComplete((durationMs / 1000).toInt())
        val file = recordFile
        // For example, 2500 ms is under MIN_RECORD_MS (3000), so the take is dropped with a toast
        // and the dialog returns to idle.
        if (file == null || durationMs < MIN_RECORD_MS) {
            toast("\u5f55\u97f3\u65f6\u95f4\u592a\u77ed")
            showStatus(STATUS_IDLE)
            return
        }
        uploading = true
        showStatus(STATUS_UPLOADING)
        cloneMonitor?.submit()
        // The recorder thread ends its file on the flag; the upload starts once it is closed.
        val thread = recordThread
        // The first check waits 200 ms so the recorder thread can finish its last read and close
        // the file.
        handler.postDelayed({ uploadWhenClosed(file, thread) }, 200L)
    }

    private fun uploadWhenClosed(file: File, thread: Thread?) {
        // Re-checks every 200 ms: a thread that ends 350 ms after stop is seen at the second
        // check, about 400 ms in.
        if (thread?.isAlive == true) handler.postDelayed({ uploadWhenClosed(file, thread) }, 200L)
        else upload(file)
    }

    private fun upload(file: File) {
        UploadFileUtils.uploadFile(file, object : UploadFileUtils.UploadCallback {
            override fun onStart(cloudId: String?, taskId: String?) {}
            override fun onProgress(cloudId: String?, taskId: String?, progress: Int) {}
            // Only the url drives the next step; cloudId is passed on as an empty string when
            // null.
            override fun onSuccess(cloudId: String?, taskId: String?, fileUrl: String?) {
                // An upload without a file url has nothing to clone (CloneVoiceDialogRunnable 1).
                if (fileUrl.isNullOrEmpty()) handler.post(CloneVoiceDialogRunnable(this@LiveCallCloneVoiceDialog, 1))
                else startVoiceClone(this@LiveCallCloneVoiceDialog, cloudId.orEmpty(), fileUrl)
            }

            override fun onFail(cloudId: String?, taskId: String?, errorMsg: String) {
                logger.error("upload failed: $errorMsg")
                // Upload callbacks are posted to the main handler rather than touching the dialog
                // directly.
                handler.post(CloneVoiceDialogRunnable(this@LiveCallCloneVoiceDialog, 2))
            }
        })
    }

    private fun onCloneResult(voiceId: String?, file: File) {
        // Cleared before either branch, so the button works again after a failure.
        uploading = false
        if (voiceId.isNullOrEmpty()) {
            cloneMonitor?.fail("clone")
            toast("\u97f3\u8272\u514b\u9686\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            showStatus(STATUS_IDLE)
            return
        }
        cloneMonitor?.success()
        // onRecorded receives the server voice id and the local PCM path; the dialog then
        // dismisses itself.
        onRecorded(voiceId, file.absolutePath)
        dismiss()
    }

    private fun animateDismiss() {
        if (isDismissing) return
        isDismissing = true
        // Ends a running recorder loop as soon as the close starts, not only when the dialog is
        // gone.
        recording = false
        // With no card to animate, the dialog is dismissed at once.
        val card = cardView ?: return dismiss()
        // The card slides down by its own height over SLIDE_DURATION_MS before the end action
        // runs.
        card.animate().translationY(card.height.toFloat()).setDuration(SLIDE_DURATION_MS).withEndAction(CloneVoiceDialogRunnable(this, 0)).start()
    }

    companion object {
        private const val SLIDE_DURATION_MS = 300L
        private const val SAMPLE_RATE = 16000
        /**
         * Shortest accepted take, in milliseconds, measured by wall clock between start and stop.
         */
        private const val MIN_RECORD_MS = 3000L
        private const val STATUS_IDLE = "\u8bf7\u6717\u8bfb\u4e0a\u65b9\u6587\u5b57"
        private const val STATUS_RECORDING = "\u5f55\u5236\u4e2d\u2026"
        private const val STATUS_UPLOADING = "\u6b63\u5728\u4e0a\u4f20\u2026"

        // Click, key and animation bodies (the lens dispatch pieces call them too).
        @JvmStatic fun onPrimaryViewClick(dialog: LiveCallCloneVoiceDialog, view: View) {
            if (dialog.uploading) return
            // One button both starts and stops; while an upload is running the taps above are
            // ignored.
            if (dialog.recording) dialog.stopRecordAndClone() else dialog.startRecord()
        }

        @JvmStatic fun onSecondaryViewClick(dialog: LiveCallCloneVoiceDialog, view: View) = dialog.animateDismiss()
        @JvmStatic fun dismissDialog(dialog: LiveCallCloneVoiceDialog) = dialog.dismiss()
        /** The upload ended without a clone: the dialog goes back to recording (CloneVoiceDialogRunnable 1-2). */
        @JvmStatic fun resetAfterEmptyUpload(dialog: LiveCallCloneVoiceDialog) = resetAfterUploadFailure(dialog)
        @JvmStatic fun resetAfterUploadFailure(dialog: LiveCallCloneVoiceDialog) {
            // Goes through onCloneResult with a null id, so the failure path resets uploading,
            // reports the failure and returns to idle; nothing happens when no take exists.
            dialog.recordFile?.let { dialog.onCloneResult(null, it) }
        }
        /**
         * Empty bodies: these listeners only make the views consume their taps.
         */
        @JvmStatic fun onCardClicked(view: View) {}
        @JvmStatic fun onDimClicked(view: View) {}

        @JvmStatic fun initDim(dialog: LiveCallCloneVoiceDialog, animation: ValueAnimator) {
            dialog.dimView?.background?.alpha = animation.animatedValue as Int
        }

        @JvmStatic fun updateDrawableAlpha(drawable: Drawable, animator: ValueAnimator) {
            drawable.alpha = animator.animatedValue as Int
        }

        @JvmStatic fun onDialogKey(dialog: LiveCallCloneVoiceDialog, di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Other keys are passed on to the system.
            if (keyCode != KeyEvent.KEYCODE_BACK) return false
            // Both the down and up events of back are consumed, but only the up event starts the
            // dismiss animation.
            if (event?.action == KeyEvent.ACTION_UP) dialog.animateDismiss()
            return true
        }

        /** Appends a recorded chunk to the clone file (lens DispatchRunnable2 13). */
        @JvmStatic fun writeAudioData(file: File, dialog: LiveCallCloneVoiceDialog, data: ByteArray) {
            try {
                // The true flag opens the file in append mode, so each chunk is added after the
                // earlier ones.
                FileOutputStream(file, true).use { it.write(data) }
            } catch (t: Throwable) {
                dialog.logger.error("writeAudioData failed", t)
            }
        }

        /** The upload's clone request for (cloudId, fileUrl) (lens DispatchRunnable2 14). */
        @JvmStatic fun startVoiceClone(dialog: LiveCallCloneVoiceDialog, cloudId: String, fileUrl: String) {
            // Uses the current take; when there is none, no request is made.
            val file = dialog.recordFile ?: return
            Rpc.voiceClone().assembleReq(cloudId, fileUrl).request2 { result ->
                dialog.handler.post { dialog.onCloneResult(result?.voiceId, file) }
            }
        }

        @JvmStatic fun onDialogDismissed(dialog: LiveCallCloneVoiceDialog, di: DialogInterface?) {
            dialog.recording = false
            // Drops only the work queued at this moment, such as upload polling; later posts to
            // the handler are not affected.
            dialog.handler.removeCallbacksAndMessages(null)
        }
    }
}
