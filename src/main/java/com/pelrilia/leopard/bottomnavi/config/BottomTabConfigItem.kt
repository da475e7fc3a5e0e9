/*
 * Holds one bottom navigation tab's id, name, normal and highlighted image URLs and a mutable
 * selected flag; subclasses override isEnable to say whether the tab is usable.
 */
package com.pelrilia.leopard.bottomnavi.config

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

@Keep
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
open class BottomTabConfigItem {
  var selected = false

  /**
   * tabId
   */
  var tabId: String = ""

  /**
   * 图片地址
   */
  var imgUrl = ""

  /**
   * 标签名称
   */
  var name = ""

  /**
   * 选中高亮显示的图片地址
   */
  var selectedImgUrl = ""

  /**
   * 当前item是否有效
   */
  open fun isEnable():Boolean{
    return true
  }

  override fun toString(): String {
    // Calls isEnable, so a subclass's check runs on every log.
    return "BottomTabConfigItem(tabId='$tabId', name='$name', selected=$selected, isEnable=${isEnable()})"
  }
}
