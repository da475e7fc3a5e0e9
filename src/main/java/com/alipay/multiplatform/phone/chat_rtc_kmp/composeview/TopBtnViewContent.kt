/*
 * Draws a single 24dp back-icon button whose only behavior is to call the changeToLittleView
 * callback supplied by the owner. The class holds no state, so what a tap does depends entirely on
 * that lambda.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.composeview

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUImageButton
import com.alipay.multiplatform.kmp.widgets.antui.basic.ImageSize
import com.alipay.multiplatform.phone.chat_rtc_kmp.ChatRtcDrawables

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
internal class TopBtnViewContent(private val changeToLittleView: () -> Unit) {
    @Composable
    fun Content() {
        // The height and size modifiers both give 24dp and imageSize matches, so the button and
        // its icon are the same size.
        AUImageButton(
            onClick = { changeToLittleView() },
            modifier = Modifier.height(24.dp).size(24.dp),
            resId = ChatRtcDrawables.Ic_back,
            imageSize = ImageSize(24.dp, 24.dp),
        )
    }
}
