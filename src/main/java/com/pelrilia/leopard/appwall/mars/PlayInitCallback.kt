/*
 * Handles the result of a MarsNativeBuilder init for an AppWallMarsView. Because view is lateinit,
 * it must be assigned before the callback fires. On success with a player present, the player is
 * started and then added to that view.
 */
package com.pelrilia.leopard.appwall.mars

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder

@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class PlayInitCallback : MarsNativeBuilder.InitCallback() {
    
    override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
        view.getLogger().debug("onInitResult success:$success,errMsg:$errMsg")
        if (!success){
            return
        }
        if (view.getPlayer() == null) {
            view.getLogger().debug("onInitResult success player is null")
            return
        }
        view.getPlayer()?.play()
        view.addView(view.getPlayer())
    }

    lateinit var view: AppWallMarsView
}
