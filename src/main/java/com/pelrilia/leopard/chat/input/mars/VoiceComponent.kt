/*
 * Hosts a voice animation view inflated from the block layout. onViewCreated looks up the view,
 * registers it with VolumeMarsHelper and starts its player. onDestroy undoes this and then clears
 * the reference.
 */
package com.pelrilia.leopard.chat.input.mars

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.mars.VolumeMarsHelper
import com.pelrilia.leopard.chat.widget.VoiceMarsView
import com.pelrilia.leopard.component.api.UIComponent

/**
 * 语音播放零件
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
class VoiceComponent : UIComponent() {
    private var voiceMarsView: VoiceMarsView? = null
    override fun layoutResource(): Int {
        return R.layout.biz_block_voice
    }

    override fun onDestroy() {
        voiceMarsView?.apply {
            // Unregistering and destroying happen only when isLifecycleFixEnabled is true; the
            // field is cleared either way.
            if (isLifecycleFixEnabled) {
                VolumeMarsHelper.unregisterVolumeListener(this)
                destroy()
            }
        }
        voiceMarsView = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        voiceMarsView = view.findViewById(R.id.voice_mars_view)
        // If the layout lacks voice_mars_view, the lookup yields null and neither registration nor
        // player setup runs.
        voiceMarsView?.apply {
            VolumeMarsHelper.registerVolumeListener(this)
            initPlayer()
        }
    }
}
