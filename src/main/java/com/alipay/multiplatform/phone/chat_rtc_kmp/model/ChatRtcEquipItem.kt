/*
 * Describes one audio output option, pairing an AudioPlayMode with a title, selection flag,
 * exposure id and icon. Assigning itemMode reruns getIcon and overwrites icon, so the icon follows
 * the mode unless it is set directly afterwards. A new item starts with mode Init and a null icon,
 * because the setter does not run for the initial value.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.model

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.ChatRtcDrawables
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.AudioPlayMode
import org.jetbrains.compose.resources.DrawableResource

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class ChatRtcEquipItem : Any() {
    var icon: DrawableResource? = null

    // Setting the mode also updates the icon that belongs to it
    var itemMode: AudioPlayMode = AudioPlayMode.Init
        set(aItemModel) {
            field = aItemModel
            icon = getIcon(aItemModel)
        }

    var select: Boolean = false

    var title: String = ""

    var uepExposureId: String = ""

    override fun toString(): String {
        return "ChatRtcEquipItem(title=$title,itemMode=$itemMode,select=$select)"
    }

    companion object {
        /**
         * Bluetooth reuses the headphone drawable and Init gives null, so callers must handle the
         * case where there is no icon.
         */
        fun getIcon(aMode: AudioPlayMode): DrawableResource? {
            return when (aMode) {
                AudioPlayMode.Init -> null
                AudioPlayMode.Receiver -> ChatRtcDrawables.receiverDrawable()
                AudioPlayMode.Speaker -> ChatRtcDrawables.speakerDrawable()
                AudioPlayMode.Headphone -> ChatRtcDrawables.headphoneDrawable()
                AudioPlayMode.Bluetooth -> ChatRtcDrawables.headphoneDrawable()
            }
        }
    }
}
