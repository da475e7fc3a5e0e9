/*
 * Hosts the video-call page in a ComposeView and keeps its view model for later teardown;
 * unRegisterConnectEvent acts only after setContent has composed once.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcLogicUtils
import com.alipay.multiplatform.phone.chat_rtc_kmp.viewmodel.ChatRTCViewModel

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
object ComposeHelper {
    lateinit var viewModel: ChatRTCViewModel
    fun setComposeView(view: Any, createParams: Map<String, Any>?) {
        (view as ComposeView).setContent {
            // remember builds the view model once per composition, so recompositions reuse it.
            val viewModel = remember { ChatRtcLogicUtils.getChatViewModel(createParams) }
            this.viewModel = viewModel
            ComposeCompanionHelper.getVideoCallPage(this.viewModel)
        }
    }

    fun unRegisterConnectEvent(){
        if(::viewModel.isInitialized){
            viewModel.unRegisterConnectEvent()
        }
    }
}
