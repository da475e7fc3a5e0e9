/*
 * Holds the display state of one chat RTC item as a mix of Compose observable state and plain
 * properties. The companion object defines fixed action keys such as Camera or SwitchCamera,
 * alongside exposure-ID strings. Compose code that reads the MutableState fields recomposes when
 * they are assigned, while the icons, equips and uepExposureId fields are plain properties.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUV2FloatMenuItem
import org.jetbrains.compose.resources.DrawableResource

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName="unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class ChatRtcItemModel {

    /**
     * Only CloseChat and None have no matching exposure constant, and Reject and SelfClose have
     * exposure IDs but no action key.
     */
    companion object {

        val kAcceptChat: String = "AcceptChat"
        val kAcceptUepExposure: String = "a21.b124225.c413273.d566098"
        val kCamera: String = "Camera"
        val kCameraUepExposure: String = "a21.b124225.c413991.d567724"
        val kCloseChat: String = "CloseChat"
        val kEquip: String = "Equip"
        val kEquipUepExposure: String = ""
        val kMicrophone: String = "Microphone"
        val kMicrophoneUepExposure: String = "a21.b124225.c413991.d567721"
        val kNone: String = "None"
        val kRejectUepExposure: String = "a21.b124225.c413273.d566099"
        val kSelfCloseUepExposure: String = "a21.b124225.c413991.d567722"
        val kSpeaker: String = "Speaker"
        val kSpeakerUepExposure: String = "a21.b124225.c413991.d567720"
        val kSwitchCamera: String = "SwitchCamera"
        val kSwitchCameraUepExposure: String = "a21.b124225.c413991.d567731"
        val kVagueBg: String = "VagueBg"
        val kVagueBgUepExposure: String = "a21.b124225.c413991.d567725"

    }
    var closeIcon : DrawableResource? = null
    var closeTitle : MutableState<String> = mutableStateOf("")
    /**
     * The field is typed as a read-only List, so callers change the menu entries by assigning a
     * new list rather than adding to this one.
     */
    var equips : List<AUV2FloatMenuItem> = mutableListOf()
    val hasIOSPeripheral = mutableStateOf(false)
    var openIcon : DrawableResource? = null
    var title : MutableState<String> = mutableStateOf("")
    val type = mutableStateOf("")
    
    var uepExposureId: String = ""
    val isHide = mutableStateOf(false)
    val isOpen = mutableStateOf(true)
}
