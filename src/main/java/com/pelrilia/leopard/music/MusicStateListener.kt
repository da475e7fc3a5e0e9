/*
 * Lets an implementer override only the play-state callbacks it needs; the two callbacks here have
 * empty default bodies, so events left unimplemented are ignored.
 */
package com.pelrilia.leopard.music

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.audio.PlayerState

/**
 * A MusicPlayStateListener whose callbacks do nothing unless overridden.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
interface MusicStateListener : MusicPlayStateListener {
    override fun onPlayStateChanged(playId: String, state: PlayerState) {}

    override fun onPlayId(playId: String) {}
}
