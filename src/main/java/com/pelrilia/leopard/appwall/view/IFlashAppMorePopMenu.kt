package com.pelrilia.leopard.appwall.view

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.detail.FlashAppMoreMenuItem

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
    Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
/**
 * T is the type of the data that show takes along with the menu items.
 */
interface IFlashAppMorePopMenu<T> {

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
        Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1"
    )
    interface OnMenuItemClickListener<T> {
        /**
         * The popup is passed back so the listener can act on it, for example dismiss it. Its star
         * projection lets one listener serve menus of any item type.
         */
        fun onMenuItemClick(
            flashAppMoreMenuItem: FlashAppMoreMenuItem,
            popMenu: IFlashAppMorePopMenu<*>
        )
    }

    /**
     * 显示弹窗
     * @param anchorView 锚点视图
     * @param menuItems 菜单项列表
     * @param data 任意ext数据
     */
    fun show(anchorView: View, menuItems: List<FlashAppMoreMenuItem>, data: T)

    /**
     * 关闭弹窗
     * @param useAnimation 是否使用动画
     */
    fun dismiss(useAnimation: Boolean)

    /**
     * 是否正在显示
     */
    fun isShowing(): Boolean

    /**
     * 弹窗关闭监听
     */
    fun setOnDismissListener(listener: (IFlashAppMorePopMenu<*>) -> Unit)
}

/** Property form of isShowing() (the list components read it so). */
val IFlashAppMorePopMenu<*>.isShowing: Boolean get() = isShowing()
