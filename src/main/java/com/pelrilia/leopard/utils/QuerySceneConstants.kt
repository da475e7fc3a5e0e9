/*
 * Holds string keys that name query scenes, in two groups: input_query_* keys and click_* keys
 * covering edit, create and recommend actions. Each value is its constant's name in lower case.
 * Apart from the patch hook in its init block, the object has no behaviour.
 */
package com.pelrilia.leopard.utils

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object QuerySceneConstants {

    /**
     * For example, INPUT_QUERY_CHAT is "input_query_chat". Keeping this name-to-value pattern
     * keeps every key distinct.
     */
    const val INPUT_QUERY_HOME: String = "input_query_home"
    const val INPUT_QUERY_HOME_OVERLAY: String = "input_query_home_overlay"
    const val INPUT_QUERY_FLASHWALL_FULL: String = "input_query_flashwall_full"
    const val INPUT_QUERY_CHAT: String = "input_query_chat"
    const val INPUT_QUERY_FLASHAPP_WALL: String = "input_query_flashapp_wall"
    const val INPUT_QUERY_SHARE: String = "input_query_share"

    /**
     * The click keys pair an action (edit, create or recommend) with a surface, and some add a
     * _full variant of that surface.
     */
    const val CLICK_EDIT_CHAT_IN_FR: String = "click_edit_chat_in_fr"
    const val CLICK_EDIT_CHAT_IN_FR_FULL: String = "click_edit_chat_in_fr_full"
    const val CLICK_EDIT_CHAT_STANDALONE: String = "click_edit_chat_standalone"
    const val CLICK_EDIT_CHAT_STANDALONE_FULL: String = "click_edit_chat_standalone_full"
    const val CLICK_EDIT_SHARE: String = "click_edit_share"
    const val CLICK_EDIT_FLASHWALL_FULL: String = "click_edit_flashwall_full"
    const val CLICK_CREATE_FLASHAPP_WALL_RECOMMEND: String = "click_create_flashapp_wall_recommend"
    const val CLICK_EDIT_FLASHAPP_WALL_RECOMMEND: String = "click_edit_flashapp_wall_recommend"
    const val CLICK_EDIT_FLASHAPP_WALL_SAVE: String = "click_edit_flashapp_wall_save"
    const val CLICK_RECOMMEND_HOME_OVERLAY: String = "click_recommend_home_overlay"
    const val CLICK_RECOMMEND_FLASHWALL_FULL: String = "click_recommend_flashwall_full"
    const val CLICK_RECOMMEND_SHARE: String = "click_recommend_share"
    const val CLICK_RECOMMEND_CHAT_STANDALONE: String = "click_recommend_chat_standalone"

    /**
     * Declared before the init block, so the field is already initialised when the block reads it.
     * The init block runs once, when the object is first loaded.
     */
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    init {
        val redirect = patchRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

}
