/*
 * Receives a loaded bitmap through the APDefaultDisplayer display callback, blurs it on an
 * executor taken from ThreadExecutorUtil, and then sets the blurred result on the blurBg image of
 * the VideoCallView through runOnMain. The view argument passed to display is ignored, and only
 * the VideoCallView given to the constructor is updated.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.view

import android.graphics.Bitmap
import android.view.View
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDefaultDisplayer
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.personalbase.util.ThreadExecutorUtil
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.BlurUtils
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.runOnMain

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class VideoCallViewBlurBgDisplayer(private val videoCallView: VideoCallView) :
    APDefaultDisplayer() {
    /**
     * A null bitmap is only logged, so no work is scheduled and blurBg keeps whatever image it
     * already had.
     */
    override fun display(view: View?, bitmap: Bitmap?, sourcePath: String?) {
        logI(videoCallView.TAG, "blur bg display thread = ${Thread.currentThread()} bitmap = ${bitmap}")
        bitmap?.run {
            // Blur off the main thread, then hand the result back to the UI
            ThreadExecutorUtil.acquireUrgentExecutor()
                .execute { blurAndPostToMain(this, videoCallView) }
        }
    }

    companion object {
        private fun blurAndPostToMain(bitmap: Bitmap, view: VideoCallView) {
            val blurBitmap = BlurUtils
                .blurBitmap(LauncherApplicationAgent.getInstance().baseContext, bitmap, 25)
            runOnMain { applyBitmapToBlurBg(view, blurBitmap) }
        }

        private fun applyBitmapToBlurBg(vcv: VideoCallView, bitmap: Bitmap?) {
            // If blurBg is null the blurred result is dropped, and a null result from blurBitmap
            // is passed to setImageBitmap unchanged.
            vcv.blurBg?.setImageBitmap(bitmap)
        }
    }
}
