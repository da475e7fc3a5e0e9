/*
 * Keeps two process-wide parallel lists of open action modes and their menus, so any caller can
 * close every open selection menu. add appends to both lists, and remove deletes the first
 * matching mode together with the menu at the same index, keeping the pairs aligned.
 */
package com.pelrilia.leopard.chat.conversation.candyjar

import android.view.ActionMode
import android.view.Menu
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务"
)
object ContextMenuManager {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ContextMenuManager")

    private val actionModes = mutableListOf<ActionMode>()
    private val menus = mutableListOf<Menu>()

    fun add(actionMode: ActionMode, menu: Menu) {
        actionModes.add(actionMode)
        menus.add(menu)
    }

    fun finish() {
        // Iterates over a copy because each finish reaches onDestroyActionMode, which calls remove
        // and changes the list.
        for (actionMode in actionModes.toList()) {
            actionMode.finish()
        }
    }

    fun remove(actionMode: ActionMode) {
        val index = actionModes.indexOf(actionMode)
        // An unknown mode is only logged, and both lists stay unchanged.
        if (index == -1) {    // 如果未找到
            logger.error("remove actionMode failed, not found")
        } else {
            actionModes.removeAt(index)
            menus.removeAt(index)
        }
    }
}
