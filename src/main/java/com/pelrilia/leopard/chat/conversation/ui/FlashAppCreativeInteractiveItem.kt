/*
 * Adds no members to `CreativeInteractiveItem`; its separate type lets a dedicated view delegate
 * render flash-app interactive items.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="biz,token", Level="product", Product="默认业务")
class FlashAppCreativeInteractiveItem : CreativeInteractiveItem()
