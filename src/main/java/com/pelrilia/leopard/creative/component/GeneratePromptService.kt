/*
 * Declares a ComponentService for prompt generation. It covers preview selection, prompt content
 * from a file id, url and two MultiModalType values, a quality text, keyboard events, and the edit
 * box's bottom position as an Int.
 */
package com.pelrilia.leopard.creative.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface GeneratePromptService:ComponentService {

    fun generatePrompt()

    fun onMultiImagePreviewSelected(selectedPosition:Int)

    fun setPromptContent(fileId:String,url:String,originType:MultiModalType,creativeMode:MultiModalType)

    fun showKeyboard()

    fun updateQualityItem(text: String)

    fun onKeyBoardShow()

    fun getEditLocationOnScreenBottom():Int
}
