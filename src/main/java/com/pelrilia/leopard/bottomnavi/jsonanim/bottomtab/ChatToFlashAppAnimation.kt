package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimDefinition
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepository

/**
 * Chat-to-flash-app animation of the bottom tab bar.
 *
 * When [ChatToFlashAppAnimData.disableTranslateY] is true (default) the
 * `"translateY"` property is stripped from the spec.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal class ChatToFlashAppAnimation(
    repository: LpAnimSpecRepository,
    engine: LpAnimEngine
) : LpAnimDefinition<ChatToFlashAppAnimData>(repository, engine) {

    /**
     * Name of the JSON spec loaded for this animation.
     */
    override val jsonName: String = "lp_bottom_tab_bar_chat_to_flash_app_v1"

    /**
     * Patches the spec: `"translateY"` is removed when
     * [ChatToFlashAppAnimData.disableTranslateY] is true.
     */
    private val specPatcher: ChatToFlashAppSpecPatcher = ChatToFlashAppSpecPatcher()

    /**
     * The patch runs with each play's own data, so whether translateY is kept is decided per call.
     * One instance can serve plays with either setting.
     */
    override fun resolveSpec(spec: LpAnimSpec, data: ChatToFlashAppAnimData): LpAnimSpec =
        specPatcher.patch(spec, data)

    /**
     * No extra setup: returns the context supplied in the data.
     */
    override fun createPlayContext(data: ChatToFlashAppAnimData): LpAnimPlayContext = data.playContext
}
