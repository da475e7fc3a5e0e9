/*
 * Wraps FrameLayout measuring so that any Throwable thrown while measuring is logged and the view
 * measures as zero by zero. The error does not pass on up the layout pass.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp.biz.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.alipay.android.phone.wallet.openplatformapp_kmp.logDebug
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformapp_kmp", Product = "宫格&更多", Level = "product")
class CatchedFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } catch (e: Throwable) {
            logDebug("CachedFrameLayout onMeasure error: ${e.message}")
            // onMeasure has to leave a measured size set, so the failed pass records 0x0 and the
            // view takes no space.
            setMeasuredDimension(0, 0)
        }
    }

}
